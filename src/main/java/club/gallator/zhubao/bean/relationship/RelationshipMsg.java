/*
 * Holds an int total and a list of DataBean messages. Each message has a target name and head,
 * content, a created_at string, and float send_amount and recv_amount.
 */
package club.gallator.zhubao.bean.relationship;

import java.util.List;

/**
 * One page of relationship messages (fetchRelationshipMessages, getBlessRecords).
 */
public class RelationshipMsg {
    /**
     * Stored apart from the list and not derived from it, so it need not equal the list's size.
     */
    private int total;
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String target_name;
        private String target_head;
        private String content;
        private String created_at;
        private float send_amount;
        private float recv_amount;

        public String getTarget_name() {
            return target_name;
        }

        public String getTarget_head() {
            return target_head;
        }

        public String getContent() {
            return content;
        }

        public String getCreated_at() {
            return created_at;
        }

        public float getSend_amount() {
            return send_amount;
        }

        public float getRecv_amount() {
            return recv_amount;
        }
    }
}
