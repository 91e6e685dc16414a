/*
 * Lists an agent's members in a RecyclerView, one item_member row per entry. Binding fills the row
 * with the avatar and the name. It also shows the date part of the creation time followed by "加入",
 * and the money amount as a whole number after "¥". Taps on a row go to the optional
 * itemClickListener with the layout position.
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
import club.gallator.zhubao.bean.AgentMemberList;
import club.gallator.zhubao.utils.DateUtils;
import club.gallator.zhubao.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import network.callback.OnItemSelectListener;

import java.util.List;
import java.util.Locale;

public class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.MemberHolder> {

    private Context context;
    /**
     * Held by reference, so changes made by the caller need a notify call. It must not be null,
     * because getItemCount reads its size.
     */
    private List<AgentMemberList.ContentBean> members;
    private LayoutInflater inflater;

    public MemberAdapter(Context context, List<AgentMemberList.ContentBean> members) {
        this.context = context;
        this.members = members;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MemberHolder holder, int i) {
        AgentMemberList.ContentBean contentBean = members.get(i);
        // Uses avatar options rather than the placeholder options used for product images.
        ImageLoader.loadWithOptions(context, contentBean.getHeadPortrait(), ImageLoader.avatarOptions(), holder.mAvatarView);
        holder.mUsernameTv.setText(contentBean.getName());
        String createTime = contentBean.getCreateTime();
        // Only the date part returned by DateUtils is shown, with the literal "加入" appended.
        String datePart = DateUtils.getDatePart(createTime);
        holder.mTimeTv.setText(String.format(Locale.getDefault(), "%s加入", datePart));

        float money = contentBean.getMoney();
        // %.0f rounds to the nearest whole number and drops the decimals: 88.6 shows as "¥89" and
        // 88.4 as "¥88".
        holder.mSalesTv.setText(String.format(Locale.getDefault(), "¥%.0f", money));
    }

    @NonNull
    @Override
    public MemberHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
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
                    // A null listener means taps are ignored. The position is read at tap time.
                    if (itemClickListener != null) {
                        itemClickListener.onItemSelected(v, getLayoutPosition());
                    }
                }
            });
        }
    }

    private OnItemSelectListener itemClickListener;

    public void setItemClickListener(OnItemSelectListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
