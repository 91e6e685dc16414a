/*
 * Connects IdentityLowerActivity's view fields to views found by ID under a root view, including
 * the refresh layout, the order list and the loading spinner, and clears them in unbind. Each
 * lookup requires the view to exist and to match the field's declared type. No listeners are
 * attached here; the activity installs its refresh handlers and adapter itself in setupRefresh and
 * setupRecyclerView.
 */
package club.gallator.zhubao.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.github.ybq.android.spinkit.SpinKitView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class IdentityLowerActivity_ViewBinding implements Unbinder {

  private IdentityLowerActivity target;

  @UiThread public IdentityLowerActivity_ViewBinding(IdentityLowerActivity target) {
    // Roots the lookup at the window's decor view, so the activity's content must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public IdentityLowerActivity_ViewBinding(IdentityLowerActivity target, View source) {
    this.target = target;

    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.riv_user_avatar, "field 'mAvatarView'", RoundedImageView.class);
    target.mNicknameTv = Utils.findRequiredViewAsType(source, R.id.tv_identity_nickname, "field 'mNicknameTv'", TextView.class);
    target.mNameplateTv = Utils.findRequiredViewAsType(source, R.id.tv_identity_nameplate, "field 'mNameplateTv'", TextView.class);
    target.mUserCountTv = Utils.findRequiredViewAsType(source, R.id.tv_identity_user_count, "field 'mUserCountTv'", TextView.class);
    // The activity's paging handlers depend on this field, so a layout without this ID fails at
    // binding time rather than later.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_order_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mOrderListView = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'mOrderListView'", RecyclerView.class);
    target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentityLowerActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity must not touch these views, for example from an order response that
    // arrives late.
    target.mAvatarView = null;
    target.mNicknameTv = null;
    target.mNameplateTv = null;
    target.mUserCountTv = null;
    target.mRefreshLayout = null;
    target.mOrderListView = null;
    target.mAnimationView = null;
  }
}
