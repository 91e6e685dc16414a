/*
 * Holds one specialty goods series: an id, a name and a background image, read only through
 * getters.
 */
package club.gallator.zhubao.bean;

/**
 * One specialty goods series.
 */
public class SpecialtyGoodsSeries {
    private int id;
    private String name;
    private String backgroundImage;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }
}
