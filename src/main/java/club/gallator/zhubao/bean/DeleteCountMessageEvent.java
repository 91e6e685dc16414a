/*
 * An event object holding a type code together with either a count or an editable flag. The (type,
 * count) constructor leaves editable false, the (type, editable) constructor leaves count at 0,
 * and the no-arg constructor leaves all three at their defaults.
 */
package club.gallator.zhubao.bean;

public class DeleteCountMessageEvent {


    private int count;
    private int type;

    public DeleteCountMessageEvent() {
    }

    public int getCount() {
        return count;
    }

    public int getType() {
        return type;
    }


    public boolean isEditable() {
        return editable;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setType(int type) {
        this.type = type;
    }

    private boolean editable;

    public DeleteCountMessageEvent(int type, int count) {
        this.type = type;
        this.count = count;
    }

    public DeleteCountMessageEvent(int type, boolean editable) {
        this.type = type;
        this.editable = editable;
    }


}
