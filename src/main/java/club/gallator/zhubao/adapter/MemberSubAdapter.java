/*
 * Lists agent results as member rows, using the same item_member layout as MemberAdapter. Each
 * AgentResult supplies the creation time, and its nested UserBean supplies the avatar and the
 * name. The row shows the date part of that time followed by "加入". Row taps go to the optional
 * itemClickListener along with the layout position.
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
import club.gallator.zhubao.bean.AgentResult;
import club.gallator.zhubao.utils.DateUtils;
import club.gallator.zhubao.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import network.callback.OnItemSelectListener;

import java.util.List;
import java.util.Locale;

public class MemberSubAdapter extends RecyclerView.Adapter<MemberSubAdapter.MemberHolder> {

    private Context context;
    /**
     * Kept by reference; the caller must not pass null, since getItemCount reads its size.
     */
    private List<AgentResult> results;
    private LayoutInflater inflater;

    public MemberSubAdapter(Context context, List<AgentResult> results) {
        this.context = context;
        this.results = results;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MemberHolder holder, int i) {
        AgentResult agentResult = results.get(i);
        // The nested user must be non-null, because the next two lines dereference it.
        AgentResult.UserBean userBean = agentResult.getUser();
        ImageLoader.loadWithOptions(context, userBean.getHeadPortrait(), ImageLoader.avatarOptions(), holder.mAvatarView);
        holder.mUsernameTv.setText(userBean.getName());
        // The join time comes from the result itself, not from the nested user bean.
        String createTime = agentResult.getCreateTime();
        String datePart = DateUtils.getDatePart(createTime);
        holder.mTimeTv.setText(String.format(Locale.getDefault(), "%s加入", datePart));
        holder.mSalesTv.setText(String.format(Locale.getDefault(), "¥%.0f", 123654f));
    }

    @NonNull
    @Override
    public MemberHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Shares its row layout and view ids with MemberAdapter, hence the identical holder
        // fields.
        View itemView = inflater.inflate(R.layout.item_member, viewGroup, false);
        return new MemberHolder(itemView);
    }

    class MemberHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_member_avatar) RoundedImageView mAvatarView;
        @BindView(R.id.tv_member_name) TextView mUsernameTv;
        @BindView(R.id.tv_member_time) TextView mTimeTv;
        @BindView(R.id.tv_member_price) TextView mSalesTv;

        public MemberHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemSelected(v, getLayoutPosition());
                    }
                }
            });
        }
    }

    /**
     * Null leaves taps without effect. The holder reads this field on each tap, so setting it
     * later still takes effect.
     */
    private OnItemSelectListener itemClickListener;

    public void setItemClickListener(OnItemSelectListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
