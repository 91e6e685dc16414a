/*
 * Carries an int code, a message and one DataBean with a float treasure_amount and a list of
 * LockedBean entries. Each LockedBean names a target by int id, name and head, and holds an
 * updated_at string. It also holds an int relation_id together with a nested RelationBean that
 * carries only a name. Every class here exposes getters only.
 */
package club.gallator.zhubao.bean.relationship;

import java.util.List;

/**
 * Home of the relationship area: treasure balance and bound users (getTreasureHome).
 */
public class RelationshipHome {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private float treasure_amount;
        private List<LockedBean> locked;

        public float getTreasure_amount() {
            return treasure_amount;
        }

        public List<LockedBean> getLocked() {
            return locked;
        }

        public static class LockedBean {
            private int target_id;
            private String target_name;
            private String target_head;
            private int relation_id;
            /**
             * Carries the relation's name, while relation_id holds its id. getRelation returns
             * null when the nested object is absent, even if relation_id is set.
             */
            private RelationBean relation;
            private String updated_at;

            public int getTarget_id() {
                return target_id;
            }

            public String getTarget_name() {
                return target_name;
            }

            public String getTarget_head() {
                return target_head;
            }

            public int getRelation_id() {
                return relation_id;
            }

            public RelationBean getRelation() {
                return relation;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public static class RelationBean {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
