/*
 * Finds the six views of a goods row (image, title, attributes, count, tip and price) by id in the
 * row view and assigns them to the holder's fields. Unbind nulls them again. The constructor runs
 * before unbind, and unbind may succeed only once.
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

public class OrderGoodsAdapter$OrderGoodsHolder_ViewBinding implements Unbinder {
  private OrderGoodsAdapter.OrderGoodsHolder target;

  @UiThread
  public OrderGoodsAdapter$OrderGoodsHolder_ViewBinding(OrderGoodsAdapter.OrderGoodsHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the found view is not of the requested class. The
    // quoted field name appears in that error.
    target.mOrderGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_order_goods_img, "field 'mOrderGoodsImg'", RoundedImageView.class);
    target.mOrderGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_goods_title, "field 'mOrderGoodsTitle'", TextView.class);
    target.mOrderGoodAttr = Utils.findRequiredViewAsType(source, R.id.tv_order_good_attr, "field 'mOrderGoodAttr'", TextView.class);
    target.mOrderGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_order_goods_count, "field 'mOrderGoodsCount'", TextView.class);
    target.mOrderTip = Utils.findRequiredViewAsType(source, R.id.tv_order_tip, "field 'mOrderTip'", TextView.class);
    target.mOrderGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_goods_price, "field 'mOrderGoodsPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderGoodsAdapter.OrderGoodsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any second unbind call hit the null check and throw.
    this.target = null;

    target.mOrderGoodsImg = null;
    target.mOrderGoodsTitle = null;
    target.mOrderGoodAttr = null;
    target.mOrderGoodsCount = null;
    target.mOrderTip = null;
    target.mOrderGoodsPrice = null;
  }
}
