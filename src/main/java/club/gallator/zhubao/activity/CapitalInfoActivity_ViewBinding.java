/*
 * Connects each annotated view field of CapitalInfoActivity to the view with the matching id under
 * a root view, and clears those fields again on unbind. Construction must come before the activity
 * reads any field. unbind may be called once; afterwards the fields are null and a second call
 * throws.
 */
package club.gallator.zhubao.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;
import club.gallator.zhubao.view.TitleBarNormal;

import com.makeramen.roundedimageview.RoundedImageView;

public class CapitalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as already cleared.
   */
  private CapitalInfoActivity target;

  /**
   * Uses the window's decor view as the root, so the content view must already be set or the
   * required lookups fail.
   */
  @UiThread
  public CapitalInfoActivity_ViewBinding(CapitalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CapitalInfoActivity_ViewBinding(CapitalInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // field name goes into that error message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
    target.mUserInfoLayout = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'mUserInfoLayout'", LinearLayout.class);
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.riv_user_avatar, "field 'mAvatarView'", RoundedImageView.class);
    target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUsernameTv'", TextView.class);
    target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mMoneyTv'", TextView.class);
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mStatusTv'", TextView.class);
    target.mSubStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_status_sub, "field 'mSubStatusTv'", TextView.class);
    target.mGoodsLayout = Utils.findRequiredViewAsType(source, R.id.ll_goods_name, "field 'mGoodsLayout'", LinearLayout.class);
    target.mGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mGoodsNameTv'", TextView.class);
    target.mTimeLayout = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'mTimeLayout'", LinearLayout.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTv'", TextView.class);
    target.mPayTypeLayout = Utils.findRequiredViewAsType(source, R.id.ll_pay_way, "field 'mPayTypeLayout'", LinearLayout.class);
    target.mPayWayTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'mPayWayTv'", TextView.class);
    target.mCommissionLayout = Utils.findRequiredViewAsType(source, R.id.ll_commission, "field 'mCommissionLayout'", LinearLayout.class);
    target.mCommissionTv = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'mCommissionTv'", TextView.class);
    target.mSubUserLayout = Utils.findRequiredViewAsType(source, R.id.ll_user_sub, "field 'mSubUserLayout'", LinearLayout.class);
    target.mSubAvatarView = Utils.findRequiredViewAsType(source, R.id.riv_user_avatar_sub, "field 'mSubAvatarView'", RoundedImageView.class);
    target.mSubUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_username_sub, "field 'mSubUsernameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before anything else makes a second unbind throw instead of running again.
    CapitalInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views once it is unbound.
    target.mTitleBar = null;
    target.mUserInfoLayout = null;
    target.mAvatarView = null;
    target.mUsernameTv = null;
    target.mMoneyTv = null;
    target.mStatusTv = null;
    target.mSubStatusTv = null;
    target.mGoodsLayout = null;
    target.mGoodsNameTv = null;
    target.mTimeLayout = null;
    target.mTimeTv = null;
    target.mPayTypeLayout = null;
    target.mPayWayTv = null;
    target.mCommissionLayout = null;
    target.mCommissionTv = null;
    target.mSubUserLayout = null;
    target.mSubAvatarView = null;
    target.mSubUsernameTv = null;
  }
}
