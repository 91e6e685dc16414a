/*
 * Models a paged set of capital stream records: totalPages and totalElements describe the paging,
 * and content holds the entries. Each ContentBean entry nests an order, which in turn nests a user
 * and a list of commodities with their product figures, plus the bank card attached to the entry.
 * The classes hold data only and no amount here is computed from another, so totalPrice, money,
 * originalMoney and rearMoney are kept exactly as set and can disagree with one another.
 */
package club.gallator.zhubao.bean;

import java.util.List;

public class CapitalItemBean {

    /**
     * totalPages and totalElements are set independently of content, so content.size() need not
     * match either count.
     */
    private int totalPages;
    private int totalElements;
    /**
     * Null until set; callers iterating it must check first, because the getter returns the field
     * as is.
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

    /**
     * Unset references read as null and unset amounts as 0, so an entry without an order gives
     * null from getOrder(), and any chained call on that result throws NullPointerException.
     */
    public static class ContentBean {

        private String capitalStreamStatus;
        private String capitalStreamType;
        private String createTime;
        private float money;
        private OrderBean order;
        private float originalMoney;
        private String paymentPass;
        private float rearMoney;
        /**
         * Typed Object rather than UserBean, so the getter gives back whatever was stored and a
         * caller has to check its runtime type before casting; UserBean is used by OrderBean.user
         * instead.
         */
        private Object user;
        private UserBankCardBean userBankCard;

        public String getCapitalStreamStatus() {
            return capitalStreamStatus;
        }

        public String getCapitalStreamType() {
            return capitalStreamType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public float getMoney() {
            return money;
        }

        public OrderBean getOrder() {
            return order;
        }

        public float getOriginalMoney() {
            return originalMoney;
        }

        public String getPaymentPass() {
            return paymentPass;
        }

        public float getRearMoney() {
            return rearMoney;
        }

        public Object getUser() {
            return user;
        }

        public UserBankCardBean getUserBankCard() {
            return userBankCard;
        }

        public void setCapitalStreamStatus(String capitalStreamStatus) {
            this.capitalStreamStatus = capitalStreamStatus;
        }

        public void setCapitalStreamType(String capitalStreamType) {
            this.capitalStreamType = capitalStreamType;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setMoney(float money) {
            this.money = money;
        }

        public void setOrder(OrderBean order) {
            this.order = order;
        }

        public void setOriginalMoney(float originalMoney) {
            this.originalMoney = originalMoney;
        }

        public void setPaymentPass(String paymentPass) {
            this.paymentPass = paymentPass;
        }

        public void setRearMoney(float rearMoney) {
            this.rearMoney = rearMoney;
        }

        public void setUser(Object user) {
            this.user = user;
        }

        public void setUserBankCard(UserBankCardBean userBankCard) {
            this.userBankCard = userBankCard;
        }

        /**
         * Groups the total, the user and the commodities of one order. totalPrice is not derived
         * from the commodity prices here: two commodities selling at 10 and 20 leave totalPrice at
         * whatever was set, not 30.
         */
        public static class OrderBean {

            private float totalPrice;
            private UserBean user;
            private List<CommodityBean> commodity;

            public List<CommodityBean> getCommodity() {
                return commodity;
            }

            public float getTotalPrice() {
                return totalPrice;
            }

            public UserBean getUser() {
                return user;
            }

            public void setCommodity(List<CommodityBean> commodity) {
                this.commodity = commodity;
            }

            public void setTotalPrice(float totalPrice) {
                this.totalPrice = totalPrice;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            /**
             * Wraps the product figures in a single vo object, so readers go through getVo() and
             * must allow for it being null.
             */
            public static class CommodityBean {

                private VoBean vo;

                public VoBean getVo() {
                    return vo;
                }

                public void setVo(VoBean vo) {
                    this.vo = vo;
                }

                /**
                 * Holds the product name and selling price plus distributionRatio and firstLevel
                 * as floats. Nothing here combines them with sellingPrice, so any figure built
                 * from them is computed by callers.
                 */
                public static class VoBean {

                    private float distributionRatio;
                    private float firstLevel;
                    private String productName;
                    private float sellingPrice;

                    public float getDistributionRatio() {
                        return distributionRatio;
                    }

                    public float getFirstLevel() {
                        return firstLevel;
                    }

                    public String getProductName() {
                        return productName;
                    }

                    public float getSellingPrice() {
                        return sellingPrice;
                    }

                    public void setDistributionRatio(float distributionRatio) {
                        this.distributionRatio = distributionRatio;
                    }

                    public void setFirstLevel(float firstLevel) {
                        this.firstLevel = firstLevel;
                    }

                    public void setProductName(String productName) {
                        this.productName = productName;
                    }

                    public void setSellingPrice(float sellingPrice) {
                        this.sellingPrice = sellingPrice;
                    }
                }
            }
        }

        public static class UserBankCardBean {

            private int id;
            private String name;
            /**
             * Kept as a long, which holds values up to 9223372036854775807 (nineteen digits); the
             * number is stored numerically, not as text.
             */
            private long cardNumber;


            public long getCardNumber() {
                return cardNumber;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }


            public void setCardNumber(long cardNumber) {
                this.cardNumber = cardNumber;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

        }

        /**
         * Declared inside ContentBean but referenced through OrderBean.user; it holds only a name
         * and a headPortrait string.
         */
        public static class UserBean {

            private String headPortrait;
            private String name;

            public String getHeadPortrait() {
                return headPortrait;
            }

            public String getName() {
                return name;
            }

            public void setHeadPortrait(String headPortrait) {
                this.headPortrait = headPortrait;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
