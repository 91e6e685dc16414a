/*
 * Holds the user's red packet balance: a code, a message, and a DataBean with the available and
 * frozen amounts.
 */
package club.gallator.zhubao.bean;

/**
 * The user's red packet balance (getRedAmount, getPersonalRedAmount).
 */
public class RedAmount {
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
        /**
         * Both amounts are boxed Float and read null when unset. Unboxing a null one into a float
         * throws NullPointerException, so check before doing arithmetic.
         */
        private Float red_amount;
        private Float red_frozen_amount;

        public Float getRed_amount() {
            return red_amount;
        }

        public Float getRed_frozen_amount() {
            return red_frozen_amount;
        }
    }
}
