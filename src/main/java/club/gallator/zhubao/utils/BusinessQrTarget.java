/*
 * Glide target for the business poster's QR code: it puts the drawable in the QR image view and
 * sets inviteQrReady on the shared ShareImageGenerator. If the avatar target already set
 * avatarReady, it renders the poster view at the stored pixel size and emits it. The flags are the
 * same ones the invite poster targets use.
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

class BusinessQrTarget extends CustomTarget<Drawable> {
    final ShareImageGenerator shareHelper;
    final ImageView imageView;
    final View posterView;
    final int targetWidth;
    final int targetHeight;
    final io.reactivex.ObservableEmitter emitter;

    BusinessQrTarget(ShareImageGenerator shareHelper, ImageView imageView, View posterView, int targetWidth, int targetHeight, io.reactivex.ObservableEmitter emitter) {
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
        // Marking this side ready before checking the other means the later of the two callbacks
        // always does the rendering.
        shareHelper.inviteQrReady = true;
        // Render the poster once the avatar is in place too
        if (shareHelper.avatarReady) {
            Bitmap bitmap = shareHelper.viewToBitmap(posterView, targetWidth, targetHeight);
            emitter.onNext(bitmap);
        }
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }
}
