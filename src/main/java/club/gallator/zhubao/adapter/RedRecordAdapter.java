/*
 * Fills a RecyclerView with one row per RedRecord.DataBean in the list it is given.
 * onCreateViewHolder inflates item_red_history, and the RedHolder constructor binds that row's
 * view fields. onBindViewHolder then copies the avatar URL, name, amount and creation time from
 * the bean at that position into those views. The adapter reads the caller's list directly, so the
 * row count and contents always reflect the list as it is at the moment RecyclerView asks for
 * them.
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
import club.gallator.zhubao.bean.RedRecord;
import club.gallator.zhubao.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;
import java.util.Locale;

public class RedRecordAdapter extends RecyclerView.Adapter<RedRecordAdapter.RedHolder> {

    private Context context;

    private LayoutInflater inflater;

    /**
     * The list is stored as passed in. After changing it, the caller must notify the adapter so
     * that getItemCount and the bound rows stay in step.
     */
    private List<RedRecord.DataBean> dataList;

    public RedRecordAdapter(Context context, List<RedRecord.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;

        // Created once from the context and reused for every row that is inflated.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RedHolder holder, int position) {
        RedRecord.DataBean bean = dataList.get(position);

        ImageLoader.loadWithOptions(context, bean.getHead_img(), ImageLoader.avatarOptions(), holder.mAvatarView);

        holder.mUsernameTv.setText(bean.getName());
        // Every row shows the same fixed tip text, whatever the bean holds.
        holder.mTipTv.setText("下载注册成功");
        // The amount is inserted with %s, so it appears exactly as getAmount renders it; an amount
        // of 12.5 shows as "+ ¥12.5".
        holder.mMoneyTv.setText(String.format(Locale.getDefault(), "+ ¥%s", bean.getAmount()));
        holder.mTimeTv.setText(bean.getCreated_at());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @NonNull
    @Override
    public RedHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the item layout's layout parameters are applied.
        View view = inflater.inflate(R.layout.item_red_history, parent, false);

        return new RedHolder(view);
    }

    class RedHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.riv_user_avatar)
        RoundedImageView mAvatarView;

        @BindView(R.id.tv_red_username)
        TextView mUsernameTv;

        @BindView(R.id.tv_red_tip)
        TextView mTipTv;

        @BindView(R.id.tv_red_money)
        TextView mMoneyTv;

        @BindView(R.id.tv_red_time)
        TextView mTimeTv;

        public RedHolder(@NonNull View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }
}
