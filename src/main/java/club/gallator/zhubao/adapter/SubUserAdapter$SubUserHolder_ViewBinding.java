/*
 * Connects the avatar, nickname, purchase count and nameplate views of a user row to
 * SubUserAdapter.SubUserHolder, and unbind releases them; it is created when the holder calls
 * ButterKnife.bind.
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

public class SubUserAdapter$SubUserHolder_ViewBinding implements Unbinder {
  private SubUserAdapter.SubUserHolder target;

  @UiThread
  public SubUserAdapter$SubUserHolder_ViewBinding(SubUserAdapter.SubUserHolder target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException, naming the quoted field, when the ID is
    // absent or the view has another type; the avatar view must be a RoundedImageView.
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.riv_user_avatar, "field 'mAvatarView'", RoundedImageView.class);
    target.mNicknameTv = Utils.findRequiredViewAsType(source, R.id.tv_identity_nickname, "field 'mNicknameTv'", TextView.class);
    target.mBuyCountTv = Utils.findRequiredViewAsType(source, R.id.tv_identity_user_count, "field 'mBuyCountTv'", TextView.class);
    target.mNameplateTv = Utils.findRequiredViewAsType(source, R.id.tv_identity_nameplate, "field 'mNameplateTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubUserAdapter.SubUserHolder target = this.target;
    // Guards against a second unbind: once the target is null the bindings are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarView = null;
    target.mNicknameTv = null;
    target.mBuyCountTv = null;
    target.mNameplateTv = null;
  }
}
