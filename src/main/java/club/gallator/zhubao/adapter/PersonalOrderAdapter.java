/*
 * Shows a user's orders in a RecyclerView, choosing each row's layout and holder from the order's
 * status string. getItemViewType maps the status to a view-type number, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills in the time, a status label and the
 * nested goods list. All holders share the base time, status and goods views, and the subclasses
 * only add buttons. Button taps and goods taps go to the two listeners held by the adapter,
 * together with the order's position. Those listeners are read on each tap, so they can be set at
 * any time.
 */
package club.gallator.zhubao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.bean.OrderInfo;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.dao.entity.LoginRecord;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.DateUtils;

import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import network.callback.OnItemClickListener;
import network.callback.OnItemSelectListener;

import java.util.ArrayList;
import java.util.List;

public class PersonalOrderAdapter extends RecyclerView.Adapter<PersonalOrderAdapter.PersonalOrderHolder> {

    private LayoutInflater inflater;
    /**
     * The list passed in is stored as is, so changes the caller makes to it show up only after the
     * adapter is notified.
     */
    private List<OrderInfo> orders;
    private Context context;
    private OnItemClickListener itemClickListener; // 订单点击回调
    private OnItemSelectListener goodsClickListener; // 商品点击回调

    public PersonalOrderAdapter(Context context, List<OrderInfo> orders) {
        this.context = context;
        this.orders = orders;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The status must be non-null, since a switch on a null String throws
        // NullPointerException. For example, "CANCEL" gives 7, while an unlisted status such as
        // "DONE" falls through to 6.
        switch (orders.get(position).getStatus()) {
            case "TO_BE_RECEIVED":
                return 1; // 待收货
            case "PAYMENT":
                return 2; // 有付款信息
            case "TO_BE_EVALUATED":
                return 3; // 待评价
            case "CANCEL":
                return 7; // 已取消
            case "WAIT_PAYMENT":
                return 5; // 待付款
        }
        // 6 is the catch-all, so unknown statuses are shown with the completed-order row.
        return 6; // 已完成
    }

