/*
 * Shows download progress as a bar and a tip text in a fixed-width, non-cancelable, dimmed dialog.
 * show, cancel, dismiss, setProgress and setTipText each post a message to a Handler instead of
 * acting directly. They can therefore be called from worker threads and take effect in the order
 * posted. getInstance keeps one shared dialog, and an activity stop cancels it and clears the
 * reference.
 */
package club.gallator.zhubao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import club.gallator.zhubao.R;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.LogUtils;

public class ProgressDialog extends Dialog implements LifecycleObserver {

    private final View contentView;
    private Context context;

    @BindView(R.id.tv_download_tip)
    TextView mDownloadTip;
    @BindView(R.id.pb_download)
    ProgressBar mDownloadPb;

    private static ProgressDialog instance;
    public static final int MSG_PROGRESS = 1;
    public static final int MSG_TEXT = 2;
    public static final int MSG_CANCEL = 3;
    public static final int MSG_SHOW = 4;
    public static final int MSG_DISMISS = 5;

    // applies progress, text and visibility changes on the thread that created the dialog
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (what == MSG_PROGRESS) {
                mDownloadPb.setProgress(msg.arg1);
            } else if (what == MSG_TEXT) {
                mDownloadTip.setText((String) msg.obj);
            }else if(what==MSG_CANCEL){
                // The super calls run Dialog's own behaviour, where calling the overrides would
                // only post the message again. Dialog.cancel goes on to call dismiss, which
                // reaches the override and posts MSG_DISMISS.
                ProgressDialog.super.cancel();
            }else if(what==MSG_SHOW){
                ProgressDialog.super.show();
            }else if(what==MSG_DISMISS){
                ProgressDialog.super.dismiss();
            }
        }
    };

    public ProgressDialog(Context context) {
        super(context);
        this.context = context;
        ((ComponentActivity) context).getLifecycle().addObserver(this);
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_download_progress, null, false);
        ButterKnife.bind(this, contentView);
    }

    /**
     * Cancels the shared instance, which is not this object when the dialog was made with the
     * public constructor, and then clears it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void activityDestroy() {
        LogUtils.logInfo("activity onStop");
        ((ComponentActivity) context).getLifecycle().removeObserver(this);
        if (instance != null) {
            instance.cancel();
            instance = null;
        }
    }

    @Override
    public void cancel() {
        handler.sendEmptyMessage(MSG_CANCEL);
    }

    @Override
    public void dismiss() {
        handler.sendEmptyMessage(MSG_DISMISS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        dialogWindow.setBackgroundDrawable(new BitmapDrawable());
        params.dimAmount = 0.5f;
        params.width = DensityUtils.dp2px(context, 240.0f);
        dialogWindow.setAttributes(params);
        // Back presses and outside taps do not close it; only cancel or dismiss do.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Progress counts as a percentage: setProgress(45) fills 45 of 100.
        mDownloadPb.setMax(100);
    }

    @Override
    public void show() {
        handler.sendEmptyMessage(MSG_SHOW);
    }

    public static ProgressDialog getInstance(Context context) {
        if (instance == null) {
            instance = new ProgressDialog(context);
        }
        return instance;
    }

    /**
     * ProgressBar clamps values outside 0 to 100.
     */
    public void setProgress(int progress) {
        Message msg = new Message();
        msg.what = MSG_PROGRESS;
        msg.arg1 = progress;
        handler.sendMessage(msg);
    }

    public void setTipText(String tipText) {
        Message msg = new Message();
        msg.what = MSG_TEXT;
        msg.obj = tipText;
        handler.sendMessage(msg);
    }

}
