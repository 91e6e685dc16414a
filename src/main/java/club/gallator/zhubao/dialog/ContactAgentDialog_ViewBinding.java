/*
 * Finds the avatar, QR code and button views of a ContactAgentDialog by id and assigns them to the
 * dialog's fields. unbind nulls those fields again and may run only once.
 */
package club.gallator.zhubao.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class ContactAgentDialog_ViewBinding implements Unbinder {
  private ContactAgentDialog target;

  @UiThread
  public ContactAgentDialog_ViewBinding(ContactAgentDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactAgentDialog_ViewBinding(ContactAgentDialog target, View source) {
    this.target = target;

    // Fails at bind time if the id is missing or the view is not a RoundedImageView.
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.riv_dialog_img, "field 'mUserAvatar'", RoundedImageView.class);
    target.mQrCodeView = Utils.findRequiredViewAsType(source, R.id.iv_dialog_qr_code, "field 'mQrCodeView'", ImageView.class);
    target.mDialogBtn = Utils.findRequiredViewAsType(source, R.id.tv_dialog_btn, "field 'mDialogBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactAgentDialog target = this.target;
    // target is cleared on the first call, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserAvatar = null;
    target.mQrCodeView = null;
    target.mDialogBtn = null;
  }
}
