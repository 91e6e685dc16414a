/*
 * Holds one delivery address, carried as JSON through Gson and between Android components as a
 * Parcelable. The parcel carries only the seven scalar fields, in one fixed order shared by
 * writeToParcel and the Parcel constructor. coordinate and user are not written, so an unparcelled
 * copy has them null.
 */
package club.gallator.zhubao.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class AddressBean implements Parcelable {

    /**
     * Parcelable requires this; the framework uses it to rebuild instances through the protected
     * Parcel constructor and to create typed arrays.
     */
    public static final Parcelable.Creator<AddressBean> CREATOR = new Parcelable.Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel source) {
            return new AddressBean(source);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };

    private int countyId;
    private String detailedAddress;
    @Expose(serialize = false)
    private String fullAddressIntro;
    private Integer id;
    private String name;
    private String phone;
    private boolean setDefault;
    /**
     * By the same rule, user is written but never read.
     */
    @Expose(deserialize = false)
    private UserBean user;
    private AddressBean.CoordinateBean coordinate;

    public static class UserBean {

    }

    public static class CoordinateBean {

    }

    /**
     * Lets callers build an empty instance and fill it with setters, next to the Parcel
     * constructor.
     */
    public AddressBean() {
    }

    public AddressBean.CoordinateBean getCoordinate() {
        return coordinate;
    }

    public int getCountyId() {
        return countyId;
    }

    public String getDetailedAddress() {
        return detailedAddress;
    }

    public String getFullAddressIntro() {
        return fullAddressIntro;
    }

    public int getId() {
        return id == null ? 0 : id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isSetDefault() {
        return setDefault;
    }

    public AddressBean.UserBean getUser() {
        return user;
    }

    public void setCoordinate(CoordinateBean coordinate) {
        this.coordinate = coordinate;
    }

    public void setCountyId(int countyId) {
        this.countyId = countyId;
    }

    public void setDetailedAddress(String detailedAddress) {
        this.detailedAddress = detailedAddress;
    }

    public void setFullAddressIntro(String fullAddressIntro) {
        this.fullAddressIntro = fullAddressIntro;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSetDefault(boolean setDefault) {
        this.setDefault = setDefault;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the parcelled contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here must match a read in AddressBean(Parcel) with the same order and type;
        // adding a field in only one place shifts every later value.
        dest.writeInt(this.countyId);
        dest.writeString(this.detailedAddress);
        dest.writeString(this.fullAddressIntro);
        dest.writeValue(this.id);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        // setDefault is written as a byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.setDefault ? (byte) 1 : (byte) 0);
    }

    protected AddressBean(Parcel in) {
        this.countyId = in.readInt();
        this.detailedAddress = in.readString();
        this.fullAddressIntro = in.readString();
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.phone = in.readString();
        this.setDefault = in.readByte() != 0;
    }
}
