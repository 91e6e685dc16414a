package club.gallator.zhubao.bean;

/**
 * Content of an app QR code: what it opens and the id.
 */
public class QrCode {
    private String type;
    private String target_id;

    public String getType() {
        return type;
    }

    public String getTarget_id() {
        return target_id;
    }
}
