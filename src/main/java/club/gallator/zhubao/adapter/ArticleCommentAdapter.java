/*
 * Lists an article's comments in a RecyclerView, one item_comment row each, showing the
 * commenter's name followed by a colon and the comment text. Names longer than ten characters are
 * cut to ten and end with an ellipsis so the label stays short. The comment list is stored as
 * given and read on each count and bind.
 */
package club.gallator.zhubao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import club.gallator.zhubao.R;
import club.gallator.zhubao.bean.ArticleFollowBean;

import java.util.List;
import java.util.Locale;

public class ArticleCommentAdapter extends RecyclerView.Adapter<ArticleCommentAdapter.ArticleCommentHolder> {
    private Context context;
    private List<ArticleFollowBean.DataBean.CommentsBean> comments;
    private LayoutInflater inflater;

    public ArticleCommentAdapter(Context context, List<ArticleFollowBean.DataBean.CommentsBean> comments) {
        this.context = context;
        this.comments = comments;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ArticleCommentHolder holder, int position) {
        ArticleFollowBean.DataBean.CommentsBean comment = comments.get(position);

        String name = comment.getName();
        // For a 12-character name the first 10 are kept and "…" is added, giving 11 characters; a
        // null name would throw here.
        if (name.length() > 10) {
            name = name.substring(0, 10) + "…";
        }
        // The colon appended is the full-width form, placed right after the possibly shortened
        // name.
        holder.mCommentNameTv.setText(String.format(Locale.getDefault(), "%s：", name));
        holder.mCommentContentTv.setText(comment.getContent());
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @NonNull
    @Override
    public ArticleCommentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_comment, parent, false);
        return new ArticleCommentHolder(view);
    }

    public class ArticleCommentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_comment_name)
        TextView mCommentNameTv;
        @BindView(R.id.tv_comment_content)
        TextView mCommentContentTv;

        public ArticleCommentHolder(@NonNull View view) {
            super(view);
            // Binding runs once per holder, so each reuse only resets text in onBindViewHolder.
            ButterKnife.bind(this, view);
        }
    }
}
