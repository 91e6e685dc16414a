/*
 * Carries an int code and a list of DataBean banners, each with an image string, an int jump_type,
 * an int target_id and a link string, all read through getters only.
 */
package club.gallator.zhubao.bean;

import java.util.List;

/**
 * Banners of a theme goods page (getThemeBanners).
 */
public class ThemeGoodsBanner {
    /**
     * An int with no initializer, so it reads 0 when never filled.
     */
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String image;
        private int jump_type;
        private int target_id;
        private String link;

        public String getImage() {
            return image;
        }

        public int getJump_type() {
            return jump_type;
        }

        public int getTarget_id() {
            return target_id;
        }

        public String getLink() {
            return link;
        }
    }
}
