/*
 * Shows a QR code image in a centred dialog that closes when the image is clicked, and keeps one
 * shared dialog in a static field. getInstance creates the dialog on its first call; the
 * activity's ON_STOP stops observing, cancels the dialog and clears the field. The constructor
 * casts the context to ComponentActivity to register as a lifecycle observer and binds the image
 * view with ButterKnife. setQrCode loads a bitmap into that view, which exists from construction,
 * so it can run before or after the dialog is shown.
 */
package club.gallator.zhubao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.ImageLoader;

public class BusinessQrCodeDialog extends Dialog implements LifecycleObserver {

    private final View contentView;
    /**
     * Shared dialog; it is null before the first getInstance call and again after the activity
     * stops.
     */
    private static BusinessQrCodeDialog instance;

    @BindView(R.id.iv_dialog_bg)
    ImageView mShareImgView;

    private BusinessQrCodeDialog(Context context) {
        super(context);
        this.context = context;
        ((ComponentActivity) context).getLifecycle().addObserver(this);

        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_business_qr_code, null, false);
        ButterKnife.bind(this, contentView);
    }


    public static BusinessQrCodeDialog getInstance(Context context) {
        // Builds the dialog only when none is stored, so a context passed later is ignored.
        if (instance == null) {
            instance = new BusinessQrCodeDialog(context);
        }
        return instance;
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void activityDestroy() {
        LogUtils.log("activity onStop");
        ((ComponentActivity) context).getLifecycle().removeObserver(this);
        if (instance != null) {
            instance.cancel();
            // Clearing the field makes the next getInstance build a new dialog.
            instance = null;
        }
    }


    @OnClick(R.id.iv_dialog_bg)
    public void imgClick() {
        cancel();
    }


    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
        Window window = this.getWindow();
        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        window.setBackgroundDrawable(new BitmapDrawable());

        attributes.dimAmount = 0.5f;
        // Gravity and size are set through the layout attributes here rather than through
        // setLayout.
        attributes.gravity = Gravity.CENTER;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Takes the full screen width and only the height the layout needs.
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setAttributes(attributes);
    }

    public void setQrCode(Bitmap bitmap) {
        // Shows a placeholder while the bitmap loads into the image view.
        ImageLoader.loadBitmapWithOptions(context, bitmap, ImageLoader.placeholderOptions(), mShareImgView);
    }
}
