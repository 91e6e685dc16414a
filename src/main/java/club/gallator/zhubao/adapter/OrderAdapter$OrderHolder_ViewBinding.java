/*
 * Finds the order row's time text and nested goods list by id in the row view and stores them in
 * the holder's fields, then clears those fields on unbind. The constructor must run first. Unbind
 * works only once.
 */
package club.gallator.zhubao.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class OrderAdapter$OrderHolder_ViewBinding implements Unbinder {
  private OrderAdapter.OrderHolder target;

  @UiThread
  public OrderAdapter$OrderHolder_ViewBinding(OrderAdapter.OrderHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted field
    // name goes into that error message.
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.tv_sales_order_time, "field 'mTimeView'", TextView.class);
    target.mGoodsListView = Utils.findRequiredViewAsType(source, R.id.rv_sales_goods_list, "field 'mGoodsListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAdapter.OrderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a second unbind finds null and throws instead of
    // running again.
    this.target = null;

    target.mTimeView = null;
    target.mGoodsListView = null;
  }
}
