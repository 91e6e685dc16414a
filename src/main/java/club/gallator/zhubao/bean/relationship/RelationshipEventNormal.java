/*
 * A mutable holder of four boolean flags and a long chatId, built with the no-argument constructor
 * and then set one field at a time through setters. Every flag starts false and chatId starts 0,
 * so a reader only sees what a sender set explicitly. Nothing stops several flags from being true
 * at once, and each field can be set independently in any order.
 */
package club.gallator.zhubao.bean.relationship;

/**
 * A relationship broadcast as RelationshipChatReceiver hands it on.
 */
public class RelationshipEventNormal {
    private boolean chatRefresh;
    private boolean chatListRefresh;
    private boolean getNewData;
    private boolean userBlock;
    private long chatId;

    public RelationshipEventNormal() {
    }

    public boolean isChatRefresh() {
        return chatRefresh;
    }

    public void setChatRefresh(boolean chatRefresh) {
        this.chatRefresh = chatRefresh;
    }

    public boolean isChatListRefresh() {
        return chatListRefresh;
    }

    public void setChatListRefresh(boolean chatListRefresh) {
        this.chatListRefresh = chatListRefresh;
    }

    public boolean isGetNewData() {
        return getNewData;
    }

    public void setGetNewData(boolean getNewData) {
        this.getNewData = getNewData;
    }

    public boolean isUserBlock() {
        return userBlock;
    }

    public void setUserBlock(boolean userBlock) {
        this.userBlock = userBlock;
    }

    public long getChatId() {
        return chatId;
    }

    public void setChatId(long chatId) {
        this.chatId = chatId;
    }
}
