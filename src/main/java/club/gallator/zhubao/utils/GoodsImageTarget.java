/*
 * Glide target for the goods poster's product image: it shows the drawable in the goods image view
 * and sets goodsImageReady on the shared ShareImageGenerator. It renders and emits the poster view
 * only if qrCodeReady is already true.
 */
package club.gallator.zhubao.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

class GoodsImageTarget extends CustomTarget<Drawable> {
    final ShareImageGenerator shareHelper;
    final ImageView imageView;
    final View posterView;
    final int targetWidth;
    final int targetHeight;
    final io.reactivex.ObservableEmitter emitter;

    GoodsImageTarget(ShareImageGenerator shareHelper, ImageView imageView, View posterView, int targetWidth, int targetHeight, io.reactivex.ObservableEmitter emitter) {
        super();
        this.shareHelper = shareHelper;
        this.imageView = imageView;
        this.posterView = posterView;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.emitter = emitter;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        imageView.setImageDrawable(resource);
        // If qrCodeReady is still false at this point, this callback emits nothing.
        shareHelper.goodsImageReady = true;
        // Render the poster once the QR code is in place too
        if (shareHelper.qrCodeReady) {
            // Rendered at the 355 by 439 dp poster size, already converted to pixels by
            // generateGoodsPoster.
            Bitmap bitmap = shareHelper.viewToBitmap(posterView, targetWidth, targetHeight);
            emitter.onNext(bitmap);
        }
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }
}
