package club.gallator.zhubao.bean;

import java.util.List;

/**
 * A list of goods: code 0 is success.
 */
public class GoodsList {
    private int code;
    private List<GoodsNormal> data;

    public int getCode() {
        return code;
    }

    public List<GoodsNormal> getData() {
        return data;
    }
}
