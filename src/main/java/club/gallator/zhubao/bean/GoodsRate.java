/*
 * Holds three float rates for the first, second and third levels with plain getters and setters.
 * Each defaults to 0.0f, and nothing checks their range or how they relate to one another.
 */
package club.gallator.zhubao.bean;

public class GoodsRate {
    private float firstLevel;
    private float secondLevel;
    private float thirdLevel;

    public float getFirstLevel() {
        return firstLevel;
    }

    public float getSecondLevel() {
        return secondLevel;
    }

    public float getThirdLevel() {
        return thirdLevel;
    }

    public void setFirstLevel(float firstLevel) {
        this.firstLevel = firstLevel;
    }

    public void setSecondLevel(float secondLevel) {
        this.secondLevel = secondLevel;
    }

    public void setThirdLevel(float thirdLevel) {
        this.thirdLevel = thirdLevel;
    }
}
