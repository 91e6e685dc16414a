/*
 * Fills the four text-view fields of a coupon row holder from its item view, and clears them on
 * unbind. Each lookup throws if its id is missing or if the view is not a TextView, so a
 * mismatched layout fails when the holder is built, not when a field is first read.
 */
package club.gallator.zhubao.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class CouponsAdapter$CouponsHolder_ViewBinding implements Unbinder {
  /**
   * Set once here and nulled by unbind, so a second unbind finds null and throws.
   */
  private CouponsAdapter.CouponsHolder target;

  @UiThread
  public CouponsAdapter$CouponsHolder_ViewBinding(CouponsAdapter.CouponsHolder target, View source) {
    this.target = target;

    target.mCouponsTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_coupons_type, "field 'mCouponsTypeTv'", TextView.class);
    target.mCounonsAmountTv = Utils.findRequiredViewAsType(source, R.id.tv_coupons_amount, "field 'mCounonsAmountTv'", TextView.class);
    target.mCouponsDateTv = Utils.findRequiredViewAsType(source, R.id.tv_coupons_date, "field 'mCouponsDateTv'", TextView.class);
    target.mCouponsNameTv = Utils.findRequiredViewAsType(source, R.id.tv_coupons_name, "field 'mCouponsNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponsAdapter.CouponsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCouponsTypeTv = null;
    target.mCounonsAmountTv = null;
    target.mCouponsDateTv = null;
    target.mCouponsNameTv = null;
  }
}
