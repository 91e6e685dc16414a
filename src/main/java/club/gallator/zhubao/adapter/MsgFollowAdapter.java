/*
 * Lists users in a RecyclerView with a follow toggle on each row. onBindViewHolder fills each
 * item_follow row and sets the toggle from one of two status flags, chosen by mode. FollowHolder
 * reports row taps to an OnItemSelectListener and toggle changes to a FollowChangeListener. The
 * caller sets both listeners, the labels and the mode, and these are read at bind or event time,
 * so a new mode or new labels show only on rows bound afterwards.
 */
package club.gallator.zhubao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import club.gallator.zhubao.R;
import club.gallator.zhubao.bean.FollowBean;
import club.gallator.zhubao.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import network.callback.OnItemSelectListener;

import java.util.List;
import java.util.Locale;

public class MsgFollowAdapter extends RecyclerView.Adapter<MsgFollowAdapter.FollowHolder> {
    private Context context;
    private List<FollowBean.DataBean> beans;
    private LayoutInflater inflater;
    /**
     * Index 0 is the text for a checked toggle, and index 1 the text for an unchecked one.
     */
    private String[] buttonLabels = new String[]{"已关注", "关注"};
    /**
     * Mode 1 reads getMy_status. Any other value reads getEach_status.
     */
    private int mode = 1;
    private OnItemSelectListener itemClickListener;
    private FollowChangeListener followListener;

    public MsgFollowAdapter(Context context, List<FollowBean.DataBean> beans) {
        this.context = context;
        this.beans = beans;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public void onBindViewHolder(FollowHolder holder, int position) {
        final FollowBean.DataBean dataBean = beans.get(position);
        ImageLoader.loadWithOptions(context, dataBean.getHeadPortrait(), ImageLoader.avatarOptions(), holder.mUserAvatarView);
        holder.mUsernameTv.setText(dataBean.getName());
        holder.mFollowCountTv.setText(String.format(Locale.getDefault(), "粉丝数：%d", dataBean.getFans()));
        // Status 1 counts as checked. For example, in mode 1 a row with my_status 1 is checked and
        // labelled buttonLabels[0], whatever its each_status holds.
        boolean selected = dataBean.getEach_status() == 1;
        if (mode == 1) {
            selected = dataBean.getMy_status() == 1;
        }
        // If this changes the state, follow runs through the check listener. It derives the same
        // value from the bean, so it reports no follow change.
        holder.mFollowBtn.setChecked(selected);
        holder.mFollowBtn.setText(selected ? buttonLabels[0] : buttonLabels[1]);
    }

    @Override
    public FollowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_follow, parent, false);
        return new FollowHolder(view);
    }

    public void setFollowListener(FollowChangeListener followListener) {
        this.followListener = followListener;
    }

    public void setItemClickListener(OnItemSelectListener selectListener) {
        this.itemClickListener = selectListener;
    }

    /**
     * Copies the first two entries into the existing array, so labels needs at least two elements.
     * Any later elements are ignored.
     */
    public void setButtonLabels(String[] labels) {
        buttonLabels[0] = labels[0];
        buttonLabels[1] = labels[1];
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    class FollowHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.riv_user_avatar)
        RoundedImageView mUserAvatarView;
        @BindView(R.id.tv_follow_user_name)
        TextView mUsernameTv;
        @BindView(R.id.tv_follow_count)
        TextView mFollowCountTv;
        @BindView(R.id.tv_follow_btn)
        CheckBox mFollowBtn;

        public FollowHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // getLayoutPosition is read at click time, so the position reported is the row's
            // current place in the layout.
            itemView.setOnClickListener(v -> {
                if( itemClickListener != null) {
                    itemClickListener.onItemSelected(v, getLayoutPosition());
                }
            });
        }


        /**
         * A change is reported only when the new checked state differs from the bean's stored
         * status. This way, setChecked calls made while binding that match the data are not
         * reported as follow changes.
         */
        @OnCheckedChanged(R.id.tv_follow_btn)
        public void follow(CompoundButton buttonView, boolean isChecked) {
            int position = getLayoutPosition();
            // The bean is read at the current layout position, and that same position is passed on
            // to the listener.
            final FollowBean.DataBean dataBean = beans.get(position);
            boolean oldCheckState = dataBean.getEach_status() == 1;
            if(mode == 1) {
                oldCheckState = dataBean.getMy_status() == 1;
            }
            if (oldCheckState != isChecked && followListener != null) {
                followListener.onFollowChanged(mFollowBtn, isChecked, position);
            }
            mFollowBtn.setText(oldCheckState ? buttonLabels[0] : buttonLabels[1]);
        }
    }

    /**
     * Receives the toggle, its new checked state and the row's layout position.
     */
    public interface FollowChangeListener {
        void onFollowChanged(CheckBox buttonView, boolean isChecked, int position);
    }
}
