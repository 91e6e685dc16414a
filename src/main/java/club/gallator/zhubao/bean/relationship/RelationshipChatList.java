/*
 * Carries an int code and a list of DataBean chat records. Each record has an int type, content, a
 * created_at string, the user's int id, name and head, the target's int id, name and head, an int
 * relation_id, and send_amount and recv_amount as strings. All fields are read-only here.
 */
package club.gallator.zhubao.bean.relationship;

import java.util.List;

/**
 * The user's relationship chat records (getChatRecords).
 */
public class RelationshipChatList {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int type;
        private String content;
        /**
         * A string, not a parsed time, so ordering records by it depends on its text format.
         */
        private String created_at;
        private int user_id;
        private String name;
        private String headPortrait;
        private int target_id;
        private String target_name;
        private String target_head;
        private int relation_id;
        /**
         * Amounts are strings here but floats in RelationshipMsg.DataBean, so totals need parsing
         * first.
         */
        private String send_amount;
        private String recv_amount;

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getName() {
            return name;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public int getTarget_id() {
            return target_id;
        }

        public String getTarget_name() {
            return target_name;
        }

        public String getTarget_head() {
            return target_head;
        }

        public int getRelation_id() {
            return relation_id;
        }

        public String getSend_amount() {
            return send_amount;
        }

        public String getRecv_amount() {
            return recv_amount;
        }
    }
}
