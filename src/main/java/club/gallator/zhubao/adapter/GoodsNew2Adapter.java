/*
 * Shows a simple goods list with image, name and selling price, and hides the agent-price line on
 * every row. The adapter keeps the caller's GoodsNormal list by reference. onCreateViewHolder
 * inflates item_goods_view_new2 and the holder binds its views. onBindViewHolder then fills them
 * for each position. Row taps are reported with their layout position to the OnItemSelectListener
 * set through setItemClickListener.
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
import club.gallator.zhubao.bean.GoodsNormal;
import club.gallator.zhubao.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import network.callback.OnItemSelectListener;

import java.util.List;
import java.util.Locale;

public class GoodsNew2Adapter extends RecyclerView.Adapter<GoodsNew2Adapter.Goods2Holder> {
    private Context context;
    private LayoutInflater inflater;
    private OnItemSelectListener clickListener;
    // 数据内容
    private List<GoodsNormal> items;

    public GoodsNew2Adapter(Context context, List<GoodsNormal> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // Reads the caller's list directly, so it must be non-null, and the adapter must be
        // notified after the list changes.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull Goods2Holder viewHolder, int position) {
        GoodsNormal item = items.get(position);
        ImageLoader.loadWithOptions(context, item.getImg(), ImageLoader.placeholderOptions(), viewHolder.mGoodsImg);
        viewHolder.mGoodsTitleTv.setText(item.getProductName());
        float sellingPrice = item.getSellingPrice();
        // A whole price has no remainder modulo 1 and is shown without decimals, so 88.0 appears
        // as 售价:¥88. Any other price gets two decimals, so 88.5 appears as 售价:¥88.50.
        if (sellingPrice % 1F == 0) {
            viewHolder.mPriceTv.setText(String.format(Locale.getDefault(), "售价:¥%.0f", sellingPrice));
        } else {
            viewHolder.mPriceTv.setText(String.format(Locale.getDefault(), "售价:¥%.2f", sellingPrice));
        }
        // The agent-price view is hidden on every bind and never filled, so these rows show only
        // the selling price.
        viewHolder.mAgentPriceTv.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public Goods2Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_goods_view_new2, viewGroup, false);
        return new Goods2Holder(view);
    }

    public void setItemClickListener(OnItemSelectListener clickListener) {
        this.clickListener = clickListener;
    }

    class Goods2Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_goods_img)
        RoundedImageView mGoodsImg;
        @BindView(R.id.tv_goods_name)
        TextView mGoodsTitleTv;
        @BindView(R.id.tv_goods_agent_price)
        TextView mAgentPriceTv;
        @BindView(R.id.tv_goods_price)
        TextView mPriceTv;

        public Goods2Holder(@NonNull final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener field is read when the tap happens, so setting it after rows exist
            // still takes effect; with none set, taps are ignored.
            itemView.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onItemSelected(itemView, getLayoutPosition());
                }
            });
        }
    }
}
