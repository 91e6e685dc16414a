/*
 * Shows a tip dialog whose image background closes it on click, and keeps one shared instance in a
 * static field. getInstance builds the dialog on its first call; later calls return that same
 * object and ignore the context passed in until the field is cleared. The constructor casts the
 * context to ComponentActivity, so any other context throws, and registers the dialog to watch
 * that activity's lifecycle. On the activity's ON_STOP the dialog stops observing, cancels the
 * shared instance and clears it, so the next getInstance builds a fresh dialog for the current
 * activity.
 */
package club.gallator.zhubao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.ButterKnife;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.utils.LogUtils;

public class AgentTipDialog extends Dialog implements LifecycleObserver {

    private final View contentView;
    /**
     * Shared dialog returned by getInstance; it is null before the first call and again after the
     * activity stops.
     */
    private static AgentTipDialog instance;

    private AgentTipDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        ((ComponentActivity) context).getLifecycle().addObserver(this);

        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_agent_tip, null, false);
        // Binds the click on the background image to doCancel, searching only the inflated content
        // view.
        ButterKnife.bind(this, contentView);
    }

    public static AgentTipDialog getInstance(Context context) {
        // Only a null field triggers construction, so a context passed while an instance exists is
        // not used.
        if (instance == null) {
            instance = new AgentTipDialog(context);
        }
        return instance;
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void activityDestroy() {
        LogUtils.log("activity onStop");
        ((ComponentActivity) context).getLifecycle().removeObserver(this);
        if (instance != null) {
            instance.cancel();
            // Clearing the field makes the next getInstance create a new dialog instead of reusing
            // this cancelled one.
            instance = null;
        }
    }

    @OnClick(R.id.iv_dialog_bg)
    public void doCancel() {
        cancel();
    }



    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
        Window window = this.getWindow();
        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        // Replaces the default window background so only the layout's own background is drawn.
        window.setBackgroundDrawable(new BitmapDrawable());

        // Dims whatever is behind the dialog to half brightness.
        attributes.dimAmount = 0.5f;

        window.setAttributes(attributes);
        // Takes the full screen width and only as much height as the layout needs.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

}
