/*
 * Renders a relationship chat history in a RecyclerView, with four row codes taken from each
 * message's type and status. getItemViewType picks the code and onCreateViewHolder inflates a
 * layout and holder for it. onBindViewHolder fills the avatar, time label and text shared by every
 * holder, then the fields of the specific holder kind. The list is shared with the caller rather
 * than copied. Invite and resend taps go to listeners set from outside; a resend also marks the
 * message enabled in the list and in the local store, then redraws that row.
 */
package club.gallator.zhubao.adapter.relationship;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.dao.entity.ChatRelation;
import club.gallator.zhubao.dao.helper.ChatRelationshipHelper;
import club.gallator.zhubao.dao.helper.RelationshipChatUserHelper;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.DateUtils;
import club.gallator.zhubao.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RelationshipChatAdapter extends RecyclerView.Adapter<RelationshipChatAdapter.RelationshipChatHolder> {
    private Context context;
    /**
     * Held by reference: resend writes into it, and the caller must notify the adapter after
     * changing it.
     */
    private List<ChatRelation> dataList;
    private LayoutInflater inflater;
    private OnInviteClickListener inviteClickListener;
    private OnResendListener resendListener;

    public RelationshipChatAdapter(Context ctx, List<ChatRelation> list) {
        this.context = ctx;
        this.dataList = list;
        inflater = LayoutInflater.from(ctx);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        ChatRelation chatRelation = dataList.get(position);
        if (chatRelation.getType() == 1) {
            if (chatRelation.getStatus() == 2)
                return 3;

            return 1;
        }

        if (chatRelation.getStatus() == 2)
            return 4;
        return 2;
    }

    @NonNull
    @Override
    public RelationshipChatHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Codes 1 and 3 share the right-side text layout and holder, with code 1 arriving through
        // default; code 2 is the left-side text row and code 4 the left-side invite row.
        switch (viewType) {
            case 2:
                view = inflater.inflate(R.layout.item_relationship_chat_left_txt, parent, false);
                return new RelationshipChatNormalLeftHolder(view);
            case 3:
                view = inflater.inflate(R.layout.item_relationship_chat_right_txt, parent, false);
                return new RelationshipChatNormalHolder(view);
            case 4:
                view = inflater.inflate(R.layout.item_relationship_chat_left_invite, parent, false);
                return new RelationshipChatInviteHolder(view);
            default:
                view = inflater.inflate(R.layout.item_relationship_chat_right_txt, parent, false);
                return new RelationshipChatNormalHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RelationshipChatHolder holder, int position) {
        ChatRelation chatRelation = dataList.get(position);
        // Type 1 rows take the avatar of the user returned by UserDaoHelper.findFirst; other rows
        // use the avatar of the user attached to the message.
        if (chatRelation.getType() == 1) {
            String avatar = UserDaoHelper.findFirst().getHeadPortrait();
            ImageLoader.loadImage(this.context, avatar, ImageLoader.getDefaultOptions(), holder.mAvatarView);
        } else
            ImageLoader.loadImage(this.context, chatRelation.getUser().getAvatar(),
                    ImageLoader.getDefaultOptions(), holder.mAvatarView);

        // The first row always shows its time, and each later row compares only with the row above
        // it. So rows at 0, 2 and 4 hours show a label only on the first, because each gap is 2
        // hours.
        long ts = chatRelation.getCreatedAt();
        //时间差>10800000毫秒总数(3小时)就更新时间
        if (position == 0 || (ts - dataList.get(position - 1).getCreatedAt()) > 10800000) {
            Date sentTime = new Date(ts);
            // A result of 0 shows the clock time alone, -1 adds the word for yesterday in front,
            // and any other value shows the full date and time, all in the device locale.
            int daysFromToday = DateUtils.getDaysFromToday(sentTime);
            if (daysFromToday == 0) {
                SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
                String prettyTime = timeFormat.format(sentTime);
                holder.mTimeTv.setText(prettyTime);
            } else if (daysFromToday == -1) {
                SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
                String prettyTime = timeFormat.format(sentTime);
                holder.mTimeTv.setText("昨天 " + prettyTime);
            } else {
                SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                String prettyTime = timeFormat.format(sentTime);
                holder.mTimeTv.setText(prettyTime);
            }
            holder.mTimeTv.setVisibility(View.VISIBLE);
        } else {
            // Hiding is needed because holders are reused and may still show the label of a
            // previous row.
            holder.mTimeTv.setVisibility(View.GONE);
        }

        holder.mContentTv.setText(chatRelation.getRemark());


        // An enabled message with a nonzero score shows the success label and the coin tip. An
        // enabled message without a score hides the whole tip area. A message that is not enabled
        // shows the failure label without the coin tip.
        if (holder instanceof RelationshipChatNormalHolder) {
            // The send label is clickable only in the failure branch, so resend can start only
            // from a failed message; both branches set it because a reused holder keeps its old
            // state.
            if (chatRelation.isEnabled()) {
                Float coin = chatRelation.getScore();
                // Null is checked first because the comparison with 0 unboxes the Float.
                if (coin != null && coin != 0) {
                    ((RelationshipChatNormalHolder) holder).mTipLayout.setVisibility(View.VISIBLE);
                    ((RelationshipChatNormalHolder) holder).mCoinTipTv.setVisibility(View.VISIBLE);
                    ((RelationshipChatNormalHolder) holder).mSentTipTv.setText("发送成功！");
                    ((RelationshipChatNormalHolder) holder).mSentTipTv.setClickable(false);

                    String tip;
                    // A whole amount prints without decimals and any other amount with two, so 5.0
                    // shows as 5 and 2.5 as 2.50.
                    if (coin % 1 == 0) {
                        tip = String.format(Locale.getDefault(), "获得%.0f个万特呗", coin);
                    } else {
                        tip = String.format(Locale.getDefault(), "获得%.2f个万特呗", coin);
                    }
                    ((RelationshipChatNormalHolder) holder).mCoinTipTv.setText(tip);
                } else {
                    ((RelationshipChatNormalHolder) holder).mTipLayout.setVisibility(View.GONE);
                }

            } else {
                ((RelationshipChatNormalHolder) holder).mTipLayout.setVisibility(View.VISIBLE);
                ((RelationshipChatNormalHolder) holder).mCoinTipTv.setVisibility(View.GONE);
                ((RelationshipChatNormalHolder) holder).mSentTipTv.setText("发送失败！");
                ((RelationshipChatNormalHolder) holder).mSentTipTv.setClickable(true);
            }
        }

        // Left-side rows have no send status; only the coin tip follows the same score rule.
        if (holder instanceof RelationshipChatNormalLeftHolder) {
            Float coin = chatRelation.getScore();
            if (coin != null && coin != 0) {
                ((RelationshipChatNormalLeftHolder) holder).mCoinTipTv.setVisibility(View.VISIBLE);

                String tip;
                if (coin % 1 == 0) {
                    tip = String.format(Locale.getDefault(), "获得%.0f个万特呗", coin);
                } else {
                    tip = String.format(Locale.getDefault(), "获得%.2f个万特呗", coin);
                }
                ((RelationshipChatNormalLeftHolder) holder).mCoinTipTv.setText(tip);
            } else {
                ((RelationshipChatNormalLeftHolder) holder).mCoinTipTv.setVisibility(View.GONE);
            }
        }

        // The check requires position to be the last index, so the last item read here is this row
        // itself. Earlier invite rows, and a last row whose user is flagged, get the locked label
        // and ignore clicks.
        if (holder instanceof RelationshipChatInviteHolder) {
            // 只有最后一条未处理的邀请消息可以锁定
            boolean enabled = position == getItemCount() - 1
                    && dataList.get(getItemCount() - 1).getStatus() == 2
                    && !RelationshipChatUserHelper.isFlagged(dataList.get(getItemCount() - 1).getUserId());
            ((RelationshipChatInviteHolder) holder).mLockBtn.setText(enabled ? "与我锁定" : "已锁定");
            ((RelationshipChatInviteHolder) holder).mLockBtn.setClickable(enabled);
        }
    }

    /**
     * Base holder for all row kinds. ButterKnife.bind looks up the binding for the runtime class,
     * so this one call also binds the subclass fields and click methods.
     */
    class RelationshipChatHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time) TextView mTimeTv;
        @BindView(R.id.riv_avatar)
        RoundedImageView mAvatarView;
        @BindView(R.id.tv_chat_txt)
        TextView mContentTv;

        public RelationshipChatHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }


    class RelationshipChatInviteHolder extends RelationshipChatHolder {
        @BindView(R.id.tv_lock_btn)
        TextView mLockBtn;

        public RelationshipChatInviteHolder(@NonNull View itemView) {
            super(itemView);
        }

        @OnClick(R.id.tv_lock_btn)
        public void inviteClick(View view) {
            // Only the tapped view reaches the listener, not the row position.
            if (inviteClickListener != null) {
                inviteClickListener.onInviteClick(view);
            }
        }
    }

    class RelationshipChatNormalHolder extends RelationshipChatHolder {
        @BindView(R.id.ll_chat_tip) LinearLayout mTipLayout;
        @BindView(R.id.tv_tip_send) TextView mSentTipTv;
        @BindView(R.id.tv_tip_coin) TextView mCoinTipTv;

        public RelationshipChatNormalHolder(@NonNull View itemView) {
            super(itemView);
        }

        @OnClick(R.id.tv_tip_send)
        public void resend(View view) {
            // Without a listener the tap changes nothing. Otherwise the listener runs first, then
            // the message is marked enabled in memory and, by its id, in the store, and only this
            // row is redrawn.
            if (resendListener != null) {
                int index = getLayoutPosition();
                ChatRelation chatRelation = dataList.get(index);
                resendListener.onResend(view, index, chatRelation);
                // After this, the next bind takes the enabled branch, so the failure label goes
                // away whatever the listener did.
                chatRelation.setEnabled(true);

                dataList.set(index, chatRelation);
                ChatRelationshipHelper.updateFlag(chatRelation.getId(), true);
                notifyItemChanged(index);
            }
        }


    }

    class RelationshipChatNormalLeftHolder extends RelationshipChatHolder {
        @BindView(R.id.tv_tip_coin) TextView mCoinTipTv;

        public RelationshipChatNormalLeftHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public void setInviteClickListener(OnInviteClickListener clickListener) {
        inviteClickListener = clickListener;
    }

    public void setResendListener(OnResendListener resendListener) {
        this.resendListener = resendListener;
    }

    public interface OnResendListener {
        void onResend(View view, int position, ChatRelation relation);
    }


    public interface OnInviteClickListener {
        void onInviteClick(View view);
    }
}
