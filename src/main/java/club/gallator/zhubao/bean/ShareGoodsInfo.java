/*
 * Carries what a goods share poster shows: goods id, image, price, brand text and title. The
 * constructor sets them once, and they are read through getters.
 */
package club.gallator.zhubao.bean;

/**
 * What a goods share poster shows.
 */
public class ShareGoodsInfo {
    private int goodsId;
    private String image;
    private float price;
    private String trademark;
    private String title;

    /**
     * There are no setters, so every value is fixed here. Null Strings are stored as given.
     */
    public ShareGoodsInfo(int goodsId, String image, float price, String trademark, String title) {
        this.goodsId = goodsId;
        this.image = image;
        this.price = price;
        this.trademark = trademark;
        this.title = title;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getImage() {
        return image;
    }

    public float getPrice() {
        return price;
    }

    public String getTrademark() {
        return trademark;
    }

    public String getTitle() {
        return title;
    }
}
