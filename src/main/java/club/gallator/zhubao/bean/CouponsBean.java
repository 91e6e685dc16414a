/*
 * Models a page of coupon records: totalPages and totalElements with a content list of ContentBean
 * items. The outer page is a plain holder, while each ContentBean implements Parcelable so that a
 * single coupon can be handed between Android components. writeToParcel and the Parcel constructor
 * must list the five fields in the same order.
 */
package club.gallator.zhubao.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CouponsBean {

    private int totalPages;
    private int totalElements;
    /**
     * Null until set; the getter returns it unchanged.
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    /**
     * Its only declared constructor takes a Parcel, so Java provides no no-arg constructor and new
     * ContentBean() does not compile.
     */
    public static class ContentBean implements Parcelable {

        /**
         * Both datetimes are plain strings; no parsing or comparison happens here.
         */
        private String activationDatetime;
        private String expireDatetime;
        private int id;
        private float money;
        private float moreThanAmountAvailable;

        public String getActivationDatetime() {
            return activationDatetime;
        }

        public String getExpireDatetime() {
            return expireDatetime;
        }

        public int getId() {
            return id;
        }

        public float getMoney() {
            return money;
        }

        public float getMoreThanAmountAvailable() {
            return moreThanAmountAvailable;
        }

        public void setActivationDatetime(String activationDatetime) {
            this.activationDatetime = activationDatetime;
        }

        public void setExpireDatetime(String expireDatetime) {
            this.expireDatetime = expireDatetime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMoney(float money) {
            this.money = money;
        }

        public void setMoreThanAmountAvailable(float moreThanAmountAvailable) {
            this.moreThanAmountAvailable = moreThanAmountAvailable;
        }

        /**
         * Returns 0 because no field is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is string, string, int, float, float; the reading constructor depends on
            // it, and a mismatch would shift every later field.
            dest.writeString(this.activationDatetime);
            dest.writeString(this.expireDatetime);
            dest.writeInt(this.id);
            dest.writeFloat(this.money);
            dest.writeFloat(this.moreThanAmountAvailable);
        }

        protected ContentBean(Parcel in) {
            this.activationDatetime = in.readString();
            this.expireDatetime = in.readString();
            this.id = in.readInt();
            this.money = in.readFloat();
            this.moreThanAmountAvailable = in.readFloat();
        }

        /**
         * Rebuilds a ContentBean from a Parcel written by writeToParcel; newArray returns a
         * null-filled array of the given size.
         */
        public static final Parcelable.Creator<ContentBean> CREATOR = new Parcelable.Creator<ContentBean>() {
            @Override
            public ContentBean createFromParcel(Parcel source) {
                return new ContentBean(source);
            }

            @Override
            public ContentBean[] newArray(int size) {
                return new ContentBean[size];
            }
        };
    }
}
