/*
 * Holds one message's int type, content, sender name and head, target fields, relation fields and
 * recv_amount, all exposed through getters only. Every field but type is a String. target_id and
 * relation_id are Strings here but ints in RelationshipChatList.DataBean, so matching a message to
 * a record needs a conversion.
 */
package club.gallator.zhubao.bean.relationship;

/**
 * One message pushed on the relationship chat socket.
 */
public class RelationchatChatMsg {
    private int type;
    private String content;
    private String target_id;
    private String target_name;
    private String target_head;
    private String name;
    private String headPortrait;
    private String relation_id;
    private String relation_name;
    private String recv_amount;

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getTarget_id() {
        return target_id;
    }

    public String getTarget_name() {
        return target_name;
    }

    public String getTarget_head() {
        return target_head;
    }

    public String getName() {
        return name;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getRelation_id() {
        return relation_id;
    }

    public String getRelation_name() {
        return relation_name;
    }

    public String getRecv_amount() {
        return recv_amount;
    }
}
