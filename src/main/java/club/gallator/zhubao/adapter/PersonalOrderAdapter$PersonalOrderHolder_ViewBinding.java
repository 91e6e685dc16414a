/*
 * Binds the three views every order row shares (time text, status text and goods RecyclerView)
 * into PersonalOrderHolder, and clears them again in unbind. Each row-type binding extends this
 * class, calling its constructor first and its unbind last.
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

public class PersonalOrderAdapter$PersonalOrderHolder_ViewBinding implements Unbinder {
  private PersonalOrderAdapter.PersonalOrderHolder target;

  @UiThread
  public PersonalOrderAdapter$PersonalOrderHolder_ViewBinding(
      PersonalOrderAdapter.PersonalOrderHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so every order row
    // layout needs all three views.
    target.mOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mOrderTime'", TextView.class);
    target.mOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mOrderStatus'", TextView.class);
    target.mGoodsView = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'mGoodsView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalOrderAdapter.PersonalOrderHolder target = this.target;
    // Guards against unbinding twice; the first call nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderTime = null;
    target.mOrderStatus = null;
    target.mGoodsView = null;
  }
}
