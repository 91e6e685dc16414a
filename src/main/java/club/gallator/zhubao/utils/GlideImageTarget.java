/*
 * Glide target for one image of a share poster. It puts the loaded drawable into an ImageView and
 * sets the generator's qrCodeReady flag. If goodsImageReady is already true, it renders the poster
 * view to a bitmap and passes that bitmap to an RxJava emitter.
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

class GlideImageTarget extends CustomTarget<Drawable> {
    final ImageView imageView;
    final io.reactivex.ObservableEmitter emitter;
    final int targetWidth, targetHeight;
    final ShareImageGenerator shareHelper;
    final View posterView;

    GlideImageTarget(ShareImageGenerator shareHelper, ImageView imageView,
                     View posterView, int targetWidth, int targetHeight,
                     io.reactivex.ObservableEmitter emitter) {
        this.shareHelper = shareHelper;
        this.imageView = imageView;
        this.posterView = posterView;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.emitter = emitter;
    }

    /**
     * Neither clearing nor a failed load does anything, so nothing is emitted from here and
     * qrCodeReady stays false.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }

    @Override
    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
        // The drawable is set before the capture below, so the rendered bitmap already shows this
        // image.
        imageView.setImageDrawable(drawable);
        // The flag stays set on the shared generator after this call. When goodsImageReady is
        // still false, this callback renders and emits nothing.
        shareHelper.qrCodeReady = true;
        if (shareHelper.goodsImageReady) {
            Bitmap bitmap = shareHelper.viewToBitmap(posterView, targetWidth, targetHeight);
            emitter.onNext(bitmap);
        }
    }
}
