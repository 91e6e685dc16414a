/*
 * Carries an int code and a list of DataBean entries, each holding two strings,
 * productStandardGroupName and name. Neither class has setters, so nothing here changes the values
 * once the fields are filled.
 */
package club.gallator.zhubao.bean;

import java.util.List;

/**
 * Standards of a goods, one entry per value (getStandardGroup).
 */
public class StandardBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String productStandardGroupName;
        private String name;

        public String getProductStandardGroupName() {
            return productStandardGroupName;
        }

        public String getName() {
            return name;
        }
    }
}
