/*
 * Holds one specialty goods sub-series. It has the same id, name and background image fields as
 * SpecialtyGoodsSeries, but is a separate class.
 */
package club.gallator.zhubao.bean;

/**
 * One sub-series of the specialty goods (getSpecialtyGoodsSeriesSub).
 */
public class SpecialtyGoodsSeriesSub {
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
