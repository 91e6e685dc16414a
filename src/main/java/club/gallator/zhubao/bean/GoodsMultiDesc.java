/*
 * Holds stock levels for several goods at once: a status code and one row per goods, pairing its
 * id with its stock count.
 */
package club.gallator.zhubao.bean;

import java.util.List;

/**
 * Stock of several goods (getGoodsDescriptionsByIds).
 */
public class GoodsMultiDesc {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Match rows to goods by id, since nothing in this class ties the list order to the order in
     * which ids were asked for.
     */
    public static class DataBean {
        private int id;
        private int productStock;

        public int getId() {
            return id;
        }

        public int getProductStock() {
            return productStock;
        }
    }
}
