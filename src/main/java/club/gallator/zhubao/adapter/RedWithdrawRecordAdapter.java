/*
 * Shows one row per RedWithdrawRecord.DataBean, using the same item_red_history layout and holder
 * shape as the record list. The avatar and user name do not come from the bean: they come from the
 * first stored LoginRecord, so every row shows the same person. Only the tip, the amount and the
 * time vary per bean. The list is held by reference, so changes to it show up once the adapter is
 * notified.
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
import club.gallator.zhubao.bean.RedWithdrawRecord;
import club.gallator.zhubao.dao.entity.LoginRecord;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;
import java.util.Locale;

public class RedWithdrawRecordAdapter extends RecyclerView.Adapter<RedWithdrawRecordAdapter.RedHolder> {

    private Context context;

    private LayoutInflater inflater;

    /**
     * This is the caller's list, not a copy.
     */
    private List<RedWithdrawRecord.DataBean> dataList;

    public RedWithdrawRecordAdapter(Context context, List<RedWithdrawRecord.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RedHolder holder, int position) {
        RedWithdrawRecord.DataBean bean = dataList.get(position);

        // Looked up again on every bind, so each row shows whichever login record is first at the
        // moment it is bound.
        LoginRecord loginRecord = UserDaoHelper.findFirst();
        ImageLoader.loadWithOptions(context, loginRecord.getHeadPortrait(), ImageLoader.avatarOptions(), holder.mAvatarView);

        holder.mUsernameTv.setText(loginRecord.getName());
        // Unlike the record list, the tip here is taken from the bean rather than fixed text.
        holder.mTipTv.setText(bean.getInfo());
        // Inserted with %s after a minus sign, so an amount of 30 shows as "- ¥30".
        holder.mMoneyTv.setText(String.format(Locale.getDefault(), "- ¥%s", bean.getAmount()));
        holder.mTimeTv.setText(bean.getCreated_at());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @NonNull
    @Override
    public RedHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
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
