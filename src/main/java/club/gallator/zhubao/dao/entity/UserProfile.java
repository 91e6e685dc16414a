/*
 * Plain data holder for a user profile: id, name, email, status, phone, password, avatar link,
 * gender and a creation time kept as text. LoginRecord.getUser loads objects of this type by
 * LoginRecord's sessionId, and LoginRecord.setUser copies getId into that key.
 */
package club.gallator.zhubao.dao.entity;

public class UserProfile {

    /**
     * Boxed Long, the same type as LoginRecord.sessionId, so a null id propagates as a null key
     * through LoginRecord.setUser.
     */
    private Long id;

    private String name;

    private String email;

    private int status;

    private String phone;
    private String password;

    private String headPortrait;

    private int gender;

    /**
     * Kept as a String, so it is not parsed or checked as a date.
     */
    private String createTime;

    /**
     * name, email, phone, password and headPortrait are Strings in adjacent positions, and status
     * and gender are both ints, so swapped arguments compile silently.
     */
    public UserProfile(Long id, String name, String email, int status, String phone, String password, String headPortrait, int gender, String createTime) {
        this.id = id;
        this.name = name;
        this.email = email;
        this.status = status;
        this.phone = phone;
        this.password = password;
        this.headPortrait = headPortrait;
        this.gender = gender;
        this.createTime = createTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public Long getId() {
        return id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public String getPassword() {
        return password;
    }

    public int getStatus() {
        return status;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getGender() {
        return gender;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * Leaves id and the strings null and status and gender zero.
     */
    public UserProfile() {
    }
}
