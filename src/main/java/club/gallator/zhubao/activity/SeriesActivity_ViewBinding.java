/*
 * Looks up the title bar, tab layout and pager of a SeriesActivity by id in the given root view
 * and stores them in the activity's fields. unbind nulls those fields again and throws if it is
 * called a second time. No listeners are set, so unbind only has fields to clear.
 */
package club.gallator.zhubao.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;
import club.gallator.zhubao.view.TitleBarNormal;

import com.google.android.material.tabs.TabLayout;

public class SeriesActivity_ViewBinding implements Unbinder {
  private SeriesActivity target;

  @UiThread
  public SeriesActivity_ViewBinding(SeriesActivity target) {
    // The one-argument form uses the activity's window decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeriesActivity_ViewBinding(SeriesActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_series_tab, "field 'mTabLayout'", TabLayout.class);
    target.mPageContainer = Utils.findRequiredViewAsType(source, R.id.vp_series_page, "field 'mPageContainer'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeriesActivity target = this.target;
    // target is read into a local and then nulled before the fields are cleared, so a second call
    // is caught by this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTabLayout = null;
    target.mPageContainer = null;
  }
}
