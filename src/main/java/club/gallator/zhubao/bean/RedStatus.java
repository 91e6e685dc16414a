/*
 * Holds the user's red packet state: a code and a DataBean with two ints, type and status, that
 * read 0 when unset.
 */
package club.gallator.zhubao.bean;

/**
 * Red packet state of the user (getRedStatus, getRedPacketStatus).
 */
public class RedStatus {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int type;
        private int status;

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }
    }
}
