/*
 * Lists goods for the user to pick from, each row filling a GoodsItemView with title, brand,
 * selling price, agent price and image. Entries come in two shapes. Ones with a commodity are past
 * order items whose price and commission fields sit on the entry, and they also show a purchase
 * time. The rest carry everything on their own vo and hide the time line. A row tap is passed with
 * the row's layout position to the listener set through setItemClickListener, if there is one.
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
import club.gallator.zhubao.bean.OrderSelectedBean;
import club.gallator.zhubao.utils.DateUtils;
import club.gallator.zhubao.view.GoodsItemView;

import network.callback.OnItemSelectListener;

import com.annimon.stream.Stream;

import java.util.List;
import java.util.Locale;

public class GoodsChoiceAdapter extends RecyclerView.Adapter<GoodsChoiceAdapter.GoodsChoiceHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<OrderSelectedBean.ContentBean> items;
    private OnItemSelectListener clickListener;

    public GoodsChoiceAdapter(Context context, List<OrderSelectedBean.ContentBean> list) {
        this.context = context;
        this.items = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsChoiceHolder viewHolder, int position) {
        OrderSelectedBean.ContentBean item = items.get(position);
        OrderSelectedBean.ContentBean.CommodityBean commodity = item.getCommodity();
        // The branch depends only on whether getCommodity() is non-null; with a commodity, product
        // details come from the commodity's vo, not the entry's own vo.
        if (commodity != null) {
            // 订单商品
            OrderSelectedBean.ContentBean.VoBean vo = commodity.getVo();
            viewHolder.mGoodsView.setGoodsTitle(vo.getProductContent());
            viewHolder.mGoodsView.setGoodsTrademark(vo.getProductName());
            float sellingPrice = item.getPrice();
            viewHolder.mGoodsView.setGoodsPrice(sellingPrice);

            // Agent price, in order of preference: a fixed distributionMoney; else brokerage times
            // ratio; else sellingPrice times ratio times distributionRatio. The ratio is the first
            // commissionRate entry, or the vo's first level when that list is null or empty.
            // Example: with brokerage 20 and commissionRate [0.1] the result is 2.0. With no
            // brokerage, price 1000, ratio 0.05 and distributionRatio 0.5 it is 25.0.
            Float distributionMoney = item.getDistributionMoney();
            float agentPrice;
            if (distributionMoney != null) {
                agentPrice = distributionMoney;
            } else {
                Float brokerage = item.getBrokerage();
                Float distributionRatio = item.getDistributionRatio();
                List<Float> commissionRate = item.getCommissionRate();
                float ratio;
                if (commissionRate != null && !commissionRate.isEmpty()) {
                    ratio = commissionRate.get(0);
                } else {
                    ratio = vo.getFirstLevel();
                }

                if (brokerage == null) {
                    agentPrice = sellingPrice * ratio * distributionRatio;
                } else {
                    agentPrice = brokerage * ratio;
                }
            }
            viewHolder.mGoodsView.setGoodsAgentPrice(agentPrice);

            String imgUrl = null;
            List<OrderSelectedBean.ContentBean.VoBean.OuterLinksBean> outerLinks = vo.getOuterLinks();
            if (outerLinks != null && !outerLinks.isEmpty()) {
                // The lambda keeps links whose type is 1, and the image is taken from the first
                // element of the returned list. imgUrl stays null, and is passed as null, when
                // there are no links or no match.
                List<OrderSelectedBean.ContentBean.VoBean.OuterLinksBean> result = Stream.of(outerLinks).filter(value -> value.getType() == 1).toList();
                if (result != null && !result.isEmpty()) {
                    imgUrl = result.get(0).getImgUrl();
                }
            }
            viewHolder.mGoodsView.setGoodsImage(imgUrl);

            String formatted = DateUtils.normalizeDateTime(item.getCreateTime());
            // Shows 购买于 followed by the normalized creation time. The view is made visible here
            // because a recycled holder may have been hidden by the other branch.
            viewHolder.mOrderTimeTv.setText(String.format(Locale.getDefault(), "购买于%s", formatted));
            viewHolder.mOrderTimeTv.setVisibility(View.VISIBLE);
        } else {
            OrderSelectedBean.ContentBean.VoBean vo = item.getVo();
            viewHolder.mGoodsView.setGoodsTitle(vo.getProductContent());
            viewHolder.mGoodsView.setGoodsTrademark(vo.getProductName());
            float sellingPrice = vo.getSellingPrice();
            float distributionRatio = vo.getDistributionRatio();
            viewHolder.mGoodsView.setGoodsPrice(sellingPrice);

            // Without a commodity, the agent price is always sellingPrice × first level ×
            // distributionRatio, all read from the vo; for example 1000 × 0.05 × 0.5 = 25.
            float agentPrice = sellingPrice * vo.getFirstLevel() * distributionRatio;
            viewHolder.mGoodsView.setGoodsAgentPrice(agentPrice);

            String imgUrl = null;
            List<OrderSelectedBean.ContentBean.VoBean.OuterLinksBean> outerLinks = vo.getOuterLinks();
            if (outerLinks != null && !outerLinks.isEmpty()) {
                List<OrderSelectedBean.ContentBean.VoBean.OuterLinksBean> result = Stream.of(outerLinks).filter(value -> value.getType() == 1).toList();
                if (result != null && !result.isEmpty()) {
                    imgUrl = result.get(0).getImgUrl();
                }
            }
            viewHolder.mGoodsView.setGoodsImage(imgUrl);
            // Hidden so that a holder recycled from an order row does not keep showing its
            // purchase time.
            viewHolder.mOrderTimeTv.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public GoodsChoiceHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_goods_choice, viewGroup, false);
        return new GoodsChoiceHolder(view);
    }

    public void setItemClickListener(OnItemSelectListener clickListener) {
        this.clickListener = clickListener;
    }

    class GoodsChoiceHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_goods_older_time)
        TextView mOrderTimeTv;
        @BindView(R.id.giv_goods_item)
        GoodsItemView mGoodsView;

        public GoodsChoiceHolder(@NonNull final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener field is read at click time, so one set after rows were created still
            // applies.
            itemView.setOnClickListener(view -> {
                if (clickListener != null) {
                    clickListener.onItemSelected(itemView, getLayoutPosition());
                }
            });
        }
    }
}
