/*
 * Models a response made of an int code, a text message and a list of banner entries. Each entry
 * is a DataBean holding a name, a picture, a URL, two int type values and an optional product id.
 * All members are plain getters and setters with no logic.
 */
package club.gallator.zhubao.bean;

import java.util.List;

public class HomeBanner {
    private int code;
    private String msg;
    /**
     * The list is null until setData is called, so callers that iterate it need a null check
     * first.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * The class is static nested, so instances can be created without a HomeBanner.
     */
    public static class DataBean {
        private String banner_name;
        private String banner_pic;
        private int banner_type;
        private String banner_url;
        private int id;
        /**
         * The id is a boxed Integer, so an entry with no product reads back as null, while the int
         * fields here read 0 when unset. Unboxing a null into an int throws NullPointerException.
         */
        private Integer product_id;
        private int type;

        public String getBanner_name() {
            return banner_name;
        }

        public String getBanner_pic() {
            return banner_pic;
        }

        public int getBanner_type() {
            return banner_type;
        }

        public String getBanner_url() {
            return banner_url;
        }

        public int getId() {
            return id;
        }

        public Integer getProduct_id() {
            return product_id;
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

        public void setBanner_type(int banner_type) {
            this.banner_type = banner_type;
        }

        public void setBanner_url(String banner_url) {
            this.banner_url = banner_url;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setProduct_id(Integer product_id) {
            this.product_id = product_id;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
