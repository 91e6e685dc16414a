/*
 * Binds ResetPwdActivity's views with Butter Knife. The confirm and code buttons both route clicks
 * to the single clickListener and pass the clicked view, so the activity can switch on its id. The
 * two text fields are looked up and assigned directly. The button views are kept here so unbind
 * can remove their listeners; unbind clears every field, and a second call fails.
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

public class ResetPwdActivity_ViewBinding implements Unbinder {
  private ResetPwdActivity target;

  private View confirmBtnView;

  private View codeBtnView;

  @UiThread
  public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_confirm_btn, "field 'mConfirmBtn' and method 'clickListener'");
    target.mConfirmBtn = Utils.castView(view, R.id.tv_confirm_btn, "field 'mConfirmBtn'", TextView.class);
    confirmBtnView = view;
    // Debouncing drops a repeat tap within the same frame, so a quick double tap reaches
    // clickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_code_btn, "field 'mCodeBtn' and method 'clickListener'");
    target.mCodeBtn = Utils.castView(view, R.id.tv_code_btn, "field 'mCodeBtn'", TextView.class);
    codeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneEt'", EditText.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mCodeEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPwdActivity target = this.target;
    // target is cleared first, so a repeated unbind throws here rather than touching views that
    // were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConfirmBtn = null;
    target.mCodeBtn = null;
    target.mPhoneEt = null;
    target.mCodeEt = null;

    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    codeBtnView.setOnClickListener(null);
    codeBtnView = null;
  }
}
