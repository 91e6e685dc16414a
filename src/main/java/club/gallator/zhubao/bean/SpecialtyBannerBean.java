package club.gallator.zhubao.bean;

/**
 * One banner of the specialty goods page.
 */
public class SpecialtyBannerBean {
    private String image;

    public String getImage() {
        return image;
    }
}
