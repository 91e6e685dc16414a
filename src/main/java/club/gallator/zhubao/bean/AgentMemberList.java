/*
 * Holds one page of members: a totalElements count and a content list typed as plain Object.
 * ContentBean is a Parcelable member record, and its nested AgentBean carries only an id. Both
 * Parcelable classes read and write their fields in the same fixed order, which lets an instance
 * survive an Intent or Bundle round trip.
 */
package club.gallator.zhubao.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One page of an agent's team (getAgentTeamByLevel); content items are read as ContentBean.
 */
public class AgentMemberList {
    private int totalElements;
    /**
     * Typed as Object, so callers must convert or cast each item to ContentBean themselves.
     */
    private List<Object> content;

    public int getTotalElements() {
        return totalElements;
    }

    public List<Object> getContent() {
        return content;
    }

    public static class ContentBean implements Parcelable {
        private int id;
        private String name;
        private String headPortrait;
        private String createTime;
        private float money;
        private AgentBean agent;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public String getCreateTime() {
            return createTime;
        }

        public float getMoney() {
            return money;
        }

        /**
         * money is the only field with a setter, so it is the only one callers can change after
         * parsing.
         */
        public void setMoney(float money) {
            this.money = money;
        }

        public AgentBean getAgent() {
            return agent;
        }

        /**
         * Reads id, name, headPortrait, createTime, money and agent in exactly the order
         * writeToParcel writes them; a field added on one side must be added at the same place on
         * the other.
         */
        protected ContentBean(Parcel in) {
            id = in.readInt();
            name = in.readString();
            headPortrait = in.readString();
            createTime = in.readString();
            money = in.readFloat();
            // AgentBean's class loader lets the Parcel find its CREATOR; a null agent that was
            // written is read back as null.
            agent = in.readParcelable(AgentBean.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeString(headPortrait);
            dest.writeString(createTime);
            dest.writeFloat(money);
            dest.writeParcelable(agent, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ContentBean> CREATOR = new Creator<ContentBean>() {
            @Override
            public ContentBean createFromParcel(Parcel in) {
                return new ContentBean(in);
            }

            @Override
            public ContentBean[] newArray(int size) {
                return new ContentBean[size];
            }
        };

        public static class AgentBean implements Parcelable {
            private int id;

            /**
             * Only the CREATOR calls this, to read the single id that writeToParcel wrote.
             */
            protected AgentBean(Parcel in) {
                id = in.readInt();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<AgentBean> CREATOR = new Creator<AgentBean>() {
                @Override
                public AgentBean createFromParcel(Parcel in) {
                    return new AgentBean(in);
                }

                @Override
                public AgentBean[] newArray(int size) {
                    return new AgentBean[size];
                }
            };
        }
    }
}
