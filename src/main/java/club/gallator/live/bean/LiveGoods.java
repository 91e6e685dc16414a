/*
 * Flat value holder for one goods entry: two float prices, stock, store and goods ids, image,
 * name, content and an attributes string. Each field has one getter and one setter, with no checks
 * and no derived values.
 */
package club.gallator.live.bean;

public class LiveGoods {

    /**
     * Both prices are float, so a value like 0.1 is held only as the nearest float. Nothing here
     * rounds the prices or compares them.
     */
    private float agentPrice;
    /**
     * Attributes arrive as a single String, and this class does not split or parse it.
     */
    private String attrs;
    private int goodsId;
    private String goodsImg;
    private String productContent;
    private String productName;
    /**
     * Stock is an int that defaults to 0 when unset, and its setter accepts any int, including
     * negatives.
     */
    private int productStock;
    private float sellingPrice;
    private int storeId;

    public float getAgentPrice() {
        return agentPrice;
    }

    public String getAttrs() {
        return attrs;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getProductContent() {
        return productContent;
    }

    public String getProductName() {
        return productName;
    }

    public int getProductStock() {
        return productStock;
    }

    public float getSellingPrice() {
        return sellingPrice;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setAgentPrice(float agentPrice) {
        this.agentPrice = agentPrice;
    }

    public void setAttrs(String attrs) {
        this.attrs = attrs;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public void setProductContent(String productContent) {
        this.productContent = productContent;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductStock(int productStock) {
        this.productStock = productStock;
    }

    public void setSellingPrice(float sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }
}
