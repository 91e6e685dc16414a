/*
 * Binds the live-creation form's views into a LiveCreateActivity and connects its controls to the
 * activity's methods; unbind reverses each binding. The time label, cover image and switch are
 * each looked up once and serve as both a field and a listener target, while the title box is a
 * field only and the back and create buttons are listeners only. Clicks go through debouncing
 * listeners, and the switch reports each checked change with its new state.
 */
package club.gallator.live.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.makeramen.roundedimageview.RoundedImageView;

@SuppressWarnings("all")
public class LiveCreateActivity_ViewBinding implements Unbinder {
    private LiveCreateActivity target;

    /**
     * Views with listeners are kept so unbind can detach them, even those already stored as
     * activity fields.
     */
    private View timeView;

    private View picView;

    private View broadcastSwitch;

    private View backView;

    private View createView;

    @UiThread
    public LiveCreateActivity_ViewBinding(LiveCreateActivity target) {
        // Uses the decor view as the search root for every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveCreateActivity_ViewBinding(final LiveCreateActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves two uses: castView checks the type for the field, and the same view
        // gets the click listener.
        view = Utils.findRequiredView(source, R.id.tv_live_time, "field 'mTimeTv' and method 'selectTime'");
        target.mTimeTv = Utils.castView(view, R.id.tv_live_time, "field 'mTimeTv'", TextView.class);
        timeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectTime();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_live_pic, "field 'mPicView' and method 'selectImg'");
        target.mPicView = Utils.castView(view, R.id.iv_live_pic, "field 'mPicView'", RoundedImageView.class);
        picView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectImg();
            }
        });
        // The switch gets a checked-change listener, not a click listener, so fansSendListener
        // receives the new state; the cast assumes the view is a CompoundButton, which castView
        // has just confirmed.
        view = Utils.findRequiredView(source, R.id.switch_send, "field 'mBroadcastBtn' and method 'fansSendListener'");
        target.mBroadcastBtn = Utils.castView(view, R.id.switch_send, "field 'mBroadcastBtn'", Switch.class);
        broadcastSwitch = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.fansSendListener(p0, p1);
            }
        });
        // The title box only becomes a field; no listener is attached.
        target.mTitleEt = Utils.findRequiredViewAsType(source, R.id.et_live_title, "field 'mTitleEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_create, "method 'createLive'");
        createView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.createLive();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveCreateActivity target = this.target;
        // A second unbind throws instead of running again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Fields are nulled so the activity keeps no views after unbinding.
        target.mTimeTv = null;
        target.mPicView = null;
        target.mBroadcastBtn = null;
        target.mTitleEt = null;

        // Each listener is removed before its view reference is dropped; the switch is cleared
        // through its checked-change setter, matching how it was bound.
        timeView.setOnClickListener(null);
        timeView = null;
        picView.setOnClickListener(null);
        picView = null;
        ((CompoundButton) broadcastSwitch).setOnCheckedChangeListener(null);
        broadcastSwitch = null;
        backView.setOnClickListener(null);
        backView = null;
        createView.setOnClickListener(null);
        createView = null;
    }
}
