package club.gallator.zhubao.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import club.gallator.zhubao.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Image loading over Glide. A model may be a URL, a file path, a Bitmap, a Drawable or a resource
 * id; the option sets below give the placeholders the screens use.
 */
public class ImageLoader {
    private static final int COMPRESS_MAX_SIDE = 1280;

    public interface CompressCallback {
        void onSubscribe(Disposable d);

        /** The compressed file's path, or null when the picture could not be compressed. */
        void onResult(String path);
    }

    /** Avatars: the default avatar while loading and on failure. */
    public static RequestOptions avatarOptions() {
        return new RequestOptions().placeholder(R.mipmap.user_avatar_default).error(R.mipmap.user_avatar_default);
    }

    /** Pictures: the default background while loading and on failure. */
    public static RequestOptions placeholderOptions() {
        return new RequestOptions().placeholder(R.mipmap.bg_default).error(R.mipmap.bg_default);
    }

    /** Header and cover pictures, cropped to fill their view. */
    public static RequestOptions backgroundOptions() {
        return placeholderOptions().centerCrop();
    }

    public static RequestOptions goodsImageOptions() {
        return placeholderOptions().centerCrop();
    }

    public static RequestOptions defaultOptions() {
        return new RequestOptions();
    }

    public static RequestOptions getDefaultOptions() {
        return defaultOptions();
    }

    /** The options, cropped to fill and with corners of radius dp. */
    public static RequestOptions withRoundedCorners(Context context, RequestOptions options, int radius) {
        return options.transform(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(context, radius)));
    }

    public static void loadObjectWithOptions(Context context, Object model, RequestOptions options, ImageView imageView) {
        Glide.with(context).load(model).apply(options).into(imageView);
    }

    public static void load(Context context, String url, ImageView imageView) {
        loadObjectWithOptions(context, url, defaultOptions(), imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView);
    }

    public static void loadWithOptions(Context context, String url, RequestOptions options, ImageView imageView) {
        loadObjectWithOptions(context, url, options, imageView);
    }

    public static void loadImage(Context context, String url, RequestOptions options, ImageView imageView) {
        loadObjectWithOptions(context, url, options, imageView);
    }

    public static void loadImageWithOptions(Context context, String url, RequestOptions options, ImageView imageView) {
        loadObjectWithOptions(context, url, options, imageView);
    }

    /** Loads at the given size in px for both sides; Target.SIZE_ORIGINAL keeps the image's own. */
    public static void loadObjectWithFallback(Context context, Object model, RequestOptions options, ImageView imageView, int size) {
        loadObjectWithOptions(context, model, options.override(size), imageView);
    }

    public static void loadWithFallback(Context context, String url, RequestOptions options, ImageView imageView, int size) {
        loadObjectWithFallback(context, url, options, imageView, size);
    }

    /** With originalSize the image is loaded at its own size instead of the view's. */
    public static void loadWithOptionalSize(Context context, String url, RequestOptions options, ImageView imageView, boolean originalSize) {
        loadObjectWithOptions(context, url, originalSize ? options.override(Target.SIZE_ORIGINAL) : options, imageView);
    }

    public static void loadBitmap(Context context, Bitmap bitmap, ImageView imageView) {
        loadObjectWithOptions(context, bitmap, defaultOptions(), imageView);
    }

    public static void loadBitmapWithOptions(Context context, Bitmap bitmap, RequestOptions options, ImageView imageView) {
        loadObjectWithOptions(context, bitmap, options, imageView);
    }

    public static void loadResource(Context context, int resId, ImageView imageView) {
        loadObjectWithOptions(context, resId, defaultOptions(), imageView);
    }

    public static void loadImageResource(Context context, int resId, ImageView imageView) {
        loadResource(context, resId, imageView);
    }

    public static void loadResourceWithOptions(Context context, int resId, RequestOptions options, ImageView imageView) {
        loadObjectWithOptions(context, resId, options, imageView);
    }

    /**
     * Scales the picture at path down to at most 1280 px a side and writes it as JPEG (quality 80)
     * into the cache folder, off the main thread; the result comes back on the main thread.
     */
    public static void compressImage(Context context, String path, CompressCallback callback) {
        File dir = context.getCacheDir();
        Observable.fromCallable(() -> {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > COMPRESS_MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            File file = new File(dir, "compress_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            bitmap.recycle();
            return file.getAbsolutePath();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        callback.onSubscribe(d);
                    }

                    @Override
                    public void onNext(String compressedPath) {
                        callback.onResult(compressedPath);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logException(e);
                        callback.onResult(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
