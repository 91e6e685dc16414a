/*
 * Assigns ProgressDialog's tip text and progress bar fields from a layout root and nulls them on
 * unbind, which may run only once. ProgressDialog binds to its inflated content, and that call
 * matches the two-argument constructor.
 */
package club.gallator.zhubao.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class ProgressDialog_ViewBinding implements Unbinder {
  private ProgressDialog target;

  @UiThread
  public ProgressDialog_ViewBinding(ProgressDialog dialog) {
    this(dialog, dialog.getWindow().getDecorView());
  }

  @UiThread
  public ProgressDialog_ViewBinding(ProgressDialog target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, naming the field in
    // the message.
    target.mDownloadTip = Utils.findRequiredViewAsType(source, R.id.tv_download_tip, "field 'mDownloadTip'", TextView.class);
    target.mDownloadPb = Utils.findRequiredViewAsType(source, R.id.pb_download, "field 'mDownloadPb'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDownloadTip = null;
    target.mDownloadPb = null;
  }
}
