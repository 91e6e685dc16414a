/*
 * Counts down and, when time is up, has its HttpManager fetch a new token; the ticks themselves do
 * nothing.
 */
package app.http;

import android.os.CountDownTimer;

class TokenRefreshTimer extends CountDownTimer {
        final HttpManager owner;
        TokenRefreshTimer(HttpManager owner, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.owner = owner;
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            owner.fetchToken();
        }
    }
