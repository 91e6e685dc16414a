/*
 * Event object posted to signal message updates. getNewData and msgType describe newly arrived
 * messages, and localRefresh asks for local lists to be redrawn.
 */
package club.gallator.zhubao.bean;

/**
 * EventBus event: new messages arrived (of msgType) or the local lists must refresh.
 */
public class MessageEventNormal {
    private boolean getNewData;
    private int msgType;
    private boolean localRefresh;

    /**
     * All three fields start at false or 0, so a fresh event asks for nothing until a setter turns
     * a flag on.
     */
    public MessageEventNormal() {
    }

    public boolean isGetNewData() {
        return getNewData;
    }

    public void setGetNewData(boolean getNewData) {
        this.getNewData = getNewData;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public boolean isLocalRefresh() {
        return localRefresh;
    }

    public void setLocalRefresh(boolean localRefresh) {
        this.localRefresh = localRefresh;
    }
}
