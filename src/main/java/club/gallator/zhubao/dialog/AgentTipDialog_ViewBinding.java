/*
 * Wires the tip dialog's background image to its doCancel method and removes that click handler
 * when unbind runs.
 */
package club.gallator.zhubao.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class AgentTipDialog_ViewBinding implements Unbinder {
  private AgentTipDialog target;

  private View viewDialogBg;

  @UiThread
  public AgentTipDialog_ViewBinding(AgentTipDialog target) {
    // Searches the dialog's whole window; the dialog itself binds against its inflated content
    // view instead.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentTipDialog_ViewBinding(final AgentTipDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id, and the error names the method that needed
    // it.
    view = Utils.findRequiredView(source, R.id.iv_dialog_bg, "method 'doCancel'");
    viewDialogBg = view;
    // The debouncing listener drops repeated clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewDialogBg.setOnClickListener(null);
    viewDialogBg = null;
  }
}
