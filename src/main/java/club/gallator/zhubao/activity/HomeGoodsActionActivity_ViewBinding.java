/*
 * Binds the seven views that HomeGoodsActionActivity's fields expect from a root view, and sends
 * debounced clicks on the back image to back. Every lookup is required, so a missing or wrongly
 * typed view throws in the constructor instead of surfacing later in the activity. unbind may run
 * only once: it clears all target fields and detaches the back listener.
 */
package club.gallator.zhubao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.google.android.material.appbar.AppBarLayout;

public class HomeGoodsActionActivity_ViewBinding implements Unbinder {
  private HomeGoodsActionActivity target;

  /**
   * Held only so unbind can remove the click listener from the back view.
   */
  private View viewBack;

  @UiThread
  public HomeGoodsActionActivity_ViewBinding(HomeGoodsActionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeGoodsActionActivity_ViewBinding(final HomeGoodsActionActivity target, View source) {
    this.target = target;

    View view;
    // The back view is fetched once as a plain View to attach the listener, then cast for the
    // field, so both uses share a single lookup.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBackBtn' and method 'back'");
    target.mBackBtn = Utils.castView(view, R.id.iv_back, "field 'mBackBtn'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.mBarTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'mBarTitleTv'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mDesTv = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mDesTv'", TextView.class);
    target.mTabContainer = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'mTabContainer'", RadioGroup.class);
    target.mPageContainer = Utils.findRequiredViewAsType(source, R.id.vp_page_layout, "field 'mPageContainer'", ViewPager.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGoodsActionActivity target = this.target;
    // A null target means unbind already ran, because the reference is cleared right after this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
    target.mBarTitleTv = null;
    target.mTitleTv = null;
    target.mDesTv = null;
    target.mTabContainer = null;
    target.mPageContainer = null;
    target.mAppBar = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
