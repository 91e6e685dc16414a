/*
 * Holds one page of message rows. Each row has an id, title, content, creation time,
 * classification labels and associated data.
 */
package club.gallator.zhubao.bean;

import java.util.List;

/**
 * One page of transaction or logistics messages (getMessageList, getMessages,
 * getTransactionMessages).
 */
public class MessageItemNormal {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        /**
         * A long id, wider than the int ids used by most other beans here.
         */
        private long id;
        private String title;
        private String content;
        private String createTime;
        /**
         * A list of labels whose length is not checked here.
         */
        private List<String> twoLevelClassification;
        /**
         * Kept as an unparsed string, so any structure inside it needs its own parse step before
         * use.
         */
        private String associatedData;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public List<String> getTwoLevelClassification() {
            return twoLevelClassification;
        }

        public String getAssociatedData() {
            return associatedData;
        }
    }
}
