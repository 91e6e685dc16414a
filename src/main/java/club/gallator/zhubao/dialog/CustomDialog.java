/*
 * Shows one shared, untitled pop-up built from the add-to-shopping-bag layout, with a transparent
 * window background and the screen behind it dimmed by half. getInstance creates the dialog once
 * and registers it with the creating activity's lifecycle. When that activity stops, the dialog is
 * cancelled and the static slot is cleared, so the next getInstance call builds a new one.
 * setTitle and setBackgroundImage write into the inflated view and return the dialog so calls can
 * be chained.
 */
package club.gallator.zhubao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import club.gallator.zhubao.R;
import club.gallator.zhubao.utils.LogUtils;

public class CustomDialog extends Dialog implements LifecycleObserver {

    /**
     * Null until the first getInstance call, and null again after ON_STOP clears it.
     */
    private static CustomDialog instance;
    private final View contentView;

    /**
     * The context is used only when the slot is empty; while a dialog exists, its context is kept
     * and the one passed here is ignored.
     */
    public static CustomDialog getInstance(Context context) {
        if (instance == null) {
            instance = new CustomDialog(context);
        }
        return instance;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void activityDestroy() {
        LogUtils.logInfo("activity onStop");
        if (instance != null) {
            instance.cancel();
            instance = null;
        }
    }

    /**
     * The context must be a ComponentActivity, or the cast throws ClassCastException.
     */
    private CustomDialog(Context context) {
        super(context);
        ((ComponentActivity)context).getLifecycle().addObserver(this);
        // The layout is inflated here rather than in onCreate, so the setters can fill the views
        // before show() runs onCreate.
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_add_shopping_bag, null, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
        Window window = getWindow();
        // The attributes object is changed in place and then written back with setAttributes so
        // that the 0.5 dim takes effect.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        window.setBackgroundDrawable(new BitmapDrawable());// 背景透明
        params.dimAmount = 0.5f;// 背景灰暗
        window.setAttributes(params);
    }

    public CustomDialog setTitle(String title) {
        ((TextView)contentView.findViewById(R.id.tv_dialog_title)).setText(title);
        return this;
    }

    public CustomDialog setBackgroundImage(int resId) {
        ((ImageView)contentView.findViewById(R.id.iv_dialog_bg)).setImageResource(resId);
        return this;
    }
}
