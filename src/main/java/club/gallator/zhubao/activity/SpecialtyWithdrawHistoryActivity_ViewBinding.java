/*
 * Binds the withdraw-history screen's list, pull-to-refresh layout and loading spinner from the
 * layout into the activity's fields, and clears them again on unbind. The activity must have set
 * its content view before this runs, because the lookups search the window's view tree.
 */
package club.gallator.zhubao.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SpecialtyWithdrawHistoryActivity_ViewBinding implements Unbinder {
  private SpecialtyWithdrawHistoryActivity target;

  @UiThread
  public SpecialtyWithdrawHistoryActivity_ViewBinding(
      SpecialtyWithdrawHistoryActivity target) {
    // Uses the window's decor view as the search root, so every lookup covers the whole content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialtyWithdrawHistoryActivity_ViewBinding(
      SpecialtyWithdrawHistoryActivity target, View source) {
    this.target = target;

    target.mOrderListView = Utils.findRequiredViewAsType(source, R.id.rv_withdraw_list, "field 'mOrderListView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_withdraw_list, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialtyWithdrawHistoryActivity target = this.target;
    // A second unbind fails here because the first call sets the target reference to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderListView = null;
    target.mRefreshLayout = null;
    target.mAnimationView = null;
  }
}
