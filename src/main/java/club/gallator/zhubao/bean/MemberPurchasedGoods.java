/*
 * Holds one page of goods bought by a team member: page totals plus content entries. Each entry
 * has a price, distribution money, a count, the order, the goods and its chosen specs.
 * CommodityBean, SpecsBean and UserBean sit on the outer class rather than inside ContentBean.
 * ContentBean and OrderBean still refer to them by simple name, which Java resolves through the
 * enclosing scope.
 */
package club.gallator.zhubao.bean;

import java.util.List;

/**
 * Goods bought by a team (getTeamPurchasedGoods, getPurchasedGoodsByTime); page content items are
 * read as PageBean.ContentBean.
 */
public class MemberPurchasedGoods {
    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    public static class PageBean {
        private int totalElements;
        private int totalPages;
        /**
         * Typed as Object, so a deserializer cannot know the elements are ContentBean. Each
         * element has to be converted to ContentBean in a separate step before its getters can be
         * used.
         */
        private List<Object> content;

        public int getTotalElements() {
            return totalElements;
        }

        public int getTotalPages() {
            return totalPages;
        }

        public List<Object> getContent() {
            return content;
        }

        /**
         * No field in this class is of this type; it serves only as the target type when
         * converting content elements.
         */
        public static class ContentBean {
            /**
             * price and distributionMoney are float, so money values are approximate. A line total
             * such as price 9.9 times number 3 may not equal 29.7 exactly.
             */
            private float price;
            private float distributionMoney;
            private int number;
            private OrderBean order;
            private CommodityBean commodity;
            private List<SpecsBean> specs;

            public float getPrice() {
                return price;
            }

            public float getDistributionMoney() {
                return distributionMoney;
            }

            public int getNumber() {
                return number;
            }

            public OrderBean getOrder() {
                return order;
            }

            public CommodityBean getCommodity() {
                return commodity;
            }

            public List<SpecsBean> getSpecs() {
                return specs;
            }

            public static class OrderBean {
                private int id;
                private String status;
                /**
                 * Held as a long rather than a string, so callers format it into a date
                 * themselves.
                 */
                private long createTime;
                /**
                 * Resolves to the outer MemberPurchasedGoods.UserBean, which carries a portrait
                 * and a name.
                 */
                private UserBean user;

                public int getId() {
                    return id;
                }

                public String getStatus() {
                    return status;
                }

                public long getCreateTime() {
                    return createTime;
                }

                public UserBean getUser() {
                    return user;
                }
            }
        }
    }

    public static class CommodityBean {
        private VoBean vo;

        public VoBean getVo() {
            return vo;
        }

        public static class VoBean {
            private int id;
            private String productName;
            private float sellingPrice;
            /**
             * Null when absent; each entry pairs an image URL with an int type that this class
             * does not interpret.
             */
            private List<OuterLinksBean> outerLinks;

            public int getId() {
                return id;
            }

            public String getProductName() {
                return productName;
            }

            public float getSellingPrice() {
                return sellingPrice;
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

    public static class SpecsBean {
        private String name;

        public String getName() {
            return name;
        }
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
}
