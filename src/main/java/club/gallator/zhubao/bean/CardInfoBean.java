/*
 * Holds one bank card: id, number, type, holder name and phone can be read back. smsCode, cvn2,
 * expired and user have only setters, so this class never returns them.
 */
package club.gallator.zhubao.bean;

/**
 * A bound bank card (getBankCards, getCards), also the body that binds one.
 */
public class CardInfoBean {
    private int id;
    private String cardNumber;
    private String cardType;
    private String name;
    private String phone;
    private String smsCode;
    private String cvn2;
    private String expired;
    private UserBean user;

    /**
     * The no-argument constructor lets a card be built empty and filled field by field with
     * setters.
     */
    public CardInfoBean() {
    }

    public int getId() {
        return id;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setCvn2(String cvn2) {
        this.cvn2 = cvn2;
    }

    public void setExpired(String expired) {
        this.expired = expired;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * UserBean declares no fields, so an attached UserBean adds no data of its own.
     */
    public static class UserBean {
    }
}
