/*
 * Shows a terms dialog that cannot be cancelled by the user and has two actions. Confirm just
 * cancels the dialog; the privacy action cancels it and opens TermActivity with type_term set to
 * 2. getInstance hands out one static dialog, built on the first call and reused for any context
 * until it is cleared. The constructor ties the dialog to the activity's lifecycle. When that
 * activity is destroyed, the static dialog is cancelled and cleared, so the next getInstance
 * builds a fresh one.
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

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.ButterKnife;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.TermActivity;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.LogUtils;

public class TermDialog extends Dialog implements LifecycleObserver {
    private final View rootView;
    private static TermDialog instance = null;
    private Context context;

    public TermDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        ((ComponentActivity) context).getLifecycle().addObserver(this);
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_term, null, false);
        ButterKnife.bind(this, rootView);
    }

    public static TermDialog getInstance(Context context) {
        // Only null is checked, so a later call with another context still receives the dialog
        // built for the first one until activityDestroy clears it.
        if (TermDialog.instance == null) {
            TermDialog.instance = new TermDialog(context);
            TermDialog.instance.setCancelable(false);
            TermDialog.instance.setCanceledOnTouchOutside(false);
        }
        return TermDialog.instance;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void activityDestroy() {
        LogUtils.logInfo("activity onStop");
        
        // Clearing the static lets the next getInstance build a new dialog for a live activity.
        if (TermDialog.instance != null) {
            TermDialog.instance.cancel();
            TermDialog.instance = null;
        }
    }

    @OnClick(R.id.tv_term_confirm)
    public void cancelDialog() {
        super.cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(rootView);
        Window window = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        window.setBackgroundDrawable(new BitmapDrawable());
        lp.dimAmount = 0.5f;
        // The window keeps its default size here; only the dim and background change.
        window.setAttributes(lp);
    }

    @OnClick(R.id.tv_term_privacy)
    public void toTerm() {
        super.cancel();
        ActivityJumper.with(context, TermActivity.class)
                .putExtra("type_term", 2)
                .start();
    }
}
