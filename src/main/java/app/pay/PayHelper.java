/*
 * Hands an order, along with the activity and callback, to the given payment handler; the type
 * parameter ties each handler to its own order type.
 */
package app.pay;

import android.app.Activity;

import club.gallator.zhubao.pay.common.PayHandler;
import club.gallator.zhubao.pay.common.PayOrder;

import e.a.b.f.callback.PayCallback;

public class PayHelper {

    public static <T extends PayOrder> void pay(
            PayHandler<T> payHandler, Activity activity, T order, PayCallback payCallback) {

        payHandler.pay(activity, order, payCallback);
    }
}
