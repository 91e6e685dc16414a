/*
 * Lists subordinate users in a RecyclerView; each row shows an avatar, the name, an optional
 * membership level nameplate and the total number of goods the user bought. Rows are inflated from
 * item_identity_user and bound to holder fields through ButterKnife. A tap on a row goes, with its
 * position, to the listener set by setOnItemClickListener.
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
import club.gallator.zhubao.bean.SpecialtySubUser;
import club.gallator.zhubao.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import network.callback.OnItemSelectListener;

import java.util.List;
import java.util.Locale;

public class SubUserAdapter extends RecyclerView.Adapter<SubUserAdapter.SubUserHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<SpecialtySubUser> users;
    private OnItemSelectListener listener;

    public SubUserAdapter(Context context, List<SpecialtySubUser> users) {
        this.context = context;
        this.users = users;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {

        return users.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SubUserAdapter.SubUserHolder subUserHolder, int i) {
        SpecialtySubUser user = users.get(i);
        ImageLoader.loadWithOptions(context, user.getHeadPortrait(), ImageLoader.avatarOptions(), subUserHolder.mAvatarView);
        subUserHolder.mNicknameTv.setText(user.getName());
        List<SpecialtySubUser.BuysBean> buys = user.getBuys();
        SpecialtySubUser.LevelBean level = user.getLevel();
        // Holders are recycled, so both branches set visibility explicitly; otherwise a row that
        // once hid the nameplate would stay hidden for a user who has a level.
        if (level == null) {
            subUserHolder.mNameplateTv.setVisibility(View.GONE);
        } else {
            subUserHolder.mNameplateTv.setVisibility(View.VISIBLE);
            // A non-null level must carry a membership level, or this call throws
            // NullPointerException.
            String name = level.getMembershipLevel().getName();
            subUserHolder.mNameplateTv.setText(name);
        }
        // A null purchase list and an empty one both show the not-yet-purchased text.
        if (buys == null || buys.isEmpty()) {
            subUserHolder.mBuyCountTv.setText("尚未购买云岚工坊商品");
        } else {
            int count = 0;//已购买商品的总数量
            // Sums the quantity of every purchase record rather than counting records: records
            // with numbers 2 and 3 give a count of 5.
            for (SpecialtySubUser.BuysBean buy : buys) {
                count += buy.getNumber();
            }
            subUserHolder.mBuyCountTv.setText(String.format(Locale.getDefault(), "已购买%d件云岚工坊商品", count));
        }
    }

    @NonNull
    @Override
    public SubUserAdapter.SubUserHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = inflater.inflate(R.layout.item_identity_user, viewGroup, false);
        return new SubUserHolder(itemView);
    }

    public void setOnItemClickListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    class SubUserHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.riv_user_avatar)
        RoundedImageView mAvatarView;
        @BindView(R.id.tv_identity_nickname)
        TextView mNicknameTv;
        @BindView(R.id.tv_identity_user_count)
        TextView mBuyCountTv;
        @BindView(R.id.tv_identity_nameplate)
        TextView mNameplateTv;

        public SubUserHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is read at tap time, so it may be set after rows exist;
            // getLayoutPosition gives the row's position in the current layout.
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemSelected(itemView, getLayoutPosition());
                }
            });
        }
    }
}
