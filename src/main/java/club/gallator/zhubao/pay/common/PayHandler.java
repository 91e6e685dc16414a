package club.gallator.zhubao.pay.common;

import android.app.Activity;

import e.a.b.f.callback.PayCallback;

/**
 * Pays one kind of order and reports the outcome to the callback.
 */
public interface PayHandler<T extends PayOrder> {
    void pay(Activity activity, T order, PayCallback callback);
}
