/*
 * Feeds a RecyclerView of trade messages from a list of CartItem rows and picks one of five row
 * types from each item's stock code. getItemViewType maps the code to a type, onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder fills the shared views plus a
 * signed price on the holders that have one. Types 3, 4 and 5 share one layout and holder, so the
 * type is written into the row view's tag at creation and read back while binding.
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
import club.gallator.zhubao.dao.entity.CartItem;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.DateUtils;
import club.gallator.zhubao.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import network.callback.OnItemSelectListener;

import java.util.List;
import java.util.Locale;

/**
 * 消息中心，交易消息的adapter
 */
public class MessageDealAdapter extends RecyclerView.Adapter<MessageDealAdapter.MessageDealHolder> {

    /**
     * Row types returned by getItemViewType, one for each stock code from 513 to 517 in order.
     */
    private static final int TYPE_DEAL_1 = 1;
    private static final int TYPE_DEAL_2 = 2;
    private static final int TYPE_DEAL_3 = 3;
    private static final int TYPE_DEAL_4 = 4;
    private static final int TYPE_DEAL_5 = 5;

    /**
     * Returned for any other stock code; onCreateViewHolder turns it into a hidden row.
     */
    private static final int TYPE_UNKNOWN = -1;

    private LayoutInflater inflater;
    private OnItemSelectListener listener;

    private List<CartItem> items;

    private Context context;

    public MessageDealAdapter(Context context, List<CartItem> items) {
        super();
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageDealHolder holder, int position) {

        CartItem info = items.get(position);

        holder.mTimeTv.setText(DateUtils.formatTimestamp(info.getAddedAt()));
        holder.mTitleTv.setText(info.getTitle());

        holder.mContentTv.setText(info.getCoverUrl());
        holder.mTipTv.setText(info.getRemark());

        // Stock 513, the code for TYPE_DEAL_1, loads the image with placeholder options, and every
        // other code uses avatar options.
        if (info.getStock() == 0b1000000001) { //513
            ImageLoader.loadWithOptions(context, info.getSpec(), ImageLoader.placeholderOptions(),
                    holder.mImgView);
        } else {
            ImageLoader.loadWithOptions(context, info.getSpec(), ImageLoader.avatarOptions(),
                    holder.mImgView);
        }

        // Type 1 rows always show the price as a charge: Math.abs drops the sign and a minus is
        // printed, so 12.5 and -12.5 both read "- ¥12.50", with the decimal mark of the default
        // locale.
        if (holder instanceof MessageDeal1Holder) {
            ((MessageDeal1Holder) holder).mPriceTv.setText(
                    String.format(Locale.getDefault(), "- ¥%.2f", Math.abs(info.getPrice())));
        }

        // 根据不同的tag 区分不同的状态显示
        if (holder instanceof MessageDeal3Holder) {
            // The tag is the boxed view type set in onCreateViewHolder, unboxed here. RecyclerView
            // reuses a holder only for rows of the same type, so the tag matches this item. Type 3
            // prints a minus and types 4 and 5 print a plus, so 8 becomes "+ ¥8.00".
            int tag = (int) holder.itemView.getTag();
            if (tag == TYPE_DEAL_3) {
                ((MessageDeal3Holder) holder).mPriceTv.setText(String.format(Locale.getDefault(),
                        "- ¥%.2f", Math.abs(info.getPrice())));
            }
            if (tag == TYPE_DEAL_4 || tag == TYPE_DEAL_5) {
                ((MessageDeal3Holder) holder).mPriceTv.setText(String.format(Locale.getDefault(),
                        "+ ¥%.2f", Math.abs(info.getPrice())));
            }
        }

        // Only the last row gets a 15 dp bottom margin. The else branch sets it back to zero
        // because a recycled view can still carry the margin from when it was last.
        if (position == getItemCount() - 1) {
            // 在最后一个的时候 有下margin
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            lp.setMargins(0, 0, 0, DensityUtils.dpToPx(context, 15.0f));
            holder.itemView.setLayoutParams(lp);
        } else {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            lp.setMargins(0, 0, 0, 0);
            holder.itemView.setLayoutParams(lp);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 基于Stock值分配
        CartItem info = items.get(position);
        // The binary literals are the decimal codes 513 to 517, that is 512 plus the row type. Any
        // other value gives TYPE_UNKNOWN.
        int status = info.getStock();
        switch (status) {
            case 0b1000000001: //513
                return TYPE_DEAL_1;
            case 0b1000000010: //514
                return TYPE_DEAL_2;
            case 0b1000000011: //515
                return TYPE_DEAL_3;
            case 0b1000000100: //516
                return TYPE_DEAL_4;
            case 0b1000000101: //517
                return TYPE_DEAL_5;
        }
        return TYPE_UNKNOWN;
    }

    @NonNull
    @Override
    public MessageDealHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TYPE_DEAL_1:
                view = inflater.inflate(R.layout.item_msg_deal_1, parent, false);
                return new MessageDeal1Holder(view);
            case TYPE_DEAL_2:
                view = inflater.inflate(R.layout.item_msg_deal_2, parent, false);
                return new MessageDeal2Holder(view);
            case TYPE_DEAL_3:
            case TYPE_DEAL_4:
            case TYPE_DEAL_5:
                // 分割下 viewType的状态，让其在binding时可以识别
                view = inflater.inflate(R.layout.item_msg_deal_3, parent, false);
                // Stores the boxed view type so binding can tell 3, 4 and 5 apart inside the
                // shared holder.
                view.setTag(viewType);
                return new MessageDeal3Holder(view);
            default:
                // Unknown types still inflate a real layout so the base holder's required views
                // bind, but the row is hidden with GONE.
                view = inflater.inflate(R.layout.item_msg_deal_2, parent, false);
                view.setVisibility(View.GONE);
                return new MessageDealHolder(view);
        }
    }

    /**
     * 点击监听
     */
    public void setOnItemClickListener(OnItemSelectListener l) {
        listener = l;
    }

    // 各个holder
    class MessageDealHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_msg_time)
        TextView mTimeTv;
        @BindView(R.id.tv_msg_title)
        TextView mTitleTv;
        @BindView(R.id.tv_msg_content)
        TextView mContentTv;
        @BindView(R.id.riv_goods_img)
        RoundedImageView mImgView;
        @BindView(R.id.tv_msg_tip)
        TextView mTipTv;

        public MessageDealHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * ButterKnife.bind in the base constructor uses the runtime class, so this subclass's binding
     * fills mPriceTv even though this constructor binds nothing itself.
     */
    class MessageDeal1Holder extends MessageDealHolder {
        @BindView(R.id.tv_order_price)
        TextView mPriceTv;

        public MessageDeal1Holder(@NonNull View itemView) {
            super(itemView);
        }
    }

    class MessageDeal2Holder extends MessageDealHolder {
        public MessageDeal2Holder(@NonNull View itemView) {
            super(itemView);
        }
    }

    class MessageDeal3Holder extends MessageDealHolder {
        @BindView(R.id.tv_order_price)
        TextView mPriceTv;

        public MessageDeal3Holder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
