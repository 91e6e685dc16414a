/*
 * Holds one goods item's id, image, name, trademark, two prices, inventory, count, store id,
 * logistics number and attribute list, and lets it pass between Android components as a
 * Parcelable. The three constructors each fill a different subset of fields and leave the rest at
 * Java defaults, and the setters can fill anything later. writeToParcel and the Parcel constructor
 * handle the same eleven fields in the same order, and CREATOR links the two when the platform
 * rebuilds an object. A new field must be added at the same position in both.
 */
package club.gallator.zhubao.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 商品的信息，提供构造的方法
 */
public class GoodsInfo implements Parcelable {
    private int goodsId;
    private String goodsImg;
    private String goodsName;
    private String goodsTrademark;
    private float goodsPrice;
    private float agentPrice;
    private int goodsInventory; // 库存
    private int goodsCount;     // 商品数量
    private int storeId; //商家id
    private String logisticsNum; // 快递单号
    /**
     * The list is stored by reference, not copied, and stays null until setAttrs or parceling
     * fills it. GoodsAttr must be Parcelable for writeTypedList to accept it.
     */
    private List<GoodsAttr> attrs; // 商品的属性

    /**
     * The parameter order differs from the field order: storeId is the seventh argument and
     * goodsInventory the eighth. Swapping these two int arguments still compiles but stores the
     * values crossed. goodsCount stays 0, and logisticsNum and attrs stay null.
     */
    public GoodsInfo(int goodsId, String goodsImg, String goodsName, String goodsTrademark, float goodsPrice, float agentPrice, int storeId, int goodsInventory) {
        this.goodsId = goodsId;
        this.goodsImg = goodsImg;
        this.goodsName = goodsName;
        this.goodsTrademark = goodsTrademark;
        this.goodsPrice = goodsPrice;
        this.agentPrice = agentPrice;
        this.goodsInventory = goodsInventory;
        this.storeId = storeId;
    }

    /**
     * goodsId, storeId, goodsInventory and goodsCount stay 0, so getGoodsId returns 0 until
     * setGoodsId is called.
     */
    public GoodsInfo(String goodsImg, String goodsName, String goodsTrademark, float goodsPrice, float agentPrice) {
        this.goodsImg = goodsImg;
        this.goodsName = goodsName;
        this.goodsTrademark = goodsTrademark;
        this.goodsPrice = goodsPrice;
        this.agentPrice = agentPrice;
    }

    /**
     * Fills only the display text and the logistics number. Both prices read back as 0.0f and
     * attrs reads back as null.
     */
    public GoodsInfo(String goodsImg, String goodsName, String goodsTrademark, String logisticsNum) {
        this.goodsImg = goodsImg;
        this.goodsName = goodsName;
        this.goodsTrademark = goodsTrademark;
        this.logisticsNum = logisticsNum;
    }

    public float getAgentPrice() {
        return agentPrice;
    }

    public List<GoodsAttr> getAttrs() {
        return attrs;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public int getGoodsInventory() {
        return goodsInventory;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public float getGoodsPrice() {
        return goodsPrice;
    }

    public String getGoodsTrademark() {
        return goodsTrademark;
    }

    public String getLogisticsNum() {
        return logisticsNum;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setAgentPrice(float agentPrice) {
        this.agentPrice = agentPrice;
    }

    public void setAttrs(List<GoodsAttr> attrs) {
        this.attrs = attrs;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public void setGoodsInventory(int goodsInventory) {
        this.goodsInventory = goodsInventory;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsPrice(float goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setGoodsTrademark(String goodsTrademark) {
        this.goodsTrademark = goodsTrademark;
    }

    public void setLogisticsNum(String logisticsNum) {
        this.logisticsNum = logisticsNum;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the wire format: storeId is written last, after the typed attribute
     * list. The Parcel constructor must read in exactly this sequence, or every later value lands
     * in the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.goodsId);
        dest.writeString(this.goodsImg);
        dest.writeString(this.goodsName);
        dest.writeString(this.goodsTrademark);
        dest.writeFloat(this.goodsPrice);
        dest.writeFloat(this.agentPrice);
        dest.writeInt(this.goodsInventory);
        dest.writeInt(this.goodsCount);
        dest.writeString(this.logisticsNum);
        dest.writeTypedList(this.attrs);
        dest.writeInt(this.storeId);
    }

    public GoodsInfo() {
    }

    protected GoodsInfo(Parcel in) {
        this.goodsId = in.readInt();
        this.goodsImg = in.readString();
        this.goodsName = in.readString();
        this.goodsTrademark = in.readString();
        this.goodsPrice = in.readFloat();
        this.agentPrice = in.readFloat();
        this.goodsInventory = in.readInt();
        this.goodsCount = in.readInt();
        this.logisticsNum = in.readString();
        // A null attrs list written by writeTypedList comes back here as null, not as an empty
        // list.
        this.attrs = in.createTypedArrayList(GoodsAttr.CREATOR);
        this.storeId = in.readInt();
    }

    /**
     * The platform finds this static field by name to rebuild GoodsInfo objects and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<GoodsInfo> CREATOR = new Parcelable.Creator<GoodsInfo>() {
        @Override
        public GoodsInfo createFromParcel(Parcel source) {
            return new GoodsInfo(source);
        }

        @Override
        public GoodsInfo[] newArray(int size) {
            return new GoodsInfo[size];
        }
    };
}
