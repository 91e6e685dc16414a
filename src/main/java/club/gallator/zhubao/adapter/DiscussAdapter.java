/*
 * Shows a list of comments, each drawn by one DiscusItemView that receives avatar, name, text,
 * praise count, time and praise state on bind. The holder wires two callbacks from that view to
 * listeners the caller sets: a praise toggle, reported with the comment's comment_id, and a reply
 * tap, reported with its id and name. Both look the comment up by layout position when the event
 * fires.
 */
package club.gallator.zhubao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import club.gallator.zhubao.R;
import club.gallator.zhubao.bean.CommentItemBean;
import club.gallator.zhubao.view.DiscusItemView;

import network.callback.OnEventListener;
import network.callback.OnDiscussItemListener;

import java.util.List;

public class DiscussAdapter extends RecyclerView.Adapter<DiscussAdapter.DiscussHolder> {

    private Context                      context;
    private LayoutInflater               inflater;
    private OnDiscussItemListener        praiseListener;
    private OnEventListener              replyListener;
    /**
     * Held as given; both callbacks index into it, so it must keep matching what the adapter last
     * reported.
     */
    private List<CommentItemBean> comments;

    public DiscussAdapter(Context context, List<CommentItemBean> comments) {
        this.context = context;
        this.comments = comments;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public void onBindViewHolder(@NonNull DiscussHolder holder, int position) {
        CommentItemBean commentItemBean = comments.get(position);
        holder.mDiscussView.setUserAvatar(commentItemBean.getHeadPortrait());
        holder.mDiscussView.setUserName(commentItemBean.getName());
        holder.mDiscussView.setDiscussContent(commentItemBean.getContent());
        holder.mDiscussView.setPraiseCount(commentItemBean.getThumb());
        // The time text is a fixed prefix followed by the raw created_at string, with no
        // reformatting.
        holder.mDiscussView.setDiscussTime("发布于" + commentItemBean.getCreated_at());
        // Only an is_thumb of exactly 1 sets the praised state; 0 or any other value clears it.
        holder.mDiscussView.praiseChecked(commentItemBean.getIs_thumb() == 1, true);

    }

    @NonNull
    @Override
    public DiscussHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_discuss, parent, false);
        return new DiscussHolder(view);
    }

    class DiscussHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.div_discuss_item)
        DiscusItemView mDiscussView;

        public DiscussHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mDiscussView.setOnPraiseCheckedChangeListener((praiseCount, isChecked) -> {
                if (praiseListener != null) {
                    int          position     = getLayoutPosition();
                    CommentItemBean commentItemBean = comments.get(position);
                    // The praise event carries getComment_id, while the reply event below carries
                    // getId; these are two different fields of the bean.
                    int          id           = commentItemBean.getComment_id();
                    praiseListener.onDiscussItemAction(mDiscussView, praiseCount, isChecked, id);
                }
            });

            mDiscussView.setReplyListener(() -> {
                if (replyListener != null) {
                    int position = getLayoutPosition();
                    CommentItemBean bean = comments.get(position);
                    int  id  = bean.getId();
                    String userName = bean.getName();

                    // Passes the position, id and name, with a constant -1 as the last argument
                    // for every reply from this adapter.
                    replyListener.onEvent(getLayoutPosition(), id, userName, -1);
                }
            });
        }
    }

    public void setOnPraiseListener(OnDiscussItemListener listener) {
        this.praiseListener = listener;
    }

    public void setOnReplyListener(OnEventListener listener) {
        this.replyListener = listener;
    }
}
