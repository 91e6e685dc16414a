package club.gallator.zhubao.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads the second image of a share card. The card is turned into a bitmap only after both images
 * are in, whichever of the two arrives last.
 */
class GlideImageTarget extends CustomTarget<Drawable> {
    final ImageView imageView;
    final io.reactivex.ObservableEmitter emitter;
    final int width, height;
    final ShareImageGenerator snapshotHolder;
    final View view;

    GlideImageTarget(ShareImageGenerator snapshotHolder, ImageView imageView,
                     View view, int width, int height,
                     io.reactivex.ObservableEmitter emitter) {
        this.snapshotHolder = snapshotHolder;
        this.imageView = imageView;
        this.view = view;
        this.width = width;
        this.height = height;
        this.emitter = emitter;
    }

    /**
     * Neither clearing nor a failed load does anything, so nothing is emitted from here and
     * qrCodeReady stays false.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable errorDrawable) {
    }

    @Override
    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
        // The drawable is set before the snapshot is taken, so the rendered bitmap includes it.
        imageView.setImageDrawable(drawable);
        snapshotHolder.qrCodeReady = true;
        // If the goods image is not ready yet, nothing is emitted here; that side is then expected
        // to take the snapshot once it sees qrCodeReady.
        if (snapshotHolder.goodsImageReady) {
            Bitmap bitmap = snapshotHolder.viewToBitmap(view, width, height);
            emitter.onNext(bitmap);
        }
    }
}
