/*
 * Finds the seven views of an order-detail goods row (image, title, attributes, tip, count, price
 * and product code) by id and stores them in the holder's fields. Unbind clears them. The
 * constructor binds first, and a second unbind throws.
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

public class OrderInfoGoodsAdapter$OrderInfoGoodsHolder_ViewBinding implements Unbinder {
  private OrderInfoGoodsAdapter.OrderInfoGoodsHolder target;

  @UiThread
  public OrderInfoGoodsAdapter$OrderInfoGoodsHolder_ViewBinding(
      OrderInfoGoodsAdapter.OrderInfoGoodsHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent or its view has another class. The
    // quoted field name identifies the field in that error.
    target.mGoodsImgView = Utils.findRequiredViewAsType(source, R.id.iv_order_goods_img, "field 'mGoodsImgView'", RoundedImageView.class);
    target.mGoodsTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_order_goods_title, "field 'mGoodsTitleTv'", TextView.class);
    target.mGoodsAttrTv = Utils.findRequiredViewAsType(source, R.id.tv_order_good_attr, "field 'mGoodsAttrTv'", TextView.class);
    target.mOrderTipTv = Utils.findRequiredViewAsType(source, R.id.tv_order_tip, "field 'mOrderTipTv'", TextView.class);
    target.mOrderCountTv = Utils.findRequiredViewAsType(source, R.id.tv_order_goods_count, "field 'mOrderCountTv'", TextView.class);
    target.mGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_order_goods_price, "field 'mGoodsPriceTv'", TextView.class);
    target.mGoodsNumTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'mGoodsNumTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderInfoGoodsAdapter.OrderInfoGoodsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first means any later unbind call fails the null check instead of
    // clearing again.
    this.target = null;

    target.mGoodsImgView = null;
    target.mGoodsTitleTv = null;
    target.mGoodsAttrTv = null;
    target.mOrderTipTv = null;
    target.mOrderCountTv = null;
    target.mGoodsPriceTv = null;
    target.mGoodsNumTv = null;
  }
}
