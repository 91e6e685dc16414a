/*
 * Binds the avatar, name, fan-count and follow-button fields of a MsgFollowAdapter.FollowHolder to
 * one row's views. It also routes the follow button's check changes to the holder's follow method.
 * unbind clears the fields and detaches that listener, and may run only once.
 */
package club.gallator.zhubao.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class MsgFollowAdapter$FollowHolder_ViewBinding implements Unbinder {
  private MsgFollowAdapter.FollowHolder target;

  /**
   * Kept separately so unbind can still remove the check listener after the holder's field has
   * been nulled.
   */
  private View followBtnView;

  @UiThread
  public MsgFollowAdapter$FollowHolder_ViewBinding(final MsgFollowAdapter.FollowHolder target,
      View source) {
    this.target = target;

    target.mUserAvatarView = Utils.findRequiredViewAsType(source, R.id.riv_user_avatar, "field 'mUserAvatarView'", RoundedImageView.class);
    target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_follow_user_name, "field 'mUsernameTv'", TextView.class);
    target.mFollowCountTv = Utils.findRequiredViewAsType(source, R.id.tv_follow_count, "field 'mFollowCountTv'", TextView.class);
    // Looked up as a plain View first, so the same view can be cast to CheckBox for the field and
    // also hooked as a CompoundButton.
    View view = Utils.findRequiredView(source, R.id.tv_follow_btn, "field 'mFollowBtn' and method 'follow'");
    target.mFollowBtn = Utils.castView(view, R.id.tv_follow_btn, "field 'mFollowBtn'", CheckBox.class);
    followBtnView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.follow(buttonView, isChecked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgFollowAdapter.FollowHolder target = this.target;
    // A second call throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserAvatarView = null;
    target.mUsernameTv = null;
    target.mFollowCountTv = null;
    target.mFollowBtn = null;

    ((CompoundButton) followBtnView).setOnCheckedChangeListener(null);
    followBtnView = null;
  }
}
