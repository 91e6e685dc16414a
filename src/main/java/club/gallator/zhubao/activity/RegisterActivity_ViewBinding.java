/*
 * Connects RegisterActivity to its layout with Butter Knife. The constructor looks up each view by
 * id under the given root, stores it in the activity's fields, and routes clicks on the code,
 * register and login buttons to getCode, doRegister and backLogin. Views that carry a listener are
 * also kept here so unbind can detach them. unbind then clears every field and can succeed only
 * once.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View codeBtnView;

  private View registerBtnView;

  private View loginBtnView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // With no explicit root, the window's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent, and the quoted description names the
    // field in that error.
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mPhoneEt'", EditText.class);
    target.mInviteCodeEt = Utils.findRequiredViewAsType(source, R.id.et_invite, "field 'mInviteCodeEt'", EditText.class);
    target.mVerificationCodeEt = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mVerificationCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code_btn, "field 'mCodeBtn' and method 'getCode'");
    target.mCodeBtn = Utils.castView(view, R.id.tv_code_btn, "field 'mCodeBtn'", TextView.class);
    codeBtnView = view;
    // DebouncingOnClickListener drops a repeat tap within the same frame, so a quick double tap
    // triggers one getCode call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_btn, "field 'mRegisterBtn' and method 'doRegister'");
    target.mRegisterBtn = Utils.castView(view, R.id.tv_register_btn, "field 'mRegisterBtn'", TextView.class);
    registerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doRegister();
      }
    });
    // The login button has no field, only a click method, so it is kept only in loginBtnView for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_login_btn, "method 'backLogin'");
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // target is cleared first, so a second unbind fails here instead of touching fields that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneEt = null;
    target.mInviteCodeEt = null;
    target.mVerificationCodeEt = null;
    target.mCodeBtn = null;
    target.mRegisterBtn = null;

    codeBtnView.setOnClickListener(null);
    codeBtnView = null;
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
  }
}
