/*
 * Shows a list of GoodsNormal products in a RecyclerView, one card per item with image, name,
 * selling price and struck-through original price. onCreateViewHolder inflates the card, and the
 * holder binds its views through ButterKnife. onBindViewHolder then fills them from the list entry
 * at the same position. A tap on a card reports the card view and its layout position to the
 * listener from setOnItemClickListener. That listener may be set or replaced at any time, because
 * the click handler reads the field only when clicked.
 */
package club.gallator.zhubao.adapter;

import android.content.Context;
import android.graphics.Paint;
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

public class GoodsNewAdapter extends RecyclerView.Adapter<GoodsNewAdapter.Goods2Holder> {
    private OnItemSelectListener listener;
    private Context context;
    private List<GoodsNormal> goods;
    private LayoutInflater inflater;

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to it show only after the
     * caller notifies the adapter.
     */
    public GoodsNewAdapter(Context context, List<GoodsNormal> goods) {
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
        GoodsNormal goodsNormal = goods.get(position);
        ImageLoader.loadWithOptions(context, goodsNormal.getImg(), ImageLoader.placeholderOptions(), holder.mGoodsImg);
        holder.mGoodsTitleTv.setText(goodsNormal.getProductName());
        float mainPrice = goodsNormal.getSellingPrice();
        // Whole prices drop the decimals: 128.0 gives "售价:¥128" while 128.5 gives "售价:¥128.50".
        // The default locale decides the decimal separator.
        if (mainPrice % 1 == 0) {
            holder.mPriceTv.setText(String.format(Locale.getDefault(), "售价:¥%.0f", mainPrice));
        } else {
            holder.mPriceTv.setText(String.format(Locale.getDefault(), "售价:¥%.2f", mainPrice));
        }
        // The agent price view is hidden for every item, including in recycled holders.
        holder.mAgentPriceTv.setVisibility(View.GONE);
        float originPrice = goodsNormal.getOriginalPrice();
        // ORing the strike-through flag in keeps it set on each bind without clearing the view's
        // other paint flags.
        holder.mOriginalPriceTv.setPaintFlags(holder.mOriginalPriceTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        if (originPrice % 1 == 0) {
            holder.mOriginalPriceTv.setText(String.format(Locale.getDefault(), "原价:¥%.0f", originPrice));
        } else {
            holder.mOriginalPriceTv.setText(String.format(Locale.getDefault(), "原价:¥%.2f", originPrice));
        }
    }

    @NonNull
    @Override
    public Goods2Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_goods_view_new, parent, false);
        return new Goods2Holder(view);
    }

    public void setOnItemClickListener(OnItemSelectListener listener) {
        this.listener = listener;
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
        @BindView(R.id.tv_goods_original_price)
        TextView mOriginalPriceTv;
        public Goods2Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onItemSelected(itemView, getLayoutPosition());
                }
            });
        }
    }
}
