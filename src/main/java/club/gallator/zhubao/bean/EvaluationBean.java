/*
 * Holds a goods evaluations answer: code and a list of DataBean. Each DataBean is one evaluation
 * with an image string, text, user name, level, time, a checkThumbs value, a thumbs count and its
 * id. DataBean is Parcelable, and its two thumb fields have setters so a screen can update them in
 * place.
 */
package club.gallator.zhubao.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Evaluations of one goods (getGoodsEvaluations, getProductComments).
 */
public class EvaluationBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Parcelable {
        /**
         * Kept as one String; this class does not split it.
         */
        private String imgUrls;
        private String content;
        private String userName;
        private String level;
        private String createTime;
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
         * Reads five strings then three ints, matching writeToParcel field for field; the two must
         * stay in step, or later values land in the wrong fields.
         */
        protected DataBean(Parcel in) {
            imgUrls = in.readString();
            content = in.readString();
            userName = in.readString();
            level = in.readString();
            createTime = in.readString();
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
            dest.writeInt(checkThumbs);
            dest.writeInt(thumbs);
            dest.writeInt(id);
        }

        @Override
        public int describeContents() {
            // Zero, because nothing written is a file descriptor.
            return 0;
        }

        /**
         * The static CREATOR is what Parcel uses to rebuild a DataBean or an array of them.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
