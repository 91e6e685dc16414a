/*
 * Shows a bottom-anchored, full-width sheet holding a TimePickerView and an OK button, as one
 * shared instance per hosting activity that is cancelled and dropped at ON_STOP. The constructor
 * binds the views and then hooks the picker's callback in setupTimePicker, so each time the picker
 * reports onTimeSelected the TimeCallback gets a year plus a joined day, hour and minute string.
 * show also reports the picker's current value, so a listener set before show receives a selection
 * even if the user never scrolls. OK only closes the dialog.
 */
package club.gallator.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import club.gallator.live.view.TimePickerView;
import club.gallator.zhubao.R;

import java.util.Locale;

public class TimePickerDialog extends Dialog implements LifecycleObserver {
    private static TimePickerDialog instance;

    private final View contentView;
    private Context context;    // 存放的Activity的Context

    @BindView(R.id.tv_dialog_ok) TextView mOkBtn;
    @BindView(R.id.tpv_time_picker) TimePickerView mTimePicker;

    private TimeCallback listener;

    private TimePickerDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        ((ComponentActivity)context).getLifecycle().addObserver(this);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_time_picker, null, false);
        ButterKnife.bind(this, contentView);
        // Uses mTimePicker, so it must follow the bind call, or the field would still be null.
        setupTimePicker();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void activityDestroy() {
        ((ComponentActivity)context).getLifecycle().removeObserver(this);
        if (instance != null) {
            instance.cancel();
            instance = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, because feature requests are refused once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);

        Window window = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        window.setBackgroundDrawable(new BitmapDrawable());
        lp.dimAmount = 0.5f;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void show() {
        super.show();
        // Refreshes the picker after the window is shown, then reads its year and time and passes
        // them straight to the listener. This string comes from getTime, without the format
        // applied in setupTimePicker.
        mTimePicker.updateTime();
        int year = mTimePicker.getYear();
        String time = mTimePicker.getTime();
        if (listener != null)
            listener.onTimeSelected(year, time);
    }

    @OnClick(R.id.tv_dialog_ok)
    public void timeSelected() {
        // Only dismisses; nothing is reported here, since show and the picker callback have
        // already passed the value on.
        cancel();
    }

    public static TimePickerDialog getInstance(Context context) {
        // An existing dialog is returned as is, ignoring the context argument, until ON_STOP
        // clears it.
        if (instance == null)
            instance = new TimePickerDialog(context);
        return instance;
    }

    private void setupTimePicker() {
        // Only onTimeSelected is forwarded; the per-column day, hour and minute callbacks do
        // nothing.
        mTimePicker.setCallback(new TimePickerView.Callback() {
            @Override
            public void onTimeSelected(int year, String day, String hour, String minute) {
                // Joins day, hour and minute with single spaces, e.g. "05月12日", "14时" and "30分"
                // give "05月12日 14时 30分". The year is passed separately.
                String time = String.format(Locale.getDefault(), "%s %s %s", day, hour, minute);
                // With no listener set, the selection is dropped rather than kept for later.
                if (listener != null)
                    listener.onTimeSelected(year, time);
            }

            @Override
            public void onDaySelected(int index, String day) { }

            @Override
            public void onMinuteSelected(int index, String minute) { }

            @Override
            public void onHourSelected(int index, String hour) { }
        });
    }

    public void setListener(TimeCallback callback) {
        listener = callback;
    }

    public interface TimeCallback {
        void onTimeSelected(int year, String time);
    }
}
