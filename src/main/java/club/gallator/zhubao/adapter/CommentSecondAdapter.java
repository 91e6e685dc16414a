/*
 * Shows replies to a comment in a RecyclerView, with each row a DiscusItemView filled from a
 * CommentItemBean. Binding builds the text from a colored "回复 name：" prefix followed by the
 * content, parses it as HTML, and copies in avatar, name, praise count, time and praise state.
 * Each holder forwards praise toggles and reply taps to listeners set on the adapter. It looks up
 * the bean's id at the holder's current layout position.
 */
package club.gallator.zhubao.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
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

import network.callback.OnDiscussItemListener;
import network.callback.OnEventListener;

import java.util.List;

public class CommentSecondAdapter extends RecyclerView.Adapter<CommentSecondAdapter.CommentSecondHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<CommentItemBean> items;
    private OnDiscussItemListener praiseListener;
    private OnEventListener replyListener;

    public CommentSecondAdapter(Context context, List<CommentItemBean> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CommentSecondHolder holder, int position) {
        CommentItemBean bean = items.get(position);
        String parent_name = bean.getParent_name();
        String content = bean.getContent();
        Spanned spanned;
        // The flags overload of Html.fromHtml exists only from API 24. Older devices use the
        // single-argument form, which parses like FROM_HTML_MODE_LEGACY.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // A null parent_name or content shows as the text null, since string concatenation
            // converts it.
            spanned = Html.fromHtml("<font color='#F1D785'>回复 "+parent_name+"：</font>" + content,Html.FROM_HTML_MODE_LEGACY);
        } else {
            spanned = Html.fromHtml("<font color='#F1D785'>回复 "+parent_name+"：</font>" + content);
        }
        holder.mDiscussView.setDiscussContent(spanned);
        holder.mDiscussView.setUserAvatar(bean.getHeadPortrait());
        holder.mDiscussView.setUserName(bean.getName());
        holder.mDiscussView.setPraiseCount(bean.getThumb());
        holder.mDiscussView.setDiscussTime(bean.getCreated_at());
        // An is_thumb of 1 shows the row as praised; any other value shows it unpraised.
        holder.mDiscussView.praiseChecked(bean.getIs_thumb() == 1,true);
    }

    @NonNull
    @Override
    public CommentSecondHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_discuss,parent,false);
        return new CommentSecondHolder(view);
    }

    class CommentSecondHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.div_discuss_item)
        DiscusItemView mDiscussView;

        public CommentSecondHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // Listeners are attached once per holder, not on every bind, so they read the position
            // when the event fires instead of capturing it.
            mDiscussView.setOnPraiseCheckedChangeListener(((praiseCount, checked) -> {
                if (praiseListener != null) {
                    int layoutPosition = getLayoutPosition();
                    int itemId = items.get(layoutPosition).getId();
                    praiseListener.onDiscussItemAction(mDiscussView,praiseCount,checked,itemId);
                }
            }));

            mDiscussView.setReplyListener( () -> {
                if (replyListener != null) {
                    int layoutPosition = getLayoutPosition();
                    CommentItemBean bean = items.get(layoutPosition);
                    int itemId = bean.getId();
                    String name = bean.getName();
                    // The last argument is always -1 for replies sent from this adapter.
                    replyListener.onEvent(layoutPosition,itemId,name,-1);
                }
            });
        }
    }

    /**
     * Read at event time, so setting it after holders exist still takes effect.
     */
    public void setPraiseListener(OnDiscussItemListener praiseListener) {
        this.praiseListener = praiseListener;
    }

    public void setReplyListener(OnEventListener replyListener) {
        this.replyListener = replyListener;
    }
}
