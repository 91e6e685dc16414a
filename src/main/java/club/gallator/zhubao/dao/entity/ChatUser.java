/*
 * Plain data holder for one chat participant: a numeric id, nickname, avatar, gender code, phone,
 * two time stamps and a level. ChatRelation.setUser copies its id into its own userId, and
 * ChatRelation.getUser loads objects of this type.
 */
package club.gallator.zhubao.dao.entity;

public class ChatUser {

    /**
     * Primitive long, so an instance built with the no-arg constructor carries id zero rather than
     * null.
     */
    private long id;

    private String nickname;

    private String avatar;

    private int gender;

    private String phone;

    private long createdAt;

    private long lastSeenAt;

    private int level;

    /**
     * createdAt and lastSeenAt are adjacent long parameters, as gender and level are both ints, so
     * swapped arguments compile without error.
     */
    public ChatUser(long id, String nickname, String avatar, int gender,
            String phone, long createdAt, long lastSeenAt, int level) {
        this.id = id;
        this.nickname = nickname;
        this.avatar = avatar;
        this.gender = gender;
        this.phone = phone;
        this.createdAt = createdAt;
        this.lastSeenAt = lastSeenAt;
        this.level = level;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getLastSeenAt() {
        return lastSeenAt;
    }

    public String getPhone() {
        return phone;
    }

    public int getLevel() {
        return level;
    }

    public long getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setLastSeenAt(long lastSeenAt) {
        this.lastSeenAt = lastSeenAt;
    }

    public int getGender() {
        return gender;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Leaves the strings null and every number zero until the setters run.
     */
    public ChatUser() {
    }
}
