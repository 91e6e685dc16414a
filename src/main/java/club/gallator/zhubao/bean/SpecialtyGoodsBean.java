/*
 * Holds a code, a msg and a list of DataBean product entries. Each entry carries prices, ratios, a
 * count, an id, a name and a list of OuterLinksBean entries, each pairing an image URL with an int
 * type. The classes only store values: nothing here derives brokerage or prices from ratios, so
 * callers must combine the fields themselves. Lists and strings stay null until set.
 */
package club.gallator.zhubao.bean;

import java.util.List;

public class SpecialtyGoodsBean {

    private int code;
    private String msg;
    /**
     * Null until setData runs, so iterating without a check throws NullPointerException.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private float brokerage;
        /**
         * Unlike brokerage, this is a boxed Float and can be null; assigning it to a float without
         * a check throws NullPointerException on unboxing.
         */
        private Float brokeragePrice;
        /**
         * Stored as text rather than a number, so any arithmetic with it needs parsing first.
         */
        private String commissionRate;
        private int count;
        private float distributionRatio;
        private int id;
        private String productName;
        private float sellingPrice;
        private List<OuterLinksBean> outerLinks;

        public float getBrokerage() {
            return brokerage;
        }

        public void setBrokerage(float brokerage) {
            this.brokerage = brokerage;
        }

        public Float getBrokeragePrice() {
            return brokeragePrice;
        }

        public void setBrokeragePrice(Float brokeragePrice) {
            this.brokeragePrice = brokeragePrice;
        }

        public String getCommissionRate() {
            return commissionRate;
        }

        public void setCommissionRate(String commissionRate) {
            this.commissionRate = commissionRate;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public float getDistributionRatio() {
            return distributionRatio;
        }

        public void setDistributionRatio(float distributionRatio) {
            this.distributionRatio = distributionRatio;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public float getSellingPrice() {
            return sellingPrice;
        }

        public void setSellingPrice(float sellingPrice) {
            this.sellingPrice = sellingPrice;
        }

        public List<OuterLinksBean> getOuterLinks() {
            return outerLinks;
        }

        public void setOuterLinks(List<OuterLinksBean> outerLinks) {
            this.outerLinks = outerLinks;
        }

        public static class OuterLinksBean {

            private String imgUrl;
            /**
             * No constants are defined for type here, so this class gives its values no meaning.
             */
            private int type;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
