/*
 * Connects BindPhoneActivity's annotated fields and its onClick handler to the views of its
 * layout. The constructor looks up each view by id and fails with the quoted field or method name
 * if a view is missing or of the wrong type. It routes both buttons' clicks to target.onClick
 * through debouncing listeners. unbind clears the fields and listeners and may run only once.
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

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View codeBtnView;

  private View confirmBtnView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Uses the window's decor view as the root, so the layout's views must already be present
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneEt'", EditText.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code_btn, "field 'mCodeBtn' and method 'onClick'");
    target.mCodeBtn = Utils.castView(view, R.id.tv_code_btn, "field 'mCodeBtn'", TextView.class);
    codeBtnView = view;
    // DebouncingOnClickListener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mInviteCodeEt = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'mInviteCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_btn, "method 'onClick'");
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneEt = null;
    target.mCodeEt = null;
    target.mCodeBtn = null;
    target.mInviteCodeEt = null;

    // Removing the listeners drops the references they hold to the activity.
    codeBtnView.setOnClickListener(null);
    codeBtnView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
