/*
 * Wraps a keys response in code, msg and data; the key strings are in data.hot, and data or hot is
 * null when the payload lacks it.
 */
package club.gallator.zhubao.bean;

import java.util.List;

/**
 * Hot article search keys (getArticleSearchKeys).
 */
public class ArticleKeys {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> hot;

        public List<String> getHot() {
            return hot;
        }
    }
}
