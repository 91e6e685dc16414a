/*
 * Lists child categories as text rows in a RecyclerView. Each row shows the category name of the
 * entry at its position. A tap sends the row view and its layout position to the listener given to
 * setOnItemClickListener, if one has been set by then.
 */
package club.gallator.zhubao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import club.gallator.zhubao.R;
import club.gallator.zhubao.bean.CategoryListBean;

import network.callback.OnItemSelectListener;

import java.util.List;

public class HomeGoldClassificationAdapter extends RecyclerView.Adapter<HomeGoldClassificationAdapter.HomeGoldClassificationHolder> {
    private OnItemSelectListener listener;
    private Context context;
    private List<CategoryListBean.DataBean.ChildesBean> categories;
    private LayoutInflater inflater;

    /**
     * The list is kept by reference, so the caller must notify the adapter after changing it.
     */
    public HomeGoldClassificationAdapter(Context context, List<CategoryListBean.DataBean.ChildesBean> categories) {
        this.context = context;
        this.categories = categories;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull HomeGoldClassificationHolder holder, int position) {
        CategoryListBean.DataBean.ChildesBean childesBean = categories.get(position);
        holder.mTitleTv.setText(childesBean.getCategoryName());
    }

    @NonNull
    @Override
    public HomeGoldClassificationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching gives the row the parent's layout
        // params, while RecyclerView itself does the adding.
        View view = inflater.inflate(R.layout.item_gold_classification, parent, false);
        return new HomeGoldClassificationHolder(view);
    }

    public void setOnItemClickListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    class HomeGoldClassificationHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_gold_menu_title)
        TextView mTitleTv;
        public HomeGoldClassificationHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(view -> {
                if (listener != null) {
                    // view is the clicked itemView, and getLayoutPosition indexes the same
                    // categories list the row was bound from.
                    listener.onItemSelected(view, getLayoutPosition());
                }
            });
        }
    }
}
