/*
 * Carries an int code and one DataBean that holds a KeywordBean with content and describe strings,
 * plus a list of RecommendBean goods. RecommendBean has the same fields as
 * ThemeGoodsItem.DataBean, except that its id is goods_id and its image is imgUrl, so code moving
 * between the two must map those names. As there, only is_collect and collect_num can be changed
 * after an entry is filled.
 */
package club.gallator.zhubao.bean;

import java.util.List;

/**
 * A theme topic with its recommended goods (getThemeTopics).
 */
public class ThemeTopic {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private KeywordBean keyword;
        private List<RecommendBean> recommend;

        public KeywordBean getKeyword() {
            return keyword;
        }

        public List<RecommendBean> getRecommend() {
            return recommend;
        }

        public static class KeywordBean {
            private String content;
            private String describe;

            public String getContent() {
                return content;
            }

            public String getDescribe() {
                return describe;
            }
        }

        public static class RecommendBean {
            private int goods_id;
            private int article_id;
            private String imgUrl;
            private String productName;
            /**
             * A float price like sellingPrice in ThemeGoodsItem, so amounts such as 0.1 are held
             * only approximately.
             */
            private float sellingPrice;
            private boolean is_collect;
            private int collect_num;

            public int getGoods_id() {
                return goods_id;
            }

            public int getArticle_id() {
                return article_id;
            }

            public String getImgUrl() {
                return imgUrl;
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

            /**
             * Sets the count without touching is_collect. The two setters are independent, so
             * callers keep the pair consistent themselves.
             */
            public void setCollect_num(int collect_num) {
                this.collect_num = collect_num;
            }
        }
    }
}
