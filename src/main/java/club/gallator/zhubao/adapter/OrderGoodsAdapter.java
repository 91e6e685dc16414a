/*
 * Lists the goods of an order, one row each, showing image, title, attributes, count and unit
 * price, with the tip view always hidden. The adapter keeps the caller's list by reference, so
 * changes to it appear only after the caller notifies the adapter. A row click goes to the single
 * optional listener with that row's adapter position.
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

import network.callback.OnItemSelectListener;

import java.util.List;
import java.util.Locale;

public class OrderGoodsAdapter extends RecyclerView.Adapter<OrderGoodsAdapter.OrderGoodsHolder> {
    private List<OrderInfo.OrderGoods> goods;
    private Context context;
    private LayoutInflater inflater;
    private OnItemSelectListener clickListener;

    public OrderGoodsAdapter(Context context, List<OrderInfo.OrderGoods> goods) {
        this.goods = goods;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public void onBindViewHolder(@NonNull OrderGoodsHolder holder, int position) {
        OrderInfo.OrderGoods item = goods.get(position);
        ImageLoader.loadObjectWithOptions(context,
                item.getImage(), ImageLoader.placeholderOptions(), holder.mOrderGoodsImg);
        holder.mOrderGoodsTitle.setText(item.getTitle());
        holder.mOrderGoodAttr.setText(item.getAttr());
        // With a count of 3 the text is "X3".
        holder.mOrderGoodsCount.setText(String.format(Locale.getDefault(), "X%d", item.getCount()));
        float price = item.getPrice();
        // The tip is hidden on every bind, so a recycled row never keeps it visible.
        holder.mOrderTip.setVisibility(View.GONE);
        // A zero remainder means a whole price. For example, 12.0 prints "售价:¥12" and 12.5 prints
        // "售价:¥12.50". The default locale may render the decimal separator as a comma.
        if (price % 1 == 0) {
            holder.mOrderGoodsPrice.setText(String.format(Locale.getDefault(), "售价:¥%.0f", price));
        } else {
            holder.mOrderGoodsPrice.setText(String.format(Locale.getDefault(), "售价:¥%.2f", price));
        }
    }

    @NonNull
    @Override
    public OrderGoodsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_goods_order, parent, false);
        return new OrderGoodsHolder(view);
    }

    class OrderGoodsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_order_goods_img)
        RoundedImageView mOrderGoodsImg;
        @BindView(R.id.tv_order_goods_title)
        TextView mOrderGoodsTitle;
        @BindView(R.id.tv_order_good_attr)
        TextView mOrderGoodAttr;
        @BindView(R.id.tv_order_goods_count)
        TextView mOrderGoodsCount;
        @BindView(R.id.tv_order_tip)
        TextView mOrderTip;
        @BindView(R.id.tv_order_goods_price)
        TextView mOrderGoodsPrice;

        public OrderGoodsHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(v -> {
                if (clickListener != null) {
                    // This can be NO_POSITION (-1) if the item was removed before the click was
                    // handled. The listener receives the value unchanged.
                    clickListener.onItemSelected(itemView, getAdapterPosition());
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemSelectListener listener) {
        this.clickListener = listener;
    }
}
