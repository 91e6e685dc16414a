/*
 * Response envelope for banners: code, msg and a list of BannerImgBean entries, each with a name,
 * picture, link, id and type.
 */
package club.gallator.zhubao.bean;

import java.util.List;

public class BannerBean {

    private int code;
    private String msg;
    /**
     * Null when the response has no data key; otherwise Gson fills it with BannerImgBean objects
     * built by field name.
     */
    private List<BannerImgBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<BannerImgBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<BannerImgBean> data) {
        this.data = data;
    }

    public static class BannerImgBean {

        /**
         * The snake_case names match the JSON keys exactly, since no renaming annotations are
         * used.
         */
        private String banner_name;
        private String banner_pic;
        private String banner_url;
        private int id;
        /**
         * type is an int kept as received; no values are defined here, and a missing key gives 0.
         */
        private int type;

        public String getBanner_name() {
            return banner_name;
        }

        public String getBanner_pic() {
            return banner_pic;
        }

        public String getBanner_url() {
            return banner_url;
        }

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public void setBanner_name(String banner_name) {
            this.banner_name = banner_name;
        }

        public void setBanner_pic(String banner_pic) {
            this.banner_pic = banner_pic;
        }

        public void setBanner_url(String banner_url) {
            this.banner_url = banner_url;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
