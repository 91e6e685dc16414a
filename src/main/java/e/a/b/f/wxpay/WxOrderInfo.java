/*
 * Mutable holder for the seven values of a WeChat Pay app request, filled through setters and read
 * by WxPayManager. WxPayManager rejects the order if any value is null or empty, and otherwise
 * copies each one into the PayReq field of the same name.
 */
package e.a.b.f.wxpay;

import club.gallator.zhubao.pay.common.PayOrder;

public class WxOrderInfo implements PayOrder {
    private String appId;// 应用ID
    private String partnerId;// 商户号
    private String prepayId;// 预支付交易会话ID
    /**
     * Copied unchanged into PayReq.packageValue, and required to be non-empty like every other
     * field.
     */
    private String packageValue;
    private String nonceStr;// 随机字符串
    /**
     * Kept as text because it is copied as is into PayReq.timeStamp.
     */
    private String timeStamp;// 时间戳
    private String sign;// 签名

    public String getAppId() {
        return appId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getSign() {
        return sign;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }


}
