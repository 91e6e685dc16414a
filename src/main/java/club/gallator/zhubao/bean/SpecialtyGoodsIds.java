/*
 * Stores one goods entry's ids, a priority and an enable flag; buySum is the only boxed field, so
 * it alone can be null, which sets an unset count apart from zero.
 */
package club.gallator.zhubao.bean;

public class SpecialtyGoodsIds {
    private Integer buySum;
    private int goodsId;
    private int id;
    private int priority;
    /**
     * Defaults to false; the getter follows the boolean accessor form isEnable rather than
     * getEnable.
     */
    private boolean enable;

    public Integer getBuySum() {
        return buySum;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public int getId() {
        return id;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setBuySum(Integer buySum) {
        this.buySum = buySum;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
