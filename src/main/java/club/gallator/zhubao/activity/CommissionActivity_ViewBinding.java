/*
 * Connects CommissionActivity's annotated fields and click methods to views found under a source
 * view, and disconnects them again in unbind. The constructor looks up five required views and
 * three clickable ones. It keeps references to the clickable views so that unbind can later remove
 * their listeners. unbind may be called only once.
 */
package club.gallator.zhubao.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CommissionActivity_ViewBinding implements Unbinder {
  private CommissionActivity target;

  private View viewWithdraw;

  private View viewBack;

  private View viewHistory;

  /**
   * Searches from the activity's window decor view, so the activity's layout must already be in
   * place.
   */
  @UiThread
  public CommissionActivity_ViewBinding(CommissionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommissionActivity_ViewBinding(final CommissionActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup names the field or method it serves, so a missing id or wrong view type produces
    // an error that points to it.
    target.mOrderListView = Utils.findRequiredViewAsType(source, R.id.rv_sales_goods_order, "field 'mOrderListView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_sales_order, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mCommissionTv = Utils.findRequiredViewAsType(source, R.id.tv_commission_price, "field 'mCommissionTv'", TextView.class);
    target.mWithdrawTv = Utils.findRequiredViewAsType(source, R.id.tv_commission_withdraw, "field 'mWithdrawTv'", TextView.class);
    target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw_btn, "method 'toWithdraw'");
    viewWithdraw = view;
    // Each click goes through a DebouncingOnClickListener, which forwards it to the activity's
    // matching @OnClick method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toWithdraw();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw_history, "method 'toHistory'");
    viewHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toHistory();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommissionActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderListView = null;
    target.mRefreshLayout = null;
    target.mCommissionTv = null;
    target.mWithdrawTv = null;
    target.mAnimationView = null;

    // Removing the listeners drops the anonymous listeners that hold the activity, so the views no
    // longer reference it.
    viewWithdraw.setOnClickListener(null);
    viewWithdraw = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewHistory.setOnClickListener(null);
    viewHistory = null;
  }
}
