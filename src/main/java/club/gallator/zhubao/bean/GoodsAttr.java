/*
 * Describes one selected attribute of a goods and lets it be compared and passed between Android
 * components. equals and hashCode cover the same three fields, so equal attrs always land in the
 * same hash bucket. The Parcel constructor reads the fields in the exact order that writeToParcel
 * writes them.
 */
package club.gallator.zhubao.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * One chosen attribute of a goods: the standard group id and name, and the chosen value.
 */
public class GoodsAttr implements Parcelable {
    private int id;
    private String name;
    private String value;

    /**
     * Needed alongside the Parcel constructor so the object can be built empty and then filled
     * through the setters.
     */
    public GoodsAttr() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /** Same id, name and value: ShoppingBagHelper merges bag rows whose attr lists are equal. */
    @Override
    public boolean equals(Object o) {
        // Objects.equals treats two null names or two null values as equal, so attrs with id 2,
        // name null and value "18K" match each other. Because the check uses instanceof, an
        // instance of a subclass can also compare equal.
        return o instanceof GoodsAttr && id == ((GoodsAttr) o).id
                && Objects.equals(name, ((GoodsAttr) o).name) && Objects.equals(value, ((GoodsAttr) o).value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, value);
    }

    /**
     * Must read int, String, String in the order writeToParcel writes them; reordering either side
     * shifts every later field.
     */
    protected GoodsAttr(Parcel in) {
        id = in.readInt();
        name = in.readString();
        value = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields holds a file descriptor.
        return 0;
    }

    public static final Creator<GoodsAttr> CREATOR = new Creator<GoodsAttr>() {
        @Override
        public GoodsAttr createFromParcel(Parcel in) {
            return new GoodsAttr(in);
        }

        @Override
        public GoodsAttr[] newArray(int size) {
            return new GoodsAttr[size];
        }
    };
}
