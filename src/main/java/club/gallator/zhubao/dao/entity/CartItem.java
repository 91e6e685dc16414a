/*
 * Plain data holder for one cart row: an id, two separate integer counters (quantity and count), a
 * title, a cover link, a time stamp, a sort position, a stock level, a spec text, a remark and a
 * unit price. It holds no logic; callers fill it through the full constructor or the no-arg
 * constructor plus setters, and read it back through getters.
 */
package club.gallator.zhubao.dao.entity;

public class CartItem {
    /**
     * Boxed so it can be null, which is the value the no-arg constructor leaves.
     */
    private Long id;

    private int quantity;

    private String title;

    private String coverUrl;

    private long addedAt;

    private int count;

    private int sortIndex;

    private int stock;

    private String spec;

    private String remark;

    /**
     * A float is binary, so a price such as 0.1 is held only approximately, and sums of many
     * prices can drift by small amounts.
     */
    private float price;

    /**
     * Arguments are positional and several share a type, so a swap compiles silently: quantity
     * (2nd) and count (6th) are both ints, as are sortIndex (7th) and stock (8th), and title,
     * coverUrl, spec and remark are all Strings.
     */
    public CartItem(Long id, int quantity, String title, String coverUrl, long addedAt, int count, int sortIndex, int stock, String spec, String remark, float price) {
        this.id = id;
        this.quantity = quantity;
        this.title = title;
        this.coverUrl = coverUrl;
        this.addedAt = addedAt;
        this.count = count;
        this.sortIndex = sortIndex;
        this.stock = stock;
        this.spec = spec;
        this.remark = remark;
        this.price = price;
    }

    public Long getId() {
        return id;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getPrice() {
        return price;
    }

    public int getStock() {
        return stock;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public long getAddedAt() {
        return addedAt;
    }

    public String getRemark() {
        return remark;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSpec() {
        return spec;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setAddedAt(long addedAt) {
        this.addedAt = addedAt;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    /**
     * Leaves id, title, coverUrl, spec and remark null and every numeric field zero until the
     * setters run.
     */
    public CartItem() {
    }
}
