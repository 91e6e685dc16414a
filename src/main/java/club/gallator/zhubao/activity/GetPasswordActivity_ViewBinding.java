/*
 * Connects GetPasswordActivity's fields and its clickListener to the views of a layout. The
 * constructor looks up each required view and assigns it to the activity's field. For the three
 * buttons it also keeps the view and sets a listener that passes the clicked view on to
 * clickListener. unbind reverses this and may run only once.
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

public class GetPasswordActivity_ViewBinding implements Unbinder {
  private GetPasswordActivity target;

  private View confirmBtnView;

  private View loginBtnView;

  private View codeBtnView;

  @UiThread
  public GetPasswordActivity_ViewBinding(GetPasswordActivity target) {
    // Uses the window's decor view as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetPasswordActivity_ViewBinding(final GetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field and method if the id is missing, and
    // castView fails if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_confirm_btn, "field 'mConfirmBtn' and method 'clickListener'");
    target.mConfirmBtn = Utils.castView(view, R.id.tv_confirm_btn, "field 'mConfirmBtn'", TextView.class);
    confirmBtnView = view;
    // DebouncingOnClickListener drops rapid repeat clicks; passing v on lets clickListener switch
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_btn, "field 'mBackLoginBtn' and method 'clickListener'");
    target.mBackLoginBtn = Utils.castView(view, R.id.tv_login_btn, "field 'mBackLoginBtn'", TextView.class);
    loginBtnView = view;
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
    // The two input fields only get a field, with no listener.
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneEt'", EditText.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mCodeEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetPasswordActivity target = this.target;
    // A second call throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConfirmBtn = null;
    target.mBackLoginBtn = null;
    target.mCodeBtn = null;
    target.mPhoneEt = null;
    target.mCodeEt = null;

    // Listeners are removed through this object's own view references, since the activity's fields
    // were nulled above.
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    codeBtnView.setOnClickListener(null);
    codeBtnView = null;
  }
}
