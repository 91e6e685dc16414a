/*
 * Shows a bottom-anchored, full-width input sheet for typing a message, shared as one instance per
 * hosting activity and dropped at ON_STOP. The constructor registers for lifecycle events and
 * binds the EditText and the send button through LiveMsgSendDialog_ViewBinding. Tapping send hands
 * the current text to the SendCallback. The dialog neither clears nor closes itself, so callers
 * use clearInput and cancel as they need.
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

public class LiveMsgSendDialog extends Dialog implements LifecycleObserver {
    private static LiveMsgSendDialog instance;

    private final View contentView;
    private Context context;    // 存放的Activity的Context

    @BindView(R.id.et_live_msg_input) EditText mMsgEt;

    private SendCallback listener;

    private LiveMsgSendDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        ((ComponentActivity)context).getLifecycle().addObserver(this);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_msg_send, null, false);
        ButterKnife.bind(this, contentView);
    }

    public static LiveMsgSendDialog getInstance(Context context) {
        // Reuses the existing dialog, and with it any text still in the input, until ON_STOP
        // resets the instance.
        if (instance == null)
            instance = new LiveMsgSendDialog(context);
        return instance;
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
        // Has to come before setContentView, because the window refuses feature requests after
        // content is added.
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

    @OnClick(R.id.tv_dialog_send)
    public void sendMsg(View view) {
        // The text is read only when a listener is set; empty input is passed on as "" without any
        // check.
        if (listener != null) {
            String msg = mMsgEt.getText().toString();
            listener.onSend(msg);
        }
    }

    public void setListener(SendCallback callback) {
        listener = callback;
    }

    public void clearInput() {
        // Called by the owner after a send, because sendMsg leaves the text in place.
        mMsgEt.setText("");
    }

    public interface SendCallback {
        void onSend(String msg);
    }
}
