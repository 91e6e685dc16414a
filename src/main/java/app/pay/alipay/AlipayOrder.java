/*
 * Holds the order string that AlipayPayer passes unchanged to the Alipay SDK's PayTask.
 */
package app.pay.alipay;

import club.gallator.zhubao.pay.common.PayOrder;

public class AlipayOrder implements PayOrder {
    private String orderString;

    public String getOrderString() {
        return orderString;
    }

    public void setOrderString(String orderString) {
        this.orderString = orderString;
    }
}
