/*
 * Binds LiveListFragment's refresh layout, list and start button from the given root view, and
 * sends debounced start-button clicks to startLive(). unbind() nulls those fields and detaches the
 * listener, and throws if the bindings were already cleared.
 */
package club.gallator.live.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LiveListFragment_ViewBinding implements Unbinder {
  private LiveListFragment target;

  private View startBtnView;

  @UiThread
  public LiveListFragment_ViewBinding(LiveListFragment target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLiveListView = Utils.findRequiredViewAsType(source, R.id.rv_live_list, "field 'mLiveListView'", RecyclerView.class);
    // One lookup serves both the mStartBtn field and the click listener. The raw view is also kept
    // in startBtnView so unbind() can detach the listener after the field is nulled.
    view = Utils.findRequiredView(source, R.id.iv_live_start, "field 'mStartBtn' and method 'startLive'");
    target.mStartBtn = Utils.castView(view, R.id.iv_live_start, "field 'mStartBtn'", ImageView.class);
    startBtnView = view;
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
    LiveListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind() fail at the check above instead of touching
    // fields again.
    this.target = null;

    target.mRefreshLayout = null;
    target.mLiveListView = null;
    target.mStartBtn = null;

    startBtnView.setOnClickListener(null);
    startBtnView = null;
  }
}
