/*
 * Holds a message with a string type, a ShowBean with title and information text, and a data
 * payload typed Object. Because data has no fixed type, the getter returns whatever was stored,
 * and callers must check or convert it before use. DataBean is a separate nested shape with id,
 * title and desc, and no field here is declared with that type.
 */
package club.gallator.zhubao.bean;

public class GeTuiMsg {

    private ShowBean show;
    /**
     * Null when absent; casting it to a concrete class throws ClassCastException if the stored
     * object is of another type.
     */
    private Object data;
    private String type;

    public Object getData() {
        return data;
    }

    public ShowBean getShow() {
        return show;
    }

    public String getType() {
        return type;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setShow(ShowBean show) {
        this.show = show;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static class ShowBean {

        private String title;
        private String information;

        public String getInformation() {
            return information;
        }

        public String getTitle() {
            return title;
        }

        public void setInformation(String information) {
            this.information = information;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class DataBean {

        private int id;
        private String title;
        private String desc;

        public String getDesc() {
            return desc;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
