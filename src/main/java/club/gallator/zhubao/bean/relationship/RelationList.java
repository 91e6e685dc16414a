/*
 * Wraps a list of DataBean entries, each an int id and a name string. Both classes have getters
 * only, and the list is null until filled.
 */
package club.gallator.zhubao.bean.relationship;

import java.util.List;

/**
 * Relations one can invite someone to (getRelationList).
 */
public class RelationList {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
