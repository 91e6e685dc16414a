package club.gallator.zhubao.bean;

/**
 * One specialty goods series.
 */
public class SpecialtyGoodsSeries {
    private String backgroundImage;

    public String getBackgroundImage() {
        return backgroundImage;
    }
}
