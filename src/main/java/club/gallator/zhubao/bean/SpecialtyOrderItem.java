/*
 * Flat record for one order line: goods name, image, price, bonus, time and type, each kept
 * exactly as given with no formatting or checks.
 */
package club.gallator.zhubao.bean;

public class SpecialtyOrderItem {
    private String goodsName;
    private String image;
    private float price;
    private float bonus;
    private String time;
    private String type;


    public SpecialtyOrderItem() {

    }

    public float getBonus() {
        return bonus;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getImage() {
        return image;
    }

    public float getPrice() {
        return price;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public void setBonus(float bonus) {
        this.bonus = bonus;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Leaves image null and price at 0.0; its float and string arguments come in a different order
     * from the six-argument constructor.
     */
    public SpecialtyOrderItem(String goodsName, float bonus, String time, String type) {

        this.goodsName = goodsName;
        this.bonus = bonus;
        this.time = time;
        this.type = type;
    }

    /**
     * Sets every field; price and bonus are both floats, so swapping those two arguments still
     * compiles and stores the wrong values silently.
     */
    public SpecialtyOrderItem(String goodsName, float price, String image, float bonus, String time, String type) {

        this.goodsName = goodsName;
        this.price = price;
        this.image = image;
        this.bonus = bonus;
        this.time = time;
        this.type = type;
    }


}
