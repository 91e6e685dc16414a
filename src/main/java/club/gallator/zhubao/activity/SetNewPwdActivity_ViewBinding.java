/*
 * Binds the two password fields and the confirm button of a SetNewPwdActivity by id, and routes
 * confirm-button clicks to setNewPwd through a debouncing listener. The button view is kept in
 * this class so unbind can detach the listener. unbind nulls the activity's fields and throws if
 * the bindings were already cleared.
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

public class SetNewPwdActivity_ViewBinding implements Unbinder {
  private SetNewPwdActivity target;

  private View viewConfirmBtn;

  @UiThread
  public SetNewPwdActivity_ViewBinding(SetNewPwdActivity target) {
    // The one-argument form uses the activity window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetNewPwdActivity_ViewBinding(final SetNewPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mNewPwdEt = Utils.findRequiredViewAsType(source, R.id.et_password_new, "field 'mNewPwdEt'", EditText.class);
    target.mConfirmPwdEt = Utils.findRequiredViewAsType(source, R.id.et_password_confirm, "field 'mConfirmPwdEt'", EditText.class);
    // Fetched once and then cast, because the same view serves as the mConfirmBtn field and as the
    // click target.
    view = Utils.findRequiredView(source, R.id.tv_confirm_btn, "field 'mConfirmBtn' and method 'setNewPwd'");
    target.mConfirmBtn = Utils.castView(view, R.id.tv_confirm_btn, "field 'mConfirmBtn'", TextView.class);
    viewConfirmBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setNewPwd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetNewPwdActivity target = this.target;
    // target is nulled before cleanup, so any later call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewPwdEt = null;
    target.mConfirmPwdEt = null;
    target.mConfirmBtn = null;

    // Clearing the listener releases the anonymous listener that holds the final activity
    // reference.
    viewConfirmBtn.setOnClickListener(null);
    viewConfirmBtn = null;
  }
}
