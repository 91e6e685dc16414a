/*
 * Wraps a list of DataBean invites, each with an int id, a name, a head portrait string and a
 * nested TargetBean holding a second name and head portrait. All classes are read-only here, and
 * getTarget returns null when the nested object was never filled.
 */
package club.gallator.zhubao.bean.relationship;

import java.util.List;

/**
 * Relationship invites (fetchRelationshipInvites).
 */
public class RelationshipInviteUser {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String headPortrait;
        private TargetBean target;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public TargetBean getTarget() {
            return target;
        }

        public static class TargetBean {
            private String name;
            private String headPortrait;

            public String getName() {
                return name;
            }

            public String getHeadPortrait() {
                return headPortrait;
            }
        }
    }
}
