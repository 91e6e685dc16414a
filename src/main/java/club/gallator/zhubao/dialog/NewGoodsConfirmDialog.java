/*
 * Asks the user to confirm or cancel and forwards either tap to one ButtonClickListener.
 * getInstance keeps a shared dialog and builds a new one when called with a context object other
 * than its owner. The dialog does not close itself and does not tell the buttons apart: the
 * listener gets the clicked view and decides, for example by its id, whether to dismiss.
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
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.ButterKnife;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.utils.LogUtils;

public class NewGoodsConfirmDialog extends Dialog implements LifecycleObserver {

    private final View contentView;

    private static NewGoodsConfirmDialog instance;
    /**
     * Compared by reference in getInstance and used to unregister from the lifecycle.
     */
    private final Context owner;
    private ButtonClickListener listener;


    private NewGoodsConfirmDialog(Context context) {
        super(context);
        owner = context;
        ((ComponentActivity) context).getLifecycle().addObserver(this);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_new_goods_confirm, null, false);
        // Binding wires both buttons to btnClick; this dialog has no view fields.
        ButterKnife.bind(this, contentView);
    }

    public static NewGoodsConfirmDialog getInstance(Context context) {
        if (instance == null || instance.owner != context) {
            instance = new NewGoodsConfirmDialog(context);
        }
        return instance;
    }

    /**
     * This dialog is cancelled when its activity stops, and the shared instance cleared if it is this one.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void activityDestroy() {
        LogUtils.logInfo("activity onStop");
        ((ComponentActivity) owner).getLifecycle().removeObserver(this);
        cancel();
        if (instance == this) {
            instance = null;
        }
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
        dialogWindow.setAttributes(params);

    }

    @OnClick({R.id.tv_confirm_btn, R.id.tv_cancel_btn})
    public void btnClick(View view) {
        if (listener != null) {
            // Passes the static shared instance rather than this; for a dialog returned by
            // getInstance the two are the same while it is current. With no listener set, a tap
            // does nothing and the dialog stays open.
            listener.onClick(instance, view);
        }
    }

    public void setListener(ButtonClickListener listener) {
        this.listener = listener;
    }

    public interface ButtonClickListener {
        void onClick(Dialog dialog, View view);
    }
}
