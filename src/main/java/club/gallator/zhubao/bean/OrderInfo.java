/*
 * Holds an order in the form the order screens use and lets it travel between Android components
 * as a Parcelable. The outer object carries the order id, time, status, logistics number, address
 * id and a list of OrderGoods. Each OrderGoods is itself Parcelable, so the list can be written
 * with writeTypedList and rebuilt with createTypedArrayList. Both types keep their Parcel
 * constructor and writeToParcel in the same field order.
 */
package club.gallator.zhubao.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * An order as the order screens show it, built from PersonalOrderBean.
 */
public class OrderInfo implements Parcelable {
    private int orderId;
    private String time;
    private String status;
    private String logisticsNum;
    private int addressId;
    private List<OrderGoods> goodsList;

    /**
     * Stores goodsList as given, without copying, so later changes the caller makes to that list
     * show up in this order.
     */
    public OrderInfo(int orderId, String time, String status, String logisticsNum, int addressId,
            List<OrderGoods> goodsList) {
        this.orderId = orderId;
        this.time = time;
        this.status = status;
        this.logisticsNum = logisticsNum;
        this.addressId = addressId;
        this.goodsList = goodsList;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getTime() {
        return time;
    }

    public String getStatus() {
        return status;
    }

    public String getLogisticsNum() {
        return logisticsNum;
    }

    /**
     * logisticsNum is the only field with a setter, so it is the one value that can change after
     * construction.
     */
    public void setLogisticsNum(String logisticsNum) {
        this.logisticsNum = logisticsNum;
    }

    public int getAddressId() {
        return addressId;
    }

    public List<OrderGoods> getGoodsList() {
        return goodsList;
    }

    /**
     * Reads int, String, String, String, int, then a typed list, mirroring writeToParcel. Any
     * change on one side must be made on the other, or every later field is read from the wrong
     * bytes.
     */
    protected OrderInfo(Parcel in) {
        orderId = in.readInt();
        time = in.readString();
        status = in.readString();
        logisticsNum = in.readString();
        addressId = in.readInt();
        // Uses OrderGoods.CREATOR to rebuild each element; a null list written by writeTypedList
        // comes back as null, not as an empty list.
        goodsList = in.createTypedArrayList(OrderGoods.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(orderId);
        dest.writeString(time);
        dest.writeString(status);
        dest.writeString(logisticsNum);
        dest.writeInt(addressId);
        // Each element is written through its own writeToParcel, which is what OrderGoods.CREATOR
        // expects on the reading side.
        dest.writeTypedList(goodsList);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel in) {
            return new OrderInfo(in);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };

    /**
     * One goods line in the order: id, image, trademark, title, attribute text, count, agent
     * price, price and product number.
     */
    public static class OrderGoods implements Parcelable {
        private int goodsId;
        private String image;
        private String trademark;
        private String title;
        private String attr;
        private int count;
        /**
         * Both prices are float. For example, a count of 3 at a price of 19.9 gives a total that
         * is only close to 59.7, so totals computed from these prices need rounding for display.
         */
        private float agentPrice;
        private float price;
        private String productNum;

        public OrderGoods(int goodsId, String image, String trademark, String title, String attr,
                int count, float agentPrice, float price, String productNum) {
            this.goodsId = goodsId;
            this.image = image;
            this.trademark = trademark;
            this.title = title;
            this.attr = attr;
            this.count = count;
            this.agentPrice = agentPrice;
            this.price = price;
            this.productNum = productNum;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public String getImage() {
            return image;
        }

        public String getTrademark() {
            return trademark;
        }

        public String getTitle() {
            return title;
        }

        public String getAttr() {
            return attr;
        }

        public int getCount() {
            return count;
        }

        public float getAgentPrice() {
            return agentPrice;
        }

        public float getPrice() {
            return price;
        }

        public String getProductNum() {
            return productNum;
        }

        /**
         * Reads int, four Strings, int, two floats, then a String, the same order writeToParcel
         * uses. agentPrice is read before price, matching the write side.
         */
        protected OrderGoods(Parcel in) {
            goodsId = in.readInt();
            image = in.readString();
            trademark = in.readString();
            title = in.readString();
            attr = in.readString();
            count = in.readInt();
            agentPrice = in.readFloat();
            price = in.readFloat();
            productNum = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(goodsId);
            dest.writeString(image);
            dest.writeString(trademark);
            dest.writeString(title);
            dest.writeString(attr);
            dest.writeInt(count);
            dest.writeFloat(agentPrice);
            dest.writeFloat(price);
            dest.writeString(productNum);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<OrderGoods> CREATOR = new Creator<OrderGoods>() {
            @Override
            public OrderGoods createFromParcel(Parcel in) {
                return new OrderGoods(in);
            }

            @Override
            public OrderGoods[] newArray(int size) {
                return new OrderGoods[size];
            }
        };
    }
}
