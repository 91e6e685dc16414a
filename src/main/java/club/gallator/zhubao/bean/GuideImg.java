/*
 * Holds the guide page image sources. Unlike its sibling response classes, it has no status code
 * field.
 */
package club.gallator.zhubao.bean;

import java.util.List;

/**
 * Guide page images (getGuides).
 */
public class GuideImg {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String src;

        public String getSrc() {
            return src;
        }
    }
}
