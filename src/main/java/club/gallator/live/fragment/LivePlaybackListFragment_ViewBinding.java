/*
 * Binds LivePlaybackListFragment's refresh layout and video list from the given root view. No
 * click handlers are set, so unbind() only nulls the two fields, and it throws if called a second
 * time.
 */
package club.gallator.live.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LivePlaybackListFragment_ViewBinding implements Unbinder {
  private LivePlaybackListFragment target;

  @UiThread
  public LivePlaybackListFragment_ViewBinding(LivePlaybackListFragment target, View source) {
    this.target = target;

    // Both views are required: a missing id or wrong view type makes binding fail at once rather
    // than leaving a null field.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLiveListView = Utils.findRequiredViewAsType(source, R.id.rv_video_list, "field 'mLiveListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePlaybackListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mLiveListView = null;
  }
}
