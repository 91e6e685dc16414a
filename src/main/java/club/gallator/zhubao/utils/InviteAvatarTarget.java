package club.gallator.zhubao.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.j.e_2;
import com.bumptech.glide.request.k.f_2;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Glide target for the user avatar on the invite poster; it renders the poster if the QR target
 * already finished.
 */
class InviteAvatarTarget extends e_2<Drawable> {
    final ShareImageGenerator shareHelper;
    final RoundedImageView avatarView;
    final View posterView;
    final int targetWidth;
    final int targetHeight;
    final io.reactivex.b0 emitter;

    InviteAvatarTarget(ShareImageGenerator shareHelper, RoundedImageView avatarView, View posterView, int targetWidth, int targetHeight, io.reactivex.b0 emitter) {
        super();
        this.shareHelper = shareHelper;
        this.avatarView = avatarView;
        this.posterView = posterView;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.emitter = emitter;
    }

    @Override
    public void a(@NonNull Drawable resource, @Nullable f_2<? super Drawable> transition) {
        avatarView.setImageDrawable(resource);
        shareHelper.avatarReady = true;
        // Render the poster once the QR code is in place too
        if (shareHelper.inviteQrReady) {
            Bitmap bitmap = shareHelper.viewToBitmap(posterView, targetWidth, targetHeight);
            emitter.b(bitmap);
        }
    }

    @Override
    public void d(@Nullable Drawable placeholder) {

    }
}
