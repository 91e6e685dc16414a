/*
 * Data holder for an agent's profile: commission balance, creation and edit timestamps as strings,
 * id and invitation code.
 */
package club.gallator.zhubao.bean;

public class AgentProfile {

    /**
     * A float balance holds decimal amounts only approximately; for example, 0.1 is stored as the
     * nearest binary fraction.
     */
    private float commissionBalance;
    /**
     * Timestamps stay as the raw strings received, and nothing here parses them.
     */
    private String createTime;
    private String editTime;
    private int id;
    private String invitationCode;

    public float getCommissionBalance() {
        return commissionBalance;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEditTime() {
        return editTime;
    }

    public int getId() {
        return id;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setCommissionBalance(float commissionBalance) {
        this.commissionBalance = commissionBalance;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEditTime(String editTime) {
        this.editTime = editTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }
}
