package club.gallator.zhubao.bean;

/**
 * The user's invite link (getInviteLink).
 */
public class InviteLinkInfo {
    private String url;

    public String getUrl() {
        return url;
    }
}
