/*
 * Connects the four text views of a wallet order row to the fields of
 * SpecialtyOrderAdapter.SpecialtyOrderHolder, and clears them again in unbind. It is created when
 * the holder's constructor calls ButterKnife.bind.
 */
package club.gallator.zhubao.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class SpecialtyOrderAdapter$SpecialtyOrderHolder_ViewBinding implements Unbinder {
  private SpecialtyOrderAdapter.SpecialtyOrderHolder target;

  @UiThread
  public SpecialtyOrderAdapter$SpecialtyOrderHolder_ViewBinding(
      SpecialtyOrderAdapter.SpecialtyOrderHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the ID is missing from
    // the inflated layout or the view found is not a TextView.
    target.mGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.tv_wallet_goods_name, "field 'mGoodsNameTv'", TextView.class);
    target.mGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_wallet_goods_price, "field 'mGoodsPriceTv'", TextView.class);
    target.mOrderTipTv = Utils.findRequiredViewAsType(source, R.id.tv_wallet_goods_tip, "field 'mOrderTipTv'", TextView.class);
    target.mOrderTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_wallet_goods_time, "field 'mOrderTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialtyOrderAdapter.SpecialtyOrderHolder target = this.target;
    // A second unbind is rejected here; the target reference is dropped first, so the holder can
    // no longer be reached through this object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsNameTv = null;
    target.mGoodsPriceTv = null;
    target.mOrderTipTv = null;
    target.mOrderTimeTv = null;
  }
}
