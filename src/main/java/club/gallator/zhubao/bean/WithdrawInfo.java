/*
 * Holds one withdrawal's type, bank name, card number, float amount and long time, and lets it be
 * passed between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * handle the five fields in the same order, because CREATOR rebuilds each object from that order.
 */
package club.gallator.zhubao.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A submitted withdrawal, shown by WithdrawInfoActivity.
 */
public class WithdrawInfo implements Parcelable {
    private String type;
    private String bankName;
    private String cardNum;
    private float money;
    private long time;

    public WithdrawInfo() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Reads in exactly the order writeToParcel writes: three strings, then a float, then a long.
     * Swapping any two makes every later field read the wrong bytes.
     */
    protected WithdrawInfo(Parcel in) {
        type = in.readString();
        bankName = in.readString();
        cardNum = in.readString();
        money = in.readFloat();
        time = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(bankName);
        dest.writeString(cardNum);
        dest.writeFloat(money);
        dest.writeLong(time);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<WithdrawInfo> CREATOR = new Creator<WithdrawInfo>() {
        @Override
        public WithdrawInfo createFromParcel(Parcel in) {
            return new WithdrawInfo(in);
        }

        @Override
        public WithdrawInfo[] newArray(int size) {
            // Returns an array of nulls of the given size for the platform to fill.
            return new WithdrawInfo[size];
        }
    };
}
