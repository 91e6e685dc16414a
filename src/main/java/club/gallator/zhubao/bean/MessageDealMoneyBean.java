package club.gallator.zhubao.bean;

/**
 * Associated data of a money transaction message.
 */
public class MessageDealMoneyBean {
    private Float money;

    public Float getMoney() {
        return money;
    }
}
