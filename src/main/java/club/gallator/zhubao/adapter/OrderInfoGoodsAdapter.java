/*
 * Lists the goods of an order's detail, one row each, with image, title, attributes, product code,
 * count and unit price, and the tip always hidden. The caller's list is held by reference, and no
 * click handling is set up.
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
import club.gallator.zhubao.bean.OrderInfo;
import club.gallator.zhubao.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;
import java.util.Locale;

public class OrderInfoGoodsAdapter extends RecyclerView.Adapter<OrderInfoGoodsAdapter.OrderInfoGoodsHolder> {
    private List<OrderInfo.OrderGoods> goods;
    private Context context;
    private LayoutInflater inflater;

    public OrderInfoGoodsAdapter(Context context, List<OrderInfo.OrderGoods> goods) {
        this.context = context;
        this.goods = goods;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderInfoGoodsHolder holder, int position) {
        OrderInfo.OrderGoods item = goods.get(position);
        ImageLoader.loadObjectWithOptions(context,
                item.getImage(), ImageLoader.placeholderOptions(), holder.mGoodsImgView);
        holder.mGoodsTitleTv.setText(item.getTitle());
        holder.mGoodsAttrTv.setText(item.getAttr());
        String num = item.getProductNum();
        // For a product code "A1" the text is "商品编码：A1". A null code prints as "null".
        holder.mGoodsNumTv.setText(String.format(Locale.getDefault(), "商品编码：%s", num));
        // The tip is hidden on every bind so that a recycled row never shows it.
        holder.mOrderTipTv.setVisibility(View.GONE);
        holder.mOrderCountTv.setText(String.format(Locale.getDefault(), "X%d", item.getCount()));
        float price = item.getPrice();
        // The price shown is the unit price, not multiplied by the count. For example, 8.0 shows
        // "售价:¥8" and 8.25 shows "售价:¥8.25".
        if (price % 1 == 0) {
            holder.mGoodsPriceTv.setText(String.format(Locale.getDefault(), "售价:¥%.0f", price));
        } else {
            holder.mGoodsPriceTv.setText(String.format(Locale.getDefault(), "售价:¥%.2f", price));
        }
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @NonNull
    @Override
    public OrderInfoGoodsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_order_goods, parent, false);
        return new OrderInfoGoodsHolder(view);
    }

    class OrderInfoGoodsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_order_goods_img)
        RoundedImageView mGoodsImgView;
        @BindView(R.id.tv_order_goods_title)
        TextView mGoodsTitleTv;
        @BindView(R.id.tv_order_good_attr)
        TextView mGoodsAttrTv;
        @BindView(R.id.tv_order_tip)
        TextView mOrderTipTv;
        @BindView(R.id.tv_order_goods_count)
        TextView mOrderCountTv;
        @BindView(R.id.tv_order_goods_price)
        TextView mGoodsPriceTv;
        @BindView(R.id.tv_goods_num)
        TextView mGoodsNumTv;

        public OrderInfoGoodsHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
