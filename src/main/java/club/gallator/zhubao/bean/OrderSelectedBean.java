/*
 * Holds one sold goods line read from outside the class: its sale price, commission figures,
 * creation time, and the product it refers to, with image links. ContentBean carries the line
 * itself. Both its commodity.vo path and its own vo field lead to a VoBean with name, content,
 * selling price and image links. No code here assigns a field, so values come from outside the
 * class and unset ones keep Java defaults.
 */
package club.gallator.zhubao.bean;

import java.util.List;

/**
 * A sold goods line that can be chosen.
 */
public class OrderSelectedBean {
    /**
     * The boxed Float fields read null when unset, while price reads 0. Unboxing a null one into a
     * float throws NullPointerException.
     */
    public static class ContentBean {
        private float price;
        private Float distributionMoney;
        private Float brokerage;
        private Float distributionRatio;
        /**
         * Holds one Float per entry. The list may be null or empty, and this class gives no
         * meaning to an index.
         */
        private List<Float> commissionRate;
        private String createTime;
        /**
         * Both commodity.getVo() and getVo() return a VoBean. Which path is filled depends on the
         * data given.
         */
        private CommodityBean commodity;
        private VoBean vo;

        public float getPrice() {
            return price;
        }

        public Float getDistributionMoney() {
            return distributionMoney;
        }

        public Float getBrokerage() {
            return brokerage;
        }

        public Float getDistributionRatio() {
            return distributionRatio;
        }

        public List<Float> getCommissionRate() {
            return commissionRate;
        }

        public String getCreateTime() {
            return createTime;
        }

        public CommodityBean getCommodity() {
            return commodity;
        }

        public VoBean getVo() {
            return vo;
        }

        public static class CommodityBean {
            private VoBean vo;

            public VoBean getVo() {
                return vo;
            }
        }

        public static class VoBean {
            private String productName;
            private String productContent;
            private float sellingPrice;
            private float distributionRatio;
            private float firstLevel;
            /**
             * Each entry pairs an image link with an int type. Nothing here filters by type, so
             * callers choose which link to show.
             */
            private List<OuterLinksBean> outerLinks;

            public String getProductName() {
                return productName;
            }

            public String getProductContent() {
                return productContent;
            }

            public float getSellingPrice() {
                return sellingPrice;
            }

            public float getDistributionRatio() {
                return distributionRatio;
            }

            public float getFirstLevel() {
                return firstLevel;
            }

            public List<OuterLinksBean> getOuterLinks() {
                return outerLinks;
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
        }
    }
}
