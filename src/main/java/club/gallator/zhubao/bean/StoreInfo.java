/*
 * Wraps a single DataBean holding two address strings, address and detailedAddress. Both classes
 * expose getters only, and there is no code or message field.
 */
package club.gallator.zhubao.bean;

/**
 * One store (getStoreInfo).
 */
public class StoreInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String address;
        private String detailedAddress;

        public String getAddress() {
            return address;
        }

        public String getDetailedAddress() {
            return detailedAddress;
        }
    }
}
