/*
 * Feeds the login screen's countdown into RxJava. Each tick decrements the activity's
 * countdownSeconds and emits it, and onFinish completes the emitter.
 */
package club.gallator.zhubao.activity;

import android.os.CountDownTimer;

import io.reactivex.ObservableEmitter;

class LoginTimer extends CountDownTimer {

    final LoginActivity activity;
    final io.reactivex.ObservableEmitter emitter;

    LoginTimer(LoginActivity activity, long millisInFuture, long countDownInterval, io.reactivex.ObservableEmitter emitter) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.emitter = emitter;
    }

    @Override public void onTick(long millisUntilFinished) {
        // Decrementing before emitting means the first value emitted is one below the activity's
        // starting count.
        activity.countdownSeconds--;
        emitter.onNext(activity.countdownSeconds);
    }

    @Override public void onFinish() {
        emitter.onComplete();
    }

}
