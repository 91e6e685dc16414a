/*
 * Plain data holder for one viewing-history entry: an id, a kind code, a title and subtitle, a
 * cover link, a count, a sort position, a stock level and a remark. It carries no logic; callers
 * fill it through the full constructor or the no-arg constructor plus setters and read it with
 * getters.
 */
package club.gallator.zhubao.dao.entity;

public class ViewHistory {
    /**
     * Boxed so it can be null, which the no-arg constructor leaves.
     */
    private Long id;

    private int kind;

    private String title;

    private String coverUrl;

    private String subtitle;

    private int count;

    private int sortIndex;

    private int stock;

    private String remark;

    /**
     * kind, count, sortIndex and stock are all ints, and title, coverUrl, subtitle and remark all
     * Strings, so arguments of the same type can be swapped without a compile error.
     */
    public ViewHistory(Long id, int kind, String title, String coverUrl, String subtitle, int count, int sortIndex, int stock, String remark) {
        this.id = id;
        this.kind = kind;
        this.title = title;
        this.coverUrl = coverUrl;
        this.subtitle = subtitle;
        this.count = count;
        this.sortIndex = sortIndex;
        this.stock = stock;
        this.remark = remark;
    }

    public Long getId() {
        return id;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getKind() {
        return kind;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    public String getRemark() {
        return remark;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStock() {
        return stock;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /**
     * Leaves id and the strings null and the numbers zero.
     */
    public ViewHistory() {
    }
}
