/*
 * Binds GuideActivity's guide pager, page-indicator radio group and jump button from a root view,
 * and sends clicks on both the jump button and the pass text to onJump through debouncing
 * listeners. The one-argument constructor uses the window's decor view as that root. unbind may
 * run only once: it nulls the target's view fields and removes both click listeners, and a second
 * call throws.
 */
package club.gallator.zhubao.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  /**
   * Kept only so unbind can detach its click listener; the same view is also stored in the
   * target's mIntentBtn.
   */
  private View viewIntentBtn;

  private View viewGuidePass;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.mGuideContainer = Utils.findRequiredViewAsType(source, R.id.vp_guild, "field 'mGuideContainer'", ViewPager.class);
    target.mPageIndicatorContainer = Utils.findRequiredViewAsType(source, R.id.rg_page_positions, "field 'mPageIndicatorContainer'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_guide_intent, "field 'mIntentBtn' and method 'onJump'");
    target.mIntentBtn = Utils.castView(view, R.id.btn_guide_intent, "field 'mIntentBtn'", Button.class);
    viewIntentBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onJump();
      }
    });
    // The pass text has no field on the target; it is looked up only to attach the same onJump
    // handler as the button.
    view = Utils.findRequiredView(source, R.id.tv_guide_pass, "method 'onJump'");
    viewGuidePass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onJump();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGuideContainer = null;
    target.mPageIndicatorContainer = null;
    target.mIntentBtn = null;

    viewIntentBtn.setOnClickListener(null);
    viewIntentBtn = null;
    viewGuidePass.setOnClickListener(null);
    viewGuidePass = null;
  }
}
