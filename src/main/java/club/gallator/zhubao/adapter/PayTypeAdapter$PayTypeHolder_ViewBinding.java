/*
 * Binds a pay-type row holder's single PayItemView from an inflated row and clears it on unbind,
 * which may run only once.
 */
package club.gallator.zhubao.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;
import club.gallator.zhubao.view.PayItemView;

public class PayTypeAdapter$PayTypeHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind detects that and throws.
   */
  private PayTypeAdapter.PayTypeHolder target;

  @UiThread
  public PayTypeAdapter$PayTypeHolder_ViewBinding(PayTypeAdapter.PayTypeHolder target, View source) {
    this.target = target;

    // Throws, naming mPayTypeView, if the row has no view with this id or it is not a PayItemView.
    target.mPayTypeView = Utils.findRequiredViewAsType(source, R.id.piv_pay_mode, "field 'mPayTypeView'", PayItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayTypeAdapter.PayTypeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPayTypeView = null;
  }
}
