/*
 * Models a paged result: totalElements and totalPages counters plus a content list of ContentBean
 * records. Each record carries an award type string, a money amount, a user id, a creation time
 * string, a CommodityInfoBean with a price and a VoBean product view, and an order field typed as
 * Object. OrderBean describes a fuller order shape with commodity and goods lists, freight and a
 * user. VoBean sits directly under SpecialtyOrderBean and is shared by CommodityInfoBean and
 * OrderBean.CommodityBean, so any change to it affects both.
 */
package club.gallator.zhubao.bean;

import java.util.List;

public class SpecialtyOrderBean {
    private int totalElements;
    private int totalPages;
    /**
     * Null until setContent runs; no relation between its size and totalElements or totalPages is
     * checked here.
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public static class ContentBean {

        private String awardType;
        private CommodityInfoBean commodityInfo;
        private String createTime;
        private float money;
        /**
         * Typed as Object, so whatever is set comes back as is; casting it to a specific type
         * throws ClassCastException when the runtime type differs.
         */
        private Object order;
        private int userId;

        public String getAwardType() {
            return awardType;
        }

        public CommodityInfoBean getCommodityInfo() {
            return commodityInfo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public float getMoney() {
            return money;
        }

        public Object getOrder() {
            return order;
        }

        public int getUserId() {
            return userId;
        }

        public void setAwardType(String awardType) {
            this.awardType = awardType;
        }

        public void setCommodityInfo(CommodityInfoBean commodityInfo) {
            this.commodityInfo = commodityInfo;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setMoney(float money) {
            this.money = money;
        }

        public void setOrder(Object order) {
            this.order = order;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public static class OrderBean {
            /**
             * commodity and goods are separate lists; nothing here keeps their lengths or contents
             * in step.
             */
            private List<CommodityBean> commodity;
            private String createTime;
            /**
             * freight is a primitive float and reads 0.0 when unset.
             */
            private float freight;
            private List<GoodsBean> goods;
            private UserBean user;

            public List<CommodityBean> getCommodity() {
                return commodity;
            }

            public String getCreateTime() {
                return createTime;
            }

            public float getFreight() {
                return freight;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public UserBean getUser() {
                return user;
            }

            public void setCommodity(List<CommodityBean> commodity) {
                this.commodity = commodity;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setFreight(float freight) {
                this.freight = freight;
            }

            public void setGoods(List<GoodsBean> goods) {
                this.goods = goods;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public static class GoodsBean {
                /**
                 * Each GoodsBean holds its own CommodityBean, and its price is a separate field
                 * from that commodity's price, with no consistency enforced between them.
                 */
                private CommodityBean commodity;
                private int goodsId;
                private int id;
                private float price;

                public CommodityBean getCommodity() {
                    return commodity;
                }

                public int getGoodsId() {
                    return goodsId;
                }

                public int getId() {
                    return id;
                }

                public float getPrice() {
                    return price;
                }

                public void setCommodity(CommodityBean commodity) {
                    this.commodity = commodity;
                }

                public void setGoodsId(int goodsId) {
                    this.goodsId = goodsId;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setPrice(float price) {
                    this.price = price;
                }
            }

            public static class CommodityBean {
                private int id;
                private float price;
                /**
                 * Uses the top-level VoBean, the same type CommodityInfoBean uses, so product data
                 * reads the same way from either path.
                 */
                private VoBean vo;

                public int getId() {
                    return id;
                }

                public float getPrice() {
                    return price;
                }

                public VoBean getVo() {
                    return vo;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setPrice(float price) {
                    this.price = price;
                }

                public void setVo(VoBean vo) {
                    this.vo = vo;
                }
            }

            /**
             * Declares no fields, so an instance carries no data.
             */
            public static class UserBean {
            }
        }

        public static class CommodityInfoBean {

            private float price;
            /**
             * Null until setVo runs; reading product name or links through it needs a null check.
             */
            private VoBean vo;

            public float getPrice() {
                return price;
            }

            public VoBean getVo() {
                return vo;
            }

            public void setPrice(float price) {
                this.price = price;
            }

            public void setVo(VoBean vo) {
                this.vo = vo;
            }
        }
    }

    /**
     * Declared directly in SpecialtyOrderBean rather than inside ContentBean, which lets both
     * CommodityInfoBean and OrderBean.CommodityBean refer to one type.
     */
    public static class VoBean {

        private int id;
        private String productName;
        private float sellingPrice;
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

        public void setId(int id) {
            this.id = id;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setSellingPrice(float sellingPrice) {
            this.sellingPrice = sellingPrice;
        }

        public void setOuterLinks(List<OuterLinksBean> outerLinks) {
            this.outerLinks = outerLinks;
        }

        /**
         * Has only imgUrl, unlike the OuterLinksBean in SpecialtyGoodsBean, which also has a type;
         * the two are distinct classes and cannot be assigned to each other.
         */
        public static class OuterLinksBean {

            private String imgUrl;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }
        }
    }

}
