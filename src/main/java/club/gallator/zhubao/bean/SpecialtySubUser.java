/*
 * Holds one user below the current one: id, name, head portrait, a list of BuysBean purchase
 * counts, and a LevelBean. The LevelBean leads, through membershipLevel, to the level name.
 */
package club.gallator.zhubao.bean;

import java.util.List;

/**
 * One user below the current one (getSpecialtySubUsers).
 */
public class SpecialtySubUser {
    private int id;
    private String name;
    private String headPortrait;
    /**
     * Each BuysBean holds only an int number. Any total must be summed by callers, and the list
     * may be null.
     */
    private List<BuysBean> buys;
    private LevelBean level;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public List<BuysBean> getBuys() {
        return buys;
    }

    public LevelBean getLevel() {
        return level;
    }

    public static class BuysBean {
        private int number;

        public int getNumber() {
            return number;
        }
    }

    public static class LevelBean {
        /**
         * Reaching the level name takes two steps, getLevel().getMembershipLevel().getName(), and
         * either step may return null when unset.
         */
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
}
