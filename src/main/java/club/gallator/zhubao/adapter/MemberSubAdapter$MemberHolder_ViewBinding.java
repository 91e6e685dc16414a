/*
 * Binds a MemberSubAdapter.MemberHolder to the item_member row. It finds the avatar image and the
 * name, time and price text views by id and assigns them to the holder, throwing during
 * construction if one is missing or of another type. unbind nulls all four fields and the target,
 * and rejects a second call.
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

public class MemberSubAdapter$MemberHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here means the binding was already released.
   */
  private MemberSubAdapter.MemberHolder target;

  @UiThread
  public MemberSubAdapter$MemberHolder_ViewBinding(MemberSubAdapter.MemberHolder target,
      View source) {
    this.target = target;

    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.iv_member_avatar, "field 'mAvatarView'", RoundedImageView.class);
    target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'mUsernameTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_member_time, "field 'mTimeTv'", TextView.class);
    target.mSalesTv = Utils.findRequiredViewAsType(source, R.id.tv_member_price, "field 'mSalesTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberSubAdapter.MemberHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarView = null;
    target.mUsernameTv = null;
    target.mTimeTv = null;
    target.mSalesTv = null;
  }
}
