/*
 * Carries an int code, a message and one DataBean whose only field is a float send_amount. getData
 * returns null when no data object was filled.
 */
package club.gallator.zhubao.bean.relationship;

/**
 * Answer of sendChatMessage.
 */
public class RelationshipSendResult {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private float send_amount;

        public float getSend_amount() {
            return send_amount;
        }
    }
}
