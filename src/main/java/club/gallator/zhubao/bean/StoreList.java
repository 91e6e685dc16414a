/*
 * Wraps a list of DataBean entries, each with a name and two address strings. The list field has
 * no initializer, so getData returns null until it is filled.
 */
package club.gallator.zhubao.bean;

import java.util.List;

/**
 * Stores where goods can be picked up (getStoreList).
 */
public class StoreList {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String address;
        private String detailedAddress;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getDetailedAddress() {
            return detailedAddress;
        }
    }
}
