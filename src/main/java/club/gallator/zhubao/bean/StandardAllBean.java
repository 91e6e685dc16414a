/*
 * Wraps a nested DataBean that pairs an int id and a name with a list of string items. The outer
 * class holds no fields of its own, and every DataBean field has both a getter and a setter.
 */
package club.gallator.zhubao.bean;

import java.util.List;

/**
 * Holds DataBean: one standard group of a goods with its values.
 */
public class StandardAllBean {
    public static class DataBean {
        private int id;
        private String name;
        private List<String> item;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getItem() {
            return item;
        }

        public void setItem(List<String> item) {
            this.item = item;
        }
    }
}
