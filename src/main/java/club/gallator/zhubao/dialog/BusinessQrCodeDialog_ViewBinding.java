/*
 * Binds the QR dialog's image view to its field and click method, and reverses both on unbind.
 */
package club.gallator.zhubao.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class BusinessQrCodeDialog_ViewBinding implements Unbinder {
  private BusinessQrCodeDialog target;

  private View viewDialogBg;

  @UiThread
  public BusinessQrCodeDialog_ViewBinding(BusinessQrCodeDialog target) {
    // Searches the dialog's whole window; the dialog itself binds against its inflated content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessQrCodeDialog_ViewBinding(final BusinessQrCodeDialog target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click method, and it throws if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.iv_dialog_bg, "field 'mShareImgView' and method 'imgClick'");
    // Throws if the view is not an ImageView.
    target.mShareImgView = Utils.castView(view, R.id.iv_dialog_bg, "field 'mShareImgView'", ImageView.class);
    viewDialogBg = view;
    // The debouncing listener drops repeated clicks that arrive before the first one has been
    // handled, so the dialog is not cancelled twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Keeps a local reference so this.target can be cleared before the field is set to null.
    BusinessQrCodeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShareImgView = null;

    // Removes the click handler so the view no longer calls back into the dialog.
    viewDialogBg.setOnClickListener(null);
    viewDialogBg = null;
  }
}
