/*
 * Connects a LiveMsgSendDialog to its layout by assigning the message EditText and routing send
 * taps to sendMsg through a debouncing listener. The send view is kept so unbind can detach its
 * listener; bindings can be cleared only once.
 */
package club.gallator.live.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class LiveMsgSendDialog_ViewBinding implements Unbinder {
  private LiveMsgSendDialog target;

  private View sendView;

  @UiThread
  public LiveMsgSendDialog_ViewBinding(LiveMsgSendDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveMsgSendDialog_ViewBinding(final LiveMsgSendDialog target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the input id is missing or the view is not an EditText.
    target.mMsgEt = Utils.findRequiredViewAsType(source, R.id.et_live_msg_input, "field 'mMsgEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_dialog_send, "method 'sendMsg'");
    sendView = view;
    // Debouncing keeps a fast double tap from sending the same text twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMsg(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveMsgSendDialog target = this.target;
    // A repeated unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMsgEt = null;

    sendView.setOnClickListener(null);
    sendView = null;
  }
}
