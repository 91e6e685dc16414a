/*
 * Wraps a response carrying a status code, a message, a total count and a list of CommentItemBean.
 * total is set separately from data, so it need not equal data.size(), and data is null when never
 * set.
 */
package club.gallator.zhubao.bean;

import java.util.List;

public class CommentAllBean {

    private int code;
    private String msg;
    private int total;
    private List<CommentItemBean> data;

    public int getCode() {
        return code;
    }

    public List<CommentItemBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotal() {
        return total;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<CommentItemBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
