/*
 * Carries an int code, a message and a list of DataBean templates, each holding one content
 * string. getData returns null when the list was never filled.
 */
package club.gallator.zhubao.bean.relationship;

import java.util.List;

/**
 * Quick input templates of the relationship chat (getChatTemplates).
 */
public class RelationshipChatQuickInput {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
