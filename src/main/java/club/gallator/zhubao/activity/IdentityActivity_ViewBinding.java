/*
 * Connects IdentityActivity's six view fields to views found by ID under a root view, and clears
 * them again in unbind. Each lookup requires the view to exist and to match the field's type. No
 * listeners are attached here; the activity wires its own in setupViewPager.
 */
package club.gallator.zhubao.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class IdentityActivity_ViewBinding implements Unbinder {

  private IdentityActivity target;

  @UiThread public IdentityActivity_ViewBinding(IdentityActivity target) {
    // Roots the lookup at the window's decor view, so the activity's content must already be in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public IdentityActivity_ViewBinding(IdentityActivity target, View source) {
    this.target = target;

    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.riv_user_avatar, "field 'mAvatarView'", RoundedImageView.class);
    target.mNicknameTv = Utils.findRequiredViewAsType(source, R.id.tv_identity_nickname, "field 'mNicknameTv'", TextView.class);
    target.mNameplateTv = Utils.findRequiredViewAsType(source, R.id.tv_identity_nameplate, "field 'mNameplateTv'", TextView.class);
    target.mUserCountTv = Utils.findRequiredViewAsType(source, R.id.tv_identity_user_count, "field 'mUserCountTv'", TextView.class);
    target.mUserContainer = Utils.findRequiredViewAsType(source, R.id.vp_user_container, "field 'mUserContainer'", ViewPager.class);
    target.mTabsContainer = Utils.findRequiredViewAsType(source, R.id.rg_user_tabs, "field 'mTabsContainer'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentityActivity target = this.target;
    // Clearing target first makes a repeated unbind throw here rather than null the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views it no longer uses.
    target.mAvatarView = null;
    target.mNicknameTv = null;
    target.mNameplateTv = null;
    target.mUserCountTv = null;
    target.mUserContainer = null;
    target.mTabsContainer = null;
  }
}
