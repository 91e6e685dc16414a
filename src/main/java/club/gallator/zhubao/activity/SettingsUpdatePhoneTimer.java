package club.gallator.zhubao.activity;

import android.os.CountDownTimer;

import io.reactivex.b0;

class SettingsUpdatePhoneTimer extends CountDownTimer {

    final SettingsUpdatePhoneActivity activity;
    final b0 callback;

    SettingsUpdatePhoneTimer(SettingsUpdatePhoneActivity activity, long millisInFuture,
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
