/*
 * Holds the image list of one goods: a status code plus rows that each carry one image URL. The
 * data list is null if nothing set it.
 */
package club.gallator.zhubao.bean;

import java.util.List;

/**
 * Images of one goods (getGoodsImages).
 */
public class GoodsImages {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
