/*
 * Shows a list of sub-category entries, each row inflated from item_category_sub with its image
 * loaded through ImageLoader using placeholder options and its category name set as text. The
 * adapter keeps the caller's list by reference, so changes to it show only after the caller
 * notifies the adapter. Clicks are caught per row in the holder and reported with the row's layout
 * position to the listener set through setItemClickListener.
 */
package club.gallator.zhubao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import club.gallator.zhubao.R;
import club.gallator.zhubao.bean.CategoryListBean;
import club.gallator.zhubao.utils.ImageLoader;

import network.callback.OnItemSelectListener;

import java.util.List;

/** 子分类列表的适配器 **/
public class CategorySubAdapter extends RecyclerView.Adapter<CategorySubAdapter.CategoryHolder> {

    private List<CategoryListBean.DataBean.ChildesBean> items = null;
    private LayoutInflater inflater = null;
    private Context context = null;

    public CategorySubAdapter(Context context, List<CategoryListBean.DataBean.ChildesBean> items){
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryHolder holder, int i) {

        CategoryListBean.DataBean.ChildesBean item = items.get(i);
        ImageLoader.loadWithOptions(context,item.getImg(),
                ImageLoader.placeholderOptions(),
                holder.mCatrgoryImg);
        holder.mCategoryNameTv.setText(item.getCategoryName());
    }

    @NonNull
    @Override
    public CategoryHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // Passing false for attach lets RecyclerView add the row itself while the parent still
        // supplies layout params.
        View view = inflater.inflate(R.layout.item_category_sub, viewGroup, false);
        return new CategoryHolder(view);
    }

    class CategoryHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_category_img) ImageView mCatrgoryImg = null;
        @BindView(R.id.tv_category_name) TextView mCategoryNameTv = null;

        public CategoryHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener field is read at click time, so a listener set after rows exist still
            // receives clicks, and with none set a click does nothing.
            itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemSelected(itemView, getLayoutPosition());
                }
            });
        }
    }

    private OnItemSelectListener itemClickListener = null;

    public void setItemClickListener(OnItemSelectListener listener){
        this.itemClickListener = listener;
    }
}
