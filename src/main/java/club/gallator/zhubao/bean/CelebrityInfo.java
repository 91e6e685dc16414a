/*
 * Holds an author's profile answer: code, a total, and a DataBean with name, headPortrait, follow
 * and fans counts, thumb, the is_follow flag and that page's ArticlesBean entries.
 */
package club.gallator.zhubao.bean;

import java.util.List;

/**
 * A community author with one page of their articles (getCelebrityInfo).
 */
public class CelebrityInfo {
    private int code;
    private int total;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public int getTotal() {
        return total;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String headPortrait;
        private int follow;
        private int fans;
        private String thumb;
        private boolean is_follow;
        /**
         * Entries use ArticlesBean, the shared article row type.
         */
        private List<ArticlesBean> articles;

        public String getName() {
            return name;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public int getFollow() {
            return follow;
        }

        public int getFans() {
            return fans;
        }

        public String getThumb() {
            return thumb;
        }

        /**
         * The getter is named isIs_follow because it keeps the field name is_follow after the is
         * prefix.
         */
        public boolean isIs_follow() {
            return is_follow;
        }

        public List<ArticlesBean> getArticles() {
            return articles;
        }
    }
}
