/*
 * ButterKnife binding for MemberActivity. The constructors look up the six annotated views by id
 * under a root view and assign them to the activity's fields, and unbind clears those fields
 * again.
 */
package club.gallator.zhubao.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;
import club.gallator.zhubao.view.TitleBarNormal;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MemberActivity_ViewBinding implements Unbinder {
  private MemberActivity target;

  @UiThread
  public MemberActivity_ViewBinding(MemberActivity target) {
    // With no explicit root, views are searched from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberActivity_ViewBinding(MemberActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name appears in that message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
    target.mMemberListView = Utils.findRequiredViewAsType(source, R.id.rv_member, "field 'mMemberListView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_member, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mMemberTv = Utils.findRequiredViewAsType(source, R.id.tv_member_count, "field 'mMemberTv'", TextView.class);
    target.mMemberTipTv = Utils.findRequiredViewAsType(source, R.id.tv_member_tip, "field 'mMemberTipTv'", TextView.class);
    target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberActivity target = this.target;
    // A second unbind call fails here; target is dropped before the fields are nulled, so the
    // binding cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mMemberListView = null;
    target.mRefreshLayout = null;
    target.mMemberTv = null;
    target.mMemberTipTv = null;
    target.mAnimationView = null;
  }
}
