/*
 * Connects DiscussInputDialog to its views. It looks up the input field by id and stores it in
 * mContentInput, then hooks the send button to sendClick through a debouncing listener that
 * ignores rapid repeat taps. unbind undoes both steps and may run only once.
 */
package club.gallator.zhubao.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class DiscussInputDialog_ViewBinding implements Unbinder {
  private DiscussInputDialog target;

  private View sendButtonView;

  @UiThread
  public DiscussInputDialog_ViewBinding(DiscussInputDialog target) {
    // This form searches under the dialog window's decor view instead of a given root view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscussInputDialog_ViewBinding(final DiscussInputDialog target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has the wrong type, the lookup fails with an exception that
    // names the field.
    target.mContentInput = Utils.findRequiredViewAsType(source, R.id.et_discuss_input, "field 'mContentInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_discuss_send_btn, "method 'sendClick'");
    sendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscussInputDialog target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentInput = null;

    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
  }
}
