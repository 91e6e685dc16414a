/*
 * Holds one page of a live session list: a total count and a list of ContentBean entries. Each
 * entry carries cover, dates, id, state, name, addresses, an enable flag, statistics and users.
 * The nested classes repeat the shapes of LiveInfo's nested classes but are separate types, and
 * UsersBean here adds id, number and userId around the user info. Every member is a plain getter
 * or setter with no checks, copying or derived values.
 */
package club.gallator.live.bean;

import java.util.List;

public class LiveListData {


    /**
     * totalElements is stored apart from content, so it is not content.size(). For example, a list
     * of 10 entries can be set alongside a totalElements of 57, and nothing here checks one
     * against the other.
     */
    private int totalElements;
    /**
     * Null until setContent is called; the setter keeps the caller's list object rather than a
     * copy.
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }

    public static class ContentBean {

        private String cover;
        /**
         * startDate and endDate are Strings, so ordering or comparing them needs parsing
         * elsewhere; this class does no date handling.
         */
        private String endDate;
        private int id;
        private String liveState;
        private String name;
        private String playerAddress;
        private String startDate;
        private StatisticsBean statistics;
        private UsersBean users;
        /**
         * Entries are stored in whatever order the caller supplied, and sort is not applied here.
         */
        private List<PlayerAddressListBean> playerAddressList;
        /**
         * A plain String list of video addresses, separate from playerAddressList; it may be null
         * when unset.
         */
        private List<String> videoAddressList;
        /**
         * Defaults to false when never set.
         */
        private boolean enable;


        public String getCover() {
            return cover;
        }

        public String getEndDate() {
            return endDate;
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

        public String getStartDate() {
            return startDate;
        }

        public StatisticsBean getStatistics() {
            return statistics;
        }

        public UsersBean getUsers() {
            return users;
        }

        public List<String> getVideoAddressList() {
            return videoAddressList;
        }

        public boolean isEnable() {
            return enable;
        }


        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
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

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setStatistics(StatisticsBean statistics) {
            this.statistics = statistics;
        }

        public void setUsers(UsersBean users) {
            this.users = users;
        }

        public void setVideoAddressList(List<String> videoAddressList) {
            this.videoAddressList = videoAddressList;
        }

        public static class StatisticsBean {

            private int numberMessage;
            /**
             * Unlike LiveInfo.StatisticsBean, numberOrder and orderMoney are float here, while the
             * message and visitor counts stay int.
             */
            private float numberOrder;
            private int numberVisitors;
            private float orderMoney;

            public int getNumberMessage() {
                return numberMessage;
            }

            public float getNumberOrder() {
                return numberOrder;
            }

            public int getNumberVisitors() {
                return numberVisitors;
            }

            public float getOrderMoney() {
                return orderMoney;
            }

            public void setNumberMessage(int numberMessage) {
                this.numberMessage = numberMessage;
            }

            public void setNumberOrder(float numberOrder) {
                this.numberOrder = numberOrder;
            }

            public void setNumberVisitors(int numberVisitors) {
                this.numberVisitors = numberVisitors;
            }

            public void setOrderMoney(float orderMoney) {
                this.orderMoney = orderMoney;
            }
        }

        public static class UsersBean {

            private int id;
            /**
             * number is a String, not a numeric type, so no arithmetic or range rule applies to it
             * here.
             */
            private String number;
            /**
             * userId and id are both kept. Nothing here relates the two, and both default to 0.
             */
            private int userId;
            /**
             * Null until setUserInfo is called, so name lookups through it need a null check.
             */
            private UserInfoBean userInfo;


            public int getId() {
                return id;
            }

            public String getNumber() {
                return number;
            }

            public int getUserId() {
                return userId;
            }

            public UserInfoBean getUserInfo() {
                return userInfo;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setUserInfo(UserInfoBean userInfo) {
                this.userInfo = userInfo;
            }

            /**
             * Same three fields as LiveInfo's UserInfoBean but a distinct class, so values must be
             * copied field by field to move between the two.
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
         * Same fields as LiveInfo.PlayerAddressListBean but a separate type, so a list of one
         * cannot be passed where a list of the other is expected.
         */
        public static class PlayerAddressListBean {

            private String address;
            private boolean enable;
            /**
             * Defaults to 0 when unset, and nothing here orders entries by it.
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
}
