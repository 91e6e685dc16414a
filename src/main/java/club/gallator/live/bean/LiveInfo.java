/*
 * Describes one live session as a tree of plain value objects. The top level holds flags and
 * counters for collection and fabulous, plus cover, name, state and player address, a statistics
 * block, a users wrapper around user info, a list of commodities and a list of player addresses.
 * Each commodity nests a product object, which in turn holds lists of outer links, attributes and
 * standards. At every level the getters and setters only store or return a field as it is, so
 * nothing here copies lists, validates values or keeps two fields in step. Any field never set
 * keeps its Java default: 0, false or null.
 */
package club.gallator.live.bean;

import java.util.List;

/**
 * Live Info
 */
public class LiveInfo {

    /**
     * The flag and its count are separate fields. setCollection does not change collectionSum, so
     * a caller that toggles one must update the other itself.
     */
    private boolean collection;
    private int collectionSum;
    private String cover;
    /**
     * As with collection, setFabulous leaves fabulousSum unchanged, and the two are only
     * consistent if the caller sets both.
     */
    private boolean fabulous;
    private int fabulousSum;
    /**
     * Defaults to 0 when unset, so within this class an id of 0 cannot be told apart from an id
     * that was never set.
     */
    private int id;
    /**
     * State is a free String; no enum or check limits its values here.
     */
    private String liveState;
    private String name;
    /**
     * A single address String held beside playerAddressList. Nothing in this class derives one
     * from the other or checks that they agree.
     */
    private String playerAddress;
    /**
     * Null until setStatistics is called, so a chain such as getStatistics().getNumberOrder()
     * needs a null check first.
     */
    private StatisticsBean statistics;
    /**
     * Users is a wrapper around one UserInfoBean, so a user's name is reached as
     * getUsers().getUserInfo().getName(), with two possible nulls along the way.
     */
    private UsersBean users;
    /**
     * Lists are stored by reference: the setter keeps the caller's list object and the getter
     * returns that same object. Changes made through either side therefore show in both.
     */
    private List<CommodityInfoListBean> commodityInfoList;
    /**
     * Null until set, and an empty list is kept as empty. Callers should guard against null before
     * iterating.
     */
    private List<PlayerAddressListBean> playerAddressList;


    public int getCollectionSum() {
        return collectionSum;
    }

    public List<CommodityInfoListBean> getCommodityInfoList() {
        return commodityInfoList;
    }

    public String getCover() {
        return cover;
    }

    public int getFabulousSum() {
        return fabulousSum;
    }

    public int getId() {
        return id;
    }

    public String getLiveState() {
        return liveState;
    }

    public String getName() {
        return name;
    }

    public String getPlayerAddress() {
        return playerAddress;
    }

    public List<PlayerAddressListBean> getPlayerAddressList() {
        return playerAddressList;
    }

    public StatisticsBean getStatistics() {
        return statistics;
    }

    public UsersBean getUsers() {
        return users;
    }

    public boolean isCollection() {
        return collection;
    }

    public boolean isFabulous() {
        return fabulous;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }

    public void setCollectionSum(int collectionSum) {
        this.collectionSum = collectionSum;
    }

