/*
 * Holds a chat account for the helpdesk: the nested user's name and a password, both read-only
 * once parsed.
 */
package club.gallator.zhubao.bean;

/**
 * Helpdesk chat account (getImUser, getKefuUser).
 */
public class IMInfo {
    private UserBean user;
    private String password;

    public UserBean getUser() {
        return user;
    }

    public String getPassword() {
        return password;
    }

    public static class UserBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
