/*
 * Holds a series' tab titles: a code and a DataBean whose items list holds one String per tab.
 */
package club.gallator.zhubao.bean;

import java.util.List;

/**
 * Tab titles of a series (getProductSeries).
 */
public class SeriesTitle {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * May be null or empty when unset.
         */
        private List<String> items;

        public List<String> getItems() {
            return items;
        }
    }
}
