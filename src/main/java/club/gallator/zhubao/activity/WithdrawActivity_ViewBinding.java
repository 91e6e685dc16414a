package club.gallator.zhubao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

/**
 * Binds WithdrawActivity's five views and two click handlers from its layout, and undoes both in
 * unbind. The submit button calls withdraw and the card radio button calls selectCards, each
 * through a DebouncingOnClickListener that drops rapid repeat clicks. Utils throws if any required
 * view is missing, so the layout must contain every id used here.
 */
public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  private View viewWithdrawBtn;
  private View viewSelectCards;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Searches the window's decor view, so the activity's content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    target.mCurrentCommissionTv = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_amount, "field 'mCurrentCommissionTv'", TextView.class);
    target.mWithdrawWayGroup = Utils.findRequiredViewAsType(source, R.id.rg_withdraw_way_group, "field 'mWithdrawWayGroup'", RadioGroup.class);
    target.mCountEt = Utils.findRequiredViewAsType(source, R.id.et_withdraw_count, "field 'mCountEt'", EditText.class);
    target.mRemainingTv = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_remaining, "field 'mRemainingTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw_get_btn, "field 'mWithdrawBtn' and method 'withdraw'");
    target.mWithdrawBtn = Utils.castView(view, R.id.tv_withdraw_get_btn, "field 'mWithdrawBtn'", TextView.class);
    viewWithdrawBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.withdraw();
      }
    });
    // The card radio button is not stored on the activity; only this binding keeps it, in
    // viewSelectCards, so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.rb_withdraw_card, "method 'selectCards'");
    viewSelectCards = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectCards();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCurrentCommissionTv = null;
    target.mWithdrawWayGroup = null;
    target.mCountEt = null;
    target.mRemainingTv = null;
    target.mWithdrawBtn = null;

    // Listeners are removed as well as fields nulled, so clicks after unbind cannot reach the
    // released activity.
    viewWithdrawBtn.setOnClickListener(null);
    viewWithdrawBtn = null;
    viewSelectCards.setOnClickListener(null);
    viewSelectCards = null;
  }
}
