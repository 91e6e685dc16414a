/*
 * Holds one page of received red packets: a code, a message, a total and a list of DataBean
 * entries with sender image, name, amount and creation time.
 */
package club.gallator.zhubao.bean;

import java.util.List;

/**
 * One page of received red packets (getRedRecords).
 */
public class RedRecord {
    private int code;
    private String msg;
    private int total;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String head_img;
        private String name;
        /**
         * amount is a String, not a number, so it must be parsed before any sum or comparison.
         * created_at is also kept as text.
         */
        private String amount;
        private String created_at;

        public String getHead_img() {
            return head_img;
        }

        public String getName() {
            return name;
        }

        public String getAmount() {
            return amount;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
