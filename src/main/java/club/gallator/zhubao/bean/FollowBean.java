/*
 * Holds one page of follow or fan rows: a status code, a total count and the rows themselves. The
 * outer fields and most row fields have only getters, so they are set by field-level
 * deserialization and stay as received.
 */
package club.gallator.zhubao.bean;

import java.util.List;

/**
 * One page of follows or fans (getMyFollowList, getMyFansList, getUserFollowList, getUserFansList).
 */
public class FollowBean {
    private int code;
    private int total;
    /**
     * Nothing here defaults this to an empty list, so it is null when nothing set it.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public int getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One user in a follow or fan list. fans, my_status and each_status are the only fields with
     * setters, so these three can be updated on a row that has already been read, while the ids,
     * name and portrait stay as parsed.
     */
    public static class DataBean {
        private int user_id;
        private int follow_user_id;
        private String name;
        private String headPortrait;
        private int fans;
        private int my_status;
        private int each_status;

        public int getUser_id() {
            return user_id;
        }

        public int getFollow_user_id() {
            return follow_user_id;
        }

        public String getName() {
            return name;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public int getFans() {
            return fans;
        }

        public void setFans(int fans) {
            this.fans = fans;
        }

        public int getMy_status() {
            return my_status;
        }

        public void setMy_status(int my_status) {
            this.my_status = my_status;
        }

        public int getEach_status() {
            return each_status;
        }

        public void setEach_status(int each_status) {
            this.each_status = each_status;
        }
    }
}
