/*
 * Finds the phone label and the three platform labels under a root view and stores them in the
 * activity's fields. It also wires debounced clicks on the phone row and the three platform rows
 * to their handler methods. unbind clears those fields, detaches all four listeners and refuses a
 * second call.
 */
package club.gallator.zhubao.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class SettingsAccountBindActivity_ViewBinding implements Unbinder {
  private SettingsAccountBindActivity target;

  private View viewSettingPhone;

  private View viewBindWechat;

  private View viewBindQq;

  private View viewBindSina;

  @UiThread
  public SettingsAccountBindActivity_ViewBinding(SettingsAccountBindActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsAccountBindActivity_ViewBinding(final SettingsAccountBindActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not a TextView, and its message names
    // the field involved.
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_setting_phone, "field 'mPhoneTv'", TextView.class);
    target.mWechatBindTv = Utils.findRequiredViewAsType(source, R.id.tv_bind_account_wechat, "field 'mWechatBindTv'", TextView.class);
    target.mQQBindTv = Utils.findRequiredViewAsType(source, R.id.tv_bind_account_qq, "field 'mQQBindTv'", TextView.class);
    target.mSinaBindTv = Utils.findRequiredViewAsType(source, R.id.tv_bind_account_sina, "field 'mSinaBindTv'", TextView.class);
    // These rows only handle clicks, so just the view reference is kept, for unbind to detach.
    view = Utils.findRequiredView(source, R.id.cl_setting_phone, "method 'updatePhone'");
    viewSettingPhone = view;
    // Debounced listeners drop a repeat tap that arrives before the previous one is handled, so a
    // double tap cannot start two authorizations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updatePhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_setting_bind_wechat, "method 'bindWechat'");
    viewBindWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindWechat();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_setting_bind_qq, "method 'bindQQ'");
    viewBindQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindQQ();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_setting_bind_sina, "method 'bindSina'");
    viewBindSina = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindSina();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsAccountBindActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneTv = null;
    target.mWechatBindTv = null;
    target.mQQBindTv = null;
    target.mSinaBindTv = null;

    // Listeners are detached through the stored views because the activity holds no fields for
    // these rows.
    viewSettingPhone.setOnClickListener(null);
    viewSettingPhone = null;
    viewBindWechat.setOnClickListener(null);
    viewBindWechat = null;
    viewBindQq.setOnClickListener(null);
    viewBindQq = null;
    viewBindSina.setOnClickListener(null);
    viewBindSina = null;
  }
}
