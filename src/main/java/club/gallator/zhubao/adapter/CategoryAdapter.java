/*
 * Lists categories as checkable text rows with one selected row. selectedPosition, starting at 0,
 * is the only selection state. A tap stores the row's layout position there, redraws every row
 * with notifyDataSetChanged and then tells the listener. onBindViewHolder gives each row one of
 * three backgrounds based on its position relative to the selection, so rows other than the tapped
 * one may also change.
 */
package club.gallator.zhubao.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.bean.CategoryListBean;

import network.callback.OnItemSelectListener;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {

    /**
     * Starts at 0, so the first row is shown selected before any tap.
     */
    private int selectedPosition = 0;
    private Context           context;
    private LayoutInflater    inflater;
    private List<CategoryListBean.DataBean> categories;
    private OnItemSelectListener    listener;

    public CategoryAdapter(Context context, List<CategoryListBean.DataBean> categories) {
        this.context    = context;
        this.categories = categories;
        this.inflater   = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }

    @NonNull
    @Override
    public CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_category, parent, false);
        return new CategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryHolder holder, int position) {
        CategoryListBean.DataBean bean = categories.get(position);
        holder.mMenuTv.setText(bean.getCategoryName());
        TextPaint paint = holder.mMenuTv.getPaint();
        // Bold is cleared first because holders are recycled; a holder last used for the selected
        // row would otherwise stay bold.
        paint.setFakeBoldText(false);
        // The row just before the selection gets its own background. With selectedPosition 3, row
        // 2 gets tab2, row 3 gets tab3 and bold text, and all others tab1. With selection 0, no
        // row equals -1, so only tab3 and tab1 occur.
        if (position == selectedPosition - 1) {
            holder.mMenuTv.setBackground(context.getResources()
                    .getDrawable(R.drawable.bg_classification_menu_tab2));
        }else if (position == selectedPosition) {
            paint.setFakeBoldText(true);
            holder.mMenuTv.setBackground(context.getResources()
                    .getDrawable(R.drawable.bg_classification_menu_tab3));
        } else {
            holder.mMenuTv.setBackground(context.getResources()
                    .getDrawable(R.drawable.bg_classification_menu_tab1));
        }
    }

    public void setItemClickListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    class CategoryHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_category)
        CheckedTextView mMenuTv;

        public CategoryHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.tv_category)
        public void setCheck() {
            // Every row is redrawn because up to four rows change: the old and new selections and
            // the row before each.
            selectedPosition = getLayoutPosition();
            notifyDataSetChanged();
            if (listener != null) {
                // The listener gets the whole row view, not the text view.
                listener.onItemSelected(itemView, getLayoutPosition());
            }
        }
    }
}
