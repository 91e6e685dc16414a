/*
 * Connects NewGoodsConfirmDialog's confirm and cancel buttons to its btnClick method, passing the
 * clicked view so the dialog can tell them apart. Both views are kept so unbind can detach their
 * listeners. unbind runs once and throws on a second call. No fields of the dialog are set.
 */
package club.gallator.zhubao.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class NewGoodsConfirmDialog_ViewBinding implements Unbinder {
  private NewGoodsConfirmDialog target;

  private View confirmBtnView;

  private View cancelBtnView;

  @UiThread
  public NewGoodsConfirmDialog_ViewBinding(NewGoodsConfirmDialog dialog) {
    this(dialog, dialog.getWindow().getDecorView());
  }

  @UiThread
  public NewGoodsConfirmDialog_ViewBinding(final NewGoodsConfirmDialog target, View view) {
    this.target = target;

    View confirmBtn;
    // Throws if the id is missing under the root, with btnClick named in the message.
    confirmBtn = Utils.findRequiredView(view, R.id.tv_confirm_btn, "method 'btnClick'");
    confirmBtnView = confirmBtn;
    // Debouncing listeners ignore clicks that arrive before their re-enable step has run on the
    // main thread, which also swallows a quick tap on the other button.
    confirmBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    View cancelBtn;
    cancelBtn = Utils.findRequiredView(view, R.id.tv_cancel_btn, "method 'btnClick'");
    cancelBtnView = cancelBtn;
    cancelBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewGoodsConfirmDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }
}
