/*
 * Pays an Alipay order through the Alipay SDK and turns the result into PayCallback calls.
 * PayTask.pay blocks until the payment flow returns, so it runs on an io thread. The result is
 * handled on the main thread, where it is parsed into a status string that picks the callback.
 */
package app.pay.alipay;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.app.Activity;
import android.text.TextUtils;

import club.gallator.zhubao.pay.common.PayHandler;
import club.gallator.zhubao.utils.LogUtils;

import com.alipay.sdk.app.PayTask;

import e.a.b.f.callback.PayCallback;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.Observable;

public class AlipayPayer implements PayHandler<AlipayOrder> {
    @Override
    public void pay(Activity activity, AlipayOrder order, PayCallback callback) {
        Observable
                .create((io.reactivex.ObservableOnSubscribe<String>) emitter -> {
                    // PayTask is given the activity from the caller.
                    PayTask alipay = new PayTask(activity);
                    String result = alipay.pay(order.getOrderString(), true);
                    emitter.onNext(result);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String rawResult) {
                        PayResult payResult = new PayResult(rawResult);
                        payResult.parse();

                        String resultStatus = payResult.getResultStatus();

                        // The status picks the callback: "9000" calls onSuccess, "8000" calls
                        // none, "6001" calls cancel, and any other value, including null, calls
                        // onFailure. A null callback means none of these runs.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        } else {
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
                    public void onError(Throwable e) {
                        // An exception thrown while creating or running PayTask arrives here. It
                        // is only logged, and no PayCallback method is called.
                        LogUtils.logException(e);
                    }
                });
    }
}
