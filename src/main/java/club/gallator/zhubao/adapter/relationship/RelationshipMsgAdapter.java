/*
 * Lists relationship message records. Each row shows the other party's avatar and name, a creation
 * time, the content, and a sent and a received coin amount. One itemType, fixed in the
 * constructor, decides which of four row layouts every row uses, and the viewType passed by
 * RecyclerView is not consulted. Amounts that are whole numbers print without decimals and others
 * print with two. Holders only bind views and handle no clicks.
 */
package club.gallator.zhubao.adapter.relationship;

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
import club.gallator.zhubao.bean.relationship.RelationshipMsg;
import club.gallator.zhubao.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;
import java.util.Locale;

public class RelationshipMsgAdapter extends RecyclerView.Adapter<RelationshipMsgAdapter.RelationshipHolder> {
    private Context context;
    private List<RelationshipMsg.DataBean> data;
    private LayoutInflater inflater;
    /**
     * This picks the row layout. The values 2, 3 and 4 select their own layouts, and any other
     * value, including 1, falls to the default one.
     */
    private int itemType;

    public RelationshipMsgAdapter(Context context, List<RelationshipMsg.DataBean> data, int itemType) {
        this.context = context;
        this.data = data;
        this.itemType = itemType;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RelationshipHolder holder, int position) {
        RelationshipMsg.DataBean dataBean = data.get(position);
        ImageLoader.loadWithOptions(
                context,
                dataBean.getTarget_head(),
                ImageLoader.avatarOptions(),
                holder.mAvatarView
        );
        holder.mUsernameTv.setText(dataBean.getTarget_name());
        // created_at is shown as given, with no date formatting, unlike the millisecond timestamp
        // in the list adapter.
        holder.mTimeTv.setText(dataBean.getCreated_at());
        float sendAmount = dataBean.getSend_amount();
        // A float with no fractional part leaves remainder 0 under % 1.0f, so 5.0 prints as + 5个星豆
        // and 2.5 prints as + 2.50个星豆. %.2f rounds, so 1.004 shows as 1.00.
        if (sendAmount % 1.0f == 0) {
            holder.mCoinSendTv.setText(
                    String.format(
                            Locale.getDefault(),
                            "+ %.0f个星豆",
                            sendAmount
                    )
            );
        } else {
            holder.mCoinSendTv.setText(
                    String.format(
                            Locale.getDefault(),
                            "+ %.2f个星豆",
                            sendAmount
                    )
            );
        }
        float recvAmount = dataBean.getRecv_amount();
        // The received amount follows the same rule, and both labels get a leading plus sign.
        if (recvAmount % 1.0f == 0) {
            holder.mCoinReceiveTv.setText(
                    String.format(
                            Locale.getDefault(),
                            "+ %.0f个星豆",
                            recvAmount
                    )
            );
        } else {
            holder.mCoinReceiveTv.setText(
                    String.format(
                            Locale.getDefault(),
                            "+ %.2f个星豆",
                            recvAmount
                    )
            );
        }
        holder.mContentTv.setText(dataBean.getContent());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public RelationshipHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Each of these layouts must hold all six ids bound in RelationshipHolder, or the holder's
        // bind throws.
        switch (itemType) {
            case 2:
                view = inflater.inflate(R.layout.item_relationship_msg_user_full, parent, false);
                break;
            case 3:
                view = inflater.inflate(R.layout.item_relationship_msg_mine_simple, parent, false);
                break;
            case 4:
                view = inflater.inflate(R.layout.item_relationship_msg_user_simple, parent, false);
                break;
            default:
                view = inflater.inflate(R.layout.item_relationship_msg_mine_full, parent, false);
                break;
        }
        return new RelationshipHolder(view);
    }

    class RelationshipHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_nickname)
        TextView mUsernameTv;
        @BindView(R.id.riv_avatar)
        RoundedImageView mAvatarView;
        @BindView(R.id.tv_content)
        TextView mContentTv;
        @BindView(R.id.tv_time)
        TextView mTimeTv;
        // 接受
        @BindView(R.id.tv_coin_receive)
        TextView mCoinReceiveTv;
        // 赠送
        @BindView(R.id.tv_coin_send)
        TextView mCoinSendTv;

        /**
         * This binds the six views only, and rows in this adapter react to no taps.
         */
        public RelationshipHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
