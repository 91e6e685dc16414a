/*
 * Shows a bottom-anchored, full-width sheet with OK, camera and album buttons, kept as one shared
 * instance tied to the hosting activity's lifecycle. getInstance creates the dialog on first use.
 * Its constructor registers it as a lifecycle observer and binds views and clicks through
 * ImagePickerDialog_ViewBinding. activityDestroy tears it down at ON_STOP, so the next getInstance
 * builds a new one. Camera and album clicks reach the ClickCallback given to setListener, while OK
 * only closes the dialog.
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

import club.gallator.zhubao.R;

public class ImagePickerDialog extends Dialog implements LifecycleObserver {
    /**
     * Shared dialog; it stays null until the first getInstance call and is set back to null at
     * ON_STOP.
     */
    private static ImagePickerDialog instance;

    private final View contentView;
    private Context context;    // 存放的Activity的Context

    @BindView(R.id.tv_dialog_ok) TextView mOkBtn;

    private ClickCallback listener;

    private ImagePickerDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        ((ComponentActivity)context).getLifecycle().addObserver(this);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_img_picker, null, false);
        // Binds mOkBtn and the three click handlers against the inflated layout, before onCreate
        // has attached that layout to the window.
        ButterKnife.bind(this, contentView);
    }

    /**
     * Returns the existing dialog whenever there is one, so a context passed later is ignored
     * until ON_STOP resets the instance.
     */
    public static ImagePickerDialog getInstance(Context context) {
        if (instance == null)
            instance = new ImagePickerDialog(context);
        return instance;
    }

    /**
     * Runs on every ON_STOP, not only on destroy, so sending the activity to the background
     * discards the dialog.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void activityDestroy() {
        ((ComponentActivity)context).getLifecycle().removeObserver(this);
        if (instance != null) {
            instance.cancel();
            instance = null;
        }
    }

    @OnClick({R.id.tv_dialog_ok, R.id.tv_dialog_camera, R.id.tv_dialog_album})
    public void dialogCancer(View view) {
        // Every button closes the dialog first; only camera and album then notify the listener, so
        // OK acts as a plain dismiss.
        cancel();
        if (view.getId() == R.id.tv_dialog_album || view.getId() == R.id.tv_dialog_camera) {
            if (listener != null)
                listener.onClick(view);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because the window rejects feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);

        Window window = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // An empty BitmapDrawable draws nothing, so it replaces the default dialog frame and only
        // the layout's own drawing shows.
        window.setBackgroundDrawable(new BitmapDrawable());
        lp.dimAmount = 0.5f;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    public void setListener(ClickCallback callback) {
        listener = callback;
    }

    public interface ClickCallback {
        void onClick(View view);
    }
}
