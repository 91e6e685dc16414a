/*
 * Connects VerificationCodeLoginActivity's fields and click handler to views in its layout. The
 * constructor looks up each id and stores the two inputs and two text views on the activity. It
 * also routes clicks on five views to clickListener through debouncing listeners. unbind reverses
 * this: it nulls the injected fields and detaches every listener, and it may run only once per
 * binding.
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

public class VerificationCodeLoginActivity_ViewBinding implements Unbinder {
  private VerificationCodeLoginActivity target;

  private View viewLoginForgetPasswardTv;

  private View viewTvLogin;

  private View viewTvRegister;

  private View viewTvForgetPassword;

  private View viewTvVerificationCode;

  @UiThread
  public VerificationCodeLoginActivity_ViewBinding(VerificationCodeLoginActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationCodeLoginActivity_ViewBinding(final VerificationCodeLoginActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing or the view has the wrong type, and the
    // quoted text names the field or method involved. A layout change therefore fails here rather
    // than as a later null.
    target.mUsernameEt = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mUsernameEt'", EditText.class);
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPasswordEt'", EditText.class);
    // The login view is both a field and a click source, so it is looked up once, cast for the
    // field, and also kept in viewTvLogin for unbind.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mLoginBtn' and method 'clickListener'");
    target.mLoginBtn = Utils.castView(view, R.id.tv_login, "field 'mLoginBtn'", TextView.class);
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forget_passward_tv, "field 'mForgetPwdBtn' and method 'clickListener'");
    target.mForgetPwdBtn = Utils.castView(view, R.id.login_forget_passward_tv, "field 'mForgetPwdBtn'", TextView.class);
    viewLoginForgetPasswardTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    // Views that have only a click handler are not stored on the activity; keeping them in this
    // class is what lets unbind remove their listeners.
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'clickListener'");
    viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verification_code, "method 'clickListener'");
    viewTvVerificationCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'clickListener'");
    viewTvForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerificationCodeLoginActivity target = this.target;
    // A second unbind fails fast instead of touching views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUsernameEt = null;
    target.mPasswordEt = null;
    target.mLoginBtn = null;
    target.mForgetPwdBtn = null;

    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewLoginForgetPasswardTv.setOnClickListener(null);
    viewLoginForgetPasswardTv = null;
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
    viewTvVerificationCode.setOnClickListener(null);
    viewTvVerificationCode = null;
    viewTvForgetPassword.setOnClickListener(null);
    viewTvForgetPassword = null;
  }
}
