/*
 * Fills a pay-goods row holder's image, price, trademark, name, attributes and count fields from
 * the child views of an inflated row. The constructor is called on the UI thread. unbind clears
 * those fields and can run only once.
 */
package club.gallator.zhubao.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class PayGoodsAdapter$PayGoodsHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards, which is how a second unbind is
   * detected.
   */
  private PayGoodsAdapter.PayGoodsHolder target;

  @UiThread
  public PayGoodsAdapter$PayGoodsHolder_ViewBinding(PayGoodsAdapter.PayGoodsHolder target, View source) {
    this.target = target;

    // Views are found by id within source and cast to the field type. Construction fails with the
    // quoted field name if one is missing.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.riv_pay_goods, "field 'mImageView'", RoundedImageView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_goods_price, "field 'mPriceTv'", TextView.class);
    target.mTrademarkTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_goods_trademark, "field 'mTrademarkTv'", TextView.class);
    target.mGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_goods_name, "field 'mGoodsNameTv'", TextView.class);
    target.mAttrsTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_goods_attrs, "field 'mAttrsTv'", TextView.class);
    target.mCountTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_goods_count, "field 'mCountTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayGoodsAdapter.PayGoodsHolder target = this.target;
    // Reached only when unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the holder from keeping the row's views alive.
    target.mImageView = null;
    target.mPriceTv = null;
    target.mTrademarkTv = null;
    target.mGoodsNameTv = null;
    target.mAttrsTv = null;
    target.mCountTv = null;
  }
}
