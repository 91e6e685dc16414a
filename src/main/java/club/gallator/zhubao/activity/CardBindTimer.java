/*
 * Counts down for the card-binding screen. Each tick decrements the activity's countdownSeconds
 * and emits it through the RxJava emitter, and the stream completes when the timer finishes.
 */
package club.gallator.zhubao.activity;

import android.os.CountDownTimer;

import io.reactivex.ObservableEmitter;

class CardBindTimer extends CountDownTimer {
    final CardBindActivity activity;
    final io.reactivex.ObservableEmitter emitter;

    CardBindTimer(CardBindActivity activity, long millisInFuture, long countDownInterval, io.reactivex.ObservableEmitter emitter) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.emitter = emitter;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Emitted values come from the activity's own counter, not from millisUntilFinished.
        activity.countdownSeconds--;
        emitter.onNext(activity.countdownSeconds);
    }

    @Override
    public void onFinish() {
        emitter.onComplete();
    }
}
