package club.gallator.zhubao.activity;

import android.os.CountDownTimer;

import io.reactivex.ObservableEmitter;

class RegisterTimer extends CountDownTimer {

    final RegisterActivity activity;
    final io.reactivex.ObservableEmitter callback;

    RegisterTimer(RegisterActivity activity, long millisInFuture,
                  long countDownInterval, io.reactivex.ObservableEmitter callback) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.callback = callback;
    }

    @Override public void onTick(long millisUntilFinished) {
        activity.countdownSeconds--;
        callback.onNext(activity.countdownSeconds);
    }

    @Override public void onFinish() {
        callback.onComplete();
    }

}
