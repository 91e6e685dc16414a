/*
 * Binds live broadcast entries into RecyclerView rows. Each row shows a cover, status text, id,
 * title, and the host's name and avatar. The status text is chosen from the entry's live state,
 * and only a running broadcast shows a visitor count. The second row is inflated from a different
 * layout than the rest, and row taps go to one OnItemClickListener with the tapped position.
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
import club.gallator.zhubao.utils.DateUtils;
import club.gallator.zhubao.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import network.callback.OnItemClickListener;

import java.util.List;
import java.util.Locale;

public class LiveListAdapter extends RecyclerView.Adapter<LiveListAdapter.LiveListHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<LiveListData.ContentBean> itemList;

    private OnItemClickListener itemClickListener;

    public LiveListAdapter(Context context, List<LiveListData.ContentBean> localLiveList) {
        this.context = context;
        // The list is kept by reference, so changes to it only show after a notify call on this
        // adapter.
        itemList = localLiveList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 1, the second row, gets view type 1; every other row returns
        // RecyclerView's default type 0.
        if (position == 1) {
            return 1;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull LiveListHolder holder, int position) {
        LiveListData.ContentBean itemData = itemList.get(position);
        String cover = itemData.getCover();
        String itemLiveName = itemData.getName();
        int itemId = itemData.getId();
        LiveListData.ContentBean.StatisticsBean statistics = itemData.getStatistics();
        // Stays 0 when the entry has no statistics, so a running broadcast without them shows
        // 0人观看.
        int numberVisitors = 0;
        if (statistics != null) {
            numberVisitors = statistics.getNumberVisitors();
        }
        LiveListData.ContentBean.UsersBean itemUser = itemData.getUsers();
        String itemLiveState = itemData.getLiveState();
        // Formatted for the PREPARE text; for example, a start at 18:30 on 5 June gives
        // 06月05日18时30分.
        String stringStartDate = DateUtils.format(DateUtils.parseDateTime(itemData.getStartDate()), "MM月dd日HH时mm分");

        ImageLoader.loadWithOptions(context, cover, ImageLoader.placeholderOptions(), holder.mLiveImgView);

        // Hidden before the switch so a recycled row from a running broadcast does not keep its
        // count. Only CONDUCT shows it again.
        holder.mLiveCountTv.setVisibility(View.GONE);
        if (itemLiveState != null) {
            switch (itemLiveState) {
                case "APPLY":
                    holder.mLiveStatusTv.setText("直播申请中");
                    break;
                case "PREPARE":
                    holder.mLiveStatusTv.setText(String.format(Locale.getDefault(), "%s开播", stringStartDate));
                    break;
                case "CONDUCT":
                    holder.mLiveStatusTv.setText("直播中");
                    holder.mLiveCountTv.setVisibility(View.VISIBLE);
                    // For example, 37 visitors display as 37人观看.
                    holder.mLiveCountTv.setText(String.format(Locale.getDefault(), "%d人观看", numberVisitors));
                    break;
                case "INTERRUPT":
                    holder.mLiveStatusTv.setText("直播中断");
                    break;
                case "END":
                    holder.mLiveStatusTv.setText("直播结束");
                    break;
            }
        } else {
            holder.mLiveStatusTv.setText("未知状态");
        }
        // For example, id 1024 shows as ID:1024.
        holder.mLiveIdTv.setText(String.format(Locale.getDefault(), "ID:%d", itemId));
        holder.mLiveTitleTv.setText(itemLiveName);
        // With no user, a fixed fallback name is shown. With a user, getUserInfo() must return
        // non-null because it is used unchecked.
        if (itemUser != null) {
            String itemUsername = itemUser.getUserInfo().getName();
            String itemAvatarUrl = itemUser.getUserInfo().getHeadPortrait();
            holder.mLiveUsernameTv.setText(itemUsername);
            ImageLoader.loadWithOptions(context, itemAvatarUrl, ImageLoader.avatarOptions(), holder.mAvatarView);
        } else {
            holder.mLiveUsernameTv.setText("未知用户");
            ImageLoader.loadWithOptions(context, "", ImageLoader.avatarOptions(), holder.mAvatarView);
        }
    }

    @NonNull
    @Override
    public LiveListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        // Matches getItemViewType: type 1 uses item_live2 and every other type uses item_live.
        // Both layouts must hold every id that LiveListHolder binds.
        if (viewType == 1) {
            v = inflater.inflate(R.layout.item_live2, parent, false);
        } else {
            v = inflater.inflate(R.layout.item_live, parent, false);
        }
        return new LiveListHolder(v);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    class LiveListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.riv_live_img)
        RoundedImageView mLiveImgView;

        @BindView(R.id.tv_live_status)
        TextView mLiveStatusTv;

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

        public LiveListHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // One click listener is set per holder when it is created. It reads the position at
            // click time, so recycling does not make it stale, and taps do nothing until a
            // listener is set.
            itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, getLayoutPosition());
                }
            });
        }
    }


}
