/*
 * Mutable holder for a QR code's avatar, name and id_key, all plain strings with getters and
 * setters.
 */
package club.gallator.zhubao.bean;

/**
 * Content of a business QR code: the owner's avatar, name and key.
 */
public class BusinessQrCode {
    private String avatar;
    private String name;
    private String id_key;

    /**
     * The empty constructor lets callers build one blank and fill it through the setters.
     */
    public BusinessQrCode() {
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId_key() {
        return id_key;
    }

    public void setId_key(String id_key) {
        this.id_key = id_key;
    }
}
