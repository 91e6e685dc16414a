/*
 * Holds one page of articles: a code, a message, a total and a list of ArticlesBean entries. total
 * and the size of the list are separate values.
 */
package club.gallator.zhubao.bean;

import java.util.List;

/**
 * One page of articles (getRecommendedArticles, getCollectedArticles, getMyPublishedArticles,
 * searchArticles).
 */
public class RecommendBean {
    private int code;
    private String msg;
    private int total;
    private List<ArticlesBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotal() {
        return total;
    }

    public List<ArticlesBean> getData() {
        return data;
    }
}
