/*
 * Hosts any view passed to setDialogView in a dialog at the bottom of the screen, with one shared
 * dialog per activity. The activity is stored in a static field, and getInstance builds a new
 * dialog whenever it is called with a context that is not equal to the stored one. Each dialog
 * watches its own activity's ON_DESTROY. When that event fires, the dialog cancels itself and
 * clears the static fields only if it is still the current instance, so an older activity being
 * destroyed leaves a newer dialog in place.
 */
package club.gallator.zhubao.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import club.gallator.zhubao.R;
import club.gallator.zhubao.utils.LogUtils;

/**
 * bottom normal dialog
 */
public class BottomNormalDialog extends Dialog implements LifecycleObserver {
    private final View contentView;
    private static BottomNormalDialog instance;
    /**
     * Activity of the current shared dialog; the constructor sets it and activityDestroy clears
     * it.
     */
    private static Context context;

    private BottomNormalDialog(@NonNull Context context) {
        super(context);
        BottomNormalDialog.context = context;
        ((ComponentActivity) context).getLifecycle().addObserver(this);
        contentView = View.inflate(context, R.layout.dialog_bottom_normal, null);
        // Fills mDialogContainer from the inflated layout.
        ButterKnife.bind(this, contentView);
    }

    public static BottomNormalDialog getInstance(Context context) {
        if (instance == null) {
            instance = new BottomNormalDialog(context);
        }
        // A dialog built on the line above already holds this context, so this check rebuilds only
        // one made for a different activity.
        if (!context.equals(BottomNormalDialog.context)) {
            instance = new BottomNormalDialog(context);
        }
        return instance;
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void activityDestroy() {
        // Always cancels this dialog, even when it is no longer the shared instance.
        cancel();
        // The static fields are cleared only when they still point to this dialog.
        if (instance == this) {
            LogUtils.log("activity onStop " + ((Activity) context).getClass().getSimpleName());
            instance = null;
            context = null;
        }
    }

    @BindView(R.id.fl_dialog_container)
    FrameLayout mDialogContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
        Window window = this.getWindow();
        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        window.setBackgroundDrawable(new BitmapDrawable());

        attributes.dimAmount = 0.5f;

        window.setAttributes(attributes);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public BottomNormalDialog setDialogView(View dialogView) {
        // Removes any earlier view, so the container holds exactly one view.
        mDialogContainer.removeAllViews();
        mDialogContainer.addView(dialogView);
        return this;
    }
}
