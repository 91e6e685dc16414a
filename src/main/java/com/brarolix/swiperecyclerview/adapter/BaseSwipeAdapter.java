/*
 * Builds swipe rows whose content comes from a ViewHolder made by the subclass rather than from a
 * layout id. onCreateViewHolder inflates the shared row layout, builds one MenuView per menu entry
 * and sizes the menu strip. It then asks createContentHolder for the content holder, adds that
 * holder's view to the content frame and stores it in a ContentSwipeHolder, which is the holder
 * RecyclerView actually keeps. onBindViewHolder unwraps the stored holder and passes it to
 * bindData with the position. Menu entries and the menu width must be set before rows are created,
 * while click listeners are read at click time.
 */
package com.brarolix.swiperecyclerview.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarolix.swiperecyclerview.R;
import com.brarolix.swiperecyclerview.listener.ContentClickListener;
import com.brarolix.swiperecyclerview.listener.MenuClickListener;
import com.brarolix.swiperecyclerview.menu.MenuView;
import com.brarolix.swiperecyclerview.menu.SwipeMenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 适配器带Holder，可直接引用ViewHolder，ViewHolder必须继承BaseViewHolder
 * Demo as follows.
 * <pre class="prettyprint">
 * class TestAdapter extends BaseSwipeAdapter&lt;TestAdapter.TestViewHolder&gt;
 * {
 *     private List<TestBean> testData;
 *     public TestAdapter(Context context, List<TestBean> data) {
 *         super(context);
 *         this.testData = data == null ? new ArrayList<TestBean>() : data;
 *     }
 *
 *     &#064;Override
 *     public TestViewHolder createContentHolder(@NonNull ViewGroup parent, int viewType) {
 *         View itemView = inflater.inflate(R.layout.item_layout_test_adapter, parent, false);
 *         return new TestViewHolder(itemView);
 *     }
 *
 *     &#064;Override
 *     public void bindData(TestViewHolder holder, int position) {
 *         TestBean data = testData.get(position);
 *         holder.tvTest.setText(data.getContent());
 *     }
 *
 *     public class TestViewHolder extends BaseViewHolder {
 *         private TextView tvTest;
 *         public TestViewHolder(@NonNull View itemView) {
 *             super(itemView);
 *             tvTest = itemView.findViewById(R.id.tv_test);
 *         }
 *     }
 * }
 * </pre>
 */
