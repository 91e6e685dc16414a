/*
 * Connects the cancelled-order row's buy-again button to CancelHolder.onBtnClick, on top of the
 * base binding that first fills in the time, status and goods-list views, and undoes both in
 * unbind.
 */
package club.gallator.zhubao.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class PersonalOrderAdapter$CancelHolder_ViewBinding extends PersonalOrderAdapter$PersonalOrderHolder_ViewBinding {
  private PersonalOrderAdapter.CancelHolder target;

  private View viewBuyAgain;

  @UiThread
  public PersonalOrderAdapter$CancelHolder_ViewBinding(final PersonalOrderAdapter.CancelHolder target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the inflated row lacks this id, so the cancel layout must contain the buy-again
    // button.
    view = Utils.findRequiredView(source, R.id.tv_order_buy_again, "method 'onBtnClick'");
    viewBuyAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails here because target was nulled on the first call.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewBuyAgain.setOnClickListener(null);
    viewBuyAgain = null;

    super.unbind();
  }
}
