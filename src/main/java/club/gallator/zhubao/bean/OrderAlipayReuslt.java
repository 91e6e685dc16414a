package club.gallator.zhubao.bean;

/**
 * Answer of an Alipay order: data is the order string; altPayment true means nothing is left to
 * pay.
 */
public class OrderAlipayReuslt {
    private boolean altPayment;
    private String data;

    public boolean isAltPayment() {
        return altPayment;
    }

    public String getData() {
        return data;
    }
}
