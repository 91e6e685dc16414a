/*
 * Adapter for a list of the user's own live broadcasts. Each row takes its cover, title, id,
 * visitor count and duration from its item, while the name and avatar come from the first locally
 * stored user. Only the second row gets the alternate layout, through view type 1. Holders report
 * clicks to a listener that can be set at any time.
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

import club.gallator.live.bean.LiveListData;
import club.gallator.zhubao.R;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.DateUtils;
import club.gallator.zhubao.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import network.callback.OnItemClickListener;

import java.util.List;
import java.util.Locale;

public class LivePersonalListAdapter extends RecyclerView.Adapter<LivePersonalListAdapter.LiveListHolder> {

    private Context context;
    private List<LiveListData.ContentBean> items;
    private LayoutInflater inflater;
    /**
     * Null until setListener() is called; clicks are ignored until then.
     */
    private OnItemClickListener listener;

    public LivePersonalListAdapter(Context context, List<LiveListData.ContentBean> items) {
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
        // Only position 1 maps to type 1 and so to item_live_playback2; every other position keeps
        // the default type and uses item_live_playback.
        if (position == 1) {
            return 1;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull LiveListHolder holder, int position) {
        LiveListData.ContentBean contentBean = items.get(position);
        String imageUrl = contentBean.getCover();
        String title = contentBean.getName();
        int id = contentBean.getId();
        LiveListData.ContentBean.StatisticsBean statistics = contentBean.getStatistics();
        // Stays 0 when the item has no statistics, which shows "0人已观看".
        int usersize = 0;
        if (statistics != null) {
            usersize = statistics.getNumberVisitors();
        }
        holder.mLiveCountTv.setText(String.format(Locale.getDefault(), "%d人已观看", usersize));
        long startTime = DateUtils.parseDateTime(contentBean.getStartDate());
        long endTime = DateUtils.parseDateTime(contentBean.getEndDate());
        // Treats the parsed times as milliseconds, and integer division truncates: a gap of
        // 2,730,000 ms gives 2730 s and then 45 minutes.
        long time = (endTime - startTime) / 1000 / 60; // 分钟
        holder.mLiveTimeTv.setText(String.format(Locale.getDefault(), "时长: %d分钟", time));
        ImageLoader.loadWithOptions(context, imageUrl, ImageLoader.placeholderOptions(), holder.mLiveImgView);
        holder.mLiveIdTv.setText(String.format(Locale.getDefault(), "ID:%d", id));
        holder.mLiveTitleTv.setText(title);
        // The name and avatar are read through UserDaoHelper.findFirst() on every bind rather than
        // from the item, so every row shows the same user.
        holder.mLiveUsernameTv.setText(UserDaoHelper.findFirst().getName());
        ImageLoader.loadWithOptions(context, UserDaoHelper.findFirst().getHeadPortrait(), ImageLoader.avatarOptions(), holder.mAvatarView);
    }

    @NonNull
    @Override
    public LiveListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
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
            // The listener field is read at click time, so setListener() also affects holders
            // created earlier. getLayoutPosition() gives the row's position as currently laid out.
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(v, getLayoutPosition());
                }
            });
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