    @NonNull
    @Override
    public PersonalOrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView;
        // Each number must match getItemViewType; any type not listed here, including 6, gets the
        // completed-order layout and holder.
        switch (viewType) {
            case 1: // 待收货
                convertView = inflater.inflate(R.layout.item_person_order_wait_get, parent, false);
                return new WaitGetHolder(convertView);
            case 2: // 待发货
                convertView = inflater.inflate(R.layout.item_person_order_wait_send, parent, false);
                return new WaitSendHolder(convertView);
            case 3: // 待评论
                convertView = inflater.inflate(R.layout.item_person_order_wait_comment, parent, false);
                return new WaitCommentHolder(convertView);
            case 5: // 待支付
                convertView = inflater.inflate(R.layout.item_person_order_wait_pay, parent, false);
                return new WaitPayHolder(convertView);
            case 7: // 已取消
                convertView = inflater.inflate(R.layout.item_person_order_cancel, parent, false);
                return new CancelHolder(convertView);
        }
        convertView = inflater.inflate(R.layout.item_person_order_all, parent, false);
        return new OrderCompleteHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull PersonalOrderHolder holder, int position) {
        OrderInfo order = orders.get(position);

        String time = DateUtils.normalizeDateTime(order.getTime());
        holder.mOrderTime.setText(time); // 设置订单时间

        String statusText;
        // The label is chosen from the status apart from the layout, so the two switches must stay
        // in step. For example, "PAYMENT" uses the wait-send layout (type 2) and shows the
        // awaiting-shipment label.
        switch (order.getStatus()) {
            case "PAYMENT":
                statusText = "待发货";
                break;
            case "TO_BE_RECEIVED":
                statusText = "已发货";
                break;
            case "TO_BE_EVALUATED":
                statusText = "待评论";
                break;
            case "WAIT_PAYMENT":
                statusText = "待付款";
                break;
            case "CANCEL":
                statusText = "已取消";
                break;
            default:
                statusText = "已完成";
                break;
        }
        holder.mOrderStatus.setText(statusText); // 设置订单状态

        // The holder's goodsList is the list given to its OrderGoodsAdapter, so it is cleared and
        // refilled in place rather than replaced; a null getGoodsList() makes addAll throw.
        holder.goodsList.clear(); // 清空订单商品列表
        holder.goodsList.addAll(order.getGoodsList()); // 添加订单商品列表
        holder.goodsAdapter.notifyDataSetChanged(); // 通知数据已改变
    }

    /**
     * 设置订单点击回调
     */
    public void setItemClickListener(OnItemClickListener l) {
        // Read on every button tap, so setting it after rows exist still takes effect; null turns
        // the button callbacks off.
        this.itemClickListener = l;
    }

    /**
     * 设置商品点击回调
     */
    public void setGoodsClickListener(OnItemSelectListener l) {
        // Also read on each tap; a null value makes goods taps do nothing.
        this.goodsClickListener = l;
    }

    /**
     * Base holder for every row type. ButterKnife.bind looks up the binding for the holder's
     * runtime class, so each subclass's extra views and clicks are bound here too.
     */
    class PersonalOrderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_order_time)
        TextView mOrderTime;
        @BindView(R.id.tv_order_status)
        TextView mOrderStatus;
        @BindView(R.id.rv_goods_list)
        RecyclerView mGoodsView;

        /**
         * Owned by this holder and refilled by onBindViewHolder each time the row is reused for
         * another order.
         */
        private List<OrderInfo.OrderGoods> goodsList;
        private OrderGoodsAdapter goodsAdapter;

        public PersonalOrderHolder(@NonNull View itemView) {
            super(itemView);
            // Binding must come before setupGoodsList, which uses mGoodsView.
            ButterKnife.bind(this, itemView);
            goodsList = new ArrayList<>();
            setupGoodsList();
        }

        // 设置订单商品列表配置
        private void setupGoodsList() {
            // Runs once per holder, so the decoration is added a single time even as the row is
            // rebound to other orders.
            mGoodsView.setLayoutManager(new LinearLayoutManager(context));
            int divider = DensityUtils.dpToPx(context, 10f);
            // Transparent decoration sized by the 10 dp divider value, so goods items are
            // separated by empty space.
            DefaultItemDecoration dividerItem = new DefaultItemDecoration(Color.TRANSPARENT, -1, divider);
            mGoodsView.addItemDecoration(dividerItem);
            goodsAdapter = new OrderGoodsAdapter(context, goodsList);
            mGoodsView.setAdapter(goodsAdapter);
            // The listener gets the order row's layout position, not the goods index from the
            // lambda; the tapped View is passed along as is.
            goodsAdapter.setOnItemClickListener((view, position) -> {
                if (goodsClickListener != null) {
                    goodsClickListener.onItemSelected(view, getLayoutPosition());
                }
            });
        }
    }

    // 待付款
    class WaitPayHolder extends PersonalOrderHolder {
        public WaitPayHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * One handler serves all three buttons; the receiver tells them apart by the View and
         * finds the order by layout position.
         */
        @OnClick({R.id.tv_order_help, R.id.tv_order_cancel, R.id.tv_order_pay})
        public void onBtnClick(View view) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }

    // 待发货
    class WaitSendHolder extends PersonalOrderHolder {
        public WaitSendHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Only the remind-delivery button is bound for rows awaiting shipment.
         */
        @OnClick({R.id.tv_order_remind_delivery})
        public void onBtnClick(View view) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }

    // 待收货
    class WaitGetHolder extends PersonalOrderHolder {
        public WaitGetHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Check-logistics and confirm-goods share this handler and are told apart by the View.
         */
        @OnClick({R.id.tv_order_check_logistics, R.id.tv_order_confirm_goods})
        public void onBtnClick(View view) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }

    // 待评论
    class WaitCommentHolder extends PersonalOrderHolder {
        @BindView(R.id.tv_order_comment_goods)
        TextView mCreateArticleBtn;

        public WaitCommentHolder(@NonNull View itemView) {
            super(itemView);
            // Runs after ButterKnife.bind in the base constructor, so mCreateArticleBtn is already
            // set; the button starts hidden.
            mCreateArticleBtn.setVisibility(View.GONE);
        }

        // 登录记录状态大于 0 时显示创建文章按钮
        private void showCreateArticleBtn() {
            // Shows the button only when a stored login record exists and its status is above 0;
            // otherwise its visibility is left unchanged.
            LoginRecord record = UserDaoHelper.findFirst();
            if (record != null && record.getStatus() > 0) {
                mCreateArticleBtn.setVisibility(View.VISIBLE);
            }
        }

        /**
         * The comment-goods, buy-again and comment buttons all report through the same order-click
         * listener.
         */
        @OnClick({R.id.tv_order_comment_goods, R.id.tv_order_buy_again, R.id.tv_order_comment})
        public void onBtnClick(View view) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }

    // 已完成
    class OrderCompleteHolder extends PersonalOrderHolder {
        @BindView(R.id.tv_order_comment_goods)
        TextView mCreateArticleBtn;

        public OrderCompleteHolder(@NonNull View itemView) {
            super(itemView);
            // The base constructor has already bound mCreateArticleBtn, so it can be hidden here.
            mCreateArticleBtn.setVisibility(View.GONE);
        }

        // 登录记录状态大于 0 时显示创建文章按钮
        private void showCreateArticleBtn() {
            // Same rule as the awaiting-comment row: visible only for a login record whose status
            // is above 0.
            LoginRecord record = UserDaoHelper.findFirst();
            if (record != null && record.getStatus() > 0) {
                mCreateArticleBtn.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Same buttons as the awaiting-comment row, except that invoice replaces comment.
         */
        @OnClick({R.id.tv_order_comment_goods, R.id.tv_order_buy_again, R.id.tv_order_invoice})
        public void onBtnClick(View view) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }

    // 已取消
    class CancelHolder extends PersonalOrderHolder {
        public CancelHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Cancelled rows have only the buy-again button.
         */
        @OnClick({R.id.tv_order_buy_again})
        public void onBtnClick(View view) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }
}
