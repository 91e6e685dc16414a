package club.gallator.zhubao.bean;

/**
 * One way to pay in the pay type dialog; the card fields belong to a bank card way.
 */
public class PayType {
    private String title;
    private String type;
    private String description;
    private int icon;
    private int cardId;
    private String cardNum;
    private String cardPhone;
    private String cardIcon;

    public PayType(String title, String type, String description, int icon) {
        this.title = title;
        this.type = type;
        this.description = description;
        this.icon = icon;
    }

    /**
     * A bank card way: titled with the card's bank, paid by "UNION_PAY" with the card's id, number
     * and phone. Icon 0 leaves the row to the card icon link.
     */
    public PayType(CardInfoBean card) {
        this(card.getName(), "UNION_PAY", "", 0);
        cardId = card.getId();
        cardNum = card.getCardNumber();
        cardPhone = card.getPhone();
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public int getIcon() {
        return icon;
    }

    public int getCardId() {
        return cardId;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getCardPhone() {
        return cardPhone;
    }

    public String getCardIcon() {
        return cardIcon;
    }
}
