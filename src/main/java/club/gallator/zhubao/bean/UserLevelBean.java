/*
 * Wraps a MembershipLevelBean holding only a level name. getMembershipLevel returns null until
 * that field is filled.
 */
package club.gallator.zhubao.bean;

/**
 * The user's membership level (getSelfMemberLevel).
 */
public class UserLevelBean {
    private MembershipLevelBean membershipLevel;

    public MembershipLevelBean getMembershipLevel() {
        return membershipLevel;
    }

    public static class MembershipLevelBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
