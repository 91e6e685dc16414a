/*
 * Binds the amount field and withdraw button of RedExchangeActivity and routes debounced clicks on
 * the button to withdraw(). unbind clears both fields and removes the listener, and calling it
 * twice throws.
 */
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

public class RedExchangeActivity_ViewBinding implements Unbinder {
  private RedExchangeActivity target;

  /**
   * Kept only so unbind can remove the click listener after the target's fields are nulled.
   */
  private View withdrawClickView;

  @UiThread
  public RedExchangeActivity_ViewBinding(RedExchangeActivity target) {
    // Uses the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedExchangeActivity_ViewBinding(final RedExchangeActivity target, View source) {
    this.target = target;

    View view;
    target.mWithdrawCountEt = Utils.findRequiredViewAsType(source, R.id.et_withdraw_count, "field 'mWithdrawCountEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw_btn, "field 'mWithdrawBtn' and method 'withdraw'");
    target.mWithdrawBtn = Utils.castView(view, R.id.tv_withdraw_btn, "field 'mWithdrawBtn'", TextView.class);
    withdrawClickView = view;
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
    RedExchangeActivity target = this.target;
    // A second unbind call fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWithdrawCountEt = null;
    target.mWithdrawBtn = null;

    withdrawClickView.setOnClickListener(null);
    withdrawClickView = null;
  }
}
