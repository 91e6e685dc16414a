/*
 * Builds RecyclerView rows that place a caller-chosen content layout next to a strip of menu
 * buttons, and binds each row's data through a subclass hook. onCreateViewHolder inflates the
 * shared row layout and fills its content frame. It then builds one MenuView per menu entry, sizes
 * each button and the strip, and wraps the row in a SwipeHolder whose constructor wires clicks on
 * the menu children already present. Menu entries and the shared menu width must be set before
 * rows are created, because rows already built keep their old buttons. The two click listeners are
 * read at click time, so they can be set at any point.
 */
package com.brarolix.swiperecyclerview.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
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
 * 适配器基类。
 * Demo as follows.
 * <pre class="prettyprint">
 * class SwipeAdapter extends BaseOldSwipeAdapter&lt;TestBean&gt; {
 *     SwipeAdapter(Context context, int layoutId, List&lt;TestBean&gt; data) {
 *         super(context, layoutId, data);
 *     }
 *
 *     &#064;Override
 *     public void bindData(@NonNull SwipeHolder holder, TestBean data, int position) {
 *         TextView textView = (TextView) holder.getView(R.id.tv_test);
 *         textView.setText(data.getContent());
 *     }
 * }
 * </pre>
 */
public abstract class BaseOldSwipeAdapter<T> extends RecyclerView.Adapter<BaseOldSwipeAdapter.SwipeHolder>
{
    /**
     * Menu entries in display order; each entry's index becomes its button's tag and the menu
     * index reported to MenuClickListener.
     */
    private List<SwipeMenuItem> menus = new ArrayList<>();
    // 默认菜单宽度为0，即按照内容设置宽度
    private int menuWidth;
    /**
     * Row data. The caller's list is kept itself, not copied, so the item count and bound values
     * follow changes made to that list.
     */
    private List<T> data;
    private int contentLayoutId;
    private Context context;
    private LayoutInflater inflater;
    private MenuClickListener menuClickListener;
    private ContentClickListener contentClickListener;

    public BaseOldSwipeAdapter(Context context, int contentLayoutId, List<T> data)
    {
        this.context = context;
        // A null list becomes an empty one, so getItemCount returns 0 instead of failing.
        this.data = data == null ? new ArrayList<T>() : data;
        this.contentLayoutId = contentLayoutId;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount()
    {
        return data.size();
    }

    public void addMenus(List<SwipeMenuItem> menus)
    {
        // Appends to the entries already present, so adding the same list twice shows each item
        // twice; only rows created afterwards get the new buttons.
        this.menus.addAll(menus);
    }

    @Override
    public @NonNull
    SwipeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Inflating against the parent with attach set to false applies the row layout's own
        // layout parameters while leaving the attaching to RecyclerView.
        View itemLayout = inflater.inflate(R.layout.item_layout, parent,
                false);

        FrameLayout contentLayout = itemLayout.findViewById(R.id.fl_content_layout);
        LinearLayout menuLayout = itemLayout.findViewById(R.id.ll_menu_layout);


        // 设置内容
        View contentView = inflater.inflate(this.contentLayoutId, null, false);
        // The content view was inflated with no root, so its own layout_ attributes are dropped
        // and the frame gives it default parameters here.
        contentLayout.addView(contentView);

        int menuCount = menus.size();
        ViewGroup.LayoutParams menuLayoutLp = menuLayout.getLayoutParams();
        // Running sum of button widths that becomes the strip's width after the loop.
        int childViewWidth = 0;

        for (int i = 0; i < menuCount; i++)
        {
            SwipeMenuItem menuItem = menus.get(i);
            String title = menuItem.getTitle();
            Drawable icon = menuItem.getIcon();
            int titleColor = menuItem.getTitleColor();
            int bgColor = menuItem.getBackgroundColor();
            int iconSize = menuItem.getIconSize();
            int iconGravity = menuItem.getIconGravity();
            Drawable background = menuItem.getBackground();
            int textSize = menuItem.getTextSize();
            int width = menuItem.getWidth();
            int padding = menuItem.getPadding();
            int drawablePadding = menuItem.getDrawablePadding();

            MenuView menuView = new MenuView(context);
            // The tag holds the entry's index, which SwipeHolder reads back as an Integer for the
            // menu callback.
            menuView.setTag(i);
            menuView.setText(title);
            menuView.setGravity(Gravity.CENTER);
            // A background drawable takes precedence over the plain background color.
            if (background != null)
            {
                menuView.setBackground(background);
            } else
            {
                menuView.setBackgroundColor(bgColor);
            }
            // A text size of 0 keeps the view's default size.
            if (textSize != 0)
            {
                menuView.setTextSize(textSize);
            }
            menuView.setTextColor(titleColor);
            menuView.setCompoundDrawablePadding(drawablePadding);


            if (icon != null)
            {
                // With no positive icon size, the icon is sized to the text line height; an ascent
                // of -30 and a descent of 8 give 38.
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
                    // Left and start both put the icon before the text, right and end after it;
                    // any other gravity leaves the icon sized but not attached.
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
                menuView.setPadding(padding, 0, padding, 0);
                // 获取字体宽度
                Paint paint = menuView.getPaint();
                // Width priority is the entry's own width, then the shared menuWidth, then this
                // measurement; side padding is applied only in this measured case.
                float textLength = paint.measureText(title);
                // The text width is rounded to the nearest pixel, then icon, both paddings and the
                // icon gap are added: text 47.3, no icon, padding 10 and gap 0 give 47 + 0 + 20 +
                // 0 = 67.
                width = (int) (textLength + 0.5) + iconSize + 2 * padding + drawablePadding;
            }
            //没有设置单个宽度，并且设置了统一宽度
            else if (width == 0)
            {
                // An entry width of 0 falls back to the shared width from setMenuWidth.
                width = menuWidth;
            }

            menuView.setWidth(width);
            menuView.setLayoutParams(new LinearLayout.LayoutParams(width,
                    LinearLayout.LayoutParams.MATCH_PARENT));

            // The same width goes into the button's layout params and this sum, so the strip is
            // exactly as wide as its buttons.
            childViewWidth += width;
            menuLayout.addView(menuView);
        }
        // 设置菜单layout width
        menuLayoutLp.width = childViewWidth;
        // For buttons of 67 and 80 the strip becomes 147 wide; with no menu entries it is 0.
        menuLayout.setLayoutParams(menuLayoutLp);

        // The holder must be built after the buttons are added, because its constructor wires
        // listeners only on children that already exist.
        return new SwipeHolder(itemLayout);
    }

