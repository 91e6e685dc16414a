/*
 * Connects RedPacketActivity to its layout. The constructor looks up six views into the activity's
 * fields and wires three click targets to back, doWithdraw and toExchange; unbind reverses both
 * steps. The clickable views are held in fields only so that unbind can detach their listeners.
 */
package club.gallator.zhubao.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class RedPacketActivity_ViewBinding implements Unbinder {
  private RedPacketActivity target;

  private View backView;

  private View exchangeView;

  private View withdrawView;

  @UiThread
  public RedPacketActivity_ViewBinding(RedPacketActivity target) {
    // With no explicit root, views are looked up from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPacketActivity_ViewBinding(final RedPacketActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent or the view has the wrong type, and the message
    // names the field involved.
    target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_red_money, "field 'mMoneyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_red_withdraw, "field 'mWithdrawBtn' and method 'doWithdraw'");
    target.mWithdrawBtn = Utils.castView(view, R.id.tv_red_withdraw, "field 'mWithdrawBtn'", TextView.class);
    withdrawView = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled, which prevents opening the withdraw screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doWithdraw();
      }
    });
    target.mTabContainer = Utils.findRequiredViewAsType(source, R.id.rg_red_tab, "field 'mTabContainer'", RadioGroup.class);
    target.mRedContainer = Utils.findRequiredViewAsType(source, R.id.vp_red_container, "field 'mRedContainer'", ViewPager.class);
    target.mRuleTv = Utils.findRequiredViewAsType(source, R.id.tv_wallet_rule, "field 'mRuleTv'", TextView.class);
    target.mFreezeMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_red_freeze_money, "field 'mFreezeMoneyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_red_exchange_btn, "method 'toExchange'");
    exchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toExchange();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketActivity target = this.target;
    // A second unbind fails at once instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMoneyTv = null;
    target.mWithdrawBtn = null;
    target.mTabContainer = null;
    target.mRedContainer = null;
    target.mRuleTv = null;
    target.mFreezeMoneyTv = null;

    // Listeners are removed because each one captures the target activity and would otherwise keep
    // referring to it.
    withdrawView.setOnClickListener(null);
    withdrawView = null;
    backView.setOnClickListener(null);
    backView = null;
    exchangeView.setOnClickListener(null);
    exchangeView = null;
  }
}
