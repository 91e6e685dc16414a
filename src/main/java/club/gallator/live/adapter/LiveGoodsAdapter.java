/*
 * Adapts a list of LiveGoods into RecyclerView rows that show an image, name, attributes and
 * price, plus add and buy buttons. The list is held by reference, not copied, so callers that
 * change it must notify the adapter. Clicks on either button go through the holder to one
 * OnItemClickListener, which receives the clicked view and the row position. setActionVisible lets
 * callers hide both buttons on every row.
 */
package club.gallator.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import club.gallator.live.bean.LiveGoods;
import club.gallator.zhubao.R;
import club.gallator.zhubao.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;
import java.util.Locale;

public class LiveGoodsAdapter extends RecyclerView.Adapter<LiveGoodsAdapter.LiveGoodsHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<LiveGoods> goodsList;
    private OnItemClickListener itemClickListener;
    /**
     * Defaults to true and applies to all rows on their next bind, so callers must refresh the
     * adapter after changing it.
     */
    private boolean actionVisible = true;

    public LiveGoodsAdapter(Context context, List<LiveGoods> list) {
        this.context = context;
        goodsList = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull LiveGoodsHolder holder, int position) {
        // Both branches set visibility because holders are recycled, and a row hidden earlier must
        // be shown again.
        if (!actionVisible) {
            holder.mAddBtn.setVisibility(View.GONE);
            holder.mBuyBtn.setVisibility(View.GONE);
        } else {
            holder.mAddBtn.setVisibility(View.VISIBLE);
            holder.mBuyBtn.setVisibility(View.VISIBLE);
        }
        LiveGoods liveGoods = goodsList.get(position);
        String goodsImg = liveGoods.getGoodsImg();
        String productName = liveGoods.getProductName();
        String goodsAttr = liveGoods.getAttrs();
        float sellingPrice = liveGoods.getSellingPrice();
        ImageLoader.loadWithOptions(context, goodsImg, ImageLoader.placeholderOptions(), holder.mGoodsImgView);
        holder.mGoodsNameTv.setText(productName);
        holder.mGoodsAttrTv.setText(goodsAttr);
        // Uses two decimal places, so 12.5 shows as 售价:¥12.50; the default locale decides the
        // decimal separator.
        holder.mGoodsPriceTv.setText(String.format(Locale.getDefault(), "售价:¥%.2f", sellingPrice));
    }

    @NonNull
    @Override
    public LiveGoodsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_live_goods, parent, false);
        return new LiveGoodsHolder(v);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public void setActionVisible(boolean visible) {
        this.actionVisible = visible;
    }

    class LiveGoodsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.riv_live_goods_img)
        RoundedImageView mGoodsImgView;

        @BindView(R.id.tv_live_goods_name)
        TextView mGoodsNameTv;

        @BindView(R.id.tv_live_goods_attr)
        TextView mGoodsAttrTv;

        @BindView(R.id.tv_live_goods_price)
        TextView mGoodsPriceTv;

        @BindView(R.id.tv_live_goods_add)
        TextView mAddBtn;

        @BindView(R.id.tv_live_goods_buy)
        TextView mBuyBtn;

        public LiveGoodsHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.tv_live_goods_add, R.id.tv_live_goods_buy})
        public void onBtnClick(View v) {
            if (itemClickListener != null) {
                // getLayoutPosition gives the position as laid out at the moment of the click,
                // which can differ from the adapter data while updates are pending.
                itemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
