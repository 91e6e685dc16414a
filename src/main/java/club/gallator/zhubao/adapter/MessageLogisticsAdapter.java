/*
 * Feeds a RecyclerView of logistics notices from a list of Favorite rows, using a single row
 * layout and holder. onBindViewHolder fills the time, title, content, tip and image views from the
 * item at the position and sets the bottom margin by list position. Each holder attaches a click
 * handler when it is created, and that handler forwards the tapped view and its layout position to
 * the listener set through setOnItemClickListener.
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
import club.gallator.zhubao.dao.entity.Favorite;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.DateUtils;
import club.gallator.zhubao.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import network.callback.OnItemSelectListener;

import java.util.List;

/**
 * 消息中心，物流通知的adapter
 */
public class MessageLogisticsAdapter extends RecyclerView.Adapter<MessageLogisticsAdapter.MessageLogisticsHolder> {

    private LayoutInflater inflater;
    private OnItemSelectListener listener;

    private List<Favorite> items;

    private Context context;

    public MessageLogisticsAdapter(Context context, List<Favorite> items) {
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
    public void onBindViewHolder(@NonNull MessageLogisticsHolder holder, int position) {
        // 基于position填充信息
        Favorite info = items.get(position);

        holder.mTimeTv.setText(DateUtils.formatTimestamp(info.getAddedAt()));
        holder.mTitleTv.setText(info.getName());

        holder.mContentTv.setText(info.getCoverUrl());

        holder.mTipTv.setText(info.getRemark());

        // Every row loads its image with placeholder options; nothing here chooses options per
        // item.
        ImageLoader.loadWithOptions(context, info.getSpec(), ImageLoader.placeholderOptions(),
                holder.mImgView);

        // The last row gets 15 dp of bottom space. Other rows are reset to zero, because a
        // recycled view can keep an earlier margin.
        if (position == getItemCount() - 1) {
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
    public MessageLogisticsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = inflater.inflate(R.layout.item_msg_logistics, parent, false);
        return new MessageLogisticsHolder(view);
    }

    /**
     * 点击监听
     */
    public void setOnItemClickListener(OnItemSelectListener l) {
        listener = l;
    }

    // 各个holder
    class MessageLogisticsHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_msg_time)
        TextView mTimeTv;
        @BindView(R.id.tv_msg_title)
        TextView mTitleTv;
        @BindView(R.id.tv_msg_content)
        TextView mContentTv;
        @BindView(R.id.riv_goods_img)
        RoundedImageView mImgView;
        @BindView(R.id.tv_msg_tip)
        TextView mTipTv;

        public MessageLogisticsHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener field is read at click time, so a listener set after the holders exist
            // still gets clicks, and a null listener means taps do nothing. getLayoutPosition
            // gives the row's position at the moment of the tap.
            itemView.setOnClickListener(view -> {
                if (listener != null) listener.onItemSelected(view, getLayoutPosition());
            });
        }
    }
}
