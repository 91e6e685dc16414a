/*
 * Binds OrderInfoActivity's annotated view fields. The constructor looks each id up under a root
 * view and assigns it to the matching field, and unbind sets those fields back to null. No
 * listeners are attached, so unbind has nothing to detach.
 */
package club.gallator.zhubao.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;
import club.gallator.zhubao.view.TitleBarNormal;

import com.github.ybq.android.spinkit.SpinKitView;
import com.makeramen.roundedimageview.RoundedImageView;

public class OrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value is what marks the bindings as cleared.
   */
  private OrderInfoActivity activity;

  @UiThread
  public OrderInfoActivity_ViewBinding(OrderInfoActivity activity) {
    // Uses the window's decor view as the root, so every id must be present somewhere in the
    // activity's current content.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public OrderInfoActivity_ViewBinding(OrderInfoActivity activity, View source) {
    this.activity = activity;

    // Each lookup throws if the id is missing or the view is not of the given class. The quoted
    // field name only appears in that error message.
    activity.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
    activity.mGuessLayout = Utils.findRequiredViewAsType(source, R.id.fl_guess, "field 'mGuessLayout'", FrameLayout.class);
    activity.mAvatarView = Utils.findRequiredViewAsType(source, R.id.iv_order_user_avatar, "field 'mAvatarView'", RoundedImageView.class);
    activity.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_order_user_name, "field 'mUsernameTv'", TextView.class);
    activity.mOrderTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mOrderTimeTv'", TextView.class);
    activity.mOrderStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mOrderStatusTv'", TextView.class);
    activity.mCreateTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_order_time_create, "field 'mCreateTimeTv'", TextView.class);
    activity.mPaiedTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_order_time_pay, "field 'mPaiedTimeTv'", TextView.class);
    activity.mSendTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_order_time_send, "field 'mSendTimeTv'", TextView.class);
    activity.mGetTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_order_time_get, "field 'mGetTimeTv'", TextView.class);
    activity.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
    activity.mOrderListView = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'mOrderListView'", RecyclerView.class);
    activity.mCommissionTv = Utils.findRequiredViewAsType(source, R.id.tv_order_commission, "field 'mCommissionTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderInfoActivity target = this.activity;
    // A second unbind call fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Nulling each field stops the activity holding references to its views once unbound.
    target.mTitleBar = null;
    target.mGuessLayout = null;
    target.mAvatarView = null;
    target.mUsernameTv = null;
    target.mOrderTimeTv = null;
    target.mOrderStatusTv = null;
    target.mCreateTimeTv = null;
    target.mPaiedTimeTv = null;
    target.mSendTimeTv = null;
    target.mGetTimeTv = null;
    target.mAnimationView = null;
    target.mOrderListView = null;
    target.mCommissionTv = null;
  }
}
