/*
 * Holds one message object made of counters, timestamps, text and three nested value types, all
 * set and read through plain accessors. LiveSocketMsg owns a UserInfoBean, a
 * BroadcastMessageConfigBean and a BroadcastRecordBean by reference. The nested types are static,
 * so each can be built and filled on its own before being handed to the outer setter. No method
 * checks, copies or derives anything, so every value read back is exactly what was last set, or
 * the Java default (0, 0.0f, false or null) if no setter ran. The order of setter calls does not
 * change the result.
 */
package club.gallator.live.bean;

public class LiveSocketMsg {

    private int audience;
    private BroadcastMessageConfigBean broadcastMessageConfig;
    private BroadcastRecordBean broadcastRecord;
    private String content;

    /**
     * createTime and editTime are longs here, while the product beans in PersonalLiveListData keep
     * their times as Strings, so values cannot move between the two without a conversion.
     */
    private long createTime;
    private long editTime;
    private int id;

    /**
     * messageType is a free String that nothing here restricts to a fixed set, so a reader that
     * branches on it sees whatever was set, including null.
     */
    private String messageType;
    /**
     * The number* counters are ints with no range check, so a negative or overflowed value passes
     * through the setters unchanged.
     */
    private int numberCollection;
    private int numberGiveThumbs;
    private int numberMessage;
    private int numberOrder;
    private int numberVisitors;
    /**
     * orderMoney is a float, so large amounts lose precision: for example, 16777217 stored here
     * reads back as 16777216.
     */
    private float orderMoney;
    /**
     * userInfo starts null, and getUserInfo returns the stored instance itself, so edits made to
     * the returned object show up in this message.
     */
    private UserInfoBean userInfo;

    /**
     * Being static, UserInfoBean has no link to an enclosing LiveSocketMsg and can be created with
     * new LiveSocketMsg.UserInfoBean().
     */
    public static class UserInfoBean{
        private String headPortrait;
        /**
         * This id is separate from the outer message's id field, and the two are never compared or
         * kept in step here.
         */
        private int id;
        private String name;

        public String getHeadPortrait() {
            return headPortrait;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }


    public int getAudience() {
        return audience;
    }

    public BroadcastMessageConfigBean getBroadcastMessageConfig() {
        return broadcastMessageConfig;
    }

    public BroadcastRecordBean getBroadcastRecord() {
        return broadcastRecord;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getEditTime() {
        return editTime;
    }

    public int getId() {
        return id;
    }

    public String getMessageType() {
        return messageType;
    }

    public int getNumberCollection() {
        return numberCollection;
    }

    public int getNumberGiveThumbs() {
        return numberGiveThumbs;
    }

    public int getNumberMessage() {
        return numberMessage;
    }

    public int getNumberOrder() {
        return numberOrder;
    }

    public int getNumberVisitors() {
        return numberVisitors;
    }

    public float getOrderMoney() {
        return orderMoney;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setAudience(int audience) {
        this.audience = audience;
    }

    /**
     * Stores the reference passed in, so later edits to that config object also change what
     * getBroadcastMessageConfig returns, and passing null clears it.
     */
    public void setBroadcastMessageConfig(BroadcastMessageConfigBean broadcastMessageConfig) {
        this.broadcastMessageConfig = broadcastMessageConfig;
    }

    public void setBroadcastRecord(BroadcastRecordBean broadcastRecord) {
        this.broadcastRecord = broadcastRecord;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setEditTime(long editTime) {
        this.editTime = editTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setNumberCollection(int numberCollection) {
        this.numberCollection = numberCollection;
    }

    public void setNumberGiveThumbs(int numberGiveThumbs) {
        this.numberGiveThumbs = numberGiveThumbs;
    }

    public void setNumberMessage(int numberMessage) {
        this.numberMessage = numberMessage;
    }

    public void setNumberOrder(int numberOrder) {
        this.numberOrder = numberOrder;
    }

    public void setNumberVisitors(int numberVisitors) {
        this.numberVisitors = numberVisitors;
    }

    public void setOrderMoney(float orderMoney) {
        this.orderMoney = orderMoney;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Plain container of strings and one flag. Nothing here parses template, type or the
     * nameBlock* strings, so their format is whatever the caller supplies.
     */
    public static class BroadcastMessageConfigBean {

        private String nameBlockBgColor;
        private String nameBlockColor;
        private String nameBlockName;
        private boolean nameBlockSurround;
        private String template;
        private String type;

        public String getNameBlockBgColor() {
            return nameBlockBgColor;
        }

        public String getNameBlockColor() {
            return nameBlockColor;
        }

        public String getNameBlockName() {
            return nameBlockName;
        }

        public String getTemplate() {
            return template;
        }

        public String getType() {
            return type;
        }

        public boolean isNameBlockSurround() {
            return nameBlockSurround;
        }

        public void setNameBlockBgColor(String nameBlockBgColor) {
            this.nameBlockBgColor = nameBlockBgColor;
        }

        public void setNameBlockColor(String nameBlockColor) {
            this.nameBlockColor = nameBlockColor;
        }

        public void setNameBlockName(String nameBlockName) {
            this.nameBlockName = nameBlockName;
        }

        public void setNameBlockSurround(boolean nameBlockSurround) {
            this.nameBlockSurround = nameBlockSurround;
        }

        public void setTemplate(String template) {
            this.template = template;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Pairs two flags with two int totals that the code does not tie together, so setting
     * collection to true leaves collectionSum unchanged.
     */
    public static class BroadcastRecordBean {

        private boolean collection;
        private int collectionSum;
        private boolean fabulous;
        private int fabulousSum;

        public int getCollectionSum() {
            return collectionSum;
        }

        public int getFabulousSum() {
            return fabulousSum;
        }

        public boolean isCollection() {
            return collection;
        }

        public boolean isFabulous() {
            return fabulous;
        }

        public void setCollection(boolean collection) {
            this.collection = collection;
        }

        public void setCollectionSum(int collectionSum) {
            this.collectionSum = collectionSum;
        }

        public void setFabulous(boolean fabulous) {
            this.fabulous = fabulous;
        }

        public void setFabulousSum(int fabulousSum) {
            this.fabulousSum = fabulousSum;
        }
    }
}
