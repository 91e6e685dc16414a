/*
 * Carries one member order (time, status text, avatar, nickname, order id and a list of GoodsBean
 * lines) as a Parcelable so it can pass between Android components. Because GoodsBean is itself
 * Parcelable, writeToParcel can store the whole list with writeTypedList, and the Parcel
 * constructor rebuilds it through GoodsBean.CREATOR. At both levels, the write method and the read
 * method must visit the fields in matching order.
 */
package club.gallator.zhubao.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 会员订单的信息
 */
public class MemberOrder2 implements Parcelable {
    private String time; // 时间
    private String status; // 订单状态
    private String userAvatar; // 下级头像
    private String username; // 昵称
    private int orderId; //订单id
    /**
     * The list is stored by reference. It is null when the five-argument constructor or the
     * no-argument constructor is used.
     */
    private List<GoodsBean> goods; //商品包和有几件商品

    public MemberOrder2(String time, String status, String userAvatar, String username, int orderId, List<GoodsBean> goods) {
        this.time = time;
        this.status = status;
        this.userAvatar = userAvatar;
        this.username = username;
        this.orderId = orderId;
        this.goods = goods;
    }

    /**
     * Same as the full constructor but without goods, which stays null; setGoods can attach the
     * list afterwards.
     */
    public MemberOrder2(String time, String status, String userAvatar, String username, int orderId) {
        this.time = time;
        this.status = status;
        this.userAvatar = userAvatar;
        this.username = username;
        this.orderId = orderId;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUsername() {
        return username;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * orderId is written first even though it is declared after the strings. The Parcel
     * constructor reads it first as well, and the two sequences must stay identical.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.orderId);
        dest.writeString(this.time);
        dest.writeString(this.status);
        dest.writeString(this.userAvatar);
        dest.writeString(this.username);
        // A null goods list is written as a null marker and read back as null rather than as an
        // empty list.
        dest.writeTypedList(this.goods);
    }

    public MemberOrder2() {
    }

    protected MemberOrder2(Parcel in) {
        this.orderId = in.readInt();
        this.time = in.readString();
        this.status = in.readString();
        this.userAvatar = in.readString();
        this.username = in.readString();
        // Uses GoodsBean.CREATOR to build each element, so GoodsBean must stay Parcelable and keep
        // that field.
        this.goods = in.createTypedArrayList(GoodsBean.CREATOR);
    }

    /**
     * The platform finds this static field by name to recreate MemberOrder2 objects and arrays.
     */
    public static final Parcelable.Creator<MemberOrder2> CREATOR = new Parcelable.Creator<MemberOrder2>() {
        @Override
        public MemberOrder2 createFromParcel(Parcel source) {
            return new MemberOrder2(source);
        }

        @Override
        public MemberOrder2[] newArray(int size) {
            return new MemberOrder2[size];
        }
    };

    /**
     * One goods line inside an order. Unlike GoodsInfo, it keeps attributes as a single String.
     * The class is static, so CREATOR and createTypedArrayList can build it without an outer
     * MemberOrder2 instance.
     */
    public static class GoodsBean implements Parcelable {
        private int goodsId; //商品的id
        private String goodsImg; // 商品图片
        private String goodsTitle; //标题
        private String goodsAttrs; //商品的属性
        private int goodsCount; //此订单中商品的数量
        private float price; // 价格
        private float agentPrice; // 代理价格

        /**
         * All fields stay at their defaults: the id and count are 0, both prices are 0.0f and the
         * strings are null.
         */
        public GoodsBean() {
        }

        public GoodsBean(int goodsId, String goodsImg, String goodsTitle, String goodsAttrs, int goodsCount, float price, float agentPrice) {
            this.goodsId = goodsId;
            this.goodsImg = goodsImg;
            this.goodsTitle = goodsTitle;
            this.goodsAttrs = goodsAttrs;
            this.goodsCount = goodsCount;
            this.price = price;
            this.agentPrice = agentPrice;
        }

        public float getAgentPrice() {
            return agentPrice;
        }

        public String getGoodsAttrs() {
            return goodsAttrs;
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

        public String getGoodsTitle() {
            return goodsTitle;
        }

        public float getPrice() {
            return price;
        }

        public void setAgentPrice(float agentPrice) {
            this.agentPrice = agentPrice;
        }

        public void setGoodsAttrs(String goodsAttrs) {
            this.goodsAttrs = goodsAttrs;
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

        public void setGoodsTitle(String goodsTitle) {
            this.goodsTitle = goodsTitle;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        /**
         * Returns 0 because no file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes an int, three strings, an int, then two floats. The Parcel constructor reads the
         * same seven values in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.goodsId);
            dest.writeString(this.goodsImg);
            dest.writeString(this.goodsTitle);
            dest.writeString(this.goodsAttrs);
            dest.writeInt(this.goodsCount);
            dest.writeFloat(this.price);
            dest.writeFloat(this.agentPrice);
        }

        protected GoodsBean(Parcel in) {
            this.goodsId = in.readInt();
            this.goodsImg = in.readString();
            this.goodsTitle = in.readString();
            this.goodsAttrs = in.readString();
            this.goodsCount = in.readInt();
            this.price = in.readFloat();
            this.agentPrice = in.readFloat();
        }

        /**
         * Used both by the platform and directly by the MemberOrder2 Parcel constructor to rebuild
         * each list element.
         */
        public static final Parcelable.Creator<GoodsBean> CREATOR = new Parcelable.Creator<GoodsBean>() {
            @Override
            public GoodsBean createFromParcel(Parcel source) {
                return new GoodsBean(source);
            }

            @Override
            public GoodsBean[] newArray(int size) {
                return new GoodsBean[size];
            }
        };
    }
}
