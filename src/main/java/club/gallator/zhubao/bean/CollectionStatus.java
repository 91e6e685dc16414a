package club.gallator.zhubao.bean;

/**
 * Whether a goods is collected: data 1 (getCollectionState).
 */
public class CollectionStatus {
    private int code;
    private int data;

    public int getCode() {
        return code;
    }

    public int getData() {
        return data;
    }
}
