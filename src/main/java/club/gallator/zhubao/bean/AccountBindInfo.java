/*
 * Data holder for one account binding record: id, openId, source, rawData and an empty nested
 * UserBean.
 */
package club.gallator.zhubao.bean;

import com.google.gson.annotations.Expose;

public class AccountBindInfo {

    private Integer id;
    private String openId;
    private String source;
    private String rawData;
    @Expose(deserialize = false)
    private UserBean user;

    /**
     * Has no fields, so it serialises as an empty object.
     */
    public static class UserBean {

    }

    public int getId() {
        return id == null ? 0 : id;
    }

    public String getOpenId() {
        return openId;
    }

    public String getSource() {
        return source;
    }

    public String getRawData() {
        return rawData;
    }

    public UserBean getUser() {
        return user;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setRawData(String rawData) {
        this.rawData = rawData;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }
}
