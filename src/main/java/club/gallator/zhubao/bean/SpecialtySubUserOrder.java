/*
 * Wraps one PageBean that holds paging counters (totalPages, number, totalElements) and a content
 * list of ContentBean rows. Each row records the quantity and price of one goods entry, optional
 * money and ratio values as boxed Floats, a list of commission rates, a CommodityBean with its
 * VoBean product view, and a list of SpecsBean. These nested classes are separate from the
 * same-named ones in SpecialtyOrderBean and SpecialtyGoodsBean, so a change to one shape does not
 * carry over to the others. Reading a product image means walking page, content, commodity, vo and
 * outerLinks, any of which may still be null.
 */
package club.gallator.zhubao.bean;

import java.util.List;

public class SpecialtySubUserOrder {
    /**
     * The whole result sits under this field; getPage returns null until setPage runs, so every
     * access chain must check it first.
     */
    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public static class PageBean {
        private int totalPages;
        /**
         * Stored as given with no check against totalPages, so whether the first page is 0 or 1
         * depends on whoever fills it.
         */
        private int number;
        private int totalElements;
        /**
         * Null until setContent runs, and its length is not checked against totalElements.
         */
        private List<ContentBean> content;

        public int getTotalPages() {
            return totalPages;
        }

        public int getNumber() {
            return number;
        }

        public int getTotalElements() {
            return totalElements;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public void setTotalPages(int totalPages) {
            this.totalPages = totalPages;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setTotalElements(int totalElements) {
            this.totalElements = totalElements;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {
            private int id;
            /**
             * Separate from PageBean.number despite the same name; this one belongs to a single
             * content row.
             */
            private int number;
            private int goodsId;
            private float price;
            /**
             * These three are boxed Floats and may be null; unboxing one into a float without a
             * check throws NullPointerException, whereas price is primitive and reads 0.0 when
             * unset.
             */
            private Float brokerage;
            private Float distributionMoney;
            private Float distributionRatio;
            private String createTime;
            /**
             * Holds several rates as a list of boxed Floats, while SpecialtyGoodsBean keeps
             * commissionRate as a single string, so values from the two classes need different
             * handling.
             */
            private List<Float> commissionRate;
            private CommodityBean commodity;
            /**
             * Null until setSpecs runs; an empty list and null must both be handled by readers.
             */
            private List<SpecsBean> specs;

            public int getId() {
                return id;
            }

            public int getNumber() {
                return number;
            }

            public int getGoodsId() {
                return goodsId;
            }

            public float getPrice() {
                return price;
            }

            public Float getBrokerage() {
                return brokerage;
            }

            public Float getDistributionMoney() {
                return distributionMoney;
            }

            public Float getDistributionRatio() {
                return distributionRatio;
            }

            public String getCreateTime() {
                return createTime;
            }

            public List<Float> getCommissionRate() {
                return commissionRate;
            }

            public CommodityBean getCommodity() {
                return commodity;
            }

            public List<SpecsBean> getSpecs() {
                return specs;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public void setGoodsId(int goodsId) {
                this.goodsId = goodsId;
            }

            public void setPrice(float price) {
                this.price = price;
            }

            public void setBrokerage(Float brokerage) {
                this.brokerage = brokerage;
            }

            public void setDistributionMoney(Float distributionMoney) {
                this.distributionMoney = distributionMoney;
            }

            public void setDistributionRatio(Float distributionRatio) {
                this.distributionRatio = distributionRatio;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setCommissionRate(List<Float> commissionRate) {
                this.commissionRate = commissionRate;
            }

            public void setCommodity(CommodityBean commodity) {
                this.commodity = commodity;
            }

            public void setSpecs(List<SpecsBean> specs) {
                this.specs = specs;
            }

            public static class CommodityBean {
                private int id;
                private float price;
                /**
                 * Null until setVo runs, so product name and links read through getVo need a null
                 * check.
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

                public static class VoBean {
                    private float sellingPrice;
                    /**
                     * Primitive float, so an unset firstLevel reads 0.0 and cannot be told apart
                     * from a real zero.
                     */
                    private float firstLevel;
                    private String productName;
                    private List<OuterLinksBean> outerLinks;

                    public float getSellingPrice() {
                        return sellingPrice;
                    }

                    public float getFirstLevel() {
                        return firstLevel;
                    }

                    public String getProductName() {
                        return productName;
                    }

                    public List<OuterLinksBean> getOuterLinks() {
                        return outerLinks;
                    }

                    public void setSellingPrice(float sellingPrice) {
                        this.sellingPrice = sellingPrice;
                    }

                    public void setFirstLevel(float firstLevel) {
                        this.firstLevel = firstLevel;
                    }

                    public void setProductName(String productName) {
                        this.productName = productName;
                    }

                    public void setOuterLinks(List<OuterLinksBean> outerLinks) {
                        this.outerLinks = outerLinks;
                    }

                    public static class OuterLinksBean {
                        private String imgUrl;
                        /**
                         * Same imgUrl-plus-int-type shape as SpecialtyGoodsBean's OuterLinksBean,
                         * but a distinct class, so instances of one cannot be assigned to the
                         * other.
                         */
                        private int type;

                        public String getImgUrl() {
                            return imgUrl;
                        }

                        public int getType() {
                            return type;
                        }

                        public void setImgUrl(String imgUrl) {
                            this.imgUrl = imgUrl;
                        }

                        public void setType(int type) {
                            this.type = type;
                        }
                    }
                }
            }

            /**
             * Each spec pairs its own id with an idSpec and a name; nothing in this class links
             * idSpec to any other type.
             */
            public static class SpecsBean {

                private int id;
                private int idSpec;
                private String name;

                public int getId() {
                    return id;
                }

                public int getIdSpec() {
                    return idSpec;
                }

                public String getName() {
                    return name;
                }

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
    }
}
