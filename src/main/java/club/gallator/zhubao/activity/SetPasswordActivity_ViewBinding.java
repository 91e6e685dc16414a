/*
 * Finds the two password fields and the confirm button under a root view and stores them in the
 * activity's fields. It also sends confirm-button clicks to setNewPwd, and unbind later undoes all
 * of this.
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

public class SetPasswordActivity_ViewBinding implements Unbinder {
  private SetPasswordActivity target;

  /**
   * Kept so that unbind can detach the click listener after the activity's own field has been
   * cleared.
   */
  private View viewConfirmBtn;

  @UiThread
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mNewPwdEt = Utils.findRequiredViewAsType(source, R.id.et_password_new, "field 'mNewPwdEt'", EditText.class);
    target.mConfirmPwdEt = Utils.findRequiredViewAsType(source, R.id.et_password_confirm, "field 'mConfirmPwdEt'", EditText.class);
    // Throws if the id is not found; the description string names both the field and the click
    // method so the error points at them.
    view = Utils.findRequiredView(source, R.id.tv_confirm_btn, "field 'mConfirmBtn' and method 'setNewPwd'");
    target.mConfirmBtn = Utils.castView(view, R.id.tv_confirm_btn, "field 'mConfirmBtn'", TextView.class);
    viewConfirmBtn = view;
    // Debounced listener drops a repeat tap that arrives before the previous one is handled, so a
    // double tap runs setNewPwd only once.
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
    SetPasswordActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewPwdEt = null;
    target.mConfirmPwdEt = null;
    target.mConfirmBtn = null;

    viewConfirmBtn.setOnClickListener(null);
    viewConfirmBtn = null;
  }
}
