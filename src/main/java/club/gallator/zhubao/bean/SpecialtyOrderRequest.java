/*
 * Describes a request as a list of FieldsBean entries plus a children list of unspecified element
 * type. Each FieldsBean holds a name, a query type string and two lists. The wildcard lists accept
 * any list through their setters but yield only Object elements when read.
 */
package club.gallator.zhubao.bean;

import java.util.List;

public class SpecialtyOrderRequest {
    /**
     * As a List<?>, nothing but null can be added through the returned reference.
     */
    private List<?> children;
    private List<FieldsBean> fields;

    public List<?> getChildren() {
        return children;
    }

    public List<FieldsBean> getFields() {
        return fields;
    }

    public void setChildren(List<?> children) {
        this.children = children;
    }

    public void setFields(List<FieldsBean> fields) {
        this.fields = fields;
    }

    public static class FieldsBean {

        private String name;
        private String queryType;
        /**
         * Typed List<Object>, unlike secondLevel, so elements of any type can be added through the
         * list getMore returns.
         */
        private List<Object> more;
        private List<?> secondLevel;

        public List<Object> getMore() {
            return more;
        }

        public String getName() {
            return name;
        }

        public String getQueryType() {
            return queryType;
        }

        public List<?> getSecondLevel() {
            return secondLevel;
        }

        public void setMore(List<Object> more) {
            this.more = more;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setQueryType(String queryType) {
            this.queryType = queryType;
        }

        public void setSecondLevel(List<?> secondLevel) {
            this.secondLevel = secondLevel;
        }
    }
}
