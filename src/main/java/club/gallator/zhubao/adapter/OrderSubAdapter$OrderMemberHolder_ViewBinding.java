/*
 * Connects an order-member row holder to its six child views, and later lets go of them. The
 * constructor runs on the UI thread with the inflated row as source. unbind is the only way to
 * undo the binding and works once.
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

public class OrderSubAdapter$OrderMemberHolder_ViewBinding implements Unbinder {
  /**
   * The constructor sets this and unbind clears it, so null here means the bindings were already
   * released.
   */
  private OrderSubAdapter.OrderMemberHolder target;

  @UiThread
  public OrderSubAdapter$OrderMemberHolder_ViewBinding(OrderSubAdapter.OrderMemberHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id inside source and casts it to the field's type. A missing
    // or mismatched view throws an exception whose message names the field in quotes.
    target.mGoodsImgView = Utils.findRequiredViewAsType(source, R.id.iv_sales_order_goods_img, "field 'mGoodsImgView'", RoundedImageView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_sales_order_goods_title, "field 'mTitleView'", TextView.class);
    target.mAttrsView = Utils.findRequiredViewAsType(source, R.id.tv_sales_order_good_attr, "field 'mAttrsView'", TextView.class);
    target.mCountView = Utils.findRequiredViewAsType(source, R.id.tv_sales_order_goods_count, "field 'mCountView'", TextView.class);
    target.mAgentPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_sales_order_agent_price, "field 'mAgentPriceTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_sales_order_goods_price, "field 'mPriceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSubAdapter.OrderMemberHolder target = this.target;
    // A second unbind lands here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.mGoodsImgView = null;
    target.mTitleView = null;
    target.mAttrsView = null;
    target.mCountView = null;
    target.mAgentPriceTv = null;
    target.mPriceTv = null;
  }
}
