/*
 * Shows a dialog with a user's avatar and name plus confirm and cancel buttons, kept as one shared
 * instance per hosting activity. getInstance creates it, and the constructor registers for
 * lifecycle events and binds views and clicks through LiveFinishDialog_ViewBinding. Callers fill
 * it through setUsername and loadAvatar and supply a ButtonClickListener. Both buttons go to that
 * listener, which decides what happens, because the dialog does not close itself on either button.
 * At ON_STOP the instance is cancelled and dropped.
 */
package club.gallator.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.utils.ImageLoader;
import club.gallator.zhubao.utils.LogUtils;

import com.makeramen.roundedimageview.RoundedImageView;

public class LiveFinishDialog extends Dialog implements LifecycleObserver {
    private static LiveFinishDialog instance;

    private final View contentView;

    @BindView(R.id.riv_avatar) RoundedImageView mAvatarView;
    @BindView(R.id.tv_username) TextView mUsernameTv;
    @BindView(R.id.tv_tip) TextView mTipTv;

    private ButtonClickListener listener;
    private Context context;

    private LiveFinishDialog(Context context) {
        super(context);
        this.context = context;
        ((ComponentActivity)context).getLifecycle().addObserver(this);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_live_finish, null, false);
        ButterKnife.bind(this, contentView);
    }

    public static LiveFinishDialog getInstance(Context context) {
        // Later calls get the same dialog, whatever context they pass, until ON_STOP clears the
        // instance.
        if (instance == null)
            instance = new LiveFinishDialog(context);
        return instance;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void activityDestroy() {
        LogUtils.logInfo("activity onStop");
        ((ComponentActivity)context).getLifecycle().removeObserver(this);
        if (instance != null) {
            instance.cancel();
            instance = null;
        }
    }

    public void setUsername(String username) {
        // The views are bound in the constructor, so this works before show.
        mUsernameTv.setText(username);
    }

    @OnClick({R.id.tv_confirm_btn, R.id.tv_cancel_btn})
    public void btnClick(View view) {
        // Both buttons share this handler, and the listener tells them apart by the view's id. It
        // receives the static instance as the dialog and can dismiss it itself. Without a
        // listener, a tap does nothing.
        if (listener != null)
            listener.onButtonClick(instance, view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, because feature requests are refused once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);

        Window window = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The empty drawable removes the default frame. No gravity or layout size is set, so the
        // position and size stay at the window defaults.
        window.setBackgroundDrawable(new BitmapDrawable());
        lp.dimAmount = 0.5f;
        window.setAttributes(lp);
    }

    public void loadAvatar(String avatarUrl) {
        ImageLoader.loadWithOptions(context, avatarUrl, ImageLoader.avatarOptions(), mAvatarView);
    }

    public void setListener(ButtonClickListener callback) {
        listener = callback;
    }

    public interface ButtonClickListener {
        void onButtonClick(Dialog dialog, View button);
    }
}
