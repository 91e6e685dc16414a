/*
 * Shows top-level comments, each row holding a DiscusItemView for the comment and a nested
 * RecyclerView for its replies, backed by a CommentSecondAdapter that every holder creates once
 * and refills on each bind. Praise and reply events from both levels are passed to the two
 * listeners set on this adapter, with the outer row's layout position used to look up the comment
 * in the caller's list. Listener fields are read when an event fires, so they may be set before or
 * after rows are created.
 */
package club.gallator.zhubao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import club.gallator.zhubao.R;
import club.gallator.zhubao.bean.CommentItemBean;
import club.gallator.zhubao.view.DiscusItemView;

import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import network.callback.OnEventListener;
import network.callback.OnDiscussItemListener;

import java.util.ArrayList;
import java.util.List;

/** 评论列表适配器 **/
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentHolder> {

    private List<CommentItemBean> comments = null;
    private LayoutInflater inflater = null;
    private Context context = null;

    public CommentAdapter(Context context, List<CommentItemBean> comments){
        this.context = context;
        this.comments = comments;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CommentHolder holder, int i) {

        CommentItemBean comment = comments.get(i);
        holder.mFirstCommentView.setUserAvatar(comment.getHeadPortrait());
        holder.mFirstCommentView.setUserName(comment.getName());
        holder.mFirstCommentView.setDiscussContent(comment.getContent());
        holder.mFirstCommentView.setPraiseCount(comment.getThumb());
        holder.mFirstCommentView.setDiscussTime(comment.getCreated_at());
        // The thumb flag counts as praised only when it equals 1; any other value shows it
        // unpraised.
        holder.mFirstCommentView.praiseChecked(1 == comment.getIs_thumb(),true);

        List<CommentItemBean> replys = comment.getChildren();
        // A null children list hides both the reply list and its divider, while a non-null list,
        // even an empty one, shows them and replaces the nested contents.
        if (null != replys) {
            holder.mSecondCommentListView.setVisibility(View.VISIBLE);
            holder.mLine.setVisibility(View.VISIBLE);
            holder.replaceSecondComments(replys);
        } else {
            holder.mSecondCommentListView.setVisibility(View.GONE);
            holder.mLine.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public CommentHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = inflater.inflate(R.layout.item_comment_first, viewGroup, false);
        return new CommentHolder(view);
    }

    class CommentHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.div_comment_first) DiscusItemView mFirstCommentView = null;
        @BindView(R.id.rv_comment_sub_list) RecyclerView mSecondCommentListView = null;
        @BindView(R.id.line_comment) View mLine = null;
        private List<CommentItemBean> secondComments = null;
        private CommentSecondAdapter secondAdapter = null;

        public CommentHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The reply list must exist before setupSecondList, because the nested adapter is
            // built over this same list object and later refills mutate it in place.
            secondComments = new ArrayList<>();
            //初始化二级评论列表
            setupSecondList();

            mFirstCommentView.setOnPraiseCheckedChangeListener((praiseCount, checked) -> {
                if (null == praiseListener) {
                    return;
                }
                // The position picks the comment from the adapter's list, so the comment id sent
                // with the praise is that of the row as currently laid out.
                int layoutPosition = getLayoutPosition();
                CommentItemBean bean = comments.get(layoutPosition);
                int thumbID = bean.getId();
                praiseListener.onDiscussItemAction(mFirstCommentView, praiseCount, checked, thumbID);
            });

            mFirstCommentView.setReplyListener(() -> {
                if (null == replyListener) {
                    return;
                }
                int layoutPosition = getLayoutPosition();
                CommentItemBean bean = comments.get(layoutPosition);
                int replyID = bean.getId();
                String replyName = bean.getName();
                int replyPosition = -1; // 默认为回复第一级评论
                replyListener.onEvent(layoutPosition, replyID, replyName, replyPosition);
            });
        }

        private void setupSecondList() {

            // Runs once per holder, after ButterKnife has filled mSecondCommentListView; the
            // layout manager, divider and nested adapter stay for every later bind of this holder.
            mSecondCommentListView.setLayoutManager(new LinearLayoutManager(context));
            mSecondCommentListView.addItemDecoration(new DefaultItemDecoration(
                    context.getResources().getColor(R.color.color_F2F2F2)));

            secondAdapter = new CommentSecondAdapter(context, secondComments);
            mSecondCommentListView.setAdapter(secondAdapter);

            secondAdapter.setReplyListener((position, id, name, itemPosition) -> {
                if (null == replyListener) {
                    return;
                }
                // A reply to a nested comment reports the outer row's position with the nested id
                // and name, and the nested adapter's first callback argument in place of the -1
                // used for top-level replies.
                int layoutPosition = getLayoutPosition();
                replyListener.onEvent(layoutPosition, id, name, position);
            });
            secondAdapter.setPraiseListener((selectView, position, selected, id) -> {
                if (null == praiseListener) {
                    return;
                }
                praiseListener.onDiscussItemAction(selectView, position, selected, id);
            });
        }

        /**
         * Clearing and refilling the list the nested adapter already holds, then notifying it,
         * updates replies without creating a new adapter; here comments is the parameter, not the
         * adapter's field.
         */
        private void replaceSecondComments(List<CommentItemBean> comments) {
            secondComments.clear();
            secondComments.addAll(comments);
            secondAdapter.notifyDataSetChanged();
        }
    }

    private OnDiscussItemListener praiseListener = null;

    public void setPraiseListener(OnDiscussItemListener listener){
        this.praiseListener = listener;
    }

    private OnEventListener replyListener = null;

    public void setReplyListener(OnEventListener listener) {
        this.replyListener = listener;
    }
}
