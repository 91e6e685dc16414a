/*
 * Finds the five views of a ConfirmDialog's layout by id, stores them on the dialog and clears
 * them again on unbind. No click handlers are attached here, because the dialog sets its listeners
 * through its own setters.
 */
package club.gallator.zhubao.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class ConfirmDialog_ViewBinding implements Unbinder {
  private ConfirmDialog target;

  @UiThread
  public ConfirmDialog_ViewBinding(ConfirmDialog target) {
    // Uses the window's decor view as the root for the search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmDialog_ViewBinding(ConfirmDialog target, View source) {
    this.target = target;

    target.mCancelBtn = Utils.findRequiredViewAsType(source, R.id.tv_dialog_cancel_btn, "field 'mCancelBtn'", TextView.class);
    target.mCommitBtn = Utils.findRequiredViewAsType(source, R.id.tv_dialog_commit_btn, "field 'mCommitBtn'", TextView.class);
    target.mMsgSubTv = Utils.findRequiredViewAsType(source, R.id.tv_dialog_msg_sub, "field 'mMsgSubTv'", TextView.class);
    target.mMsgTv = Utils.findRequiredViewAsType(source, R.id.tv_dialog_msg, "field 'mMsgTv'", TextView.class);
    target.mDialogImg = Utils.findRequiredViewAsType(source, R.id.riv_dialog_img, "field 'mDialogImg'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmDialog target = this.target;
    // A second unbind throws here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancelBtn = null;
    target.mCommitBtn = null;
    target.mMsgSubTv = null;
    target.mMsgTv = null;
    target.mDialogImg = null;
  }
}
