package app.pay.alipay;

import android.app.Activity;
import android.text.TextUtils;

import club.gallator.zhubao.pay.common.PayHandler;
import club.gallator.zhubao.utils.LogUtils;

import com.alipay.sdk.app.PayTask;

import e.a.b.f.callback.PayCallback;

import io.reactivex.c0;
import io.reactivex.disposables.Disposable;
import io.reactivex.g0;
import io.reactivex.z;

public class AlipayPayer implements PayHandler<AlipayOrder> {
    @Override
    public void pay(Activity activity, AlipayOrder order, PayCallback callback) {
        // PayTask.pay blocks, so it runs on the io scheduler and the result is handled on the
        // Android main thread.
        z
                .a((c0<Object>) emitter -> {
                    PayTask alipay = new PayTask(activity);
                    // The true flag asks the Alipay SDK to show its loading UI while the payment
                    // runs.
                    String result = alipay.pay(order.getOrderString(), true);
                    emitter.b(result);
                })
                .c(io.reactivex.w0.b_2.c())
                .a(io.reactivex.q0.d.a_2.a())
                .a((g0) new g0<String>() {
                    @Override
                    public void a(Disposable d) {
                    }

                    @Override
                    public void b(String str) {
                        // The raw SDK result string is parsed to find the resultStatus code.
                        PayResult payResult = new PayResult(str);
                        payResult.parse();

                        String resultStatus = payResult.getResultStatus();

                        // 9000 counts as success, 6001 as cancel, and every other code as failure,
                        // except 8000, which is left alone.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        } else {
                            // For 8000 the caller gets no callback at all and has to settle the
                            // outcome another way.
                            if (TextUtils.equals(resultStatus, "8000")) {
                                // "8000": no callback is invoked
                            } else {
                                if (TextUtils.equals(resultStatus, "6001")) {
                                    if (callback != null) {
                                        callback.cancel();
                                    }
                                } else {
                                    if (callback != null) {
                                        callback.onFailure();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void a(Throwable e) {
                        // Errors thrown by the SDK call are only logged; the callback is not told.
                        LogUtils.logException(e);
                    }
                });
    }
}
