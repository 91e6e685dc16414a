/*
 * Carries an int code and a list of DataBean goods entries, each with ids, an image, a name, a
 * float price and collect state. Only is_collect and collect_num have setters, so they are the
 * only fields code can change on an entry after it is filled. The others are read-only here.
 */
package club.gallator.zhubao.bean;

import java.util.List;

/**
 * Goods of a theme page (getThemeProducts).
 */
public class ThemeGoodsItem {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private int article_id;
        private String img;
        private String productName;
        /**
         * Held as a float, so a price such as 19.9 is stored as the nearest binary value, not
         * exactly.
         */
        private float sellingPrice;
        private boolean is_collect;
        private int collect_num;

        public int getId() {
            return id;
        }

        public int getArticle_id() {
            return article_id;
        }

        public String getImg() {
            return img;
        }

        public String getProductName() {
            return productName;
        }

        public float getSellingPrice() {
            return sellingPrice;
        }

        public boolean isIs_collect() {
            return is_collect;
        }

        public void setIs_collect(boolean is_collect) {
            this.is_collect = is_collect;
        }

        public int getCollect_num() {
            return collect_num;
        }

        public void setCollect_num(int collect_num) {
            this.collect_num = collect_num;
        }
    }
}
