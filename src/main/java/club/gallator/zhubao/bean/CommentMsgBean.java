/*
 * Holds one page of comment notices: code, total and a DataBean list. Each DataBean is flat: one
 * unprefixed avatar and name pair and one with the author_ prefix sit beside content,
 * parent_content, created_at, title, file and share.
 */
package club.gallator.zhubao.bean;

import java.util.List;

/**
 * One page of comment notices (getCommentMessages).
 */
public class CommentMsgBean {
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
         * Kept as an unparsed string; any date formatting is up to the caller.
         */
        private String created_at;
        private String parent_content;
        private String content;
        private String file;
        /**
         * The author_ pair is separate from the unprefixed headPortrait and name, so both pairs
         * can be shown at once.
         */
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

        public String getCreated_at() {
            return created_at;
        }

        public String getParent_content() {
            return parent_content;
        }

        public String getContent() {
            return content;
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
