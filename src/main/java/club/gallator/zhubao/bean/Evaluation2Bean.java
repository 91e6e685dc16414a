/*
 * Holds an evaluations answer: code, then data, whose product list holds ProductBean entries. Each
 * entry is one evaluation with images, text, user name, level and time, plus the evaluated
 * product's name and id and its thumb fields. ProductBean carries the same fields as
 * EvaluationBean.DataBean with productName and productId added. It is Parcelable, so an entry can
 * be put in an Intent or Bundle.
 */
package club.gallator.zhubao.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Evaluations of a trademark's goods (getTrademarkEvaluations).
 */
public class Evaluation2Bean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * product may be null when data holds no list, so callers should check before iterating.
         */
        private List<ProductBean> product;

        public List<ProductBean> getProduct() {
            return product;
        }

        public static class ProductBean implements Parcelable {
            /**
             * imgUrls is one String; this class does not split it into separate images.
             */
            private String imgUrls;
            private String content;
            private String userName;
            private String level;
            private String createTime;
            private String productName;
            private int productId;
            /**
             * checkThumbs and thumbs are the only fields with setters, so callers can update them
             * in place without a new response.
             */
            private int checkThumbs;
            private int thumbs;
            private int id;

            public String getImgUrls() {
                return imgUrls;
            }

            public String getContent() {
                return content;
            }

            public String getUserName() {
                return userName;
            }

            public String getLevel() {
                return level;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getProductName() {
                return productName;
            }

            public int getProductId() {
                return productId;
            }

            public int getCheckThumbs() {
                return checkThumbs;
            }

            public void setCheckThumbs(int checkThumbs) {
                this.checkThumbs = checkThumbs;
            }

            public int getThumbs() {
                return thumbs;
            }

            public void setThumbs(int thumbs) {
                this.thumbs = thumbs;
            }

            public int getId() {
                return id;
            }

            /**
             * Reads six strings then four ints, in exactly writeToParcel's order; productId sits
             * before checkThumbs, so a field inserted on one side only shifts every later value.
             */
            protected ProductBean(Parcel in) {
                imgUrls = in.readString();
                content = in.readString();
                userName = in.readString();
                level = in.readString();
                createTime = in.readString();
                productName = in.readString();
                productId = in.readInt();
                checkThumbs = in.readInt();
                thumbs = in.readInt();
                id = in.readInt();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(imgUrls);
                dest.writeString(content);
                dest.writeString(userName);
                dest.writeString(level);
                dest.writeString(createTime);
                dest.writeString(productName);
                dest.writeInt(productId);
                dest.writeInt(checkThumbs);
                dest.writeInt(thumbs);
                dest.writeInt(id);
            }

            @Override
            public int describeContents() {
                // Zero, because no file descriptors are written into the Parcel.
                return 0;
            }

            /**
             * Android finds this static CREATOR to rebuild entries and arrays from a Parcel.
             */
            public static final Creator<ProductBean> CREATOR = new Creator<ProductBean>() {
                @Override
                public ProductBean createFromParcel(Parcel in) {
                    return new ProductBean(in);
                }

                @Override
                public ProductBean[] newArray(int size) {
                    return new ProductBean[size];
                }
            };
        }
    }
}
