/*
 * Bottom sheet that previews a bitmap and saves it as a PNG in the public DCIM folder. showBitmap
 * keeps the bitmap and shows it in the bound image view. The download button calls saveImg, which
 * writes that same bitmap to a file named after the current time and shows a toast. It then asks
 * the media scanner to index the file so it appears in the gallery, and dismisses the dialog. One
 * instance lives in a static slot that is cancelled and cleared when the creating activity stops.
 */
package club.gallator.zhubao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.utils.ImageLoader;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 分享弹框。 继承Dialog
 */
public class ImgShareDialog2 extends Dialog implements LifecycleObserver {

    private static ImgShareDialog2 instance;
    private final View contentView;

    /**
     * Only the first call's context is used; while a dialog exists, later calls return it
     * unchanged.
     */
    public static ImgShareDialog2 getInstance(Context context) {
        if (instance == null) {
            instance = new ImgShareDialog2(context);
        }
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

    private Context context;
    /**
     * Set by showBitmap. saveImg writes whatever was shown last, so showBitmap must be called
     * before the download button is tapped.
     */
    private Bitmap shareBitmap;
    @BindView(R.id.iv_share_img)
    ImageView mShareImgView;

    private ImgShareDialog2(@NonNull Context context) {
        super(context);
        this.context = context;
        ((ComponentActivity)context).getLifecycle().addObserver(this);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_share_img2, null, false);
        // Binding right after inflation makes mShareImgView available to showBitmap before show().
        ButterKnife.bind(this, contentView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题栏
        setContentView(contentView);
        Window window = getWindow();
        WindowManager.LayoutParams params = getWindow().getAttributes(); // 获取窗口属性
        window.setBackgroundDrawable(new BitmapDrawable());// 背景透明
        params.dimAmount = 0.5f;// 背景灰暗
        window.setAttributes(params); // 必须调用这行代码才是设置生效
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);// 设置窗体大小
    }

    @OnClick(R.id.tv_download_image)
    public void saveImg() {
        saveBitmap(shareBitmap);
    }

    /**
     * Returns the dialog so the caller can chain show() after it.
     */
    public ImgShareDialog2 showBitmap(Bitmap bitmap) {
        this.shareBitmap = bitmap;
        ImageLoader.loadBitmap(context, bitmap, mShareImgView);
        return this;
    }

    /**
     * Creating the folder path, writing the file, showing the toast, scanning and dismissing all
     * happen inside one try, so a failure at any step skips every step after it.
     */
    private void saveBitmap(Bitmap bitmap) {
        try {

            // 获取sd卡 image图片根目录：
            String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();


            // The yyyyMMddHHmmss pattern gives a 14-digit name with one-second resolution. Two
            // saves within the same second use the same path, and the second overwrites the first.
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
            // 得到当前时间，作为存储名称
            String date = sDateFormat.format(new Date());
            // 最终存储图片名：
            String path = dir + File.separator + date + ".png";



            File file = new File(path);
            // try-with-resources closes the stream even if compress throws. PNG is lossless, so
            // the quality value of 100 does not change the output.
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                // 压缩 bitmap 到本地 path
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                // 刷新
                fileOutputStream.flush();
                // 关闭流
                fileOutputStream.close();
            }

            // Reached only after the file is fully written, because any failure above jumps
            // straight to the catch.
            ToastUtils.showToast(context, "保存成功");
            // 相册刷新
            Uri uri = Uri.fromFile(file);
            // The scan broadcast lets the media store pick up the new file so that gallery apps
            // list it.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(uri);
            context.sendBroadcast(intent);


            // 关闭对话框.
            instance.dismiss();
        } catch (Exception e) {
            // Errors such as a folder that cannot be written or a null bitmap are only printed: no
            // toast appears and the dialog stays open.
            e.printStackTrace();
        }
    }
}
