/*
 * Glide target that turns each stage of an image load into a value on an RxJava emitter. It emits
 * the placeholder when loading starts, the error drawable on failure and the decoded image when it
 * is ready, so a subscriber can redraw with whichever image is current.
 */
package club.gallator.live.adapter;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.transition.Transition;

import io.reactivex.ObservableEmitter;

class AvatarTarget extends com.bumptech.glide.request.target.CustomTarget<Drawable> {

    final LiveMsgAdapter adapter;
    final ObservableEmitter emitter;

    AvatarTarget(LiveMsgAdapter adapter, ObservableEmitter emitter) {
        this.adapter = adapter;
        this.emitter = emitter;
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        emitter.onNext(errorDrawable);
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        super.onLoadStarted(placeholder);
        emitter.onNext(placeholder);
    }

    /**
     * A cleared load also emits, so the subscriber receives one more drawable after the image is
     * released.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable fallbackDrawable) {
        emitter.onNext(fallbackDrawable);
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        emitter.onNext(resource);
    }
}
