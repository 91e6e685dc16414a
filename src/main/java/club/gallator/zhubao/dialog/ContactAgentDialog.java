/*
 * Shows a fixed-size dialog with an avatar, a QR code bitmap and a single button, each set through
 * chained setters that return the dialog. getInstance keeps one dialog per context and replaces it
 * when another context object is passed. When the host activity stops, the dialog unregisters from
 * its lifecycle, cancels itself, and clears the static slot only if the slot still holds it.
 */
package club.gallator.zhubao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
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
import club.gallator.zhubao.utils.ImageLoader;
import club.gallator.zhubao.utils.LogUtils;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 扫码加入代理的Dialog
 */
public class ContactAgentDialog extends Dialog implements LifecycleObserver {
    private static ContactAgentDialog instance;

    @BindView(R.id.riv_dialog_img)
    RoundedImageView mUserAvatar;

    @BindView(R.id.iv_dialog_qr_code)
    ImageView mQrCodeView;

    @BindView(R.id.tv_dialog_btn)
    TextView mDialogBtn;
    private Context context;
    private final View contentView;

    /**
     * Views are bound at construction so the setters work before the dialog is shown. The context
     * must be a ComponentActivity, or the cast throws.
     */
    private ContactAgentDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        ((ComponentActivity) context).getLifecycle().addObserver(this);

        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_agent, null, false);
        ButterKnife.bind(this, contentView);
    }

    public static ContactAgentDialog getInstance(Context context) {
        // Compares by reference, so only the very same context object reuses the existing dialog.
        if (null == instance || instance.context != context) {
            instance = new ContactAgentDialog(context);
        }
        return instance;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void activityDestroy() {
        LogUtils.logInfo("activity onStop");
        ((ComponentActivity) context).getLifecycle().removeObserver(this);
        cancel();
        // Leaves in place a newer dialog made for another context.
        if (this == instance) {
            instance = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(contentView);

        // 设置Dialog属性
        Window mWindow = getWindow();
        WindowManager.LayoutParams mParams = getWindow().getAttributes();
        mWindow.setBackgroundDrawable(new BitmapDrawable());
        mParams.dimAmount = 0.5f;
        // The window is fixed at 317 by 431 dp, over a transparent background with a half-strength
        // dim.
        mParams.width = DensityUtils.dp2px(context, 317);
        mParams.height = DensityUtils.dp2px(context, 431);
        mWindow.setAttributes(mParams);
    }

    public ContactAgentDialog setAvatarUrl(String url) {
        // The avatar is loaded with the avatar options whether it is given by URL or by resource
        // id.
        ImageLoader.loadWithOptions(context, url, ImageLoader.avatarOptions(), mUserAvatar);
        return this;
    }

    public ContactAgentDialog setAvatarRes(int resId) {
        ImageLoader.loadResourceWithOptions(context, resId, ImageLoader.avatarOptions(), mUserAvatar);
        return this;
    }

    public ContactAgentDialog setQrCode(Bitmap qrCode) {
        ImageLoader.loadBitmap(context, qrCode, mQrCodeView);
        return this;
    }

    /**
     * Replaces any previous listener; this class does not dismiss the dialog on click.
     */
    public ContactAgentDialog setButtonListener(View.OnClickListener listener) {
        mDialogBtn.setOnClickListener(listener);
        return this;
    }
}
