/*
 * Fills WalletActivity's six view fields from its layout and connects the back, withdrawal-history
 * and withdraw views to back, toWithdrawHistory and toWithdraw. The three click views are kept so
 * that unbind can detach their listeners after nulling the activity's fields. A second unbind throws.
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

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  private View viewIvBack;

  private View viewTvWalletWithdrawHistory;

  private View viewTvWithdrawBtn;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // Searches from the window's decor view, which requires the activity's content to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, quoting the field name, if the id is missing or the view is not of the
    // expected type, for example a list id that no longer points at a RecyclerView.
    target.mCurrentMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_wallet_money, "field 'mCurrentMoneyTv'", TextView.class);
    target.mIncomeTv = Utils.findRequiredViewAsType(source, R.id.tv_wallet_income, "field 'mIncomeTv'", TextView.class);
    target.mWithdrawTv = Utils.findRequiredViewAsType(source, R.id.tv_wallet_withdraw, "field 'mWithdrawTv'", TextView.class);
    target.mOrderListView = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'mOrderListView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_order_list, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    viewIvBack = view;
    // Clicks pass through ButterKnife's debouncing listener, which ignores rapid repeat clicks, so
    // a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wallet_withdraw_history, "method 'toWithdrawHistory'");
    viewTvWalletWithdrawHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toWithdrawHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw_btn, "method 'toWithdraw'");
    viewTvWithdrawBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toWithdraw();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields are cleared is what makes a repeated call hit the check
    // above.
    this.target = null;

    target.mCurrentMoneyTv = null;
    target.mIncomeTv = null;
    target.mWithdrawTv = null;
    target.mOrderListView = null;
    target.mRefreshLayout = null;
    target.mAnimationView = null;

    // Removing the listeners ends the anonymous listeners' hold on the activity, whose methods
    // they call.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvWalletWithdrawHistory.setOnClickListener(null);
    viewTvWalletWithdrawHistory = null;
    viewTvWithdrawBtn.setOnClickListener(null);
    viewTvWithdrawBtn = null;
  }
}
