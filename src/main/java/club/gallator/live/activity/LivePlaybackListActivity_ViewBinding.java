/*
 * Wires a LivePlaybackListActivity to its layout. The constructor looks up the tab RadioGroup and
 * the ViewPager into the activity's fields, and sends debounced clicks on the back and start-live
 * views to back() and startLive(). unbind() reverses all of this, and it can run only once.
 */
package club.gallator.live.activity;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class LivePlaybackListActivity_ViewBinding implements Unbinder {
  private LivePlaybackListActivity target;

  private View viewBack;

  private View viewLiveStart;

  @UiThread
  public LivePlaybackListActivity_ViewBinding(LivePlaybackListActivity target) {
    // With no explicit root, lookups search the activity's whole decor view, so the content view
    // must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePlaybackListActivity_ViewBinding(final LivePlaybackListActivity target, View source) {
    this.target = target;

    View view;
    target.mTabContainer = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'mTabContainer'", RadioGroup.class);
    target.mCommunityContainer = Utils.findRequiredViewAsType(source, R.id.vp_page, "field 'mCommunityContainer'", ViewPager.class);
    // If iv_back is missing, the lookup throws instead of returning null, and the message names
    // the method. The view is kept so unbind() can detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_start, "method 'startLive'");
    viewLiveStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startLive();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePlaybackListActivity target = this.target;
    // A second unbind() fails here because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabContainer = null;
    target.mCommunityContainer = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLiveStart.setOnClickListener(null);
    viewLiveStart = null;
  }
}
