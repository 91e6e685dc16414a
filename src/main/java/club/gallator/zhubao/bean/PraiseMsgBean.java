/*
 * Holds one page of like and share notices: a status code, a total and a list of DataBean entries.
 * Each entry names the acting user, holds int action and type values, and carries the parent
 * content, a file, the author, a title and a share count. Field names with underscores are kept as
 * they stand, and the getters follow them.
 */
package club.gallator.zhubao.bean;

import java.util.List;

/**
 * One page of like and share notices (getThumbNotices).
 */
public class PraiseMsgBean {
    private int code;
    private int total;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public int getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String headPortrait;
        private String name;
        /**
         * action and type are ints with no constants defined here. Unset ones read 0.
         */
        private int action;
        private int type;
        private String parent_content;
        private String file;
        private String author_headPortrait;
        private String author_name;
        private String title;
        private int share;

        public String getHeadPortrait() {
            return headPortrait;
        }

        public String getName() {
            return name;
        }

        public int getAction() {
            return action;
        }

        public int getType() {
            return type;
        }

        public String getParent_content() {
            return parent_content;
        }

        public String getFile() {
            return file;
        }

        public String getAuthor_headPortrait() {
            return author_headPortrait;
        }

        public String getAuthor_name() {
            return author_name;
        }

        public String getTitle() {
            return title;
        }

        public int getShare() {
            return share;
        }
    }
}
