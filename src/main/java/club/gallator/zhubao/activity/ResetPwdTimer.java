package club.gallator.zhubao.activity;

import android.os.CountDownTimer;

import io.reactivex.b0;

class ResetPwdTimer extends CountDownTimer {

    final ResetPwdActivity activity;
    final b0 callback;

    ResetPwdTimer(ResetPwdActivity activity, long millisInFuture,
                  long countDownInterval, b0 callback) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.callback = callback;
    }

    @Override public void onTick(long millisUntilFinished) {
        activity.countdownSeconds--;
        callback.b(activity.countdownSeconds);
    }

    @Override public void onFinish() {
        callback.onComplete();
    }

}
