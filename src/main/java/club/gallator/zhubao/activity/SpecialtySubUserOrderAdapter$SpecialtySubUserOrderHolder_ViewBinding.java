/*
 * Fills the seven view fields of an order row holder from the row's item view and nulls them on
 * unbind. The holder in SpecialtySubUserOrderAdapter calls ButterKnife.bind(this, itemView) in its
 * constructor. ButterKnife finds this class by name and runs its two-argument constructor with the
 * row view as the source. Only one unbind is allowed per binding.
 */
package club.gallator.zhubao.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class SpecialtySubUserOrderAdapter$SpecialtySubUserOrderHolder_ViewBinding implements Unbinder {
  private SpecialtySubUserOrderAdapter.SpecialtySubUserOrderHolder target;

  /**
   * A holder has no window, so there is no one-argument form, and the row view must be passed in.
   */
  @UiThread
  public SpecialtySubUserOrderAdapter$SpecialtySubUserOrderHolder_ViewBinding(
      SpecialtySubUserOrderAdapter.SpecialtySubUserOrderHolder target, View source) {
    this.target = target;

    // Every id below must exist in the row layout with the listed type, or construction throws and
    // names the field.
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTimeTv'", TextView.class);
    target.mGoodsTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_sales_order_goods_title, "field 'mGoodsTitleTv'", TextView.class);
    target.mGoodsAttrTv = Utils.findRequiredViewAsType(source, R.id.tv_sales_order_good_attr, "field 'mGoodsAttrTv'", TextView.class);
    target.mGoodsCountTv = Utils.findRequiredViewAsType(source, R.id.tv_sales_order_goods_count, "field 'mGoodsCountTv'", TextView.class);
    target.mAgentPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_sales_order_agent_price, "field 'mAgentPriceTv'", TextView.class);
    target.mGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_sales_order_goods_price, "field 'mGoodsPriceTv'", TextView.class);
    target.mGoodsImageView = Utils.findRequiredViewAsType(source, R.id.iv_sales_order_goods_img, "field 'mGoodsImageView'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialtySubUserOrderAdapter.SpecialtySubUserOrderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means a repeated unbind is caught by the null check
    // and does not run again.
    this.target = null;

    target.mTimeTv = null;
    target.mGoodsTitleTv = null;
    target.mGoodsAttrTv = null;
    target.mGoodsCountTv = null;
    target.mAgentPriceTv = null;
    target.mGoodsPriceTv = null;
    target.mGoodsImageView = null;
  }
}
