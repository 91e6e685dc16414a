package club.gallator.zhubao.activity;

import android.os.CountDownTimer;

import io.reactivex.ObservableEmitter;

class ResetPwdTimer extends CountDownTimer {

    final ResetPwdActivity activity;
    final io.reactivex.ObservableEmitter callback;

    ResetPwdTimer(ResetPwdActivity activity, long millisInFuture,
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
