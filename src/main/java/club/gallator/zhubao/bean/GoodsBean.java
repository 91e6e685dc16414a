/*
 * Wraps a goods list response made of a status code, a message, a total count and a list of
 * GoodsItemBean. Each item carries ids, a product name, an image address, a selling price, three
 * level figures, share and in_cart ints, and two brokerage values. The classes hold data only and
 * derive nothing, so any price or brokerage math is done by callers.
 */
package club.gallator.zhubao.bean;

import java.util.List;

public class GoodsBean {

    private int code;
    private String msg;
    /**
     * Set independently of data, so it need not equal data.size().
     */
    private int total;
    private List<GoodsItemBean> data;

    public int getCode() {
        return code;
    }

    public List<GoodsItemBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotal() {
        return total;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<GoodsItemBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class GoodsItemBean {

        private int id;
        private int goods_id;
        private String productName;
        /**
         * These two are boxed Float, unlike the other amounts, so they can be null. Assigning one
         * to a float or using it in arithmetic unboxes it, which throws NullPointerException when
         * the value is null.
         */
        private Float brokerage;
        private Float brokeragePrice;
        private int share;
        /**
         * Primitive floats read as 0 when never set, so an absent level cannot be told apart from
         * a zero one.
         */
        private float firstLevel;
        private float secondLevel;
        private float thirdLevel;
        /**
         * An int rather than a boolean; the class places no restriction on its values.
         */
        private int in_cart;
        private String imgUrl;
        private float sellingPrice;
        /**
         * Stored as text, like weight below, so numeric use needs parsing: Float.parseFloat("0.3")
         * gives 0.3f, and text that is not a number throws NumberFormatException.
         */
        private String distributionRatio;
        private String weight;

        public Float getBrokerage() {
            return brokerage;
        }

        public Float getBrokeragePrice() {
            return brokeragePrice;
        }

        public String getDistributionRatio() {
            return distributionRatio;
        }

        public float getFirstLevel() {
            return firstLevel;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public int getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getIn_cart() {
            return in_cart;
        }

        public String getProductName() {
            return productName;
        }

        public float getSecondLevel() {
            return secondLevel;
        }

        public float getSellingPrice() {
            return sellingPrice;
        }

        public int getShare() {
            return share;
        }

        public float getThirdLevel() {
            return thirdLevel;
        }

        public String getWeight() {
            return weight;
        }

        public void setBrokerage(Float brokerage) {
            this.brokerage = brokerage;
        }

        public void setBrokeragePrice(Float brokeragePrice) {
            this.brokeragePrice = brokeragePrice;
        }

        public void setDistributionRatio(String distributionRatio) {
            this.distributionRatio = distributionRatio;
        }

        public void setFirstLevel(float firstLevel) {
            this.firstLevel = firstLevel;
        }



        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setIn_cart(int in_cart) {
            this.in_cart = in_cart;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setSecondLevel(float secondLevel) {
            this.secondLevel = secondLevel;
        }

        public void setSellingPrice(float sellingPrice) {
            this.sellingPrice = sellingPrice;
        }

        public void setShare(int share) {
            this.share = share;
        }

        public void setThirdLevel(float thirdLevel) {
            this.thirdLevel = thirdLevel;
        }



        public void setWeight(String weight) {
            this.weight = weight;
        }


    }
}
