/*
 * Feeds a RecyclerView with users who can be invited. Each row shows a user's avatar and name,
 * plus that user's target avatar and name when a target exists. The constructor stores a reference
 * to the caller's list without copying it, so the caller's later changes appear after a notify
 * call. onCreateViewHolder inflates a row and binds its views through ButterKnife, and
 * onBindViewHolder fills them from the list entry at that position. A tap on a row's invite button
 * reaches the listener set through setOnItemClickListener, along with the row's layout position.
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
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.bean.relationship.RelationshipInviteUser;
import club.gallator.zhubao.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class RelationshipInviteUserAdapter extends
        RecyclerView.Adapter<RelationshipInviteUserAdapter.RelationshipInviteUserHolder> {
    private Context context;
    private List<RelationshipInviteUser.DataBean> data;
    private LayoutInflater inflater;

    private OnItemClickListener listener;

    public RelationshipInviteUserAdapter(Context context, List<RelationshipInviteUser.DataBean> data) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // This throws a NullPointerException if the adapter was built with a null list.
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RelationshipInviteUserHolder holder, int position) {
        RelationshipInviteUser.DataBean dataBean = data.get(position);
        ImageLoader.loadWithOptions(
                context,
                dataBean.getHeadPortrait(),
                ImageLoader.avatarOptions(),
                holder.mAvatarView
        );
        holder.mNicknameTv.setText(dataBean.getName());
        // Holders are recycled, so both branches set the tip text and the visibility of the sub
        // views. Dropping either side would let a reused row keep the previous user's target.
        RelationshipInviteUser.DataBean.TargetBean targetBean = dataBean.getTarget();
        if (targetBean == null) {
            holder.mTipTv.setText("他还未锁定任何人");
            // GONE removes the second avatar and name from the layout, so they take no space,
            // where INVISIBLE would only hide them.
            holder.mSubAvatarView.setVisibility(View.GONE);
            holder.mSubNicknameTv.setVisibility(View.GONE);
        } else {
            holder.mSubAvatarView.setVisibility(View.VISIBLE);
            holder.mSubNicknameTv.setVisibility(View.VISIBLE);
            holder.mTipTv.setText("他已锁定");
            ImageLoader.loadWithOptions(
                    context,
                    targetBean.getHeadPortrait(),
                    ImageLoader.avatarOptions(),
                    holder.mSubAvatarView
            );
            holder.mSubNicknameTv.setText(targetBean.getName());
        }
    }

    @NonNull
    @Override
    public RelationshipInviteUserHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself, and the
        // parent is passed only for its layout params.
        View view = inflater.inflate(R.layout.item_relationshio_invite_user, parent, false);
        return new RelationshipInviteUserHolder(view);
    }

    class RelationshipInviteUserHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.riv_avatar)
        RoundedImageView mAvatarView;
        @BindView(R.id.tv_nickname)
        TextView mNicknameTv;
        @BindView(R.id.tv_tip)
        TextView mTipTv;
        @BindView(R.id.riv_sub_avatar)
        RoundedImageView mSubAvatarView;
        @BindView(R.id.tv_sub_nickname)
        TextView mSubNicknameTv;

        public RelationshipInviteUserHolder(@NonNull View itemView) {
            super(itemView);
            // This sets the five view fields and the invite button listener, and they stay null
            // until it runs.
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.tv_invite_btn)
        public void inviteClick(View v) {
            // getLayoutPosition is the row's place in the last layout pass and can be
            // RecyclerView.NO_POSITION (-1) for a row not yet laid out. With no listener set, taps
            // do nothing.
            if (null != listener) {
                listener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    /**
     * Passing null turns invite clicks off, and the field is read at tap time, so existing holders
     * see the change.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
