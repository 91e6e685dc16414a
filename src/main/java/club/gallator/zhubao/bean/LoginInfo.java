/*
 * Holds a signed-in user and the token returned with them. The nested user carries id, name,
 * portrait, email, password, phone, and create and edit times, all getter-only.
 */
package club.gallator.zhubao.bean;

/**
 * A signed-in user and their token (login, register, password and profile calls).
 */
public class LoginInfo {
    private UserBean user;
    /**
     * Read-only here; nothing in this class stores or refreshes the token, so keeping it is left
     * to the caller.
     */
    private String token;

    public UserBean getUser() {
        return user;
    }

    public String getToken() {
        return token;
    }

    public static class UserBean {
        private int id;
        private String name;
        private String headPortrait;
        private String email;
        private String password;
        private String phone;
        /**
         * Times are kept as strings exactly as received, with no parsing, unlike the long
         * timestamp used in MemberPurchasedGoods.
         */
        private String createTime;
        private String editTime;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public String getEmail() {
            return email;
        }

        public String getPassword() {
            return password;
        }

        public String getPhone() {
            return phone;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getEditTime() {
            return editTime;
        }
    }
}
