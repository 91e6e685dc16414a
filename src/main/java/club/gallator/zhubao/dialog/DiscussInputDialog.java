/*
 * Shared, bottom-anchored comment input pop-up that spans the full width of the screen. The
 * constructor inflates the input layout and binds the text field, and binds the send button's
 * click to sendClick. A send tap hands the EditText itself to the registered SendClickListener,
 * which can read or clear it. On the activity's ON_STOP, the dialog unregisters itself, cancels,
 * and clears the static slot.
 */
package club.gallator.zhubao.dialog;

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
import android.widget.EditText;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.utils.LogUtils;

public class DiscussInputDialog extends Dialog implements LifecycleObserver {

    private static DiscussInputDialog instance;
    private final View contentView;

    /**
     * Only the first call's context is used; later calls return the existing dialog whatever
     * context they pass.
     */
    public static DiscussInputDialog getInstance(Context context) {
        if (instance == null) {
            instance = new DiscussInputDialog(context);
        }
        return instance;
    }

    /**
     * Kept so activityDestroy can reach the same activity's lifecycle to remove this observer.
     */
    private Context context;
    @BindView(R.id.et_discuss_input)
    EditText mContentInput;
    private SendClickListener listener;

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void activityDestroy() {
        LogUtils.logInfo("activity onStop");
        ((ComponentActivity)context).getLifecycle().removeObserver(this);
        if (instance != null) {
            instance.cancel();
            instance = null;
        }
    }

    private DiscussInputDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        ((ComponentActivity)context).getLifecycle().addObserver(this);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_discuss_input, null, false);
        // Binding right after inflation sets mContentInput before show(), so a listener can use
        // the field at any time.
        ButterKnife.bind(this, contentView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
        Window window = getWindow();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        window.setBackgroundDrawable(new BitmapDrawable());// 背景透明
        params.dimAmount = 0.5f;// 背景灰暗
        window.setAttributes(params);
        // Bottom gravity with match-parent width and wrap-content height turns the window into a
        // full-width sheet along the bottom edge.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @OnClick(R.id.tv_discuss_send_btn)
    public void sendClick() {
        // If no listener has been set, a send tap does nothing.
        if (listener != null) {
            listener.onSendClick(mContentInput);
        }
    }

    public void setListener(SendClickListener listener) {
        this.listener = listener;
    }

    public interface SendClickListener {
        void onSendClick(EditText contentInput);
    }
}
