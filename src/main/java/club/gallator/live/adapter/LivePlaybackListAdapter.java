/*
 * Adapter for collected live replays. Each row is first blanked and then filled from the item's
 * broadcast record: cover, duration in minutes, id, title, visitor count, and the broadcaster's
 * avatar and name from the record's user info. A null item, or an item without a record, leaves
 * the row blank, and a missing user falls back to a fixed name. As in the personal list, only the
 * second row uses the alternate layout, and clicks reach an optional listener together with the
 * layout position.
 */
package club.gallator.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import club.gallator.live.bean.LiveCollectionList;
import club.gallator.zhubao.R;
import club.gallator.zhubao.utils.DateUtils;
import club.gallator.zhubao.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import network.callback.OnItemClickListener;

import java.util.List;
import java.util.Locale;

/**
 * 直播回放列表适配器
 */

public class LivePlaybackListAdapter extends RecyclerView.Adapter<LivePlaybackListAdapter.LiveListHolder> {

    private Context context;
    private List<LiveCollectionList.ContentBean> items;
    private LayoutInflater inflater;
    private OnItemClickListener listener;

    public LivePlaybackListAdapter(Context context, List<LiveCollectionList.ContentBean> items) {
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
        // Returns type 1 only at position 1, which makes onCreateViewHolder pick
        // item_live_playback2 for the second row alone.
        if (position == 1) {
            return 1;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull LiveListHolder holder, int position) {
        // The recycled views are cleared first, so null items and items without a broadcast record
        // show no data from an earlier row.
        holder.mLiveImgView.setImageDrawable(null);
        holder.mAvatarView.setImageDrawable(null);
        holder.mLiveTimeTv.setText("");
        holder.mLiveIdTv.setText("");
        holder.mLiveCountTv.setText("");
        holder.mLiveTitleTv.setText("");
        holder.mLiveUsernameTv.setText("");
        LiveCollectionList.ContentBean contentBean = items.get(position);
        // 广播数据
        if (contentBean != null) {
            // Every value shown in the row comes from this nested record rather than from the
            // item's own fields.
            LiveCollectionList.ContentBean.BroadcastRecordBean broadcastRecord = contentBean.getBroadcastRecord();
            if (broadcastRecord != null) {
                // 直播回看封面
                ImageLoader.loadWithOptions(context, broadcastRecord.getCover(), ImageLoader.placeholderOptions(), holder.mLiveImgView);

                // 直播回看时长
                long startTime = DateUtils.parseDateTime(broadcastRecord.getStartDate());
                long endTime = DateUtils.parseDateTime(broadcastRecord.getEndDate());
                // Integer division truncates: a difference of 90,000 ms becomes 90 s and then 1
                // minute. An end earlier than the start yields a negative number of minutes.
                long time = (endTime - startTime) / 1000 / 60;
                holder.mLiveTimeTv.setText(String.format(Locale.getDefault(), "时长%d分钟", time));

                // 直播回看 ID
                holder.mLiveIdTv.setText(String.format(Locale.getDefault(), "ID: %d", broadcastRecord.getId()));

                // 用户头像
                LiveCollectionList.ContentBean.BroadcastRecordBean.UsersBean users = broadcastRecord.getUsers();
                // The user info sits two levels down, and a null at either level is handled by its
                // own else branch.
                if (users != null) {
                    LiveCollectionList.ContentBean.UserInfoBean userInfo = users.getUserInfo();
                    if (userInfo != null) {
                        // The avatar is loaded only when user info exists. Otherwise the image
                        // view stays cleared, while the name falls back to "未知用户".
                        ImageLoader.loadWithOptions(context, userInfo.getHeadPortrait(), ImageLoader.avatarOptions(), holder.mAvatarView);
                        // 用户名
                        holder.mLiveUsernameTv.setText(userInfo.getName());
                    } else {
                        holder.mLiveUsernameTv.setText("未知用户");
                    }
                } else {
                    holder.mLiveUsernameTv.setText("未知用户");
                }

                // 回看标题
                holder.mLiveTitleTv.setText(broadcastRecord.getName());

                // 回看人数统计
                LiveCollectionList.ContentBean.StatisticsBean statistics = broadcastRecord.getStatistics();
                // Defaults to 0 when the record has no statistics.
                int visitorNum = 0;
                if (statistics != null) {
                    visitorNum = statistics.getNumberVisitors();
                }
                holder.mLiveCountTv.setText(String.format(Locale.getDefault(), "%d人已观看", visitorNum));
            }
        }

    }

    @NonNull
    @Override
    public LiveListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        // Both layouts are bound by the same holder, so they must share its seven view ids.
        if (viewType == 1) {
            itemView = inflater.inflate(R.layout.item_live_playback2, parent, false);
        } else {
            itemView = inflater.inflate(R.layout.item_live_playback, parent, false);
        }
        return new LiveListHolder(itemView);
    }

    class LiveListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.riv_live_img)
        RoundedImageView mLiveImgView;
        @BindView(R.id.tv_live_time)
        TextView mLiveTimeTv;
        @BindView(R.id.tv_live_id)
        TextView mLiveIdTv;
        @BindView(R.id.tv_live_user_count)
        TextView mLiveCountTv;
        @BindView(R.id.tv_live_title)
        TextView mLiveTitleTv;
        @BindView(R.id.tv_live_username)
        TextView mLiveUsernameTv;
        @BindView(R.id.riv_avatar)
        RoundedImageView mAvatarView;

        public LiveListHolder(@NonNull final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Read at click time, so a listener set after the holders exist still receives clicks;
            // with none set, the click is ignored.
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(v, getLayoutPosition());
                }
            });
        }
    }

    /**
     * May be called before or after binding; passing null turns row clicks off.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
