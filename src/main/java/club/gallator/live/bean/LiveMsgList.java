/*
 * Holds one page of a live room's messages: a totalElements count and entries, each with a
 * messageType string, its content and the sender. Absent fields read as null or 0.
 */
package club.gallator.live.bean;

import java.util.List;

/**
 * One page of a live room's messages (getLiveRoomMessages).
 */
public class LiveMsgList {
    private int totalElements;
    private List<ContentBean> content;

    public int getTotalElements() {
        return totalElements;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private String messageType;
        private String content;
        private UserInfoBean userInfo;

        public String getMessageType() {
            return messageType;
        }

        public String getContent() {
            return content;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        /**
         * This nested type holds only the sender's name.
         */
        public static class UserInfoBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
