/*
 * Holds one page of recorded lives: a totalElements count and a list of entries, each pairing a
 * broadcast record with user info. No class here has setters or constructors, so values only
 * arrive by filling the private fields directly. Absent fields read as null or 0.
 */
package club.gallator.live.bean;

import java.util.List;

/**
 * One page of recorded lives (getLiveCollections).
 */
public class LiveCollectionList {
    /**
     * This is an int read as is, separate from the size of the content list.
     */
    private int totalElements;
    private List<ContentBean> content;

    public int getTotalElements() {
        return totalElements;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * Each entry carries the user twice over: directly as userInfo, and inside
     * broadcastRecord.users. Both use this entry's UserInfoBean type.
     */
    public static class ContentBean {
        private BroadcastRecordBean broadcastRecord;
        private UserInfoBean userInfo;

        public BroadcastRecordBean getBroadcastRecord() {
            return broadcastRecord;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        /**
         * Describes one recorded live: its cover, start and end strings, numeric id, name,
         * statistics and the addresses of its video files. The dates stay unparsed strings.
         */
        public static class BroadcastRecordBean {
            private String cover;
            private String startDate;
            private String endDate;
            private int id;
            private String name;
            private UsersBean users;
            private StatisticsBean statistics;
            /**
             * Holds plain strings, possibly several per record, in the order they were filled.
             */
            private List<String> videoAddressList;

            public String getCover() {
                return cover;
            }

            public String getStartDate() {
                return startDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public UsersBean getUsers() {
                return users;
            }

            public StatisticsBean getStatistics() {
                return statistics;
            }

            public List<String> getVideoAddressList() {
                return videoAddressList;
            }

            /**
             * Only wraps a UserInfoBean, so reaching the name takes
             * getUsers().getUserInfo().getName().
             */
            public static class UsersBean {
                private UserInfoBean userInfo;

                public UserInfoBean getUserInfo() {
                    return userInfo;
                }
            }
        }

        /**
         * The visitor and message counts are ints, while the order figures are floats.
         */
        public static class StatisticsBean {
            private int numberVisitors;
            private int numberMessage;
            private float numberOrder;
            private float orderMoney;

            public int getNumberVisitors() {
                return numberVisitors;
            }

            public int getNumberMessage() {
                return numberMessage;
            }

            public float getNumberOrder() {
                return numberOrder;
            }

            public float getOrderMoney() {
                return orderMoney;
            }
        }

        public static class UserInfoBean {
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
}
