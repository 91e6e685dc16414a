/*
 * Attaches an order-normal row holder's six view fields to the child views of an inflated row, and
 * detaches them again. The constructor is called on the UI thread; unbind may be called exactly
 * once afterwards.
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

public class OrderSubAdapter$OrderNormalHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs, and null afterwards.
   */
  private OrderSubAdapter.OrderNormalHolder target;

  @UiThread
  public OrderSubAdapter$OrderNormalHolder_ViewBinding(OrderSubAdapter.OrderNormalHolder target, View source) {
    this.target = target;

    // Each view is required: if an id is absent from source, or has the wrong class, construction
    // fails with an exception naming the field.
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
    OrderSubAdapter.OrderNormalHolder target = this.target;
    // A repeated unbind call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the holder no longer reaches any view of the row it was bound to.
    target.mGoodsImgView = null;
    target.mTitleView = null;
    target.mAttrsView = null;
    target.mCountView = null;
    target.mAgentPriceTv = null;
    target.mPriceTv = null;
  }
}
