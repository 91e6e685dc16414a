/*
 * Binds the refresh layout, the user list and the spinner of RelationshipInviteListFragment from
 * its layout. unbind sets those fields back to null, and it can succeed only once.
 */
package club.gallator.zhubao.fragment.relationship;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RelationshipInviteListFragment_ViewBinding implements Unbinder {
  private RelationshipInviteListFragment target;

  @UiThread
  public RelationshipInviteListFragment_ViewBinding(RelationshipInviteListFragment target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the view is missing or has the wrong type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mUserListView = Utils.findRequiredViewAsType(source, R.id.rv_user_list, "field 'mUserListView'", RecyclerView.class);
    target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelationshipInviteListFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mUserListView = null;
    target.mAnimationView = null;
  }
}
