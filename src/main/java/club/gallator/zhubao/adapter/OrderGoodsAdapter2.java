/*
 * Lists the goods of a member order, one row each, with image, title, attributes, count and a line
 * total equal to unit price times count. The agent price view is hidden on every bind. The adapter
 * holds the caller's list by reference and handles no clicks.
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
import club.gallator.zhubao.bean.MemberOrder2;
import club.gallator.zhubao.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;
import java.util.Locale;

public class OrderGoodsAdapter2 extends RecyclerView.Adapter<OrderGoodsAdapter2.OrderGoodsHolder> {
    private List<MemberOrder2.GoodsBean> goods;
    private Context context;
    private LayoutInflater inflater;

    public OrderGoodsAdapter2(Context context, List<MemberOrder2.GoodsBean> data) {
        this.context = context;
        this.goods = data;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderGoodsHolder holder, int position) {
        MemberOrder2.GoodsBean item = goods.get(position);
        ImageLoader.loadObjectWithOptions(context,
                item.getGoodsImg(), ImageLoader.placeholderOptions(), holder.mGoodsImgView);
        holder.mGoodsTitleTv.setText(item.getGoodsTitle());
        String attrs = item.getGoodsAttrs();
        holder.mGoodsAttrTv.setText(attrs);
        // The count is used both for the total and for the "X" label, so both always agree.
        int count = item.getGoodsCount();
        float price = item.getPrice();
        // The whole-number test looks at the unit price, not the total. Price 3 and count 2 print
        // "售价:¥6". Price 2.5 and count 2 print "售价:¥5.00", because the unit price has a fraction.
        if (price % 1 == 0) {
            holder.mGoodsPriceTv.setText(String.format(Locale.getDefault(), "售价:¥%.0f", price * count));
        } else {
            holder.mGoodsPriceTv.setText(String.format(Locale.getDefault(), "售价:¥%.2f", price * count));
        }
        // It is hidden on each bind so that a recycled row cannot show it.
        holder.mAgentPriceTv.setVisibility(View.GONE);
        holder.mOrderCountTv.setText(String.format(Locale.getDefault(), "X%d", count));
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @NonNull
    @Override
    public OrderGoodsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_goods_order2, parent, false);
        return new OrderGoodsHolder(view);
    }

    class OrderGoodsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_order_goods_img)
        RoundedImageView mGoodsImgView;
        @BindView(R.id.tv_order_goods_title)
        TextView mGoodsTitleTv;
        @BindView(R.id.tv_order_good_attr)
        TextView mGoodsAttrTv;
        @BindView(R.id.tv_order_goods_price)
        TextView mGoodsPriceTv;
        @BindView(R.id.tv_order_goods_count)
        TextView mOrderCountTv;
        @BindView(R.id.tv_order_agent_price)
        TextView mAgentPriceTv;

        public OrderGoodsHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
