/*
 * Shows a product's specification entries as rows of a label and a value in a RecyclerView. The
 * adapter keeps the caller's list by reference, so the row count and contents follow that list.
 * onCreateViewHolder inflates item_goods_attrs, and the holder binds its two text views.
 * onBindViewHolder then fills them from the entry at each position.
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
import club.gallator.zhubao.bean.GoodsDesc;

import java.util.List;

public class GoodsAttrsAdapter extends RecyclerView.Adapter<GoodsAttrsAdapter.GoodsAttrsHolder> {
    private Context context;
    private List<GoodsDesc.DataBean.ProductStandardsBean> attrs;
    private LayoutInflater inflater;

    public GoodsAttrsAdapter(Context context, List<GoodsDesc.DataBean.ProductStandardsBean> list) {
        this.context = context;
        this.attrs = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsAttrsHolder viewHolder, int position) {
        // Each row uses the entry's standard group name as the label and its name as the value.
        GoodsDesc.DataBean.ProductStandardsBean item = attrs.get(position);
        viewHolder.mAttrName.setText(item.getProductStandardGroupName());
        viewHolder.mAttrContent.setText(item.getName());
    }

    @Override
    public int getItemCount() {
        // Reads the caller's list directly, so the list must be non-null, and changes made to it
        // show only after the adapter is notified.
        return attrs.size();
    }

    @NonNull
    @Override
    public GoodsAttrsHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_goods_attrs, viewGroup, false);
        return new GoodsAttrsHolder(view);
    }

    class GoodsAttrsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_goods_attr_name)
        TextView mAttrName;
        @BindView(R.id.tv_goods_attr_content)
        TextView mAttrContent;

        public GoodsAttrsHolder(@NonNull View itemView) {
            super(itemView);
            // Fills mAttrName and mAttrContent from the row layout by id; onBindViewHolder relies
            // on this having run before it sets their text.
            ButterKnife.bind(this, itemView);
        }
    }
}
