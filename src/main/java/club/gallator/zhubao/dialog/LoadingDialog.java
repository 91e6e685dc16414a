/*
 * Shows a dimmed, untitled dialog with a spinning indicator. getInstance keeps one shared dialog
 * in a static field and rebuilds it when called with a context other than the one last used to
 * build a dialog. Each dialog observes its activity's lifecycle, and on destroy it cancels itself
 * and drops the shared reference if that reference is this dialog. cancel also stops the spinner
 * animation that the constructor starts.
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

import club.gallator.zhubao.R;
import club.gallator.zhubao.utils.LogUtils;

import com.github.ybq.android.spinkit.SpinKitView;

public class LoadingDialog extends Dialog implements LifecycleObserver {

    private final View contentView;

    private final SpinKitView spinner;

    private static LoadingDialog instance;
    /**
     * Context of the most recently constructed dialog, overwritten by every constructor call;
     * getInstance compares against it.
     */
    private static Context activityContext;


    /**
     * The context must be a ComponentActivity, since it is cast to one to observe its lifecycle.
     */
    public LoadingDialog(@NonNull Context context) {
        super(context);
        activityContext = context;
        ((ComponentActivity) context).getLifecycle().addObserver(this);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null, false);
        spinner = contentView.findViewById(R.id.spin_kit);
        spinner.getIndeterminateDrawable().start();
    }

    public static LoadingDialog getInstance(Context context) {
        if (instance == null) {
            instance = new LoadingDialog(context);
        }
        // a dialog created for another activity is replaced
        if (!context.equals(activityContext)) {
            // Example: the shared dialog was built for activity A; getInstance(B) fails the equals
            // check, builds a dialog for B and sets activityContext to B, while A's dialog keeps
            // observing A.
            instance = new LoadingDialog(context);
        }
        return instance;
    }

    /**
     * An observed activity's destroy cancels its own dialog and, if that dialog is the shared
     * instance, clears it, so the next getInstance builds a new dialog.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void activityDestroy() {
        LogUtils.logInfo("activity onStop");
        cancel();
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        spinner.getIndeterminateDrawable().stop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // An empty BitmapDrawable draws nothing, so the default dialog frame is replaced by a
        // transparent one; dimAmount 0.5 darkens what is behind to half.
        dialogWindow.setBackgroundDrawable(new BitmapDrawable());
        params.dimAmount = 0.5f;
        dialogWindow.setAttributes(params);
    }
}
