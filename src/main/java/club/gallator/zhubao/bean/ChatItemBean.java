/*
 * Holds one chat entry: an optional image and text, an attached GoodsInfo, integer codes for user
 * type and message type, and a long time value. All members are plain getters and setters, and
 * unset codes read as 0.
 */
package club.gallator.zhubao.bean;

public class ChatItemBean  {

    private String image;
    private String text;
    private GoodsInfo goods;
    private int userType;
    private int msgType;
    private long time;

    public GoodsInfo getGoods() {
        return goods;
    }

    public String getImage() {
        return image;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getText() {
        return text;
    }

    public long getTime() {
        return time;
    }

    public int getUserType() {
        return userType;
    }

    public void setGoods(GoodsInfo goods) {
        this.goods = goods;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }



}
