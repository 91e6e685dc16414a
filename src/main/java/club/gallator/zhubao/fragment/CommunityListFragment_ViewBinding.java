/*
 * Binds a CommunityListFragment's list, empty-state layout, refresh layout and loading spinner
 * from an inflated layout root by id into the fragment's fields. unbind nulls those fields once
 * and throws if called again.
 */
package club.gallator.zhubao.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CommunityListFragment_ViewBinding implements Unbinder {
  private CommunityListFragment target;

  @UiThread
  public CommunityListFragment_ViewBinding(CommunityListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not of the given class.
    target.mCommunityListView = Utils.findRequiredViewAsType(source, R.id.rv_community_list, "field 'mCommunityListView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_community_empty, "field 'mEmptyView'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityListFragment target = this.target;
    // A repeated unbind fails here instead of clearing an already released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommunityListView = null;
    target.mEmptyView = null;
    target.mRefreshLayout = null;
    target.mAnimationView = null;
  }
}
