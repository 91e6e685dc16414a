/*
 * Feeds a RecyclerView of official messages from a list of ViewHistory rows, using two row types.
 * getItemViewType picks type 2 for stock 256 and type 1 for anything else. onCreateViewHolder maps
 * type 1 to a clickable holder and the rest to a plain one, each with its own layout. Both types
 * bind the same way: time, title and content text, then a bottom margin only on the last row of
 * lists with at least three items.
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
import club.gallator.zhubao.dao.entity.ViewHistory;
import club.gallator.zhubao.utils.DensityUtils;

import network.callback.OnItemSelectListener;

import java.util.List;

/**
 * 消息中心，官方消息的adapter
 */
public class MessageOfficialAdapter extends RecyclerView.Adapter<MessageOfficialAdapter.MessageOfficialHolder> {

    private static final int TYPE_OFFICIAL_1 = 1;
    private static final int TYPE_OFFICIAL_2 = 2;

    private LayoutInflater inflater;
    private OnItemSelectListener listener;

    private List<ViewHistory> items;

    private Context context;

    public MessageOfficialAdapter(Context context, List<ViewHistory> items) {
        super();
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        ViewHistory info = items.get(position);
        // Only a stock of exactly 256 gives the plain type; any other value, such as 0 or 257,
        // gives the clickable type.
        if (info.getStock() == 256)
            return TYPE_OFFICIAL_2;
        else
            return TYPE_OFFICIAL_1;
    }

    @Override
    public void onBindViewHolder(@NonNull MessageOfficialHolder holder, int position) {
        // 基于position填充信息
        ViewHistory info = items.get(position);

        // The time view shows the stored subtitle text as is, with no date formatting.
        holder.mTimeTv.setText(info.getSubtitle());
        holder.mTitleView.setText(info.getTitle());
        holder.mContentTv.setText(info.getCoverUrl());

        // Short lists get no trailing space. With two items, the last row takes the else branch
        // and gets margin 0; with three items, position 2 gets 15 dp. The reset also clears a
        // margin left on a recycled view.
        if (getItemCount() >= 3 && position == getItemCount() - 1) {
            // 在最后一个的时候 有下margin
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            lp.setMargins(0, 0, 0, DensityUtils.dpToPx(context, 15.0f));
            holder.itemView.setLayoutParams(lp);
        } else {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            lp.setMargins(0, 0, 0, 0);
            holder.itemView.setLayoutParams(lp);
        }
    }

    @NonNull
    @Override
    public MessageOfficialHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;

        // Only type 1 gets the clickable holder. Any other value, type 2 included, gets
        // item_msg_official_2 and no click handling.
        if (viewType == TYPE_OFFICIAL_1) {
            view = inflater.inflate(R.layout.item_msg_official_1, parent, false);
            return new MessageOfficialClickableHolder(view);
        }
        view = inflater.inflate(R.layout.item_msg_official_2, parent, false);
        return new MessageOfficialPlainHolder(view);
    }

    /**
     * 点击监听
     */
    public void setOnItemClickListener(OnItemSelectListener l) {
        listener = l;
    }

    // 各个holder
    class MessageOfficialHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_msg_time)
        TextView mTimeTv;
        @BindView(R.id.tv_msg_title)
        TextView mTitleView;
        @BindView(R.id.tv_msg_content)
        TextView mContentTv;

        public MessageOfficialHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    // 各个holder
    class MessageOfficialPlainHolder extends MessageOfficialHolder {
        public MessageOfficialPlainHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    // 各个holder
    class MessageOfficialClickableHolder extends MessageOfficialHolder {
        public MessageOfficialClickableHolder(@NonNull View itemView) {
            super(itemView);
            // The listener is read when the row is tapped, so a null listener means no action.
            // getLayoutPosition gives the row's current position.
            itemView.setOnClickListener(view -> {
                if (listener != null) listener.onItemSelected(view, getLayoutPosition());
            });
        }
    }
}
