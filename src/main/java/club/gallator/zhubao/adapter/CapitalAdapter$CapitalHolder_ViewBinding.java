/*
 * Attaches the five views of a capital row (avatar, status, name, price and time) to a
 * CapitalHolder, and clears them again. The constructor looks up each view by its layout id under
 * the given root and casts it, and ButterKnife fails immediately if one is missing. unbind
 * releases the holder and nulls every bound field. A second call throws, because the target is
 * already gone.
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

public class CapitalAdapter$CapitalHolder_ViewBinding implements Unbinder {
  private CapitalAdapter.CapitalHolder target;

  @UiThread
  public CapitalAdapter$CapitalHolder_ViewBinding(CapitalAdapter.CapitalHolder target,
      View source) {
    this.target = target;

    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_capital_avatar, "field 'mAvatar'", RoundedImageView.class);
    target.mCapitalStatus = Utils.findRequiredViewAsType(source, R.id.tv_capital_type, "field 'mCapitalStatus'", TextView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_capital_name, "field 'mNameTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_capital_price, "field 'mPriceTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_capital_time, "field 'mTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CapitalAdapter.CapitalHolder target = this.target;
    // The target being null means unbind already ran, so a repeated call fails loudly here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mCapitalStatus = null;
    target.mNameTv = null;
    target.mPriceTv = null;
    target.mTimeTv = null;
  }
}
