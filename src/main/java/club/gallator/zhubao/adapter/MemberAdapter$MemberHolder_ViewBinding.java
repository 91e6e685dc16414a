/*
 * Binds a MemberAdapter.MemberHolder to its row. It finds the avatar image and the name, time and
 * price text views by id and stores them on the holder. A missing id or a view of the wrong type
 * makes construction fail. unbind nulls these four fields and the target, and a second call
 * throws.
 */
package club.gallator.zhubao.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class MemberAdapter$MemberHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null is what makes a second unbind throw.
   */
  private MemberAdapter.MemberHolder target;

  @UiThread
  public MemberAdapter$MemberHolder_ViewBinding(MemberAdapter.MemberHolder target, View source) {
    this.target = target;

    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.iv_member_avatar, "field 'mAvatarView'", RoundedImageView.class);
    target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'mUsernameTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_member_time, "field 'mTimeTv'", TextView.class);
    target.mSalesTv = Utils.findRequiredViewAsType(source, R.id.tv_member_price, "field 'mSalesTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberAdapter.MemberHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarView = null;
    target.mUsernameTv = null;
    target.mTimeTv = null;
    target.mSalesTv = null;
  }
}
