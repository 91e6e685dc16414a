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
