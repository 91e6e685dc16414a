package club.gallator.zhubao.bean;

/**
 * A bank that cards can be bound from (getSupportBanks).
 */
public class BankSupport {
    private String name;

    public String getName() {
        return name;
    }
}
