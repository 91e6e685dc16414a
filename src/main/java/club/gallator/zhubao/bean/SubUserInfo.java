/*
 * Holds a user summary (name, level, count, avatar, userId) and implements Parcelable so it can
 * travel through Android Parcels. writeToParcel writes the fields in a fixed order, and the
 * protected Parcel constructor, called through CREATOR, reads them back in that same order. The
 * two methods must change together, or values land in the wrong fields.
 */
package club.gallator.zhubao.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SubUserInfo implements Parcelable {
    private String name;
    private String level;
    private int count;
    private String avatar;
    private int userId;

    /**
     * The Android framework finds this field by name to rebuild instances, so it must stay public
     * static final and be named CREATOR.
     */
    public static final Parcelable.Creator<SubUserInfo> CREATOR = new Parcelable.Creator<SubUserInfo>() {
        @Override
        public SubUserInfo createFromParcel(Parcel source) {
            return new SubUserInfo(source);
        }

        @Override
        public SubUserInfo[] newArray(int size) {
            return new SubUserInfo[size];
        }
    };

    public SubUserInfo() {

    }

    public String getAvatar() {
        return avatar;
    }

    public int getCount() {
        return count;
    }

    public String getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public int getUserId() {
        return userId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the order String, String, int, String, int, which the Parcel constructor reads
        // back; any new field must go at the same position in both places.
        dest.writeString(this.name);
        dest.writeString(this.level);
        dest.writeInt(this.count);
        dest.writeString(this.avatar);
        dest.writeInt(this.userId);
    }

    public SubUserInfo(String name, String level, int count, String avatar, int userId) {

        this.name = name;
        this.level = level;
        this.count = count;
        this.avatar = avatar;
        this.userId = userId;
    }

    /**
     * Reads in exactly the order writeToParcel wrote; readString returns null where a null string
     * was written, so null fields survive the round trip.
     */
    protected SubUserInfo(Parcel in) {
        this.name = in.readString();
        this.level = in.readString();
        this.count = in.readInt();
        this.avatar = in.readString();
        this.userId = in.readInt();
    }
}
