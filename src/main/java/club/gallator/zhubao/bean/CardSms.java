package club.gallator.zhubao.bean;

/**
 * Answer of openUnionPaymentSms; the callers read nothing from it.
 */
public class CardSms {
}
