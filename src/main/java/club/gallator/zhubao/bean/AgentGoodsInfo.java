/*
 * Response envelope for a list of agent goods: code, msg and a list of DataBean products. Each
 * product has brand, store and product ids, a name, a description, a selling price, commission
 * fields and an image list.
 */
package club.gallator.zhubao.bean;

import java.util.List;

/**
 * @description: 代理商品
 */
public class AgentGoodsInfo {

    private int code;
    private String msg;
    /**
     * Null if the response leaves out data; an empty JSON array gives an empty list.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Primitive ints default to 0 when their keys are missing, so a zero brandId or storeId
         * cannot be told apart from an absent one.
         */
        private int brandId;
        /**
         * commissionRate is kept as the raw string from the JSON, while distributionRatio is
         * parsed as a float.
         */
        private String commissionRate;
        private float distributionRatio;
        private int id;
        private String productContent;
        private String productName;
        /**
         * sellingPrice is a float, so a JSON price such as 19.9 is held as the nearest float
         * value, not exactly.
         */
        private float sellingPrice;
        private int storeId;
        /**
         * Each entry is an image string in JSON array order; the list is null if img is absent.
         */
        private List<String> img;

        public int getBrandId() {
            return brandId;
        }

        public String getCommissionRate() {
            return commissionRate;
        }

        public float getDistributionRatio() {
            return distributionRatio;
        }

        public int getId() {
            return id;
        }

        public String getProductContent() {
            return productContent;
        }

        public String getProductName() {
            return productName;
        }

        public float getSellingPrice() {
            return sellingPrice;
        }

        public int getStoreId() {
            return storeId;
        }

        public List<String> getImg() {
            return img;
        }

        public void setBrandId(int brandId) {
            this.brandId = brandId;
        }

        public void setCommissionRate(String commissionRate) {
            this.commissionRate = commissionRate;
        }

        public void setDistributionRatio(float distributionRatio) {
            this.distributionRatio = distributionRatio;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setProductContent(String productContent) {
            this.productContent = productContent;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setSellingPrice(float sellingPrice) {
            this.sellingPrice = sellingPrice;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public void setImg(List<String> img) {
            this.img = img;
        }
    }
}
