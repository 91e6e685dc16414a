package club.gallator.zhubao.bean;

/**
 * Associated data of an invite transaction message.
 */
public class MessageDealInviteBean {
    private String headPortrait;

    public String getHeadPortrait() {
        return headPortrait;
    }
}
