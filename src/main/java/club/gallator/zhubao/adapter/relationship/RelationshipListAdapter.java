/*
 * Shows chat relations as rows with the other user's avatar, nickname, a timestamp and a remark. A
 * dot badge sits on the avatar when RelationshipChatUserHelper reports something newer for that
 * user. Each holder builds its badge once in the constructor in a hidden state, and
 * onBindViewHolder then shows or hides it for every row, so a recycled holder does not keep the
 * previous row's badge. Row taps go to the OnItemSelectListener set through
 * setOnItemClickListener, along with the row's layout position.
 */
package club.gallator.zhubao.adapter.relationship;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import club.gallator.zhubao.R;
import club.gallator.zhubao.dao.entity.ChatRelation;
import club.gallator.zhubao.dao.helper.RelationshipChatUserHelper;
import club.gallator.zhubao.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import network.callback.OnItemSelectListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class RelationshipListAdapter extends RecyclerView.Adapter<RelationshipListAdapter.RelationshipListHolder> {
    private Context context;
    private List<ChatRelation> data;
    private LayoutInflater inflater;

    private OnItemSelectListener listener;

    public RelationshipListAdapter(Context context, List<ChatRelation> data) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RelationshipListHolder holder, int position) {
        // info.getUser() must be non-null here, because it is dereferenced twice below without a
        // check.
        ChatRelation info = data.get(position);
        ImageLoader.loadWithOptions(
                context,
                info.getUser().getAvatar(),
                ImageLoader.avatarOptions(),
                holder.mAvatarView
        );
        if (RelationshipChatUserHelper.hasNewer(info.getUserId())) {
            // In QBadgeView a negative number draws a plain dot with no count.
            holder.badge.setBadgeNumber(-1);
        } else {
            // Without this branch a recycled holder would keep the dot from the row it showed
            // before.
            holder.badge.hide(false);
        }
        // createdAt is read as epoch milliseconds in the device's time zone. For example, 0 prints
        // as 1970-01-01 08:00:00 in a UTC+8 zone.
        long millisecond = info.getCreatedAt();
        Date date = new Date(millisecond);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String timeStr = sdf.format(date);
        holder.mTimeTv.setText(timeStr);
        holder.mContentTv.setText(info.getRemark());
        holder.mUsernameTv.setText(info.getUser().getNickname());
    }

    @NonNull
    @Override
    public RelationshipListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_relationship_chat, parent, false);
        return new RelationshipListHolder(view);
    }

    class RelationshipListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.riv_avatar)
        RoundedImageView mAvatarView;
        @BindView(R.id.tv_username)
        TextView mUsernameTv;
        @BindView(R.id.tv_time)
        TextView mTimeTv;
        @BindView(R.id.tv_content)
        TextView mContentTv;

        private Badge badge;

        public RelationshipListHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The badge needs mAvatarView, so it is built only after ButterKnife.bind has filled
            // that field.
            initBadge();
            itemView.setOnClickListener(v -> {
                if (null != listener) {
                    listener.onItemSelected(v, getLayoutPosition());
                }
            });
        }

        private void initBadge() {
            badge = new QBadgeView(context).bindTarget(mAvatarView);
            badge.setBadgeGravity(Gravity.END | Gravity.TOP);
            // The -1 puts the badge in dot mode once, and the hide that follows keeps it invisible
            // until onBindViewHolder shows it.
            badge.setBadgeNumber(-1);
            badge.setGravityOffset(3.0f, true);
            badge.setBadgePadding(4.0f, true);
            badge.setBadgeBackground(context.getResources().getDrawable(R.drawable.dot_gold));
            // false hides the badge without animation.
            badge.hide(false);
        }
    }

    public void setOnItemClickListener(OnItemSelectListener listener) {
        this.listener = listener;
    }
}
