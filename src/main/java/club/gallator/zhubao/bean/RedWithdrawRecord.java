/*
 * Holds one page of red packet withdrawals: a code, a message, a total and a list of DataBean
 * entries. Each entry has info text, an amount and a creation time.
 */
package club.gallator.zhubao.bean;

import java.util.List;

/**
 * One page of red packet withdrawals (getRedWithdrawalRecords).
 */
public class RedWithdrawRecord {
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
        private String info;
        /**
         * amount and created_at are Strings, so amounts must be parsed before they are added up.
         */
        private String amount;
        private String created_at;

        public String getInfo() {
            return info;
        }

        public String getAmount() {
            return amount;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
