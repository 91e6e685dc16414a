/*
 * Holds a two-level category tree: a code and top-level DataBean entries of id, name and childes.
 * Each child is a ChildesBean with an id, a name and an img, and any list is null when the payload
 * omits it.
 */
package club.gallator.zhubao.bean;

import java.util.List;

/**
 * The category tree (getCategoryList).
 */
public class CategoryListBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A top-level entry has no image of its own.
     */
    public static class DataBean {
        private int id;
        private String categoryName;
        private List<ChildesBean> childes;

        public int getId() {
            return id;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public List<ChildesBean> getChildes() {
            return childes;
        }

        /**
         * Only the child level carries an img.
         */
        public static class ChildesBean {
            private int id;
            private String categoryName;
            private String img;

            public int getId() {
                return id;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
