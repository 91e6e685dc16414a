/*
 * Holds the goods of one series: a code and a DataBean whose products list holds GoodsNormal
 * entries.
 */
package club.gallator.zhubao.bean;

import java.util.List;

/**
 * Goods of a series (getSeriesGoods).
 */
public class SeriesGoodsBean {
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
         * May be null when unset, so check it before iterating.
         */
        private List<GoodsNormal> products;

        public List<GoodsNormal> getProducts() {
            return products;
        }
    }
}
