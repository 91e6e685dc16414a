/*
 * Value holder for one message entry: text, an int type, a username, an avatar, a tip string with
 * an int tip color, and a system flag.
 */
package club.gallator.live.bean;

public class LiveMsg {
    private String msg;
    /**
     * An int with default 0; this class does not check it or interpret it.
     */
    private int type;
    private String username;
    private String avatar;
    /**
     * tipColor is an int that defaults to 0 when unset, and this class does not check it or
     * interpret it.
     */
    private int tipColor;
    private String tip;
    /**
     * Set to false explicitly, which matches the default for a boolean field. A message therefore
     * counts as non-system until setSystemMsg(true) is called.
     */
    private boolean systemMsg = false;

    public String getAvatar() {
        return avatar;
    }

    public String getMsg() {
        return msg;
    }

    public String getTip() {
        return tip;
    }

    public int getTipColor() {
        return tipColor;
    }

    public int getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }

    public boolean isSystemMsg() {
        return systemMsg;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSystemMsg(boolean systemMsg) {
        this.systemMsg = systemMsg;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setTipColor(int tipColor) {
        this.tipColor = tipColor;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
