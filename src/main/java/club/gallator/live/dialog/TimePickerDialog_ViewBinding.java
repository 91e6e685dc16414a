/*
 * Binds a TimePickerDialog's time picker and OK button to its fields and sends debounced OK clicks
 * to timeSelected(). unbind() undoes all of this and may run only once, because a second call
 * throws.
 */
package club.gallator.live.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.live.view.TimePickerView;
import club.gallator.zhubao.R;

public class TimePickerDialog_ViewBinding implements Unbinder {
  private TimePickerDialog target;

  private View okBtnView;

  @UiThread
  public TimePickerDialog_ViewBinding(TimePickerDialog target) {
    // Views are looked up under the dialog window's decor view, so the dialog's layout must
    // already be in place or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimePickerDialog_ViewBinding(final TimePickerDialog target, View source) {
    this.target = target;

    View view;
    target.mTimePicker = Utils.findRequiredViewAsType(source, R.id.tpv_time_picker, "field 'mTimePicker'", TimePickerView.class);
    view = Utils.findRequiredView(source, R.id.tv_dialog_ok, "field 'mOkBtn' and method 'timeSelected'");
    target.mOkBtn = Utils.castView(view, R.id.tv_dialog_ok, "field 'mOkBtn'", TextView.class);
    okBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.timeSelected();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TimePickerDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimePicker = null;
    target.mOkBtn = null;

    // Removing the listener stops a late click from calling timeSelected() on a dialog whose
    // fields are now null.
    okBtnView.setOnClickListener(null);
    okBtnView = null;
  }
}
