/*
 * Connects an ImgShareDialog2 to its layout views. The constructor looks up the share image and
 * the download button under a root view, stores the image in the dialog's field and routes button
 * clicks to saveImg. unbind reverses this and may run only once.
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

public class ImgShareDialog2_ViewBinding implements Unbinder {
  private ImgShareDialog2 target;

  /**
   * Kept only so unbind can remove the click listener from this same view.
   */
  private View downloadBtn;

  @UiThread
  public ImgShareDialog2_ViewBinding(ImgShareDialog2 dialog) {
    // Searches the window's decor view, so the dialog's content must already be set for the ids to
    // be found.
    this(dialog, dialog.getWindow().getDecorView());
  }

  @UiThread
  public ImgShareDialog2_ViewBinding(final ImgShareDialog2 target, View view) {
    this.target = target;

    target.mShareImgView = Utils.findRequiredViewAsType(view, R.id.iv_share_img, "field 'mShareImgView'", ImageView.class);
    View downloadView;
    // Throws if the id is missing under the root, naming saveImg in the message.
    downloadView = Utils.findRequiredView(view, R.id.tv_download_image, "method 'saveImg'");
    downloadBtn = downloadView;
    downloadView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveImg();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImgShareDialog2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShareImgView = null;

    downloadBtn.setOnClickListener(null);
    downloadBtn = null;
  }
}
