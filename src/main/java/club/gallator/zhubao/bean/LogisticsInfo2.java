/*
 * Models a logistics record: a creation time, an order logistics string, an ExpressBean with id,
 * logo, name and creation time, and a list of ProcessBean entries, each with a station text, a
 * time text and a remark. Nothing here sorts, parses or validates; every member only stores and
 * returns values.
 */
package club.gallator.zhubao.bean;

import java.util.List;

public class LogisticsInfo2 {

    private String createTime;
    private ExpressBean express;
    private String orderLogistics;
    /**
     * Holds the list reference that was passed in, or null if none was set. Entries keep whatever
     * order the caller supplied.
     */
    private List<ProcessBean> process;

    public String getCreateTime() {
        return createTime;
    }

    public ExpressBean getExpress() {
        return express;
    }

    public String getOrderLogistics() {
        return orderLogistics;
    }

    public List<ProcessBean> getProcess() {
        return process;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExpress(ExpressBean express) {
        this.express = express;
    }

    public void setOrderLogistics(String orderLogistics) {
        this.orderLogistics = orderLogistics;
    }

    public void setProcess(List<ProcessBean> process) {
        this.process = process;
    }

    /**
     * The class is static nested, so an instance exists on its own until setExpress attaches it to
     * a record.
     */
    public static class ExpressBean {
        private String createTime;
        private int id;
        private String logo;
        private String name;

        public String getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class ProcessBean {
        private String acceptStation;
        private String acceptTime;
        /**
         * The remark is typed Object, so any value can be stored. Callers must check its runtime
         * type before casting, and it may be null.
         */
        private Object remark;

        public String getAcceptStation() {
            return acceptStation;
        }

        public String getAcceptTime() {
            return acceptTime;
        }

        public Object getRemark() {
            return remark;
        }

        public void setAcceptStation(String acceptStation) {
            this.acceptStation = acceptStation;
        }

        public void setAcceptTime(String acceptTime) {
            this.acceptTime = acceptTime;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }
    }
}
