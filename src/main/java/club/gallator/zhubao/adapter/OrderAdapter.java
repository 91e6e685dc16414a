/*
 * Shows a list of orders, one row per order, with the order's time and a nested list of its goods.
 * A single viewType fixed at construction chooses one row layout for every row and is also passed
 * down to each nested goods adapter. Each holder owns its own nested adapter over a list that it
 * empties and refills on every bind. A click on the row, or anything the nested adapter reports
 * through its listener, reaches the one listener set with setOnItemClickListener as the row's
 * position.
 */
package club.gallator.zhubao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import club.gallator.zhubao.R;
import club.gallator.zhubao.bean.MemberOrder2;

import network.callback.OnItemSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Function:订单列表比配器
 */
public class OrderAdapter  extends RecyclerView.Adapter<OrderAdapter.OrderHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<MemberOrder2> orders;
    private OnItemSelectListener clickListener;
    /**
     * Any value other than 1 falls back to item_order_view2. The same value is handed to every
     * nested OrderSubAdapter.
     */
    private int viewType ; // 1 选用 item_order_view3 布局

    public OrderAdapter(Context context, List<MemberOrder2> orders, int viewType) {
        this.context = context;
        this.orders = orders;
        this.viewType = viewType;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, so RecyclerView keeps all rows in one pool of
        // interchangeable holders.
        return viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull OrderHolder holder, int position) {
        MemberOrder2 order = orders.get(position);
        holder.mTimeView.setText(order.getTime());
        // Holders are recycled, so this replaces the goods shown by whatever order the holder
        // displayed before.
        holder.bindGoods(order.getGoods());
    }

    @NonNull
    @Override
    public OrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // This reads the field, not the parameter. The two always match because getItemViewType
        // returns the field.
        if (this.viewType == 1) {
            view = inflater.inflate(R.layout.item_order_view3, parent, false);
        } else {
            view = inflater.inflate(R.layout.item_order_view2, parent, false);
        }
        return new OrderHolder(view);
    }

    class OrderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_sales_order_time)
        TextView mTimeView;
        @BindView(R.id.rv_sales_goods_list)
        RecyclerView mGoodsListView;

        private OrderSubAdapter goodsAdapter;
        private List<MemberOrder2.GoodsBean> goodsList;

        public OrderHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The list must exist before setupGoodsList, which gives this same instance to the
            // nested adapter.
            goodsList = new ArrayList<>();
            // 禁用滑动
            mGoodsListView.setNestedScrollingEnabled(false);
            // 全局的监听
            itemView.setOnClickListener(v -> {
                if (clickListener != null) {
                    // The layout position may briefly differ from the adapter position while
                    // adapter updates are still pending.
                    clickListener.onItemSelected(v, getLayoutPosition());
                }
            });
            setupGoodsList();
        }

        private void setupGoodsList() {
            RecyclerView.LayoutManager manager = new LinearLayoutManager(context);
            mGoodsListView.setLayoutManager(manager);
            goodsAdapter = new OrderSubAdapter(context, goodsList, viewType);
            mGoodsListView.setAdapter(goodsAdapter);
            // 子项目的监听(响应与全局一样)
            goodsAdapter.setListener((view, position) -> {
                if (clickListener != null) {
                    // The nested view and position are dropped, and the outer row view and
                    // position are passed on instead.
                    clickListener.onItemSelected(itemView, getLayoutPosition());
                }
            });
        }

        public void bindGoods(List<MemberOrder2.GoodsBean> data) {
            // Clearing and refilling keeps the list instance that goodsAdapter holds. Assigning a
            // new list would leave it showing old goods. A null argument makes addAll throw.
            goodsList.clear();
            goodsList.addAll(data);
            goodsAdapter.notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemSelectListener listener) {
        // The holders read this field at click time, so a listener set after rows exist still
        // takes effect. A later call replaces the earlier listener.
        this.clickListener = listener;
    }
}
