/*
 * Holds the answer of a WeChat order request: a payment flag, and a DataBean with the fields a
 * WeChat pay request is built from.
 */
package club.gallator.zhubao.bean;

/**
 * Answer of a WeChat order: the pay request; altPayment true means nothing is left to pay.
 */
public class OrderWeChatResult {
    /**
     * An unset flag reads false, the default of boolean.
     */
    private boolean altPayment;
    private DataBean data;

    public boolean isAltPayment() {
        return altPayment;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Every value is a String, timeStamp included, so all can be passed on as received without
     * number conversion.
     */
    public static class DataBean {
        private String appId;
        private String partnerId;
        private String prepayId;
        private String sign;
        private String nonceStr;
        private String packageValue;
        private String timeStamp;

        public String getAppId() {
            return appId;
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

        public String getNonceStr() {
            return nonceStr;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getTimeStamp() {
            return timeStamp;
        }
    }
}
