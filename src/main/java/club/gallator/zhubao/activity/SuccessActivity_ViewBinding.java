/*
 * Looks up the success screen's title bar and tip text view by id in the activity's window and
 * assigns them to its fields, clearing both on unbind.
 */
package club.gallator.zhubao.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;
import club.gallator.zhubao.view.TitleBarNormal;

public class SuccessActivity_ViewBinding implements Unbinder {
  private SuccessActivity target;

  @UiThread
  public SuccessActivity_ViewBinding(SuccessActivity target) {
    // The decor view is the search root, so the lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuccessActivity_ViewBinding(SuccessActivity target, View source) {
    this.target = target;

    // A missing view, or one of another type, makes the lookup throw with the quoted field name in
    // the message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
    target.mPayCodeTipTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_code_tip, "field 'mPayCodeTipTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mPayCodeTipTv = null;
  }
}
