/*
 * Shows a chat conversation in which each ChatItemBean maps to one of six row kinds, chosen in
 * getItemViewType from the sender's user type and the message type. onCreateViewHolder inflates
 * the left or right layout for that kind and wraps it in a text, image or goods holder, all
 * sharing the avatar view of ChatHolder. onBindViewHolder fills the content by holder class and
 * picks the avatar by user type. The message list is kept by reference, so the caller must notify
 * the adapter after changing it.
 */
package club.gallator.zhubao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import club.gallator.zhubao.R;
import club.gallator.zhubao.bean.ChatItemBean;
import club.gallator.zhubao.bean.GoodsInfo;
import club.gallator.zhubao.dao.entity.LoginRecord;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.ImageLoader;
import club.gallator.zhubao.view.GoodsItemChatView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.ChatHolder> {

    private List<ChatItemBean> messages = null;
    private LayoutInflater inflater = null;
    private Context context = null;

    public ChatListAdapter(Context context, List<ChatItemBean> messages){
        this.context = context;
        this.messages = messages;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ChatHolder holder, int i) {

        ChatItemBean message = messages.get(i);

        // The three checks are independent, but the holder subclasses are disjoint, so exactly one
        // of them applies to any row built by onCreateViewHolder.
        if (holder instanceof ChatTxtHolder) {
            String text = message.getText();
            ((ChatTxtHolder) holder).mChatTv.setText(text);
        }
        if (holder instanceof ChatImgHolder) {
            String path = message.getImage();
            // The message's image path goes to ImageLoader.load as is; unlike the avatars, no
            // options are passed for chat images.
            ImageLoader.load(context, path, ((ChatImgHolder)holder).mChatImgView);
        }
        if (holder instanceof ChatGoodsHolder) {
            GoodsInfo goods = message.getGoods();
            ((ChatGoodsHolder)holder).mGoodsView.setGoodsAgentPrice(goods.getAgentPrice());
            ((ChatGoodsHolder)holder).mGoodsView.setGoodsImage(goods.getGoodsImg());
            ((ChatGoodsHolder)holder).mGoodsView.setGoodsPrice(goods.getGoodsPrice());
            ((ChatGoodsHolder)holder).mGoodsView.setGoodsTitle(goods.getGoodsName());
            ((ChatGoodsHolder)holder).mGoodsView.setGoodsTrademark(goods.getGoodsTrademark());
        }

        // Only user type 1 gets the stored avatar; the first LoginRecord is read from the database
        // on each such bind, and a missing record passes a null path to ImageLoader. Every other
        // user type shows the bundled default avatar.
        int userType = message.getUserType();
        if (userType == 1) {
            // 使用数据库中保存的当前用户头像
            LoginRecord user = UserDaoHelper.findFirst();
            String avatar = null != user ? user.getHeadPortrait() : null;
            ImageLoader.loadWithOptions(context,
                    avatar,
                    ImageLoader.avatarOptions(),
                    holder.mUserAvatar);
        } else {
            ImageLoader.loadResourceWithOptions(context,
                    R.mipmap.user_avatar_default,
                    ImageLoader.avatarOptions(),
                    holder.mUserAvatar);
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {

        ChatItemBean message = messages.get(position);
        int userType = message.getUserType();
        int msgType = message.getMsgType();
        // Example: user type 2 with message type 3 returns 3, a left goods row; user type 1 with
        // message type 3 returns 6, a right goods row. Any user type other than 2 goes to the
        // right side, and any message type other than 2 or 3 counts as text.
        if (userType == 2) {
            switch (msgType) {
                case 2:
                    return 2; // 左侧图片消息
                case 3:
                    return 3; // 左侧商品消息
                default:
                    return 1; // 左侧文本消息
                }
        }

        switch (msgType) {
            case 2:
                return 5; // 右侧图片消息
            case 3:
                return 6; // 右侧商品消息
            default:
                return 4; // 右侧文本消息
        }
    }

    @Override
    public ChatHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {

        // Type 4, right text, has no case here and reaches the fallback below along with any
        // unknown type.
        switch (itemType) {
            case 1: { // 左侧文本消息
                View view = inflater.inflate(R.layout.item_chat_left_txt, viewGroup, false);
                return new ChatTxtHolder(view);
            }
            case 2: { // 左侧图片消息
                View view = inflater.inflate(R.layout.item_chat_left_img, viewGroup, false);
                return new ChatImgHolder(view);
            }
            case 3: { // 左侧商品消息
                View view = inflater.inflate(R.layout.item_chat_left_goods, viewGroup, false);
                return new ChatGoodsHolder(view);
            }
            case 5: { // 右侧图片消息
                View view = inflater.inflate(R.layout.item_chat_right_img, viewGroup, false);
                return new ChatImgHolder(view);
            }
            case 6: { // 右侧商品消息
                View view = inflater.inflate(R.layout.item_chat_right_goods, viewGroup, false);
                return new ChatGoodsHolder(view);
            }
        }

        View view = inflater.inflate(R.layout.item_chat_right_txt, viewGroup, false);
        return new ChatTxtHolder(view);
    }

    class ChatHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.riv_user) RoundedImageView mUserAvatar = null;

        public ChatHolder(View view) {
            super(view);
            // Binding from the base constructor still fills subclass fields, because ButterKnife
            // picks the binding for the holder's runtime class, whose constructor calls up to this
            // base binding.
            ButterKnife.bind(this, view);
        }
    }

    class ChatTxtHolder extends ChatHolder {

        @BindView(R.id.tv_chat_txt) TextView mChatTv;

        public ChatTxtHolder(View view) {
            super(view);
        }
    }

    class ChatImgHolder extends ChatHolder {

        @BindView(R.id.iv_chat_img) ImageView mChatImgView;

        public ChatImgHolder(View view) {
            super(view);
        }
    }

    class ChatGoodsHolder extends ChatHolder {

        @BindView(R.id.giv_chat_goods) GoodsItemChatView mGoodsView;

        public ChatGoodsHolder(View view) {
            super(view);
        }
    }
}
