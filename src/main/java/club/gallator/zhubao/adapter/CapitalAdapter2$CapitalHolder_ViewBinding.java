/*
 * Connects the four text views of a CapitalAdapter2.CapitalHolder to the views in an inflated row,
 * and later disconnects them. The constructor fills the holder's fields from the source view.
 * unbind drops the holder reference and nulls those same fields, and it may run only once per
 * instance.
 */
package club.gallator.zhubao.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class CapitalAdapter2$CapitalHolder_ViewBinding implements Unbinder {
  private CapitalAdapter2.CapitalHolder target;

  @UiThread
  public CapitalAdapter2$CapitalHolder_ViewBinding(CapitalAdapter2.CapitalHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source view or the view is not a TextView,
    // so the row layout must contain all four ids.
    target.mWithdrawTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_title, "field 'mWithdrawTitleTv'", TextView.class);
    target.mWithdrawTipTv = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_tip, "field 'mWithdrawTipTv'", TextView.class);
    target.mWithdrawAmountTv = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_amount, "field 'mWithdrawAmountTv'", TextView.class);
    target.mWithdrawTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_time, "field 'mWithdrawTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CapitalAdapter2.CapitalHolder target = this.target;
    // this.target is cleared before the fields, so a second unbind call fails here instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWithdrawTitleTv = null;
    target.mWithdrawTipTv = null;
    target.mWithdrawAmountTv = null;
    target.mWithdrawTimeTv = null;
  }
}
