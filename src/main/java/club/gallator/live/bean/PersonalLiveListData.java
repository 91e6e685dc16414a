/*
 * Models a result made of two int totals plus a list of ContentBean entries. Each entry nests a
 * StatisticsBean and a list of CommodityInfoListBean wrappers, each around a VoBean that holds
 * three more lists of child beans. Data is held only by reference: each getter returns the exact
 * list or object last set, so a caller walking content, then commodityInfoList, then vo, then
 * productStandards reads the same instances the setters received. Every nested type is static, so
 * each level can be built alone and attached with its parent's setter in any order. No method
 * validates, copies or computes anything, and unset lists read back as null rather than empty.
 */
package club.gallator.live.bean;

import java.util.List;

public class PersonalLiveListData {

    /**
     * totalElements and totalPages are set independently, and nothing checks them against
     * content.size(), so a list of 10 entries can sit beside a totalElements of 0.
     */
    private int totalElements;
    private int totalPages;
    /**
     * content is null until setContent runs, so code that iterates it has to allow for null as
     * well as for an empty list.
     */
    private List<ContentBean> content;

    /**
     * Returns the live list, not a copy, so adding or removing elements through it changes this
     * object's state.
     */
    public List<ContentBean> getContent() {
        return content;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public int getTotalPages() {
        return totalPages;
    }

    /**
     * Keeps the caller's list reference, so if the caller later clears that list, getContent
     * returns the cleared list too.
     */
    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    /**
     * ContentBean is static and holds no link to PersonalLiveListData, so the same instance could
     * be placed in two content lists, and an edit made through either would show in both.
     */
    public static class ContentBean {

        private int id;
        /**
         * playerAddress and pusherAddress are stored as given with no format check, and an empty
         * string and null are both kept as they are.
         */
        private String playerAddress;
        private String pusherAddress;
        /**
         * This field's type is ContentBean.StatisticsBean, which uses doubles, not the float-based
         * LiveStopInfo.StatisticsBean. The two are unrelated classes with the same simple name, so
         * imports must pick the intended one.
         */
        private StatisticsBean statistics;
        /**
         * Each element wraps one VoBean behind getVo, so reaching a product name takes two steps,
         * element.getVo().getProductName(), and getVo returns null if setVo was never called.
         */
        private List<CommodityInfoListBean> commodityInfoList;

        public List<CommodityInfoListBean> getCommodityInfoList() {
            return commodityInfoList;
        }

        public int getId() {
            return id;
        }

        public String getPlayerAddress() {
            return playerAddress;
        }

        public String getPusherAddress() {
            return pusherAddress;
        }

        public StatisticsBean getStatistics() {
            return statistics;
        }

        /**
         * Stores the list as passed. A null argument leaves the field null, which differs from an
         * empty list for any caller that calls size() on the result.
         */
        public void setCommodityInfoList(List<CommodityInfoListBean> commodityInfoList) {
            this.commodityInfoList = commodityInfoList;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPlayerAddress(String playerAddress) {
            this.playerAddress = playerAddress;
        }

        public void setPusherAddress(String pusherAddress) {
            this.pusherAddress = pusherAddress;
        }

        public void setStatistics(StatisticsBean statistics) {
            this.statistics = statistics;
        }

        /**
         * A single-field wrapper whose whole state is the vo reference, which stays null until
         * setVo is called.
         */
        public static class CommodityInfoListBean {

            private VoBean vo;

            public VoBean getVo() {
                return vo;
            }

            public void setVo(VoBean vo) {
                this.vo = vo;
            }

            /**
             * VoBean is the widest type in the file, with scalar fields plus three child lists.
             * Every field defaults to 0 or null, so a reader cannot tell an unset int such as
             * productStock from a real zero.
             */
            public static class VoBean {

                /**
                 * brandId and brandName are independent fields, and setting one neither looks up
                 * nor changes the other.
                 */
                private int brandId;
                private String brandName;
                /**
                 * brokerage, distributionRatio and distributionStart are plain ints. Nothing in
                 * this class scales or bounds them, so a ratio of 150 is stored as readily as 15.
                 */
                private int brokerage;
                private String color;
                /**
                 * costPrice, originalPrice and sellingPrice are ints, so they hold whole numbers
                 * only. No ordering, such as sellingPrice not exceeding originalPrice, is
                 * enforced.
                 */
                private int costPrice;
                /**
                 * createTime and updateTime are Strings here, not the long timestamps used in
                 * LiveSocketMsg, so comparing them compares text: for example, "9".compareTo("10")
                 * is positive, so "9" sorts after "10".
                 */
                private String createTime;
                private int distributionRatio;
                private int distributionStart;
                /**
                 * enable and status are ints rather than booleans or enums, and this class gives
                 * no meaning to any particular value.
                 */
                private int enable;
                /**
                 * firstLevel, secondLevel and thirdLevel are three separate ints. Nothing links
                 * them to productCategoryId or mainCategory, so the values can disagree.
                 */
                private int firstLevel;
                private int id;
                private String mainCategory;
                private String note;
                private int originalPrice;
                private String productCategoryName;
                private String productContent;
                private String productName;
                private String productNumber;
                /**
                 * productStock and upperLimit are never compared here, so a stock of 0 with an
                 * upperLimit of 5 is stored without complaint.
                 */
                private int productStock;
                private int productType;
                private int secondLevel;
                private int sellingPrice;
                private int status;
                private int storeId;
                private String storeName;
                private int thirdLevel;
                private String updateTime;
                private int upperLimit;
                /**
                 * outerLinks, productAttributes and productStandards are separate lists that start
                 * null. Each child bean also carries its own productId and productName, which this
                 * class does not check against its own id and productName.
                 */
                private List<OuterLinksBean> outerLinks;
                private List<ProductAttributesBean> productAttributes;
                /**
                 * productCategoryId is an int here but a String in OuterLinksBean. Matching a link
                 * to its product's category needs a conversion, such as Integer.parseInt on the
                 * link's value, which throws NumberFormatException for non-numeric text.
                 */
                private int productCategoryId;
                private List<ProductStandardsBean> productStandards;

                public int getBrandId() {
                    return brandId;
                }

                public String getBrandName() {
                    return brandName;
                }

                public int getBrokerage() {
                    return brokerage;
                }

                public String getColor() {
                    return color;
                }

                public int getCostPrice() {
                    return costPrice;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public int getDistributionRatio() {
                    return distributionRatio;
                }

                public int getDistributionStart() {
                    return distributionStart;
                }

                public int getEnable() {
                    return enable;
                }

                public int getFirstLevel() {
                    return firstLevel;
                }

                public int getId() {
                    return id;
                }

                public String getMainCategory() {
                    return mainCategory;
                }

                public String getNote() {
                    return note;
                }

                public int getOriginalPrice() {
                    return originalPrice;
                }

                public String getProductCategoryName() {
                    return productCategoryName;
                }

                public String getProductContent() {
                    return productContent;
                }

                public String getProductName() {
                    return productName;
                }

                public String getProductNumber() {
                    return productNumber;
                }

                public int getProductStock() {
                    return productStock;
                }

                public int getProductType() {
                    return productType;
                }

                public int getSecondLevel() {
                    return secondLevel;
                }

                public int getSellingPrice() {
                    return sellingPrice;
                }

                public int getStatus() {
                    return status;
                }

                public int getStoreId() {
                    return storeId;
                }

                public String getStoreName() {
                    return storeName;
                }

                public int getThirdLevel() {
                    return thirdLevel;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public int getUpperLimit() {
                    return upperLimit;
                }

                public List<OuterLinksBean> getOuterLinks() {
                    return outerLinks;
                }

                public List<ProductAttributesBean> getProductAttributes() {
                    return productAttributes;
                }

                public int getProductCategoryId() {
                    return productCategoryId;
                }

                public List<ProductStandardsBean> getProductStandards() {
                    return productStandards;
                }

                public void setBrandId(int brandId) {
                    this.brandId = brandId;
                }

                public void setBrandName(String brandName) {
                    this.brandName = brandName;
                }

                public void setBrokerage(int brokerage) {
                    this.brokerage = brokerage;
                }

                public void setColor(String color) {
                    this.color = color;
                }

                public void setCostPrice(int costPrice) {
                    this.costPrice = costPrice;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public void setDistributionRatio(int distributionRatio) {
                    this.distributionRatio = distributionRatio;
                }

                public void setDistributionStart(int distributionStart) {
                    this.distributionStart = distributionStart;
                }

                public void setEnable(int enable) {
                    this.enable = enable;
                }

                public void setFirstLevel(int firstLevel) {
                    this.firstLevel = firstLevel;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setMainCategory(String mainCategory) {
                    this.mainCategory = mainCategory;
                }

                public void setNote(String note) {
                    this.note = note;
                }

                public void setOriginalPrice(int originalPrice) {
                    this.originalPrice = originalPrice;
                }

                public void setProductCategoryName(String productCategoryName) {
                    this.productCategoryName = productCategoryName;
                }

                public void setProductContent(String productContent) {
                    this.productContent = productContent;
                }

                public void setProductName(String productName) {
                    this.productName = productName;
                }

                public void setProductNumber(String productNumber) {
                    this.productNumber = productNumber;
                }

                public void setProductStock(int productStock) {
                    this.productStock = productStock;
                }

                public void setProductType(int productType) {
                    this.productType = productType;
                }

                public void setSecondLevel(int secondLevel) {
                    this.secondLevel = secondLevel;
                }

                public void setSellingPrice(int sellingPrice) {
                    this.sellingPrice = sellingPrice;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public void setStoreId(int storeId) {
                    this.storeId = storeId;
                }

                public void setStoreName(String storeName) {
                    this.storeName = storeName;
                }

                public void setThirdLevel(int thirdLevel) {
                    this.thirdLevel = thirdLevel;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }

                public void setUpperLimit(int upperLimit) {
                    this.upperLimit = upperLimit;
                }

                /**
                 * The child-list setters keep the reference they are given, so calling one again
                 * replaces the old list entirely rather than merging into it.
                 */
                public void setOuterLinks(List<OuterLinksBean> outerLinks) {
                    this.outerLinks = outerLinks;
                }

                public void setProductAttributes(List<ProductAttributesBean> productAttributes) {
                    this.productAttributes = productAttributes;
                }

                public void setProductCategoryId(int productCategoryId) {
                    this.productCategoryId = productCategoryId;
                }

                public void setProductStandards(List<ProductStandardsBean> productStandards) {
                    this.productStandards = productStandards;
                }

                /**
                 * OuterLinksBean mixes two kinds of identifier: productId and storeId are ints,
                 * while productCategoryId and productSeriesGroupId are Strings. The String ids
                 * need equals rather than == for comparison.
                 */
                public static class OuterLinksBean {

                    private String createTime;
                    /**
                     * The field keeps the name describ, and the JavaBeans property name comes from
                     * getDescrib and setDescrib, so renaming those accessors changes the property
                     * name.
                     */
                    private String describ;
                    private int id;
                    private String imgUrl;
                    private String name;
                    /**
                     * page, size and sort are plain ints with no bounds, so a size of 0 or a
                     * negative sort value is stored unchanged.
                     */
                    private int page;
                    private String productCategoryId;
                    private String productCategoryName;
                    private int productId;
                    private String productName;
                    private String productSeriesGroupId;
                    private String productSeriesGroupName;
                    private int size;
                    private int sort;
                    private int storeId;
                    private String storeName;
                    /**
                     * type is an int, and this class gives no meaning to any value of it.
                     */
                    private int type;
                    private String updateTime;

                    public String getCreateTime() {
                        return createTime;
                    }

                    public String getDescrib() {
                        return describ;
                    }

                    public int getId() {
                        return id;
                    }

                    public String getImgUrl() {
                        return imgUrl;
                    }

                    public String getName() {
                        return name;
                    }

                    public int getPage() {
                        return page;
                    }

                    public String getProductCategoryId() {
                        return productCategoryId;
                    }

                    public String getProductCategoryName() {
                        return productCategoryName;
                    }

                    public int getProductId() {
                        return productId;
                    }

                    public String getProductName() {
                        return productName;
                    }

                    public String getProductSeriesGroupId() {
                        return productSeriesGroupId;
                    }

                    public String getProductSeriesGroupName() {
                        return productSeriesGroupName;
                    }

                    public int getSize() {
                        return size;
                    }

                    public int getSort() {
                        return sort;
                    }

                    public int getStoreId() {
                        return storeId;
                    }

                    public String getStoreName() {
                        return storeName;
                    }

                    public int getType() {
                        return type;
                    }

                    public String getUpdateTime() {
                        return updateTime;
                    }

                    public void setCreateTime(String createTime) {
                        this.createTime = createTime;
                    }

                    public void setDescrib(String describ) {
                        this.describ = describ;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public void setImgUrl(String imgUrl) {
                        this.imgUrl = imgUrl;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setPage(int page) {
                        this.page = page;
                    }

                    public void setProductCategoryId(String productCategoryId) {
                        this.productCategoryId = productCategoryId;
                    }

                    public void setProductCategoryName(String productCategoryName) {
                        this.productCategoryName = productCategoryName;
                    }

                    public void setProductId(int productId) {
                        this.productId = productId;
                    }

                    public void setProductName(String productName) {
                        this.productName = productName;
                    }

                    public void setProductSeriesGroupId(String productSeriesGroupId) {
                        this.productSeriesGroupId = productSeriesGroupId;
                    }

                    public void setProductSeriesGroupName(String productSeriesGroupName) {
                        this.productSeriesGroupName = productSeriesGroupName;
                    }

                    public void setSize(int size) {
                        this.size = size;
                    }

                    public void setSort(int sort) {
                        this.sort = sort;
                    }

                    public void setStoreId(int storeId) {
                        this.storeId = storeId;
                    }

                    public void setStoreName(String storeName) {
                        this.storeName = storeName;
                    }

                    public void setType(int type) {
                        this.type = type;
                    }

                    public void setUpdateTime(String updateTime) {
                        this.updateTime = updateTime;
                    }
                }

                /**
                 * ProductAttributesBean and ProductStandardsBean have the same shape, differing
                 * only in their group id and group name fields. They share no supertype, so code
                 * that handles both must treat them separately.
                 */
                public static class ProductAttributesBean {

                    private String createTime;
                    private int id;
                    private String name;
                    private int page;
                    /**
                     * productAttributeGroupId is an int and productAttributeGroupName a String.
                     * They are set separately and never cross-checked.
                     */
                    private int productAttributeGroupId;
                    private String productAttributeGroupName;
                    private int productId;
                    private String productName;
                    private int size;
                    private String updateTime;

                    public String getCreateTime() {
                        return createTime;
                    }

                    public int getId() {
                        return id;
                    }

                    public String getName() {
                        return name;
                    }

                    public int getPage() {
                        return page;
                    }

                    public int getProductAttributeGroupId() {
                        return productAttributeGroupId;
                    }

                    public String getProductAttributeGroupName() {
                        return productAttributeGroupName;
                    }

                    public int getProductId() {
                        return productId;
                    }

                    public String getProductName() {
                        return productName;
                    }

                    public int getSize() {
                        return size;
                    }

                    public String getUpdateTime() {
                        return updateTime;
                    }

                    public void setCreateTime(String createTime) {
                        this.createTime = createTime;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setPage(int page) {
                        this.page = page;
                    }

                    public void setProductAttributeGroupId(int productAttributeGroupId) {
                        this.productAttributeGroupId = productAttributeGroupId;
                    }

                    public void setProductAttributeGroupName(String productAttributeGroupName) {
                        this.productAttributeGroupName = productAttributeGroupName;
                    }

                    public void setProductId(int productId) {
                        this.productId = productId;
                    }

                    public void setProductName(String productName) {
                        this.productName = productName;
                    }

                    public void setSize(int size) {
                        this.size = size;
                    }

                    public void setUpdateTime(String updateTime) {
                        this.updateTime = updateTime;
                    }
                }

                /**
                 * Same layout as ProductAttributesBean, with standard-group fields in place of
                 * attribute-group fields, and its group id is likewise an int.
                 */
                public static class ProductStandardsBean {

                    private String createTime;
                    private int id;
                    private String name;
                    private int page;
                    private int productId;
                    private String productName;
                    /**
                     * productStandardGroupId and productStandardGroupName are independent, so
                     * setting the id does not fill in the name.
                     */
                    private int productStandardGroupId;
                    private String productStandardGroupName;
                    private int size;
                    private String updateTime;

                    public String getCreateTime() {
                        return createTime;
                    }

                    public int getId() {
                        return id;
                    }

                    public String getName() {
                        return name;
                    }

                    public int getPage() {
                        return page;
                    }

                    public int getProductId() {
                        return productId;
                    }

                    public String getProductName() {
                        return productName;
                    }

                    public int getProductStandardGroupId() {
                        return productStandardGroupId;
                    }

                    public String getProductStandardGroupName() {
                        return productStandardGroupName;
                    }

                    public int getSize() {
                        return size;
                    }

                    public String getUpdateTime() {
                        return updateTime;
                    }

                    public void setCreateTime(String createTime) {
                        this.createTime = createTime;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setPage(int page) {
                        this.page = page;
                    }

                    public void setProductId(int productId) {
                        this.productId = productId;
                    }

                    public void setProductName(String productName) {
                        this.productName = productName;
                    }

                    public void setProductStandardGroupId(int productStandardGroupId) {
                        this.productStandardGroupId = productStandardGroupId;
                    }

                    public void setProductStandardGroupName(String productStandardGroupName) {
                        this.productStandardGroupName = productStandardGroupName;
                    }

                    public void setSize(int size) {
                        this.size = size;
                    }

                    public void setUpdateTime(String updateTime) {
                        this.updateTime = updateTime;
                    }
                }
            }
        }

        /**
         * This StatisticsBean keeps numberOrder and orderMoney as doubles, while LiveStopInfo uses
         * floats and LiveSocketMsg an int count. A double holds whole numbers exactly up to
         * 9007199254740992, against 16777216 for a float.
         */
        public static class StatisticsBean {

            private int numberMessage;
            private double numberOrder;
            private int numberVisitors;
            private double orderMoney;

            public int getNumberMessage() {
                return numberMessage;
            }

            /**
             * numberOrder comes back as a double although numberMessage and numberVisitors are
             * ints, so a value read from it needs a cast or rounding before use as an int count or
             * index.
             */
            public double getNumberOrder() {
                return numberOrder;
            }

            public int getNumberVisitors() {
                return numberVisitors;
            }

            public double getOrderMoney() {
                return orderMoney;
            }

            public void setNumberMessage(int numberMessage) {
                this.numberMessage = numberMessage;
            }

            /**
             * Accepts any double, including NaN and negative values, without a check.
             */
            public void setNumberOrder(double numberOrder) {
                this.numberOrder = numberOrder;
            }

            public void setNumberVisitors(int numberVisitors) {
                this.numberVisitors = numberVisitors;
            }

            public void setOrderMoney(double orderMoney) {
                this.orderMoney = orderMoney;
            }
        }
    }
}
