/*
 * Starts a WeChat Pay request from an order and relays the result to the caller's PayCallback. One
 * lazily created instance holds an IWXAPI registered with the first appId it was given. pay stores
 * the callback in a static field, checks that WeChat is installed at a payment-capable API level
 * and that the order is complete, then sends a PayReq. The outcome is not returned there:
 * onPayResult must be called later with the response code, which it maps onto the stored callback
 * once before clearing it.
 */
package e.a.b.f.wxpay;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import club.gallator.zhubao.pay.common.PayHandler;
import e.a.b.f.callback.PayCallback;

public class WxPayManager implements PayHandler<WxOrderInfo> {

    private IWXAPI api;
    private WxOrderInfo orderInfo;
    /**
     * Static so that onPayResult finds the callback set by the latest pay call; a new pay call
     * replaces any callback still waiting.
     */
    private static PayCallback callback;

    private static WxPayManager instance;

    private WxPayManager(Activity activity, String appId) {
        // Built on the application context rather than the Activity, since the instance lives as
        // long as the class.
        api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), null);
        // 将该app注册到微信
        api.registerApp(appId);
    }

    /**
     * After the first call both arguments are ignored, so a different activity or appId has no
     * effect.
     */
    public static WxPayManager getInstance(Activity activity, String appId) {
        if (instance == null) {
            synchronized (WxPayManager.class) {
                if (instance == null) {
                    instance = new WxPayManager(activity, appId);
                }
            }
        }
        return instance;
    }

    @Override
    public void pay(Activity activity, WxOrderInfo orderInfo, PayCallback callback) {
        // Both are stored before any check, so the callback is replaced even when the checks below
        // fail.
        this.orderInfo = orderInfo;
        WxPayManager.callback = callback;

        // 用户没有安装微信或者安装的微信版本较低
        if (!isWxPayAvailable()) {
            if (callback != null) callback.onFailure();
            return;
        }

        // A null order or any null or empty field fails at once through onFailure, and no request
        // is sent.
        if (orderInfo == null || TextUtils.isEmpty(orderInfo.getAppId()) || TextUtils.isEmpty(orderInfo.getPartnerId())
                || TextUtils.isEmpty(orderInfo.getPrepayId()) || TextUtils.isEmpty(orderInfo.getPackageValue())
                || TextUtils.isEmpty(orderInfo.getNonceStr()) || TextUtils.isEmpty(orderInfo.getTimeStamp())
                || TextUtils.isEmpty(orderInfo.getSign())) {
            if (callback != null) callback.onFailure();
            return;
        }

        PayReq req = new PayReq();
        req.appId = orderInfo.getAppId();
        req.partnerId = orderInfo.getPartnerId();
        req.prepayId = orderInfo.getPrepayId();
        req.packageValue = orderInfo.getPackageValue();
        req.nonceStr = orderInfo.getNonceStr();
        req.timeStamp = orderInfo.getTimeStamp();
        req.sign = orderInfo.getSign();
        api.sendReq(req);
    }

    /**
     * ERR_OK is success, ERR_COMM failure, ERR_USER_CANCEL user cancel; any other code fires no
     * callback but still clears it.
     */
    public void onPayResult(int errorCode) {
        // With no payment pending this returns at once, so once the first result clears the
        // callback, any repeated result is ignored.
        if (callback == null) return;
        if (errorCode == BaseResp.ErrCode.ERR_OK) {
            callback.onSuccess();
        } else if (errorCode == BaseResp.ErrCode.ERR_COMM) {
            callback.onFailure();
        } else if (errorCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            callback.cancel();
        }
        callback = null;
    }

    /**
     * 判断用户手机是否安装微信以及微信的版本是否支持微信支付
     *
     * @return true-支持微信支付，false-不支持微信支付
     */
    private boolean isWxPayAvailable() {
        // Compares against the lowest WeChat API level that supports payment.
        return api.isWXAppInstalled() && api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
    }

    public IWXAPI getApi() {
        return api;
    }
}
