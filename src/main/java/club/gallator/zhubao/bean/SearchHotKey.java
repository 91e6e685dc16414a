package club.gallator.zhubao.bean;

import java.util.List;

/**
 * Popular goods search keys (getPopularSearchKeys).
 */
public class SearchHotKey {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
