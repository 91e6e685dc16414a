/*
 * Butter Knife style binder for the invite list screen: it assigns the tab layout and pager fields
 * and routes taps on the bottom invite button to toInvite. That button has no field on the
 * activity, so its view is held here only to remove its listener on unbind.
 */
package club.gallator.zhubao.activity.relationship;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.google.android.material.tabs.TabLayout;

public class RelationshipInviteListActivity_ViewBinding implements Unbinder {
  private RelationshipInviteListActivity target;

  private View inviteBtnView;

  @UiThread
  public RelationshipInviteListActivity_ViewBinding(
      RelationshipInviteListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RelationshipInviteListActivity_ViewBinding(final RelationshipInviteListActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTabContainer = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'mTabContainer'", TabLayout.class);
    target.mPageContainer = Utils.findRequiredViewAsType(source, R.id.vp_invite_list, "field 'mPageContainer'", ViewPager.class);
    // The bottom button is bound only for its click; a missing view still throws.
    view = Utils.findRequiredView(source, R.id.tv_bottom_invite_btn, "method 'toInvite'");
    inviteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toInvite();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RelationshipInviteListActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabContainer = null;
    target.mPageContainer = null;

    // Clearing the listener releases the captured activity reference.
    inviteBtnView.setOnClickListener(null);
    inviteBtnView = null;
  }
}
