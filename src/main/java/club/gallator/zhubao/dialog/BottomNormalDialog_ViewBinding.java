/*
 * Assigns the container FrameLayout of the bottom dialog on binding and clears it on unbind.
 */
package club.gallator.zhubao.dialog;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class BottomNormalDialog_ViewBinding implements Unbinder {
  private BottomNormalDialog target;

  @UiThread
  public BottomNormalDialog_ViewBinding(BottomNormalDialog target) {
    // Searches the dialog's whole window; the dialog itself binds against its inflated content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BottomNormalDialog_ViewBinding(BottomNormalDialog target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a FrameLayout.
    target.mDialogContainer = Utils.findRequiredViewAsType(source, R.id.fl_dialog_container, "field 'mDialogContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Keeps a local reference so this.target can be cleared before the field is set to null.
    BottomNormalDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDialogContainer = null;
  }
}
