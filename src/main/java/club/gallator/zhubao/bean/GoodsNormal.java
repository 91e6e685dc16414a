/*
 * Holds a product record as plain fields, each with a getter and a setter, and has no other
 * behavior: nothing is computed, validated or checked against another field. There is no declared
 * constructor, so the implicit no-argument one creates an instance whose numbers are 0, whose
 * Strings are null and whose three boxed Float fields are null. Getters return exactly what was
 * last stored.
 */
package club.gallator.zhubao.bean;

public class GoodsNormal {
    private String brandName;
    /**
     * The rate is kept as text, not as a number, so callers must parse it before any arithmetic.
     * Nothing here checks its format.
     */
    private String commissionRate;
    /**
     * Both timestamps are stored as raw strings with no parsing, so ordering or comparing them
     * depends on the text format supplied.
     */
    private String createTime;
    private String img;
    private String note;
    private String productCategoryName;
    private String productContent;
    private String productName;
    private String productNumber;
    private String storeName;
    private String updateTime;
    /**
     * Weight is also a String rather than a numeric type, so the same parsing burden applies.
     */
    private String weight;
    /**
     * Price amounts use float, so a value such as 0.1 is held only approximately, and summing many
     * of them can drift by small fractions.
     */
    private float costPrice;
    /**
     * Unlike commissionRate, this ratio is a float, and it defaults to 0.0f when never set.
     */
    private float distributionRatio;
    private float originalPrice;
    private float sellingPrice;
    /**
     * These three fields are boxed Float, so an unset value is null rather than 0.0f. Assigning a
     * null getBrokerage() result to a primitive float throws NullPointerException.
     */
    private Float brokerage;
    private Float brokeragePrice;
    private Float postFee;
    private int brandId;
    /**
     * The int fields from here down default to 0 when never set, so a stored 0 cannot be told
     * apart from a missing value.
     */
    private int distributionStart;
    private int enable;
    private int id;
    private int productCategoryId;
    private int productStock;
    private int productType;
    private int share;
    private int status;
    private int storeId;

    public int getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public Float getBrokerage() {
        return brokerage;
    }

    public Float getBrokeragePrice() {
        return brokeragePrice;
    }

    public String getCommissionRate() {
        return commissionRate;
    }

    public float getCostPrice() {
        return costPrice;
    }

    public String getCreateTime() {
        return createTime;
    }

    public float getDistributionRatio() {
        return distributionRatio;
    }

    public int getDistributionStart() {
        return distributionStart;
    }

    public int getEnable() {
        return enable;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getNote() {
        return note;
    }

    public float getOriginalPrice() {
        return originalPrice;
    }

    /**
     * May return null, unlike getSellingPrice and the other primitive float getters, which return
     * 0.0f at worst.
     */
    public Float getPostFee() {
        return postFee;
    }

    public int getProductCategoryId() {
        return productCategoryId;
    }

    public String getProductCategoryName() {
        return productCategoryName;
    }

    public String getProductContent() {
        return productContent;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public int getProductStock() {
        return productStock;
    }

    public int getProductType() {
        return productType;
    }

    public float getSellingPrice() {
        return sellingPrice;
    }

    public int getShare() {
        return share;
    }

    public int getStatus() {
        return status;
    }

    public int getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getWeight() {
        return weight;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    /**
     * Accepts null, which clears the value; the primitive float setters have no such state.
     */
    public void setBrokerage(Float brokerage) {
        this.brokerage = brokerage;
    }

    public void setBrokeragePrice(Float brokeragePrice) {
        this.brokeragePrice = brokeragePrice;
    }

    public void setCommissionRate(String commissionRate) {
        this.commissionRate = commissionRate;
    }

    public void setCostPrice(float costPrice) {
        this.costPrice = costPrice;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDistributionRatio(float distributionRatio) {
        this.distributionRatio = distributionRatio;
    }

    public void setDistributionStart(int distributionStart) {
        this.distributionStart = distributionStart;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOriginalPrice(float originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPostFee(Float postFee) {
        this.postFee = postFee;
    }

    public void setProductCategoryId(int productCategoryId) {
        this.productCategoryId = productCategoryId;
    }

    public void setProductCategoryName(String productCategoryName) {
        this.productCategoryName = productCategoryName;
    }

    public void setProductContent(String productContent) {
        this.productContent = productContent;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductNumber(String productNumber) {
        this.productNumber = productNumber;
    }

    public void setProductStock(int productStock) {
        this.productStock = productStock;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setSellingPrice(float sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
