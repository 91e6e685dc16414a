/*
 * Finds the six views of a member-order goods row (image, title, attributes, price, count and
 * agent price) by id and stores them in the holder's fields, and unbind sets them back to null.
 * Binding happens in the constructor, and unbind may be called only once.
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

public class OrderGoodsAdapter2$OrderGoodsHolder_ViewBinding implements Unbinder {
  private OrderGoodsAdapter2.OrderGoodsHolder target;

  @UiThread
  public OrderGoodsAdapter2$OrderGoodsHolder_ViewBinding(OrderGoodsAdapter2.OrderGoodsHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another class. The quoted field
    // name is used in the message.
    target.mGoodsImgView = Utils.findRequiredViewAsType(source, R.id.iv_order_goods_img, "field 'mGoodsImgView'", RoundedImageView.class);
    target.mGoodsTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_order_goods_title, "field 'mGoodsTitleTv'", TextView.class);
    target.mGoodsAttrTv = Utils.findRequiredViewAsType(source, R.id.tv_order_good_attr, "field 'mGoodsAttrTv'", TextView.class);
    target.mGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_order_goods_price, "field 'mGoodsPriceTv'", TextView.class);
    target.mOrderCountTv = Utils.findRequiredViewAsType(source, R.id.tv_order_goods_count, "field 'mOrderCountTv'", TextView.class);
    target.mAgentPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_order_agent_price, "field 'mAgentPriceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderGoodsAdapter2.OrderGoodsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because the target is nulled before the fields, a repeated unbind throws rather than
    // silently doing nothing.
    this.target = null;

    target.mGoodsImgView = null;
    target.mGoodsTitleTv = null;
    target.mGoodsAttrTv = null;
    target.mGoodsPriceTv = null;
    target.mOrderCountTv = null;
    target.mAgentPriceTv = null;
  }
}
