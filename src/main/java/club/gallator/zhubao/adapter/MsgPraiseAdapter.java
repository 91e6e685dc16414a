/*
 * Shows like and share notifications in a RecyclerView, one item_msg_praise row per entry.
 * onCreateViewHolder inflates the row, and PraiseHolder binds its views via ButterKnife.
 * onBindViewHolder builds a tip from the entry's action and type and shows or hides the
 * quoted-content block. It loads the sender avatar, article image and author avatar through
 * ImageLoader. The list is kept by reference and indexed by position.
 */
package club.gallator.zhubao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import club.gallator.zhubao.R;
import club.gallator.zhubao.bean.PraiseMsgBean;
import club.gallator.zhubao.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;
import java.util.Locale;

public class MsgPraiseAdapter extends RecyclerView.Adapter<MsgPraiseAdapter.PraiseHolder> {
    private Context context;
    private List<PraiseMsgBean.DataBean> beans;
    private LayoutInflater inflater;

    public MsgPraiseAdapter(Context context, List<PraiseMsgBean.DataBean> data) {
        this.context = context;
        this.beans = data;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull PraiseHolder holder, int position) {
        PraiseMsgBean.DataBean msgBean = beans.get(position);
        ImageLoader.loadWithOptions(context, msgBean.getHeadPortrait(), ImageLoader.avatarOptions(), holder.mUserAvatar);
        holder.mUsername.setText(msgBean.getName());
        // The tip is built from three parts. Action 1 gives the liked verb and any other value the
        // shared verb, then comes a fixed possessive, then type 1 gives article and any other
        // value comment. For example, action 2 with type 1 gives the shared-my-article text.
        int action = msgBean.getAction();
        int type = msgBean.getType();
        StringBuilder tipBuilder = new StringBuilder();
        tipBuilder.append(action == 1 ? "赞了" : "分享了");
        tipBuilder.append("我的");
        tipBuilder.append(type == 1 ? "文章" : "评论");
        holder.mPraiseTip.setText(tipBuilder.toString());
        // The quoted block is visible only when the parent content is non-empty. TextUtils.isEmpty
        // treats null and "" alike, so both hide it.
        String replyContent = msgBean.getParent_content();
        if(!TextUtils.isEmpty(replyContent)) {
            holder.mArticleContent.setText(replyContent);
            holder.mCommentLayout.setVisibility(View.VISIBLE);
        } else {
            holder.mCommentLayout.setVisibility(View.GONE);
        }
        holder.mCommentContent.setText(msgBean.getParent_content());
        // The article image uses the background options, and the two avatars use the avatar
        // options.
        ImageLoader.loadWithOptions(context, msgBean.getFile(), ImageLoader.backgroundOptions(), holder.mArticleImg);
        ImageLoader.loadWithOptions(context, msgBean.getAuthor_headPortrait(), ImageLoader.avatarOptions(), holder.mAuthorAvatar);
        holder.mAuthorName.setText(msgBean.getAuthor_name());
        holder.mArticleContent.setText(msgBean.getTitle());
        // The share count is formatted with the device locale and a fixed suffix, so a count of 3
        // gives "3次".
        holder.mSharedCount.setText(String.format(Locale.getDefault(), "%d次", msgBean.getShare()));
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @NonNull
    @Override
    public PraiseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot set to false, RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_msg_praise, parent, false);
        return new PraiseHolder(view);
    }

    /**
     * Fields are package-visible so the binding class in this package can set them. They stay null
     * until ButterKnife.bind runs.
     */
    class PraiseHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.riv_praise_user_avatar) RoundedImageView mUserAvatar;
        @BindView(R.id.tv_praise_user_name) TextView mUsername;
        @BindView(R.id.tv_praise_tip_type) TextView mPraiseTip;
        @BindView(R.id.ll_praise_my_content) LinearLayout mCommentLayout;
        @BindView(R.id.tv_praise_my_content) TextView mCommentContent;
        @BindView(R.id.iv_article_img) RoundedImageView mArticleImg;
        @BindView(R.id.riv_praise_user_avatar_sub) RoundedImageView mAuthorAvatar;
        @BindView(R.id.tv_praise_user_name_sub) TextView mAuthorName;
        @BindView(R.id.tv_article_content) TextView mArticleContent;
        @BindView(R.id.tv_article_share_count) TextView mSharedCount;

        public PraiseHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
