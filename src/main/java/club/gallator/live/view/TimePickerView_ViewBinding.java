/*
 * ButterKnife binding for TimePickerView. It finds the date, hour and minute wheels by id inside a
 * source view and writes them into the picker's fields. unbind nulls those fields and drops the
 * target, so a binding can be cleared only once.
 */
package club.gallator.live.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.contrarywind.view.WheelView;

public class TimePickerView_ViewBinding implements Unbinder {
    private TimePickerView target;

    @UiThread
    public TimePickerView_ViewBinding(TimePickerView target) {
        // With no separate source, the picker itself is the view the ids are looked up in.
        this(target, target);
    }

    @UiThread
    public TimePickerView_ViewBinding(TimePickerView target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent from the source or the view is not a
        // WheelView, so a layout that lacks these wheels fails at bind time.
        target.mDataView = Utils.findRequiredViewAsType(source, R.id.wv_date, "field 'mDataView'", WheelView.class);
        target.mHourView = Utils.findRequiredViewAsType(source, R.id.wv_hour, "field 'mHourView'", WheelView.class);
        target.mMinuteView = Utils.findRequiredViewAsType(source, R.id.wv_minute, "field 'mMinuteView'", WheelView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TimePickerView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a second call finds it null and throws the
        // IllegalStateException above.
        this.target = null;

        target.mDataView = null;
        target.mHourView = null;
        target.mMinuteView = null;
    }
}
