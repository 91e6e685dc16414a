/*
 * Shows an order's goods in a RecyclerView, one row per goods entry, with every row using the one
 * layout picked by the viewType passed to the constructor. onCreateViewHolder inflates the normal
 * or member layout and returns the matching holder. onBindViewHolder casts the holder back by
 * testing the same field, then fills in the image, title, attributes, count and line total.
 * ClickableHolder binds the annotated fields and forwards row clicks to the listener set through
 * setListener.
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

import network.callback.OnItemSelectListener;

import java.util.List;
import java.util.Locale;

public class OrderSubAdapter extends RecyclerView.Adapter<OrderSubAdapter.ClickableHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<MemberOrder2.GoodsBean> goods;
    /**
     * Fixed for the adapter's life: 1 selects the normal goods layout and any other value the
     * member layout. getItemViewType returns it for every position.
     */
    private int viewType;
    private OnItemSelectListener listener;

    public OrderSubAdapter(Context context, List<MemberOrder2.GoodsBean> goods, int viewType) {
        this.context = context;
        this.goods = goods;
        this.viewType = viewType;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // goods is kept by reference and never copied, so it must be non-null, and edits to it
        // appear only after a notify call.
        return goods.size();
    }

    @Override
    public int getItemViewType(int position) {
        return this.viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull ClickableHolder viewHolder, int position) {
        MemberOrder2.GoodsBean goodsBean = goods.get(position);
        // This cast is sound because onCreateViewHolder made the holder type from the same
        // viewType test.
        if (viewType == 1) {
            ImageLoader.loadWithOptions(context, goodsBean.getGoodsImg(), ImageLoader.placeholderOptions(), ((OrderNormalHolder)viewHolder).mGoodsImgView);
            ((OrderNormalHolder) viewHolder).mTitleView.setText(goodsBean.getGoodsTitle());
            ((OrderNormalHolder) viewHolder).mAttrsView.setText(goodsBean.getGoodsAttrs());
            // The count is shown as X followed by the number, e.g. X3.
            int goodsCount = goodsBean.getGoodsCount();
            ((OrderNormalHolder) viewHolder).mCountView.setText(String.format(Locale.getDefault(), "X%d", goodsCount));
            ((OrderNormalHolder) viewHolder).mAgentPriceTv.setVisibility(View.GONE);
            float goodsPrice = goodsBean.getPrice();
            // The whole-number test uses the unit price, but the text shows the line total,
            // goodsPrice times goodsCount. For example, 88.0 × 3 gives ¥264, while 12.5 × 2 gives
            // ¥25.00.
            if(goodsPrice % 1 == 0) {
                ((OrderNormalHolder) viewHolder).mPriceTv.setText(String.format(Locale.getDefault(), "售价:¥%.0f", goodsPrice * goodsCount));
            } else {
                ((OrderNormalHolder) viewHolder).mPriceTv.setText(String.format(Locale.getDefault(), "售价:¥%.2f", goodsPrice * goodsCount));
            }
        } else {
            // This branch does the same steps as the normal one, but on the member layout's
            // fields.
            ImageLoader.loadWithOptions(context, goodsBean.getGoodsImg(), ImageLoader.placeholderOptions(), ((OrderMemberHolder)viewHolder).mGoodsImgView);
            ((OrderMemberHolder) viewHolder).mTitleView.setText(goodsBean.getGoodsTitle());
            ((OrderMemberHolder) viewHolder).mAttrsView.setText(goodsBean.getGoodsAttrs());
            int goodsCount = goodsBean.getGoodsCount();
            ((OrderMemberHolder) viewHolder).mCountView.setText(String.format(Locale.getDefault(), "X%d", goodsCount));
            ((OrderMemberHolder) viewHolder).mAgentPriceTv.setVisibility(View.GONE);
            float goodsPrice = goodsBean.getPrice();
            // Same rule as above: the decimals depend on the unit price, not on the product.
            if(goodsPrice % 1 == 0) {
                ((OrderMemberHolder) viewHolder).mPriceTv.setText(String.format(Locale.getDefault(), "售价:¥%.0f", goodsPrice * goodsCount));
            } else {
                ((OrderMemberHolder) viewHolder).mPriceTv.setText(String.format(Locale.getDefault(), "售价:¥%.2f", goodsPrice * goodsCount));
            }
        }
    }

    @NonNull
    @Override
    public ClickableHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The i parameter is ignored; the field decides, which agrees with getItemViewType.
        if(viewType == 1) {
            View view = inflater.inflate(R.layout.item_order_view_goods, viewGroup, false);
            return new OrderNormalHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_order_view_member_goods, viewGroup, false);
            return new OrderMemberHolder(view);
        }
    }

    /**
     * It can be set after holders exist, because the click handler reads the field only when a
     * click happens.
     */
    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    class OrderNormalHolder extends ClickableHolder {

        @BindView(R.id.iv_sales_order_goods_img)
        RoundedImageView mGoodsImgView;
        @BindView(R.id.tv_sales_order_goods_title)
        TextView mTitleView;
        @BindView(R.id.tv_sales_order_good_attr)
        TextView mAttrsView;
        @BindView(R.id.tv_sales_order_goods_count)
        TextView mCountView;
        @BindView(R.id.tv_sales_order_agent_price)
        TextView mAgentPriceTv;
        @BindView(R.id.tv_sales_order_goods_price)
        TextView mPriceTv;

        public OrderNormalHolder(@NonNull View itemView) {
            super(itemView);
            // The fields are already filled here, because ClickableHolder's constructor binds them
            // before this body runs. These fields have no initializers that would reset them
            // afterwards.
            mTitleView.getPaint().setFakeBoldText(true);
        }
    }

    class OrderMemberHolder extends ClickableHolder {

        @BindView(R.id.iv_sales_order_goods_img)
        RoundedImageView mGoodsImgView;
        @BindView(R.id.tv_sales_order_goods_title)
        TextView mTitleView;
        @BindView(R.id.tv_sales_order_good_attr)
        TextView mAttrsView;
        @BindView(R.id.tv_sales_order_goods_count)
        TextView mCountView;
        @BindView(R.id.tv_sales_order_agent_price)
        TextView mAgentPriceTv;
        @BindView(R.id.tv_sales_order_goods_price)
        TextView mPriceTv;

        public OrderMemberHolder(@NonNull View itemView) {
            super(itemView);
            // Same ordering as OrderNormalHolder: binding in the super constructor must come
            // before this use of mTitleView.
            mTitleView.getPaint().setFakeBoldText(true);
        }
    }

    /**
     * The shared base for both holders. Binding here fills the fields of whichever subclass is
     * being built.
     */
    class ClickableHolder extends RecyclerView.ViewHolder {

        public ClickableHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole row is the click target, not any single child view.
            itemView.setOnClickListener(view -> {
                if (listener != null) {
                    // getLayoutPosition gives the row's position at click time, not the position
                    // it had when bound.
                    listener.onItemSelected(itemView, getLayoutPosition());
                }
            });
        }
    }

}