    public void setCommodityInfoList(List<CommodityInfoListBean> commodityInfoList) {
        this.commodityInfoList = commodityInfoList;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setFabulous(boolean fabulous) {
        this.fabulous = fabulous;
    }

    public void setFabulousSum(int fabulousSum) {
        this.fabulousSum = fabulousSum;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLiveState(String liveState) {
        this.liveState = liveState;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlayerAddress(String playerAddress) {
        this.playerAddress = playerAddress;
    }

    public void setPlayerAddressList(List<PlayerAddressListBean> playerAddressList) {
        this.playerAddressList = playerAddressList;
    }

    public void setStatistics(StatisticsBean statistics) {
        this.statistics = statistics;
    }

    public void setUsers(UsersBean users) {
        this.users = users;
    }

    /**
     * Per-session counts of messages, orders and visitors plus an order money total, all int here.
     * LiveListData has its own StatisticsBean that holds orders and money as float, so the two
     * types cannot be assigned to each other.
     */
    public static class StatisticsBean {
        private int numberMessage;
        private int numberOrder;
        private int numberVisitors;
        /**
         * orderMoney is an int, so a fractional amount cannot be held in this field.
         */
        private int orderMoney;

        public int getNumberMessage() {
            return numberMessage;
        }

        public int getNumberOrder() {
            return numberOrder;
        }

        public int getNumberVisitors() {
            return numberVisitors;
        }

        public int getOrderMoney() {
            return orderMoney;
        }

        public void setNumberMessage(int numberMessage) {
            this.numberMessage = numberMessage;
        }

        public void setNumberOrder(int numberOrder) {
            this.numberOrder = numberOrder;
        }

        public void setNumberVisitors(int numberVisitors) {
            this.numberVisitors = numberVisitors;
        }

        public void setOrderMoney(int orderMoney) {
            this.orderMoney = orderMoney;
        }
    }

    /**
     * Single-field wrapper whose only content is the nested UserInfoBean.
     */
    public static class UsersBean {

        /**
         * Null until setUserInfo is called.
         */
        private UserInfoBean userInfo;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        /**
         * A headPortrait string, a numeric id and a name for one user. The id defaults to 0 and
         * the strings to null when unset.
         */
        public static class UserInfoBean {

            private String headPortrait;
            private int id;
            private String name;

            public String getHeadPortrait() {
                return headPortrait;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setHeadPortrait(String headPortrait) {
                this.headPortrait = headPortrait;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * One commodity entry with its own id, price, stock and store id, plus a vo holding the fuller
     * product record. The price and stock here are separate from vo's sellingPrice and
     * productStock, and nothing in this class keeps them equal.
     */
    public static class CommodityInfoListBean {

        /**
         * This commodity id is a separate field from vo.id, and the two are neither compared nor
         * synced here.
         */
        private int id;
        private float price;
        private int stock;
        private int storeId;
        /**
         * Null until setVo is called, so callers that reach into the lists under getVo() must
         * check it first.
         */
        private VoBean vo;

        public int getId() {
            return id;
        }

        public float getPrice() {
            return price;
        }

        public int getStock() {
            return stock;
        }

        public int getStoreId() {
            return storeId;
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

        public void setStock(int stock) {
            this.stock = stock;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public void setVo(VoBean vo) {
            this.vo = vo;
        }

        /**
         * Product record with brokerage, selling price, stock, store id, name and content, plus
         * three lists for outer links, attributes and standards.
         */
        public static class VoBean {

            /**
             * Float like sellingPrice. Nothing here computes brokerage from the price or checks it
             * against the price.
             */
            private float brokerage;
            private int id;
            private String productContent;
            private String productName;
            private int productStock;
            private float sellingPrice;
            private int storeId;
            /**
             * Each of the three lists may be null if never set, and the setters keep the caller's
             * list object rather than a copy.
             */
            private List<OuterLinksBean> outerLinks;
            private List<ProductAttributesBean> productAttributes;
            private List<ProductStandardsBean> productStandards;

            public float getBrokerage() {
                return brokerage;
            }

            public int getId() {
                return id;
            }

            public List<OuterLinksBean> getOuterLinks() {
                return outerLinks;
            }

            public List<ProductAttributesBean> getProductAttributes() {
                return productAttributes;
            }

            public String getProductContent() {
                return productContent;
            }

            public String getProductName() {
                return productName;
            }

            public List<ProductStandardsBean> getProductStandards() {
                return productStandards;
            }

            public int getProductStock() {
                return productStock;
            }

            public float getSellingPrice() {
                return sellingPrice;
            }

            public int getStoreId() {
                return storeId;
            }

            public void setBrokerage(float brokerage) {
                this.brokerage = brokerage;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setOuterLinks(List<OuterLinksBean> outerLinks) {
                this.outerLinks = outerLinks;
            }

            public void setProductAttributes(List<ProductAttributesBean> productAttributes) {
                this.productAttributes = productAttributes;
            }

            public void setProductContent(String productContent) {
                this.productContent = productContent;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setProductStandards(List<ProductStandardsBean> productStandards) {
                this.productStandards = productStandards;
            }

            public void setProductStock(int productStock) {
                this.productStock = productStock;
            }

            public void setSellingPrice(float sellingPrice) {
                this.sellingPrice = sellingPrice;
            }

            public void setStoreId(int storeId) {
                this.storeId = storeId;
            }

            /**
             * Holds one image link string per entry, null until set.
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

            /**
             * One attribute row: its id and name, its group id and group name, the owning
             * product's id and name, create and update times as Strings, and page and size ints.
             */
            public static class ProductAttributesBean {

                private String createTime;
                private int id;
                private String name;
                /**
                 * page and size are plain ints stored on each row; this class uses neither for
                 * paging.
                 */
                private int page;
                private int productAttributeGroupId;
                private String productAttributeGroupName;
                private int productId;
                private String productName;
                private int size;
                /**
                 * Create and update times are unparsed Strings, so ordering rows by time needs
                 * parsing elsewhere.
                 */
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
             * Same shape as ProductAttributesBean except that the group fields are named for
             * standards. The two types are unrelated in code, so one cannot stand in for the
             * other.
             */
            public static class ProductStandardsBean {
                private String createTime;
                private int id;
                private String name;
                private int page;
                private int productId;
                private String productName;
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
     * One address entry with an enable flag, a sort int and a type String. This class neither
     * sorts the list by sort nor filters it by enable.
     */
    public static class PlayerAddressListBean {

        private String address;
        /**
         * Defaults to false when never set, so an entry whose enable was never assigned reads as
         * disabled.
         */
        private boolean enable;
        /**
         * sort defaults to 0, so entries whose sort was never set all tie at 0.
         */
        private int sort;
        private String type;

        public String getAddress() {
            return address;
        }

        public int getSort() {
            return sort;
        }

        public String getType() {
            return type;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
