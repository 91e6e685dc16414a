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
 * Glide target for the invite QR bitmap; it pairs with the avatar target through the shared
 * readiness flags.
 */
class InviteQrTarget extends e_2<Drawable> {
    final ShareImageGenerator shareHelper;
    final ImageView imageView;
    final View posterView;
    final int targetWidth;
    final int targetHeight;
    final io.reactivex.b0 emitter;

    InviteQrTarget(ShareImageGenerator shareHelper, ImageView imageView, View posterView, int targetWidth, int targetHeight, io.reactivex.b0 emitter) {
        super();
        this.shareHelper = shareHelper;
        this.imageView = imageView;
        this.posterView = posterView;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.emitter = emitter;
    }

    @Override
    public void a(@NonNull Drawable resource, @Nullable f_2<? super Drawable> transition) {
        imageView.setImageDrawable(resource);
        shareHelper.inviteQrReady = true;
        // Render the poster once the avatar is in place too
        if (shareHelper.avatarReady) {
            Bitmap bitmap = shareHelper.viewToBitmap(posterView, targetWidth, targetHeight);
            emitter.b(bitmap);
        }
    }

    @Override
    public void d(@Nullable Drawable placeholder) {

    }
}
