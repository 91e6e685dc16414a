/*
 * Glide target for the invite poster's avatar: it shows the loaded drawable in the rounded avatar
 * view and sets avatarReady on the shared ShareImageGenerator. If inviteQrReady is already true,
 * it renders the poster view and emits the bitmap through the Observable created in
 * generateInvitePoster. It behaves the same as the business avatar target and uses the same two
 * flags.
 */
package club.gallator.zhubao.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.makeramen.roundedimageview.RoundedImageView;

class InviteAvatarTarget extends CustomTarget<Drawable> {
    final ShareImageGenerator shareHelper;
    final RoundedImageView avatarView;
    final View posterView;
    final int targetWidth;
    final int targetHeight;
    final io.reactivex.ObservableEmitter emitter;

    InviteAvatarTarget(ShareImageGenerator shareHelper, RoundedImageView avatarView, View posterView, int targetWidth, int targetHeight, io.reactivex.ObservableEmitter emitter) {
        super();
        this.shareHelper = shareHelper;
        this.avatarView = avatarView;
        this.posterView = posterView;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.emitter = emitter;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        avatarView.setImageDrawable(resource);
        shareHelper.avatarReady = true;
        // Render the poster once the QR code is in place too
        if (shareHelper.inviteQrReady) {
            // The size is the 320 by 495 dp poster size, already in pixels.
            Bitmap bitmap = shareHelper.viewToBitmap(posterView, targetWidth, targetHeight);
            emitter.onNext(bitmap);
        }
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }
}
