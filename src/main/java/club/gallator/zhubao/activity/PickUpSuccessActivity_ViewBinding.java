/*
 * Looks up the three views of PickUpSuccessActivity by id and assigns them to its fields, and
 * unbind clears those fields again. No click listeners are set, so unbind has nothing to detach.
 */
package club.gallator.zhubao.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class PickUpSuccessActivity_ViewBinding implements Unbinder {
    private PickUpSuccessActivity target;

    @UiThread
    public PickUpSuccessActivity_ViewBinding(PickUpSuccessActivity target) {
        // Searches from the window's decor view, so the content view must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PickUpSuccessActivity_ViewBinding(PickUpSuccessActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or if the view is not of the requested class.
        target.mPickUpTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_pick_up_time, "field 'mPickUpTimeTv'", TextView.class);
        target.mPickUpAvatarView = Utils.findRequiredViewAsType(source, R.id.iv_pick_up_avatar, "field 'mPickUpAvatarView'", RoundedImageView.class);
        target.mPickUpUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_pick_up_username, "field 'mPickUpUsernameTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PickUpSuccessActivity target = this.target;
        // Guards against a second unbind. target is cleared before the fields, so a repeat call
        // always fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPickUpTimeTv = null;
        target.mPickUpAvatarView = null;
        target.mPickUpUsernameTv = null;
    }
}
