/*
 * Binds MyQrCodeDialog's image and button-list fields under a root view and routes taps on the
 * image to imgClick. unbind nulls both fields and removes the click listener, and it may run only
 * once.
 */
package club.gallator.zhubao.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class MyQrCodeDialog_ViewBinding implements Unbinder {
  private MyQrCodeDialog target;

  private View shareImgClickView;

  @UiThread
  public MyQrCodeDialog_ViewBinding(MyQrCodeDialog dialog) {
    this(dialog, dialog.getWindow().getDecorView());
  }

  @UiThread
  public MyQrCodeDialog_ViewBinding(final MyQrCodeDialog target, View view) {
    this.target = target;

    View shareImg;
    // One lookup serves both the field and the click. castView then checks that the view is an
    // ImageView and throws with the field name if it is not.
    shareImg = Utils.findRequiredView(view, R.id.iv_dialog_bg, "field 'mShareImgView' and method 'imgClick'");
    target.mShareImgView = Utils.castView(shareImg, R.id.iv_dialog_bg, "field 'mShareImgView'", ImageView.class);
    // Held so that unbind can clear the listener from this view.
    shareImgClickView = shareImg;
    // The debouncing listener ignores clicks that arrive before its re-enable step has run on the
    // main thread, so a rapid double tap calls imgClick once.
    shareImg.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgClick();
      }
    });
    target.mBtnListView = Utils.findRequiredViewAsType(view, R.id.rv_share_btns, "field 'mBtnListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyQrCodeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShareImgView = null;
    target.mBtnListView = null;

    shareImgClickView.setOnClickListener(null);
    shareImgClickView = null;
  }
}
