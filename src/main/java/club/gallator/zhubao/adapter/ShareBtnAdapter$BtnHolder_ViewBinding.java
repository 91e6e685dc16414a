/*
 * Assigns BtnHolder's icon and title fields by looking each one up by id in the item view, and
 * throws if a view is missing or of another type; unbind later clears those fields.
 */
package club.gallator.zhubao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class ShareBtnAdapter$BtnHolder_ViewBinding implements Unbinder {
  private ShareBtnAdapter.BtnHolder target;

  @UiThread
  public ShareBtnAdapter$BtnHolder_ViewBinding(ShareBtnAdapter.BtnHolder target, View source) {
    this.target = target;

    target.mBtnIconView = Utils.findRequiredViewAsType(source, R.id.iv_btn_icon, "field 'mBtnIconView'", ImageView.class);
    target.mBtnTitleView = Utils.findRequiredViewAsType(source, R.id.tv_btn_title, "field 'mBtnTitleView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareBtnAdapter.BtnHolder target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnIconView = null;
    target.mBtnTitleView = null;
  }
}
