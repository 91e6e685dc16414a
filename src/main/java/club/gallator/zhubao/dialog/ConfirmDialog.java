/*
 * Builds a fixed-size confirm dialog with a message, an optional sub-message, a rounded image and
 * cancel and commit buttons. Each is set through chained setters that return the dialog.
 * getInstance keeps one dialog per context and replaces it when a different context object is
 * passed. When the host activity stops, the dialog unregisters itself, cancels, and clears the
 * static slot only if the slot still holds this dialog.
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
 * 确定/取消Dialog
 */
public class ConfirmDialog extends Dialog implements LifecycleObserver {
    private static ConfirmDialog instance;

    @BindView(R.id.tv_dialog_cancel_btn)
    TextView mCancelBtn;

    @BindView(R.id.tv_dialog_commit_btn)
    TextView mCommitBtn;

    @BindView(R.id.tv_dialog_msg_sub)
    TextView mMsgSubTv;

    @BindView(R.id.tv_dialog_msg)
    TextView mMsgTv;

    @BindView(R.id.riv_dialog_img)
    RoundedImageView mDialogImg;
    private Context context;
    private final View contentView;

    /**
     * Views are inflated and bound here rather than in onCreate, so the setters can be called
     * before the dialog is first shown. The context must be a ComponentActivity for the lifecycle
     * cast.
     */
    private ConfirmDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        ((ComponentActivity) context).getLifecycle().addObserver(this);

        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null, false);
        ButterKnife.bind(this, contentView);
    }

    /**
     * Later calls with the same context return the existing dialog; another context gets a new
     * dialog bound to it.
     */
    public static ConfirmDialog getInstance(Context context) {
        if (null == instance || instance.context != context) {
            instance = new ConfirmDialog(context);
        }
        return instance;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void activityDestroy() {
        LogUtils.logInfo("activity onStop");
        ((ComponentActivity) context).getLifecycle().removeObserver(this);
        // Cancels this dialog, whichever one the static slot now holds.
        cancel();
        // This check leaves a newer dialog, made for another context, in the slot when an older
        // dialog's activity stops.
        if (instance == this) {
            instance = null;
        }
    }

    public ConfirmDialog setMessage(String message) {
        mMsgTv.setText(message);
        return this;
    }

    public ConfirmDialog setSubMessage(String message) {
        // The sub-message view is made visible each time its text is set.
        mMsgSubTv.setVisibility(View.VISIBLE);
        mMsgSubTv.setText(message);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must precede setContentView, because the window's features are fixed once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(contentView);

        // 设置Dialog属性
        Window mWindow = getWindow();
        WindowManager.LayoutParams mParams = getWindow().getAttributes();
        // Gives a transparent window background and a half-strength dim. Unlike the purchase
        // sheet, the size is fixed at 224 by 271 dp, converted to pixels.
        mWindow.setBackgroundDrawable(new BitmapDrawable());
        mParams.dimAmount = 0.5f;
        mParams.width = DensityUtils.dp2px(context, 224);
        mParams.height = DensityUtils.dp2px(context, 271);
        mWindow.setAttributes(mParams);
    }

    /**
     * Replaces any previous commit listener. Nothing in this class dismisses the dialog on click,
     * so the listener must do so if that is wanted.
     */
    public ConfirmDialog setCommitListener(View.OnClickListener listener) {
        mCommitBtn.setOnClickListener(listener);
        return this;
    }

    public ConfirmDialog setCommitButton(String text, View.OnClickListener listener) {
        mCommitBtn.setText(text);
        mCommitBtn.setOnClickListener(listener);
        return this;
    }

    public ConfirmDialog setImageRes(int resId) {
        mDialogImg.setImageResource(resId);
        return this;
    }

    public ConfirmDialog setImageUrl(String url) {
        ImageLoader.load(context, url, mDialogImg);
        return this;
    }

    /**
     * Uses INVISIBLE rather than GONE, so a hidden button still takes its place in the layout.
     */
    public ConfirmDialog setCommitVisible(boolean visible) {
        if (visible) {
            mCommitBtn.setVisibility(View.VISIBLE);
        } else {
            mCommitBtn.setVisibility(View.INVISIBLE);
        }
        return this;
    }

    public ConfirmDialog setImageBorder(int color, float borderWidth) {
        mDialogImg.setBorderColor(color);
        mDialogImg.setBorderWidth(borderWidth);
        return this;
    }

    /**
     * As on the commit side, this replaces the listener and does not dismiss the dialog on its
     * own.
     */
    public ConfirmDialog setCancelListener(View.OnClickListener listener) {
        mCancelBtn.setOnClickListener(listener);
        return this;
    }

    public ConfirmDialog setCancelButton(String text, View.OnClickListener listener) {
        mCancelBtn.setText(text);
        mCancelBtn.setOnClickListener(listener);
        return this;
    }

    /**
     * As with the commit button, hiding uses INVISIBLE and keeps the button's space.
     */
    public ConfirmDialog setCancelVisible(boolean visible) {
        if (visible) {
            mCancelBtn.setVisibility(View.VISIBLE);
        } else {
            mCancelBtn.setVisibility(View.INVISIBLE);
        }
        return this;
    }
}
