/*
 * Holds a list of goods series. Each DataBean has an id, a name, an image, a sort value and a
 * style id.
 */
package club.gallator.zhubao.bean;

import java.util.List;

/**
 * Goods series (getSeries, getSeriesGroups).
 */
public class SeriesBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String img;
        /**
         * sort is an int kept as given. Nothing here orders the list by it, so callers must sort
         * if they need order.
         */
        private int sort;
        private int styleId;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public int getSort() {
            return sort;
        }

        public int getStyleId() {
            return styleId;
        }
    }
}
