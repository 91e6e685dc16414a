package club.gallator.zhubao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

/**
 * Binds WalletWithdrawActivity's two views from its inflated hierarchy and routes button clicks to
 * withdraw; unbind reverses this. Utils fails the constructor if either required view is missing,
 * and unbind may run only once.
 */
public class WalletWithdrawActivity_ViewBinding implements Unbinder {
  private WalletWithdrawActivity target;

  private View viewWithdrawBtn;

  @UiThread
  public WalletWithdrawActivity_ViewBinding(WalletWithdrawActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletWithdrawActivity_ViewBinding(final WalletWithdrawActivity target, View source) {
    this.target = target;

    View view;
    target.mWithdrawCountEt = Utils.findRequiredViewAsType(source, R.id.et_withdraw_count, "field 'mWithdrawCountEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw_btn, "field 'mWithdrawBtn' and method 'withdraw'");
    target.mWithdrawBtn = Utils.castView(view, R.id.tv_withdraw_btn, "field 'mWithdrawBtn'", TextView.class);
    // Kept so unbind can detach the listener after target has been cleared.
    viewWithdrawBtn = view;
    // DebouncingOnClickListener drops rapid repeat clicks before withdraw is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.withdraw();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletWithdrawActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWithdrawCountEt = null;
    target.mWithdrawBtn = null;

    viewWithdrawBtn.setOnClickListener(null);
    viewWithdrawBtn = null;
  }
}
