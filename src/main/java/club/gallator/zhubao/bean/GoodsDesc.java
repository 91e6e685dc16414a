/*
 * Holds the details of one goods as received: a status code and a data object with ids, name,
 * content, prices, stock, numbers, image links and standard choices. Every field has only a
 * getter, except the name and group name of a standard entry, which have setters so they can be
 * changed after parsing.
 */
package club.gallator.zhubao.bean;

import java.util.List;

/**
 * Details of one goods (getGoodsDesc).
 */
public class GoodsDesc {
    /**
     * The class neither checks this code nor clears data when it reports a failure, so callers
     * check it before reading data.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private int brandId;
        private int storeId;
        private String productName;
        private String productContent;
        /**
         * Prices are float, so a value such as 0.1 is stored only approximately, and sums or
         * comparisons built from these prices can pick up rounding error.
         */
        private float sellingPrice;
        private float brokeragePrice;
        /**
         * No lower bound is checked here, so a zero or negative stock passes through unchanged.
         */
        private int productStock;
        private String productNumber;
        private String certificateNo;
        /**
         * Each link pairs an image URL with an int type. Like the standards list below, it is null
         * rather than empty when nothing set it.
         */
        private List<OuterLinksBean> outerLinks;
        private List<ProductStandardsBean> productStandards;

        public int getId() {
            return id;
        }

        public int getBrandId() {
            return brandId;
        }

        public int getStoreId() {
            return storeId;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductContent() {
            return productContent;
        }

        public float getSellingPrice() {
            return sellingPrice;
        }

        public float getBrokeragePrice() {
            return brokeragePrice;
        }

        public int getProductStock() {
            return productStock;
        }

        public String getProductNumber() {
            return productNumber;
        }

        public String getCertificateNo() {
            return certificateNo;
        }

        public List<OuterLinksBean> getOuterLinks() {
            return outerLinks;
        }

        public List<ProductStandardsBean> getProductStandards() {
            return productStandards;
        }

        public static class OuterLinksBean {
            private String imgUrl;
            private int type;

            public String getImgUrl() {
                return imgUrl;
            }

            public int getType() {
                return type;
            }
        }

        /**
         * One available standard choice: its own id, the group it belongs to, and its display
         * name.
         */
        public static class ProductStandardsBean {
            private int id;
            private String productStandardGroupName;
            private String name;

            public int getId() {
                return id;
            }

            public String getProductStandardGroupName() {
                return productStandardGroupName;
            }

            public void setProductStandardGroupName(String productStandardGroupName) {
                this.productStandardGroupName = productStandardGroupName;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
