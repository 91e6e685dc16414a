/*
 * Plain data holder for one order line: an id, optional type and status codes, a remark, a code, a
 * title and a whole-number amount. It has no logic beyond getters and setters.
 */
package club.gallator.zhubao.dao.entity;

public class OrderItem {
    private Long id;

    /**
     * Boxed, so it may be null; unboxing a null type or status into an int throws
     * NullPointerException.
     */
    private Integer type;

    private Integer status;

    private String remark;

    private String code;

    private String title;

    /**
     * Stored as a long integer, so the value has no fractional part.
     */
    private long amount;

    /**
     * remark, code and title are adjacent Strings, so swapping them compiles silently.
     */
    public OrderItem(Long id, Integer type, Integer status, String remark, String code, String title, long amount) {
        this.id = id;
        this.type = type;
        this.status = status;
        this.remark = remark;
        this.code = code;
        this.title = title;
        this.amount = amount;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getStatus() {
        return status;
    }

    public String getRemark() {
        return remark;
    }

    public long getAmount() {
        return amount;
    }

    public Integer getType() {
        return type;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    /**
     * Leaves every object field null and amount zero.
     */
    public OrderItem() {
    }
}