public abstract class BaseSwipeAdapter<VH extends BaseSwipeAdapter.BaseViewHolder> extends RecyclerView
        .Adapter< BaseSwipeAdapter.ContentSwipeHolder>
{
    /**
     * Menu entries in display order; an entry's index becomes its button's tag and the menu index
     * passed on click.
     */
    private List<SwipeMenuItem> menus;
    private Context context;
    /**
     * Protected so subclasses can inflate their content layouts in createContentHolder.
     */
    protected LayoutInflater inflater;
    /**
     * Shared width for entries whose own width is 0; 0 means each button is sized from its text.
     */
    private int menuWidth;
    private MenuClickListener menuClickListener;
    private ContentClickListener contentClickListener;

    public BaseSwipeAdapter(Context context)
    {
        this.context = context;

        this.menus = new ArrayList<>();

        this.inflater = LayoutInflater.from(this.context);
    }

    public void addMenus(List<SwipeMenuItem> menus)
    {
        // Appends, so repeated calls add duplicate buttons; rows created earlier keep the buttons
        // they were built with.
        this.menus.addAll(menus);
    }

    @Override
    public @NonNull
    ContentSwipeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // The row is inflated against the parent without attaching it, since RecyclerView attaches
        // rows itself.
        View itemLayout = inflater.inflate(R.layout.item_layout, parent, false);

        FrameLayout contentLayout = itemLayout.findViewById(R.id.fl_content_layout);
        LinearLayout menuLayout = itemLayout.findViewById(R.id.ll_menu_layout);

        int count = menus.size();
        ViewGroup.LayoutParams menuLayoutLp = menuLayout.getLayoutParams();
        // Sum of button widths, used as the strip width after the loop.
        int childViewWidth = 0;

        for (int i = 0; i < count; i++)
        {
            SwipeMenuItem menuItem = menus.get(i);
            String title = menuItem.getTitle();
            Drawable icon = menuItem.getIcon();
            int textColor = menuItem.getTitleColor();
            int bgColor = menuItem.getBackgroundColor();
            int iconSize = menuItem.getIconSize();
            int iconGravity = menuItem.getIconGravity();
            Drawable bg = menuItem.getBackground();
            int textSize = menuItem.getTextSize();
            int width = menuItem.getWidth();
            int paddingLR = menuItem.getPadding();
            int drawablePadding = menuItem.getDrawablePadding();

            MenuView menuView = new MenuView(context);
            // The index tag is what ContentSwipeHolder casts back to Integer when a button is
            // clicked.
            menuView.setTag(i);
            menuView.setText(title);
            menuView.setGravity(Gravity.CENTER);
            // A background drawable wins over the background color.
            if (bg != null)
            {
                menuView.setBackground(bg);
            } else
            {
                menuView.setBackgroundColor(bgColor);
            }
            // 0 leaves the default text size in place.
            if (textSize != 0)
            {
                menuView.setTextSize(textSize);
            }
            menuView.setTextColor(textColor);
            menuView.setCompoundDrawablePadding(drawablePadding);


            if (icon != null)
            {
                // A non-positive icon size falls back to the text line height, descent minus the
                // negative ascent: ascent -30 and descent 8 give 38.
                if (iconSize <= 0)
                {
                    // 获取字体高度
                    Paint.FontMetrics fm = menuView.getPaint().getFontMetrics();
                    iconSize = (int) (fm.descent - fm.ascent);
                }
                // 设置图标为正方形
                icon.setBounds(0, 0, iconSize, iconSize);
                // 设置图标位置
                switch (iconGravity)
                {
                    // Left and start attach the icon before the text, right and end after it;
                    // other gravity values attach nothing.
                    case Gravity.LEFT:
                        menuView.setCompoundDrawables(icon, null, null, null);
                        break;
                    case Gravity.RIGHT:
                        menuView.setCompoundDrawables(null, null, icon, null);
                        break;
                    case Gravity.TOP:
                        menuView.setCompoundDrawables(null, icon, null, null);
                        break;
                    case Gravity.BOTTOM:
                        menuView.setCompoundDrawables(null, null, null, icon);
                        break;
                    case Gravity.START:
                        menuView.setCompoundDrawables(icon, null, null, null);
                        break;
                    case Gravity.END:
                        menuView.setCompoundDrawables(null, null, icon, null);
                        break;
                }
            } else
            {
                // 没有图标时不计入图标宽度
                iconSize = 0;
            }

            // 没有设置菜单宽度，根据字体宽度确定。
            if (width == 0 && menuWidth == 0)
            {
                //最外层两侧留出间隔，按钮边界与字符之间留出间隔
                menuView.setPadding(paddingLR, 0, paddingLR, 0);
                // 获取字体宽度
                Paint paint = menuView.getPaint();
                // Reached only when both the entry width and menuWidth are 0, and only this case
                // sets side padding.
                float textLength = paint.measureText(title);
                // Text width rounded to nearest plus icon, both paddings and the gap: text 52.6,
                // icon 38, padding 8, gap 4 give 53 + 38 + 16 + 4 = 111.
                width = (int) (textLength + 0.5) + iconSize + 2 * paddingLR + drawablePadding;
            }
            //没有设置单个宽度，并且设置了统一宽度
            else if (width == 0)
            {
                // The entry's own width, when above 0, is used as it is.
                width = menuWidth;
            }

            menuView.setWidth(width);
            menuView.setLayoutParams(new LinearLayout.LayoutParams(width,
                    LinearLayout.LayoutParams.MATCH_PARENT));

            // Every button adds its width to the strip total.
            childViewWidth += width;
            menuLayout.addView(menuView);
        }
        // 设置菜单layout width
        menuLayoutLp.width = childViewWidth;
        // With no menu entries the strip width is 0.
        menuLayout.setLayoutParams(menuLayoutLp);

        // The content frame is passed as parent so the subclass can inflate with its layout
        // parameters; the subclass must not attach the view itself, because it is added below.
        VH contentHolder = createContentHolder(contentLayout, viewType);

        contentLayout.addView(contentHolder.itemView);

        // Built after the menu buttons exist, since its constructor wires listeners only on
        // children already in the strip.
        ContentSwipeHolder holder = new ContentSwipeHolder(itemLayout);
        // The content holder is stored so onBindViewHolder can retrieve it for every later bind of
        // this row.
        holder.setContentHolder(contentHolder);

        return holder;
    }

    /**
     * Called once per created row with the content frame as parent and RecyclerView's view type.
     */
    public abstract VH createContentHolder(@NonNull ViewGroup parent, int viewType);

    /**
     * 设置菜单宽度，默认为0，按照内容决定宽度
     *
     * @param menuWidth width px
     */
    public void setMenuWidth(int menuWidth)
    {
        // Only rows created after this call use the new width.
        this.menuWidth = menuWidth;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseSwipeAdapter.ContentSwipeHolder holder, int position)
    {
        // The stored content holder is cast back to VH; RecyclerView itself only manages the outer
        // ContentSwipeHolder.
        bindData((VH) holder.contentHolder, position);
    }

    /**
     * Receives the content holder, not the row holder, together with the adapter position being
     * bound.
     */
    public abstract void bindData(VH holder, int position);

    public void setMenuClickListener(MenuClickListener listener)
    {
        this.menuClickListener = listener;
    }

    public void setContentClickListener(ContentClickListener listener)
    {
        this.contentClickListener = listener;
    }

    /**
     * Required base for content holders; as an inner class it can only be created through an
     * adapter instance.
     */
    public abstract class BaseViewHolder extends RecyclerView.ViewHolder
    {
        public BaseViewHolder(@NonNull View itemView)
        {
            super(itemView);
        }
    }

    /**
     * Wraps the whole row, menu strip and content frame, and forwards clicks to the adapter's
     * listeners.
     */
    class ContentSwipeHolder extends BaseViewHolder
    {
        /**
         * Set right after construction in onCreateViewHolder, and not replaced afterwards in the
         * code here.
         */
        private VH contentHolder;

        ContentSwipeHolder(@NonNull View itemView)
        {
            super(itemView);

            LinearLayout menuLayout = itemView.findViewById(R.id.ll_menu_layout);

            // Each button passes the row's layout position and its own menu index from the tag.
            for (int i = 0; i < menuLayout.getChildCount(); i++)
            {
                View child = menuLayout.getChildAt(i);
                child.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if (menuClickListener != null)
                        {
                            menuClickListener.onMenuClick(v, ContentSwipeHolder.this.getLayoutPosition(), (Integer)
                                    v.getTag());
                        }
                    }
                });
            }

            FrameLayout contentLayout = itemView.findViewById(R.id.fl_content_layout);
            // Content frame clicks report only the row position.
            contentLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (contentClickListener != null)
                    {
                        contentClickListener.onContentClick(v, ContentSwipeHolder.this.getLayoutPosition());
                    }
                }
            });
        }

        void setContentHolder(VH contentHolder)
        {
            this.contentHolder = contentHolder;
        }
    }
}
