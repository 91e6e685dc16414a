/*
 * Carries one goods line between Android screens as a Parcelable: id, image, price, agent price,
 * brand text, title, count, store id, add time and attributes. Three constructors fill different
 * subsets of fields, and any field a constructor skips keeps its Java default. writeToParcel and
 * the Parcel constructor must handle the fields in the same order. CREATOR lets the platform
 * rebuild objects, and arrays of them, from a Parcel.
 */
package club.gallator.zhubao.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A goods line handed to the pay and article screens; bagId and addTime are set for shopping bag
 * lines.
 */
public class PayGoods implements Parcelable {
    /**
     * Boxed so it can be null. Only the ten-argument constructor sets it.
     */
    private Long bagId;
    private int id;
    private String image;
    private float price;
    private float agentPrice;
    private String trademark;
    private String title;
    private int count;
    private int storeId;
    private long addTime;
    private List<GoodsAttr> attrs;

    /**
     * Leaves count, storeId and addTime at 0 and bagId and attrs null. For example, new
     * PayGoods(5, img, 9.9f, 8f, t, s) has count 0.
     */
    public PayGoods(int id, String image, float price, float agentPrice, String trademark,
            String title) {
        this.id = id;
        this.image = image;
        this.price = price;
        this.agentPrice = agentPrice;
        this.trademark = trademark;
        this.title = title;
    }

    /**
     * Sets no agentPrice, bagId or addTime, so agentPrice and addTime read 0 and bagId reads null.
     */
    public PayGoods(int id, String image, float price, String trademark, String title, int count,
            int storeId, List<GoodsAttr> attrs) {
        this.id = id;
        this.image = image;
        this.price = price;
        this.trademark = trademark;
        this.title = title;
        this.count = count;
        this.storeId = storeId;
        this.attrs = attrs;
    }

    public PayGoods(Long bagId, int id, String image, float price, String trademark, String title,
            int count, int storeId, long addTime, List<GoodsAttr> attrs) {
        this.bagId = bagId;
        this.id = id;
        this.image = image;
        this.price = price;
        this.trademark = trademark;
        this.title = title;
        this.count = count;
        this.storeId = storeId;
        this.addTime = addTime;
        this.attrs = attrs;
    }

    public Long getBagId() {
        return bagId;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public float getPrice() {
        return price;
    }

    public float getAgentPrice() {
        return agentPrice;
    }

    public String getTrademark() {
        return trademark;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    public int getStoreId() {
        return storeId;
    }

    public long getAddTime() {
        return addTime;
    }

    public List<GoodsAttr> getAttrs() {
        return attrs;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing the order in one
     * place and not the other shifts every later value.
     */
    protected PayGoods(Parcel in) {
        // readValue matches writeValue, which records a null marker, so a null bagId comes back as
        // null.
        bagId = (Long) in.readValue(Long.class.getClassLoader());
        id = in.readInt();
        image = in.readString();
        price = in.readFloat();
        agentPrice = in.readFloat();
        trademark = in.readString();
        title = in.readString();
        count = in.readInt();
        storeId = in.readInt();
        addTime = in.readLong();
        // A null attrs list written by writeTypedList comes back null here, not empty.
        attrs = in.createTypedArrayList(GoodsAttr.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(bagId);
        dest.writeInt(id);
        dest.writeString(image);
        dest.writeFloat(price);
        dest.writeFloat(agentPrice);
        dest.writeString(trademark);
        dest.writeString(title);
        dest.writeInt(count);
        dest.writeInt(storeId);
        dest.writeLong(addTime);
        dest.writeTypedList(attrs);
    }

    /**
     * Returning 0 marks no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PayGoods> CREATOR = new Creator<PayGoods>() {
        @Override
        public PayGoods createFromParcel(Parcel in) {
            return new PayGoods(in);
        }

        @Override
        public PayGoods[] newArray(int size) {
            return new PayGoods[size];
        }
    };
}
