/*
 * Looks up the five views of one record row inside the row's root view and stores them in the
 * matching fields of the holder, then clears those fields again in unbind. The constructor has to
 * run before the holder's views are used. findRequiredViewAsType fails at once if an id is absent
 * from the layout or the view found has a different type. unbind may be called only once: after
 * the first call target is null, so a second call throws.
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

public class RedRecordAdapter$RedHolder_ViewBinding implements Unbinder {
  private RedRecordAdapter.RedHolder target;

  @UiThread
  public RedRecordAdapter$RedHolder_ViewBinding(RedRecordAdapter.RedHolder target, View source) {
    this.target = target;

    // The quoted string names the field, so a failed lookup reports which field could not be
    // bound.
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.riv_user_avatar, "field 'mAvatarView'", RoundedImageView.class);
    target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_red_username, "field 'mUsernameTv'", TextView.class);
    target.mTipTv = Utils.findRequiredViewAsType(source, R.id.tv_red_tip, "field 'mTipTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_red_time, "field 'mTimeTv'", TextView.class);
    target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_red_money, "field 'mMoneyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedRecordAdapter.RedHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarView = null;
    target.mUsernameTv = null;
    target.mTipTv = null;
    target.mTimeTv = null;
    target.mMoneyTv = null;
  }
}
