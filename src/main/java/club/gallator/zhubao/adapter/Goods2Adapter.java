/*
 * Shows GoodsNormal items in a RecyclerView using the item_goods_view row: image, name, selling
 * price, an optional weight line and the share count. onCreateViewHolder inflates the row, and the
 * holder binds its views and sets one click listener on the whole row. onBindViewHolder then fills
 * those views from the item at its position. Row taps pass the row view and layout position to the
 * OnItemSelectListener from setOnItemClickListener. That listener is read at click time, so it can
 * be set or replaced at any point.
 */
package club.gallator.zhubao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import club.gallator.zhubao.R;
import club.gallator.zhubao.bean.GoodsNormal;
import club.gallator.zhubao.utils.ImageLoader;
import club.gallator.zhubao.utils.StringCheckUtils;

import com.makeramen.roundedimageview.RoundedImageView;

import network.callback.OnItemSelectListener;

import java.util.List;
import java.util.Locale;

public class Goods2Adapter extends RecyclerView.Adapter<Goods2Adapter.Goods2Holder> {
    private Context context;
    private LayoutInflater inflater;
    private OnItemSelectListener itemClickListener;
    /**
     * Caller-owned list read by getItemCount and onBindViewHolder.
     */
    private List<GoodsNormal> goods;

    public Goods2Adapter(Context context, List<GoodsNormal> goods) {
        this.context = context;
        this.goods = goods;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public void onBindViewHolder(@NonNull Goods2Holder holder, int position) {
        GoodsNormal good = goods.get(position);

        ImageLoader.loadWithOptions(context, good.getImg(), ImageLoader.placeholderOptions(), holder.mGoodsImg);

        holder.mGoodsTitleTv.setText(good.getProductName());

        // 价格
        float price = good.getSellingPrice();
        // Whole prices drop the decimals, so 1200.0 shows as 售价:¥1200. 99.5 leaves a remainder of
        // 0.5 and shows as 售价:¥99.50.
        if (price % 1.0f == 0) {
            holder.mPriceTv.setText(String.format(Locale.getDefault(), "售价:¥%.0f", price));
        } else {
            holder.mPriceTv.setText(String.format(Locale.getDefault(), "售价:¥%.2f", price));
        }

        // 代理价
        holder.mAgentPriceTv.setVisibility(View.GONE);

        // Weight
        String weight = good.getWeight();
        // The weight line appears only when StringCheckUtils accepts the value and the trimmed,
        // lower-cased value is not "null". Otherwise the view is hidden. Setting visibility in
        // both branches also resets a holder recycled from a row where the line was shown.
        if (StringCheckUtils.isNumberWithUnit(weight) && !"null".equals(weight.trim().toLowerCase())) {
            holder.mGoodsAttrTv.setVisibility(View.VISIBLE);
            // The raw weight string is inserted with a g suffix, so an accepted 5.2 would read
            // 克重:5.2g.
            String attrText = String.format(Locale.getDefault(), "克重:%sg", weight);
            holder.mGoodsAttrTv.setText(attrText);
        } else {
            holder.mGoodsAttrTv.setVisibility(View.GONE);
        }

        // Share
        holder.mGoodsShareTv.setText(String.format(Locale.getDefault(), "分享:%d次", good.getShare()));
    }

    @NonNull
    @Override
    public Goods2Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_goods_view, parent, false);
        return new Goods2Holder(view);
    }

    /**********************
     * ************ 列表点击事件*****************************************************************************************
     **********************/
    public void setOnItemClickListener(OnItemSelectListener itemClickListener) {
        this.itemClickListener = itemClickListener;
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
        @BindView(R.id.cb_edit)
        CheckBox mEditBtn;
        @BindView(R.id.tv_goods_attr)
        TextView mGoodsAttrTv;
        @BindView(R.id.tv_goods_share)
        TextView mGoodsShareTv;

        public Goods2Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Set once per holder. getLayoutPosition at click time gives the row currently shown,
            // not the one the holder was created for.
            itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemSelected(itemView, getLayoutPosition());
                }
            });
        }

    }

}
