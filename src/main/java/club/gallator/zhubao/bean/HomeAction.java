/*
 * Holds home page banners: a status code and rows that each pair an image with a jump type and a
 * target id.
 */
package club.gallator.zhubao.bean;

import java.util.List;

/**
 * Home page action banners (getHomeAction).
 */
public class HomeAction {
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
        /**
         * Kept as a raw int; this class gives jump_type and target_id no meaning, so callers
         * decide what each value leads to.
         */
        private int jump_type;
        private int target_id;

        public String getImage() {
            return image;
        }

        public int getJump_type() {
            return jump_type;
        }

        public int getTarget_id() {
            return target_id;
        }
    }
}
