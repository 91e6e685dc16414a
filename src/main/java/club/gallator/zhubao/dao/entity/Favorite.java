/*
 * Plain data holder for one favourite entry: an id, a kind code, a name, a cover link, an added
 * time, a count, a sort position, a stock level, a spec text and a remark. It carries no logic;
 * callers fill it through the full constructor or the no-arg constructor plus setters and read it
 * with getters.
 */
package club.gallator.zhubao.dao.entity;

public class Favorite {
    /**
     * Boxed so it can be null, which the no-arg constructor leaves.
     */
    private Long id;

    private int kind;

    private String name;

    private String coverUrl;

    private long addedAt;

    private int count;

    private int sortIndex;

    private int stock;

    private String spec;

    private String remark;

    /**
     * Arguments are positional: kind, count, sortIndex and stock are all ints and name, coverUrl,
     * spec and remark all Strings, so swapping two of the same type compiles silently.
     */
    public Favorite(Long id, int kind, String name, String coverUrl, long addedAt, int count, int sortIndex, int stock, String spec, String remark) {
        this.id = id;
        this.kind = kind;
        this.name = name;
        this.coverUrl = coverUrl;
        this.addedAt = addedAt;
        this.count = count;
        this.sortIndex = sortIndex;
        this.stock = stock;
        this.spec = spec;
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

    public void setName(String name) {
        this.name = name;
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

    public String getName() {
        return name;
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

    public void setKind(int kind) {
        this.kind = kind;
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

    /**
     * Leaves id and the strings null and every number zero.
     */
    public Favorite() {
    }
}
