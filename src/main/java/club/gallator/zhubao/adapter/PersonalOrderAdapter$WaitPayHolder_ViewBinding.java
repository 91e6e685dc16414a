/*
 * Binds the awaiting-payment row. On top of the shared time, status and goods views from the base
 * binding, the help, cancel and pay buttons each get a debounced listener that calls
 * WaitPayHolder.onBtnClick with the tapped View. Each button is kept in a field only so unbind can
 * remove its listener.
 */
package club.gallator.zhubao.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class PersonalOrderAdapter$WaitPayHolder_ViewBinding extends PersonalOrderAdapter$PersonalOrderHolder_ViewBinding {
  private PersonalOrderAdapter.WaitPayHolder target;

  private View viewHelp;

  private View viewCancel;

  private View viewPay;

  @UiThread
  public PersonalOrderAdapter$WaitPayHolder_ViewBinding(final PersonalOrderAdapter.WaitPayHolder target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Lookups run in help, cancel, pay order; the first missing id throws and leaves the later
    // buttons unbound.
    view = Utils.findRequiredView(source, R.id.tv_order_help, "method 'onBtnClick'");
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_cancel, "method 'onBtnClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_pay, "method 'onBtnClick'");
    viewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target first makes any later unbind throw; super.unbind runs last and clears the
    // shared fields.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewHelp.setOnClickListener(null);
    viewHelp = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewPay.setOnClickListener(null);
    viewPay = null;

    super.unbind();
  }
}
