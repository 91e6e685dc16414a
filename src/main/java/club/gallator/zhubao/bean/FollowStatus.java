package club.gallator.zhubao.bean;

/**
 * Whether the user follows someone (getFollowStatus).
 */
public class FollowStatus {
    private int code;
    private boolean data;

    public int getCode() {
        return code;
    }

    public boolean isData() {
        return data;
    }
}
