/*
 * Holds one page of the user's orders: a total count and a list of ContentBean orders. Each order
 * has an id, an address id, status text, a creation time, logistics text and two lists. The
 * commodity list holds product details under CommodityBean.VoBean. The goods list holds bought
 * counts, spec names and commission figures. PersonalOrderInfo subclasses CommodityBean and
 * GoodsBean, so changes to those nested classes also change that class.
 */
package club.gallator.zhubao.bean;

import java.util.List;

/**
 * One page of the user's orders (getPersonalOrders); ContentBean is also the answer of cancelOrder
 * and confirmOrderReceipt.
 */
public class PersonalOrderBean {
    /**
     * Kept apart from the size of content; nothing here checks the two against each other.
     */
    private int totalElements;
    private List<ContentBean> content;

    public int getTotalElements() {
        return totalElements;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private int id;
        private int addressId;
        /**
         * Status is free text. No constant set is defined here, so comparisons rely on the values
         * the data gives.
         */
        private String status;
        private String createTime;
        private LogisticsBean logistics;
        /**
         * commodity and goods are separate lists, and either may be null. GoodsBean carries
         * goodsId and VoBean carries id, and nothing here links entries of one list to the other.
         */
        private List<CommodityBean> commodity;
        private List<GoodsBean> goods;

        public int getId() {
            return id;
        }

        public int getAddressId() {
            return addressId;
        }

        public String getStatus() {
            return status;
        }

        public String getCreateTime() {
            return createTime;
        }

        public LogisticsBean getLogistics() {
            return logistics;
        }

        public List<CommodityBean> getCommodity() {
            return commodity;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public static class CommodityBean {
            private VoBean vo;

            public VoBean getVo() {
                return vo;
            }

            public static class VoBean {
                private int id;
                private String productName;
                private String brandName;
                private String productNumber;
                private float sellingPrice;
                private float distributionRatio;
                private float firstLevel;
                private List<OuterLinksBean> outerLinks;

                public int getId() {
                    return id;
                }

                public String getProductName() {
                    return productName;
                }

                public String getBrandName() {
                    return brandName;
                }

                public String getProductNumber() {
                    return productNumber;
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

        public static class GoodsBean {
            private int goodsId;
            /**
             * An int count that reads 0 when unset.
             */
            private int number;
            private List<SpecsBean> specs;
            /**
             * These boxed Float figures read null when unset. Unboxing a null one into a float
             * throws NullPointerException.
             */
            private Float distributionMoney;
            private Float brokerage;
            /**
             * One Float per entry. The list may be null.
             */
            private List<Float> commissionRate;
            private Float distributionRatio;

            public int getGoodsId() {
                return goodsId;
            }

            public int getNumber() {
                return number;
            }

            public List<SpecsBean> getSpecs() {
                return specs;
            }

            public Float getDistributionMoney() {
                return distributionMoney;
            }

            public Float getBrokerage() {
                return brokerage;
            }

            public List<Float> getCommissionRate() {
                return commissionRate;
            }

            public Float getDistributionRatio() {
                return distributionRatio;
            }

            /**
             * Only a name is kept for each spec.
             */
            public static class SpecsBean {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }

        public static class LogisticsBean {
            /**
             * Logistics is kept as one String and may be null when unset.
             */
            private String orderLogistics;

            public String getOrderLogistics() {
                return orderLogistics;
            }
        }
    }
}
