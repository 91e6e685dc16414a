/*
 * Carries one record made of a type code, two pairs of user name and avatar, two amounts, several
 * status strings and a goods name, and can be passed between Android components through a Parcel.
 * writeToParcel flattens the twelve fields in a fixed order, and the protected Parcel constructor,
 * reached through CREATOR, reads them back in that same order. The two sequences form a contract:
 * a field added to one must be added to the other at the same position, or every later field is
 * read as the wrong type or value.
 */
package club.gallator.zhubao.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CapitalInfo implements Parcelable {

    private int type;
    private String avatar;
    private String username;
    private float money;
    private String status;
    private String withdrawType;
    private String time;
    private String payType;
    private float agentPrice;
    private String subAvatar;
    private String subUsername;
    private String goodsName;

    public float getAgentPrice() {
        return agentPrice;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public float getMoney() {
        return money;
    }


    public String getPayType() {
        return payType;
    }

    public String getStatus() {
        return status;
    }

    public String getSubAvatar() {
        return subAvatar;
    }

    public String getSubUsername() {
        return subUsername;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }


    public String getWithdrawType() {
        return withdrawType;
    }

    public void setAgentPrice(float agentPrice) {
        this.agentPrice = agentPrice;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setMoney(float money) {
        this.money = money;
    }


    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubAvatar(String subAvatar) {
        this.subAvatar = subAvatar;
    }

    public void setSubUsername(String subUsername) {
        this.subUsername = subUsername;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWithdrawType(String withdrawType) {
        this.withdrawType = withdrawType;
    }




    /**
     * Creates an empty record whose strings are null and whose numbers are 0, to be filled through
     * the setters.
     */
    public CapitalInfo() {
    }

    /**
     * Returns 0 because no field is a file descriptor, which is the case the Parcelable contents
     * flag exists for.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        // Strings may be null, since Parcel.writeString records null and readString restores it as
        // null.
        dest.writeString(this.avatar);
        dest.writeString(this.username);
        dest.writeFloat(this.money);
        dest.writeString(this.status);
        dest.writeString(this.withdrawType);
        dest.writeString(this.time);
        dest.writeString(this.payType);
        dest.writeFloat(this.agentPrice);
        dest.writeString(this.subAvatar);
        dest.writeString(this.subUsername);
        dest.writeString(this.goodsName);
    }

    /**
     * Android uses CREATOR to rebuild a CapitalInfo from a Parcel and to allocate arrays; newArray
     * returns an array of nulls of the requested size.
     */
    public static final Creator<CapitalInfo> CREATOR = new Creator<CapitalInfo>() {
        @Override
        public CapitalInfo createFromParcel(Parcel source) {
            return new CapitalInfo(source);
        }

        @Override
        public CapitalInfo[] newArray(int size) {
            return new CapitalInfo[size];
        }
    };

    /**
     * Must read in exactly the write order above: int, two strings, float, four strings, float,
     * then three strings.
     */
    protected CapitalInfo(Parcel in) {
        this.type = in.readInt();
        this.avatar = in.readString();
        this.username = in.readString();
        this.money = in.readFloat();
        this.status = in.readString();
        this.withdrawType = in.readString();
        this.time = in.readString();
        this.payType = in.readString();
        this.agentPrice = in.readFloat();
        this.subAvatar = in.readString();
        this.subUsername = in.readString();
        this.goodsName = in.readString();
    }
}