    /**
     * 设置菜单宽度，默认为0，按照内容决定宽度
     *
     * @param menuWidth width px
     */
    public void setMenuWidth(int menuWidth)
    {
        // Read only in onCreateViewHolder, so it affects rows created after this call, and entry
        // widths above 0 still override it.
        this.menuWidth = menuWidth;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseOldSwipeAdapter.SwipeHolder holder, int position)
    {
        T itemData = data.get(position);
        // The item at the bound position is handed to the subclass together with the holder.
        bindData(holder, itemData, position);
    }

    public abstract void bindData(@NonNull SwipeHolder holder, T itemData, int position);

    public void setMenuClickListener(MenuClickListener listener)
    {
        this.menuClickListener = listener;
    }

    public void setContentClickListener(ContentClickListener listener)
    {
        this.contentClickListener = listener;
    }

    /**
     * Inner, not static, so its click handlers read the adapter's current listener fields.
     */
    public class SwipeHolder extends RecyclerView.ViewHolder
    {
        /**
         * Views found by getView, keyed by id.
         */
        private SparseArray<View> views = new SparseArray<>();

        public SwipeHolder(@NonNull View itemView)
        {
            super(itemView);

            LinearLayout menuLayout = itemView.findViewById(R.id.ll_menu_layout);

            // Each menu button reports its click with the row's position and the menu index from
            // its tag.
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
                            // getLayoutPosition gives the row's place in the latest layout, which
                            // can briefly differ from the adapter position while updates are
                            // pending.
                            menuClickListener.onMenuClick(v, SwipeHolder.this.getLayoutPosition(), (Integer)
                                    v.getTag());
                        }
                    }
                });
            }

            FrameLayout contentLayout = itemView.findViewById(R.id.fl_content_layout);
            // Clicks on the content frame report only the row position, with no menu index.
            contentLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (contentClickListener != null)
                    {
                        contentClickListener.onContentClick(v, SwipeHolder.this.getLayoutPosition());
                    }
                }
            });
        }

        public View getView(int id)
        {
            View view = views.get(id);
            // An id not found yields null, which is stored but searched again on the next call
            // since the cache then returns null.
            if (view == null)
            {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return view;
        }
    }
}
