/*
 * Holds the details of one order: number, status, times, totals, coupon amount, pickup code, store
 * id, buyer, receiving address and logistics. It also carries the same commodity and goods lists
 * as an order page entry. CommodityBean and GoodsBean extend the classes nested in
 * PersonalOrderBean.ContentBean and add nothing, so they expose the same getters and can be used
 * wherever those types are expected. No code here assigns a field.
 */
package club.gallator.zhubao.bean;

import java.util.List;

/**
 * Details of one order (getOrderInfo, getPersonalOrderInfo, pickUpGoods).
 */
public class PersonalOrderInfo {
    private int id;
    private String orderNumber;
    private String status;
    private String createTime;
    private String paymentTime;
    private float totalPrice;
    private float purchasePrice;
    /**
     * Boxed, so an unset coupon amount reads null rather than 0. Unboxing it into a float without
     * a check throws NullPointerException.
     */
    private Float couponIdMoney;
    /**
     * carryCode reads null and storeId reads 0 when unset.
     */
    private String carryCode;
    private int storeId;
    private UserBean user;
    private ReceivingAddressBean receivingAddress;
    private LogisticsInfo2 logistics;
    private List<CommodityBean> commodity;
    private List<GoodsBean> goods;

    public int getId() {
        return id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getStatus() {
        return status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public float getPurchasePrice() {
        return purchasePrice;
    }

    public Float getCouponIdMoney() {
        return couponIdMoney;
    }

    public String getCarryCode() {
        return carryCode;
    }

    public int getStoreId() {
        return storeId;
    }

    public UserBean getUser() {
        return user;
    }

    public ReceivingAddressBean getReceivingAddress() {
        return receivingAddress;
    }

    public LogisticsInfo2 getLogistics() {
        return logistics;
    }

    public List<CommodityBean> getCommodity() {
        return commodity;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public static class UserBean {
        private String headPortrait;
        private String name;

        public String getHeadPortrait() {
            return headPortrait;
        }

        public String getName() {
            return name;
        }
    }

    public static class ReceivingAddressBean {
        private String name;
        private String phone;
        private String fullAddressIntro;
        private String detailedAddress;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getFullAddressIntro() {
            return fullAddressIntro;
        }

        public String getDetailedAddress() {
            return detailedAddress;
        }
    }

    /**
     * An empty subclass: every getter comes from the parent, so fields added there also appear
     * here.
     */
    public static class CommodityBean extends PersonalOrderBean.ContentBean.CommodityBean {
    }

    public static class GoodsBean extends PersonalOrderBean.ContentBean.GoodsBean {
    }
}
