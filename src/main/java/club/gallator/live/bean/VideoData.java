/*
 * Holds an avatar and username, a list of strings, counts, amounts and an id, and implements
 * Parcelable so the object can be passed through an Android Parcel. writeToParcel writes the eight
 * fields in one fixed order, and the protected Parcel constructor reads them back in that same
 * order, with CREATOR calling that constructor. Adding, removing or reordering a field in one of
 * those methods without the other shifts every later value.
 */
package club.gallator.live.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class VideoData  implements Parcelable {
    private String avatar;
    private String username;
    private List<String> videoList;
    private int numberMessage;
    private float numberOrder;
    private int numberVisitors;
    private float orderMoney;
    private int id;

    /**
     * Needed because declaring the Parcel constructor removes the implicit no-argument
     * constructor.
     */
    public VideoData(){}

    public String getAvatar() {
        return avatar;
    }

    public int getId() {
        return id;
    }

    public int getNumberMessage() {
        return numberMessage;
    }

    public float getNumberOrder() {
        return numberOrder;
    }

    public int getNumberVisitors() {
        return numberVisitors;
    }

    public float getOrderMoney() {
        return orderMoney;
    }

    public String getUsername() {
        return username;
    }

    public List<String> getVideoList() {
        return videoList;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNumberMessage(int numberMessage) {
        this.numberMessage = numberMessage;
    }

    public void setNumberOrder(float numberOrder) {
        this.numberOrder = numberOrder;
    }

    public void setNumberVisitors(int numberVisitors) {
        this.numberVisitors = numberVisitors;
    }

    public void setOrderMoney(float orderMoney) {
        this.orderMoney = orderMoney;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVideoList(List<String> videoList) {
        this.videoList = videoList;
    }


    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(avatar);
        parcel.writeString(username);
        // writeStringList writes a length prefix, which is -1 for a null list, and
        // createStringArrayList reads that back as null, so a null videoList survives the round
        // trip. A non-null list comes back as a new ArrayList, not the same instance.
        parcel.writeStringList(videoList);
        parcel.writeInt(numberMessage);
        parcel.writeFloat(numberOrder);
        parcel.writeInt(numberVisitors);
        parcel.writeFloat(orderMoney);
        parcel.writeInt(id);
    }

    protected VideoData(Parcel in){
        this.avatar = in.readString();
        this.username = in.readString();
        this.videoList = in.createStringArrayList();
        this.numberMessage = in.readInt();
        this.numberOrder = in.readFloat();
        this.numberVisitors = in.readInt();
        this.orderMoney = in.readFloat();
        this.id = in.readInt();
    }

    /**
     * Android finds this static field by the name CREATOR when unparcelling, so it has to stay
     * public static final under that name.
     */
    public static final Creator<VideoData> CREATOR = new Creator<VideoData>() {
        @Override
        public VideoData createFromParcel(Parcel in) {
            return new VideoData(in);
        }

        @Override
        public VideoData[] newArray(int size) {
            return new VideoData[size];
        }
    };

}
