/*
 * Holds a list of official notices. Each notice has an id, title, description, creation time
 * string, a jump type, a target id and a link.
 */
package club.gallator.zhubao.bean;

import java.util.List;

/**
 * Official notices (getOfficialMessages, getOfficialNotices).
 */
public class MessageOfficialBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String title;
        private String desc;
        private String created_at;
        /**
         * jump_type, target_id and link are raw values; this class does not decide which of them a
         * notice uses.
         */
        private int jump_type;
        private int target_id;
        private String link;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        /**
         * A string kept as received; it is not parsed into a time here.
         */
        public String getCreated_at() {
            return created_at;
        }

        public int getJump_type() {
            return jump_type;
        }

        public int getTarget_id() {
            return target_id;
        }

        public String getLink() {
            return link;
        }
    }
}
