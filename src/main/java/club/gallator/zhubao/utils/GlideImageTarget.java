package club.gallator.zhubao.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.j.e_2;
import com.bumptech.glide.request.k.f_2;

/**
 * Loads the second image of a share card. The card is turned into a bitmap only after both images
 * are in, whichever of the two arrives last.
 */
class GlideImageTarget extends e_2<Drawable> {
    final ImageView imageView;
    final io.reactivex.b0 emitter;
    final int width, height;
    final ShareImageGenerator snapshotHolder;
    final View view;

    GlideImageTarget(ShareImageGenerator snapshotHolder, ImageView imageView,
                     View view, int width, int height,
                     io.reactivex.b0 emitter) {
        this.snapshotHolder = snapshotHolder;
        this.imageView = imageView;
        this.view = view;
        this.width = width;
        this.height = height;
        this.emitter = emitter;
    }

    /**
     * On load failure this does nothing, so nothing is emitted from here and qrCodeReady stays
     * false.
     */
    @Override
    public void d(@Nullable Drawable errorDrawable) {
    }

    @Override
    public void a(@NonNull Drawable drawable, @Nullable f_2<? super Drawable> transition) {
        // The drawable is set before the snapshot is taken, so the rendered bitmap includes it.
        imageView.setImageDrawable(drawable);
        snapshotHolder.qrCodeReady = true;
        // If the goods image is not ready yet, nothing is emitted here; that side is then expected
        // to take the snapshot once it sees qrCodeReady.
        if (snapshotHolder.goodsImageReady) {
            Bitmap bitmap = snapshotHolder.viewToBitmap(view, width, height);
            emitter.b(bitmap);
        }
    }
}
