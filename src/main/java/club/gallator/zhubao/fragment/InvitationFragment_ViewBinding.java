/*
 * Binds three views of an InvitationFragment's layout into its fields and clears them again. The
 * constructor looks up each id in source and casts the view to the field's type. unbind must run
 * once, and afterwards the fragment holds no view references.
 */
package club.gallator.zhubao.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class InvitationFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which treats a null here as a sign of a second
   * call.
   */
  private InvitationFragment target;

  @UiThread
  public InvitationFragment_ViewBinding(InvitationFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if source lacks the id or the view has a different
    // type.
    target.mInvitationListView = Utils.findRequiredViewAsType(source, R.id.rv_invitation_list, "field 'mInvitationListView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_member, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInvitationListView = null;
    target.mRefreshLayout = null;
    target.mAnimationView = null;
  }
}
