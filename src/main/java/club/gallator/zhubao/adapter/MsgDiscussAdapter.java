/*
 * Feeds a list of comment notifications into a RecyclerView, one item_msg_discuss row per entry.
 * onCreateViewHolder inflates the row, and DiscussHolder's constructor binds its views through
 * ButterKnife. onBindViewHolder then fills those views from the entry at the given position,
 * loading avatars and the article image through ImageLoader. The list is kept by reference, not
 * copied, so callers that change it must notify the adapter themselves.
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
import club.gallator.zhubao.bean.CommentMsgBean;
import club.gallator.zhubao.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;
import java.util.Locale;

public class MsgDiscussAdapter extends RecyclerView.Adapter<MsgDiscussAdapter.DiscussHolder> {
    private Context context;
    /**
     * Backing data shared with the caller. Its size drives getItemCount, and each position indexes
     * straight into it.
     */
    private List<CommentMsgBean.DataBean> beans;
    private LayoutInflater inflater;

    public MsgDiscussAdapter(Context context, List<CommentMsgBean.DataBean> data) {
        this.context = context;
        this.beans = data;
        // The inflater is built once from the context and reused for every row.
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull DiscussHolder holder, int position) {
        final CommentMsgBean.DataBean commentBean = beans.get(position);
        ImageLoader.loadWithOptions(context, commentBean.getHeadPortrait(), ImageLoader.avatarOptions(), holder.mUserAvatar);
        holder.mUsername.setText(commentBean.getName());
        holder.mCreateTime.setText(commentBean.getCreated_at());
        // A non-empty parent content is shown in its own block. An empty or null one hides that
        // block, so a recycled row does not keep showing an earlier entry's quoted text.
        String replyMyContent = commentBean.getParent_content();
        if (TextUtils.isEmpty(replyMyContent)) {
            holder.mMyContentLayout.setVisibility(View.GONE);
        } else {
            holder.mMyComment.setText(replyMyContent);
            holder.mMyContentLayout.setVisibility(View.VISIBLE);
        }
        // The same emptiness test picks the tip label: the commented-on-me text when there is no
        // parent content, and the replied-to-my-comment text otherwise.
        holder.mReplyTip.setText(TextUtils.isEmpty(replyMyContent) ?
                "评论了我：" : "回复了我的评论：");
        holder.mCommentContent.setText(commentBean.getContent());
        // The article image uses the background display options, while both avatars use the avatar
        // options.
        ImageLoader.loadWithOptions(context, commentBean.getFile(), ImageLoader.backgroundOptions(), holder.mArticleImg);
        ImageLoader.loadWithOptions(context, commentBean.getAuthor_headPortrait(), ImageLoader.avatarOptions(), holder.mAuthorAvatar);
        holder.mAuthorName.setText(commentBean.getAuthor_name());
        holder.mArticleContent.setText(commentBean.getTitle());
        // The share count is formatted with the device locale and a fixed suffix, so a count of 12
        // becomes "12次".
        holder.mSharedCount.setText(String.format(Locale.getDefault(),"%d次", commentBean.getShare()));
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @NonNull
    @Override
    public DiscussHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself, while the parent
        // still supplies the layout params.
        View view = inflater.inflate(R.layout.item_msg_discuss, parent, false);
        return new DiscussHolder(view);
    }

    /**
     * Non-static inner class. Its fields are package-visible so the binding class in the same
     * package can assign them.
     */
    class DiscussHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.riv_discuss_user_avatar) RoundedImageView mUserAvatar;
        @BindView(R.id.tv_discuss_user_name) TextView mUsername;
        @BindView(R.id.tv_discuss_time) TextView mCreateTime;
        @BindView(R.id.tv_discuss_tip_type) TextView mReplyTip;
        @BindView(R.id.tv_discuss_tip_content) TextView mCommentContent;
        @BindView(R.id.ll_discuss_my_content) LinearLayout mMyContentLayout;
        @BindView(R.id.tv_discuss_my_content) TextView mMyComment;
        @BindView(R.id.iv_discuss_img) RoundedImageView mArticleImg;
        @BindView(R.id.riv_discuss_user_avatar_sub) RoundedImageView mAuthorAvatar;
        @BindView(R.id.tv_discuss_user_name_sub) TextView mAuthorName;
        @BindView(R.id.tv_discuss_content) TextView mArticleContent;
        @BindView(R.id.tv_article_share_count) TextView mSharedCount;

        public DiscussHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching binding class. They stay null until
            // this runs.
            ButterKnife.bind(this,itemView);
        }
    }
}
