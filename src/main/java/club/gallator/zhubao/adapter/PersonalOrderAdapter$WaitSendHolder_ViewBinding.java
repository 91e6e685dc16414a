/*
 * Adds the awaiting-shipment row's remind-delivery button to the base binding, forwards its taps
 * to WaitSendHolder.onBtnClick, and detaches it in unbind before the base class clears the shared
 * views.
 */
package club.gallator.zhubao.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class PersonalOrderAdapter$WaitSendHolder_ViewBinding extends PersonalOrderAdapter$PersonalOrderHolder_ViewBinding {
  private PersonalOrderAdapter.WaitSendHolder target;

  private View viewRemindDelivery;

  @UiThread
  public PersonalOrderAdapter$WaitSendHolder_ViewBinding(final PersonalOrderAdapter.WaitSendHolder target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required: a layout without this id makes construction throw.
    view = Utils.findRequiredView(source, R.id.tv_order_remind_delivery, "method 'onBtnClick'");
    viewRemindDelivery = view;
    // Debounced, so a double tap calls onBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A repeated unbind throws because target is already null.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewRemindDelivery.setOnClickListener(null);
    viewRemindDelivery = null;

    super.unbind();
  }
}
