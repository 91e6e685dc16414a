/*
 * Response envelope for advertisements: a code, a message and a list of AdImgBean entries, each
 * with a name, picture, link and id.
 */
package club.gallator.zhubao.bean;

import java.util.List;

public class Advertisement {

    private int code;
    private String msg;
    /**
     * Stays null when the response has no data key, so callers should check it before iterating.
     */
    private List<AdImgBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<AdImgBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<AdImgBean> data) {
        this.data = data;
    }

    public static class AdImgBean {

        /**
         * The field names keep the snake_case JSON keys because Gson matches fields by their exact
         * names and no renaming annotations are used.
         */
        private String ad_name;
        private String ad_pic;
        private String ad_url;
        private int id;

        public String getAd_name() {
            return ad_name;
        }

        public String getAd_pic() {
            return ad_pic;
        }

        public String getAd_url() {
            return ad_url;
        }

        public int getId() {
            return id;
        }

        public void setAd_name(String ad_name) {
            this.ad_name = ad_name;
        }

        public void setAd_pic(String ad_pic) {
            this.ad_pic = ad_pic;
        }

        public void setAd_url(String ad_url) {
            this.ad_url = ad_url;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
