/*
 * Builds the request body for an order preview or a placed order. It covers the goods with their
 * specs, red packet use, coupons, a message, payment details, invoice data, the scene, and the
 * pickup and delivery choices. Every class here has setters and no getters, so the values are read
 * only by code that reaches fields directly.
 */
package club.gallator.zhubao.bean;

import java.util.List;
import java.util.Map;

/**
 * Body of an order preview or an order (getOrderPreview, placeOrder).
 */
public class OrderRequestBean {
    private List<GoodsBean> goods;
    private RedEnvelopePlaceBean redEnvelopePlace;
    /**
     * Maps a string key to a list of coupon ids; it is null when no coupons were set.
     */
    private Map<String, List<Integer>> couponId;
    private String leavingMessage;
    private String paymentPass;
    private PaymentBankCardBean paymentBankCard;
    private InvoiceInformationBean invoiceInformation;
    private String scenes;
    /**
     * A primitive, so it is false unless set; unlike expressId, it can never be left null.
     */
    private boolean sinceCarry;
    /**
     * A boxed Integer, so null means no value was set, which is different from an id of 0.
     */
    private Integer expressId;
    private boolean expressInsurance;
    /**
     * Like expressId, null here marks an address that was never set.
     */
    private Integer receivingAddressId;

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    public void setRedEnvelopePlace(RedEnvelopePlaceBean redEnvelopePlace) {
        this.redEnvelopePlace = redEnvelopePlace;
    }

    public void setCouponId(Map<String, List<Integer>> couponId) {
        this.couponId = couponId;
    }

    public void setLeavingMessage(String leavingMessage) {
        this.leavingMessage = leavingMessage;
    }

    public void setPaymentPass(String paymentPass) {
        this.paymentPass = paymentPass;
    }

    public void setPaymentBankCard(PaymentBankCardBean paymentBankCard) {
        this.paymentBankCard = paymentBankCard;
    }

    public void setInvoiceInformation(InvoiceInformationBean invoiceInformation) {
        this.invoiceInformation = invoiceInformation;
    }

    public void setScenes(String scenes) {
        this.scenes = scenes;
    }

    public void setSinceCarry(boolean sinceCarry) {
        this.sinceCarry = sinceCarry;
    }

    public void setExpressId(Integer expressId) {
        this.expressId = expressId;
    }

    public void setExpressInsurance(boolean expressInsurance) {
        this.expressInsurance = expressInsurance;
    }

    public void setReceivingAddressId(Integer receivingAddressId) {
        this.receivingAddressId = receivingAddressId;
    }

    /**
     * One goods line: the product id, the count and the chosen specs.
     */
    public static class GoodsBean {
        private int productId;
        /**
         * No check for a zero or negative count is made here.
         */
        private int number;
        private List<SpecsBean> specs;

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setSpecs(List<SpecsBean> specs) {
            this.specs = specs;
        }

        /**
         * Each spec carries id and idSpec as separate ints plus a name; an id that is never set
         * stays 0.
         */
        public static class SpecsBean {
            private int id;
            private int idSpec;
            private String name;

            public void setId(int id) {
                this.id = id;
            }

            public void setIdSpec(int idSpec) {
                this.idSpec = idSpec;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    public static class RedEnvelopePlaceBean {
        /**
         * A primitive boolean, so the red packet is not used unless setUse(true) is called.
         */
        private boolean use;

        public void setUse(boolean use) {
            this.use = use;
        }
    }

    /**
     * A card id plus the SMS code that goes with it.
     */
    public static class PaymentBankCardBean {
        private int cardId;
        private String smsCode;

        public void setCardId(int cardId) {
            this.cardId = cardId;
        }

        public void setSmsCode(String smsCode) {
            this.smsCode = smsCode;
        }
    }

    public static class InvoiceInformationBean {
        private String rise;
        private String invoiceAscription;
        private String dutyParagraph;

        public void setRise(String rise) {
            this.rise = rise;
        }

        public void setInvoiceAscription(String invoiceAscription) {
            this.invoiceAscription = invoiceAscription;
        }

        public void setDutyParagraph(String dutyParagraph) {
            this.dutyParagraph = dutyParagraph;
        }
    }
}
