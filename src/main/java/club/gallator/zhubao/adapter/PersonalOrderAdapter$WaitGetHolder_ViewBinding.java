/*
 * Adds the awaiting-receipt row's check-logistics and confirm-goods buttons to the base binding.
 * Taps on either go to WaitGetHolder.onBtnClick with the tapped View, so the receiver can tell the
 * two buttons apart.
 */
package club.gallator.zhubao.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class PersonalOrderAdapter$WaitGetHolder_ViewBinding extends PersonalOrderAdapter$PersonalOrderHolder_ViewBinding {
  private PersonalOrderAdapter.WaitGetHolder target;

  private View viewCheckLogistics;

  private View viewConfirmGoods;

  @UiThread
  public PersonalOrderAdapter$WaitGetHolder_ViewBinding(final PersonalOrderAdapter.WaitGetHolder target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Both buttons are required in the layout; a missing id throws, and the exception names
    // onBtnClick from the description text.
    view = Utils.findRequiredView(source, R.id.tv_order_check_logistics, "method 'onBtnClick'");
    viewCheckLogistics = view;
    // Debouncing filters rapid repeat taps, so a double tap reaches onBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_confirm_goods, "method 'onBtnClick'");
    viewConfirmGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Clears its own listeners before super.unbind clears the shared fields; calling unbind twice
    // throws.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewCheckLogistics.setOnClickListener(null);
    viewCheckLogistics = null;
    viewConfirmGoods.setOnClickListener(null);
    viewConfirmGoods = null;

    super.unbind();
  }
}
