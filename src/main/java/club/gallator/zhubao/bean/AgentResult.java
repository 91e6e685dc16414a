/*
 * Holds one sub-member as parsed: a nested UserBean with avatar and name, and createTime as an
 * unparsed string.
 */
package club.gallator.zhubao.bean;

/**
 * One sub-member of an agent, with the time they joined.
 */
public class AgentResult {
    private UserBean user;
    private String createTime;

    public UserBean getUser() {
        return user;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * It has only getters, so the user is read-only once parsed.
     */
    public static class UserBean {
        private String headPortrait;
        private String name;

        public String getHeadPortrait() {
            return headPortrait;
        }

        public String getName() {
            return name;
        }
    }
}
