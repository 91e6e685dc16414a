package club.gallator.zhubao.bean;

/**
 * Account balance from specialty goods (getAccountBalance).
 */
public class SpecialtyGoodsIncome {
    private float balance;

    public float getBalance() {
        return balance;
    }
}
