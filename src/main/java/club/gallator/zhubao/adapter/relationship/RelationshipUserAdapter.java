/*
 * Binds a list of ChatUser entries to item_relationship_user rows that show avatar, nickname and
 * phone. A null entry loads a null image url with the avatar options and clears both texts. The
 * list is held by reference, so its owner changes it and calls a notify method itself. Clicks go
 * to an optional listener together with the row's layout position.
 */
package club.gallator.zhubao.adapter.relationship;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.dao.entity.ChatUser;
import club.gallator.zhubao.utils.ImageLoader;

import network.callback.OnItemClickListener;

import java.util.List;

/**
 * Horizontal strip of the bound users on the relationship home; a null entry is an empty slot
 * and shows the default avatar.
 */
public class RelationshipUserAdapter extends RecyclerView.Adapter<RelationshipUserAdapter.RelationshipUserHolder> {
    private Context context;
    private List<ChatUser> dataList;
    private LayoutInflater inflater;
    private OnItemClickListener clickListener;

    public RelationshipUserAdapter(Context ctx, List<ChatUser> list) {
        this.context = ctx;
        // Stored by reference, not copied; getItemCount and binding read it live.
        this.dataList = list;
        this.inflater = LayoutInflater.from(ctx);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @NonNull
    @Override
    public RelationshipUserHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RelationshipUserHolder(inflater.inflate(R.layout.item_relationship_user, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RelationshipUserHolder holder, int position) {
        ChatUser chatUser = dataList.get(position);
        // Each field is null-guarded on its own, so an empty slot binds without throwing.
        ImageLoader.loadImage(context, chatUser == null ? null : chatUser.getAvatar(), ImageLoader.avatarOptions(), holder.mAvatarView);
        holder.mNicknameTv.setText(chatUser == null ? "" : chatUser.getNickname());
        // The view named tv_relation shows the phone number.
        holder.mRelationTv.setText(chatUser == null ? "" : chatUser.getPhone());
    }

    class RelationshipUserHolder extends RecyclerView.ViewHolder {
        ImageView mAvatarView;
        TextView mNicknameTv;
        TextView mRelationTv;

        public RelationshipUserHolder(@NonNull View itemView) {
            super(itemView);
            mAvatarView = itemView.findViewById(R.id.riv_avatar);
            mNicknameTv = itemView.findViewById(R.id.tv_nickname);
            mRelationTv = itemView.findViewById(R.id.tv_relation);
            // clickListener is read at tap time, so it may be set after rows exist; with none set,
            // a tap does nothing.
            itemView.setOnClickListener(view -> {
                if (clickListener != null) {
                    clickListener.onItemClick(view, getLayoutPosition());
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }
}
