/*
 * Finds the five views of one withdrawal row inside the row's root view and writes them into the
 * holder's fields, then nulls those fields in unbind. The constructor must run before the holder's
 * views are used. A missing id, or a view of the wrong type, makes findRequiredViewAsType fail
 * straight away. unbind works once only, because target is already null on any second call and the
 * method throws.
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

public class RedWithdrawRecordAdapter$RedHolder_ViewBinding implements Unbinder {
  private RedWithdrawRecordAdapter.RedHolder target;

  @UiThread
  public RedWithdrawRecordAdapter$RedHolder_ViewBinding(RedWithdrawRecordAdapter.RedHolder target, View source) {
    this.target = target;

    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.riv_user_avatar, "field 'mAvatarView'", RoundedImageView.class);
    target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_red_username, "field 'mUsernameTv'", TextView.class);
    target.mTipTv = Utils.findRequiredViewAsType(source, R.id.tv_red_tip, "field 'mTipTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_red_time, "field 'mTimeTv'", TextView.class);
    target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_red_money, "field 'mMoneyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedWithdrawRecordAdapter.RedHolder target = this.target;
    // Checking target first means a repeated unbind fails loudly instead of silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarView = null;
    target.mUsernameTv = null;
    target.mTipTv = null;
    target.mTimeTv = null;
    target.mMoneyTv = null;
  }
}
