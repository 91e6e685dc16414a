package club.gallator.zhubao.bean;

/**
 * The goods id a shared link stands for (getGoodsIdByLink).
 */
public class GoodsIdByLink {
    private int identification;

    public int getIdentification() {
        return identification;
    }
}
