/*
 * Wires the red-packet dialog's layout to its fields and click handlers. The two-argument
 * constructor looks up both text views and the close and action views, then attaches listeners
 * that call closeDialog and toRedPacket on the dialog. The clickable views are kept in fields so
 * unbind can detach their listeners and clear the dialog's text-view references. A second unbind
 * throws.
 */
package club.gallator.zhubao.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class RedPacketDialog_ViewBinding implements Unbinder {
  private RedPacketDialog target;

  private View closeButton;

  private View redPacketButton;

  @UiThread
  public RedPacketDialog_ViewBinding(RedPacketDialog target) {
    // Uses the window's decor view, which contains the layout only after the dialog's content view
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPacketDialog_ViewBinding(final RedPacketDialog target, View source) {
    this.target = target;

    View view;
    target.mRedTipTv = Utils.findRequiredViewAsType(source, R.id.tv_red_tip, "field 'mRedTipTv'", TextView.class);
    target.mRedCountTv = Utils.findRequiredViewAsType(source, R.id.tv_red_count, "field 'mRedCountTv'", TextView.class);
    // Each required lookup throws if the layout lacks the id, and the exception message names the
    // member.
    view = Utils.findRequiredView(source, R.id.iv_red_close, "method 'closeDialog'");
    closeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_red_btn, "method 'toRedPacket'");
    redPacketButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toRedPacket();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRedTipTv = null;
    target.mRedCountTv = null;

    closeButton.setOnClickListener(null);
    closeButton = null;
    redPacketButton.setOnClickListener(null);
    redPacketButton = null;
  }
}
