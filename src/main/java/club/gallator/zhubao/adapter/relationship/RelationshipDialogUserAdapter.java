/*
 * Lists chat users in a dialog; each row has an avatar, nickname, phone and one action button
 * whose label depends on a mode shared by all rows. Rows are inflated from one layout and bound by
 * ButterKnife. A tap on the button reports the view and the row position to the registered
 * listener. setMode affects only labels drawn afterwards, so rows already shown keep the old label
 * until they are bound again.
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
import club.gallator.zhubao.dao.entity.ChatUser;
import club.gallator.zhubao.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import network.callback.OnItemClickListener;

import java.util.List;

public class RelationshipDialogUserAdapter extends RecyclerView.Adapter<RelationshipDialogUserAdapter.RelationshipDialogUserHolder> {
    private Context context;
    private List<ChatUser> dataList;
    private LayoutInflater inflater;
    private int mode = 1; // 1:发送祝福语样式  其他:解绑样式
    private OnItemClickListener clickListener;

    public RelationshipDialogUserAdapter(Context ctx, List<ChatUser> list){
        this.context = ctx;
        this.dataList = list;
        this.inflater = LayoutInflater.from(ctx);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RelationshipDialogUserHolder holder, int position) {
        ChatUser chatUser = dataList.get(position);
        // A null entry leaves the row unbound, so a recycled holder keeps whatever the previous
        // user put there.
        if (chatUser != null){
            ImageLoader.loadImage(this.context, chatUser.getAvatar(), ImageLoader.getDefaultOptions(), holder.mAvatarView);
            holder.mNicknameTv.setText(chatUser.getNickname());
            // The phone number goes into the view bound as the relation label.
            holder.mRelationTv.setText(chatUser.getPhone());

            // Only mode 1 gets the send-greeting label; any other value gets the unbind-now label.
            if (mode == 1){
                holder.mFunctionBtn.setText("发送祝福语");
            } else {
                holder.mFunctionBtn.setText("立即解绑");
            }
        }
    }

    @NonNull
    @Override
    public RelationshipDialogUserHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.item_relationship_dialog_user, parent, false);
        return new RelationshipDialogUserHolder(view);
    }

    class RelationshipDialogUserHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.riv_avatar) RoundedImageView mAvatarView;
        @BindView(R.id.tv_nickname) TextView mNicknameTv;
        @BindView(R.id.tv_relation) TextView mRelationTv;
        @BindView(R.id.tv_function_button) TextView mFunctionBtn;

        public RelationshipDialogUserHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.tv_function_button)
        public void onClick(View view){
            if (clickListener != null){
                // The position comes from getLayoutPosition at the time of the click; with no
                // listener set, the click is ignored.
                clickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }



    public void setMode(int mode){
        this.mode = mode;
    }

    public void setClickListener(OnItemClickListener listener){
        this.clickListener = listener;
    }

}
