/*
 * Binds the end-of-session screen's six display views into a LiveFinishActivity and connects the
 * back and finish controls to its close method; unbind detaches both listeners and nulls every
 * field. The display views are fields only, and the two controls are kept only in this class so
 * their listeners can be removed.
 */
package club.gallator.live.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.makeramen.roundedimageview.RoundedImageView;

@SuppressWarnings("all")
public class LiveFinishActivity_ViewBinding implements Unbinder {
    private LiveFinishActivity target;

    private View backView;

    private View finishView;

    @UiThread
    public LiveFinishActivity_ViewBinding(LiveFinishActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveFinishActivity_ViewBinding(final LiveFinishActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws with the field's name if the id is absent or of another type.
        target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.riv_live_user_avatar, "field 'mAvatarView'", RoundedImageView.class);
        target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_live_username, "field 'mUsernameTv'", TextView.class);
        target.mUserCountTv = Utils.findRequiredViewAsType(source, R.id.tv_live_user_count, "field 'mUserCountTv'", TextView.class);
        target.mMsgCountTv = Utils.findRequiredViewAsType(source, R.id.tv_live_msg_count, "field 'mMsgCountTv'", TextView.class);
        target.mMoneyCountTv = Utils.findRequiredViewAsType(source, R.id.tv_live_money_count, "field 'mMoneyCountTv'", TextView.class);
        target.mOrderCountTv = Utils.findRequiredViewAsType(source, R.id.tv_live_order_count, "field 'mOrderCountTv'", TextView.class);
        // Back and finish both call close, so the two controls act the same.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'close'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_finish, "method 'close'");
        finishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveFinishActivity target = this.target;
        if (target == null) {
            // A second unbind is an error.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mAvatarView = null;
        target.mUsernameTv = null;
        target.mUserCountTv = null;
        target.mMsgCountTv = null;
        target.mMoneyCountTv = null;
        target.mOrderCountTv = null;

        // Listeners are removed before the references are dropped, so a late tap cannot reach the
        // unbound activity.
        backView.setOnClickListener(null);
        backView = null;
        finishView.setOnClickListener(null);
        finishView = null;
    }
}
