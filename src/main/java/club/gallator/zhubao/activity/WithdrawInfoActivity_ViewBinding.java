/*
 * Connects WithdrawInfoActivity to its layout. The constructor looks up the seven text views by id
 * and assigns them to the activity's fields, then wires the finish button to finishClick through a
 * debouncing listener. unbind clears those fields and detaches the click listener, and it may be
 * called only once.
 */
package club.gallator.zhubao.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class WithdrawInfoActivity_ViewBinding implements Unbinder {
  private WithdrawInfoActivity target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View finishButton;

  @UiThread
  public WithdrawInfoActivity_ViewBinding(WithdrawInfoActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawInfoActivity_ViewBinding(final WithdrawInfoActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw at bind time if a view is missing or has another type, and the error
    // names the field.
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_status, "field 'mStatusTv'", TextView.class);
    target.mTipTv = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_tip, "field 'mTipTv'", TextView.class);
    target.mArriveTimeTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_arrive_time_title, "field 'mArriveTimeTitleTv'", TextView.class);
    target.mInitiateTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_initiate_time, "field 'mInitiateTimeTv'", TextView.class);
    target.mArriveTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_arrive_time, "field 'mArriveTimeTv'", TextView.class);
    target.mAccountTv = Utils.findRequiredViewAsType(source, R.id.tv_payment_account, "field 'mAccountTv'", TextView.class);
    target.mAmountTv = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_amount, "field 'mAmountTv'", TextView.class);
    // The description names the bound method so a missing button is reported against finishClick.
    view = Utils.findRequiredView(source, R.id.tv_withdraw_finish_btn, "method 'finishClick'");
    finishButton = view;
    // ButterKnife's debouncing listener drops repeat clicks until the main thread re-enables it,
    // so a double tap calls finishClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.finishClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawInfoActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already-cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusTv = null;
    target.mTipTv = null;
    target.mArriveTimeTitleTv = null;
    target.mInitiateTimeTv = null;
    target.mArriveTimeTv = null;
    target.mAccountTv = null;
    target.mAmountTv = null;

    // Removing the listener drops the button's reference to the activity captured by the anonymous
    // click handler.
    finishButton.setOnClickListener(null);
    finishButton = null;
  }
}
