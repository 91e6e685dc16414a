/*
 * Binds the amount field and withdraw button of RedWithdrawActivity, sends button clicks to
 * withdraw through a debouncing listener, and undoes both in unbind.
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

public class RedWithdrawActivity_ViewBinding implements Unbinder {
  private RedWithdrawActivity target;

  private View withdrawView;

  @UiThread
  public RedWithdrawActivity_ViewBinding(RedWithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedWithdrawActivity_ViewBinding(final RedWithdrawActivity target, View source) {
    this.target = target;

    View view;
    target.mWithdrawCountEt = Utils.findRequiredViewAsType(source, R.id.et_withdraw_count, "field 'mWithdrawCountEt'", EditText.class);
    // The button view is stored as mWithdrawBtn and also kept in withdrawView, which unbind uses
    // to remove the listener.
    view = Utils.findRequiredView(source, R.id.tv_withdraw_btn, "field 'mWithdrawBtn' and method 'withdraw'");
    target.mWithdrawBtn = Utils.castView(view, R.id.tv_withdraw_btn, "field 'mWithdrawBtn'", TextView.class);
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdraw();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedWithdrawActivity target = this.target;
    // Calling unbind twice throws. After one call, both of the activity's view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWithdrawCountEt = null;
    target.mWithdrawBtn = null;

    withdrawView.setOnClickListener(null);
    withdrawView = null;
  }
}
