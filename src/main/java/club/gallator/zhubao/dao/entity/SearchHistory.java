package club.gallator.zhubao.dao.entity;

/**
 * A stored search keyword; type tells the search screen it belongs to (1 for goods).
 */
public class SearchHistory {

    private Long id;

    private String keyword;

    private int type;

    public SearchHistory(Long id, String keyword, int type) {
        this.id = id;
        this.keyword = keyword;
        this.type = type;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
