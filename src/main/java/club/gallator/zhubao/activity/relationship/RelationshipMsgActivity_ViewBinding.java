/*
 * Finds the four views of RelationshipMsgActivity by id under a root view and stores them in its
 * fields; unbind later sets those fields back to null. The one-argument constructor uses the
 * activity window's decor view as the root.
 */
package club.gallator.zhubao.activity.relationship;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;
import club.gallator.zhubao.view.TitleBarNormal;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RelationshipMsgActivity_ViewBinding implements Unbinder {
  private RelationshipMsgActivity target;

  @UiThread
  public RelationshipMsgActivity_ViewBinding(RelationshipMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RelationshipMsgActivity_ViewBinding(RelationshipMsgActivity target, View source) {
    this.target = target;

    // Fails if no view with this id exists or it has the wrong type; the quoted text names the
    // field in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_message_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mMsgListView = Utils.findRequiredViewAsType(source, R.id.rv_msg_list, "field 'mMsgListView'", RecyclerView.class);
    target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelationshipMsgActivity target = this.target;
    // Clearing target first makes unbind work only once; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRefreshLayout = null;
    target.mMsgListView = null;
    target.mAnimationView = null;
  }
}
