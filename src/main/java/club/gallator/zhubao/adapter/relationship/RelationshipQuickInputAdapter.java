/*
 * Shows a list of quick-input phrases, one text per row, taken from each entry's content. A tap
 * anywhere on a row sends the tapped view and the row's layout position to the
 * OnItemSelectListener, and the entry itself is not passed.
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

import club.gallator.zhubao.R;
import club.gallator.zhubao.bean.relationship.RelationshipChatQuickInput;

import network.callback.OnItemSelectListener;

import java.util.List;

public class RelationshipQuickInputAdapter extends RecyclerView.Adapter<RelationshipQuickInputAdapter.RelationshipQuickInputHolder> {
    private Context context;
    private List<RelationshipChatQuickInput.DataBean> data;
    private LayoutInflater inflater;

    private OnItemSelectListener listener;

    public RelationshipQuickInputAdapter(Context context, List<RelationshipChatQuickInput.DataBean> data) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RelationshipQuickInputHolder holder, int position) {
        RelationshipChatQuickInput.DataBean dataBean = data.get(position);
        // Only the content text is shown, and since holders are recycled this overwrites the
        // previous row's text.
        holder.mQuickInput.setText(dataBean.getContent());
    }

    @NonNull
    @Override
    public RelationshipQuickInputHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_relationship_chat_quick_input, parent, false);
        return new RelationshipQuickInputHolder(view);
    }

    class RelationshipQuickInputHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_quick_inout)
        TextView mQuickInput;

        public RelationshipQuickInputHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is read at tap time, so a listener set after the holders exist still
            // receives clicks. getLayoutPosition may be -1 for a row not yet laid out.
            itemView.setOnClickListener(v -> {
                if (null != listener) {
                    listener.onItemSelected(v, getLayoutPosition());
                }
            });
        }
    }

    /**
     * This replaces any earlier listener, and null stops taps from being reported.
     */
    public void setOnItemClickListener(OnItemSelectListener listener) {
        this.listener = listener;
    }
}
