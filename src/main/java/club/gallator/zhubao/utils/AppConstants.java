/*
 * Gathers the app's shared constants in one place: string keys under which values are passed or
 * stored, upper-case status names, and int codes and type values. There are no methods and no
 * mutable state; every member is a static final int, boolean or String with a literal value. javac
 * copies each such value into the classes that read it, so a change here takes effect only after
 * those classes are recompiled. Many int values repeat under unrelated names, so an int read back
 * at run time cannot tell which constant produced it.
 */
package club.gallator.zhubao.utils;

/**
 * No constructor is declared, so the implicit public one allows instances, though an instance
 * holds nothing because every member is static.
 */
public class AppConstants {
    /**
     * Statuses come as a String name plus a separate int code. WAI_FOR_STATUS_CODE is 1, the same
     * as COMMENDED_STATUS_CODE, REJECT_STATUS_CODE, WITHDRAWAL_STATUS_CODE and
     * CASH_WITHDRAWAL_CODE. Two of these therefore cannot be case labels of one switch, because
     * duplicate labels do not compile.
     */
    public static final String WAI_FOR_STATUS = "WAI_FOR";
    public static final int WAI_FOR_STATUS_CODE = 1;
    /**
     * series_title, series_id and series_name are three different keys; a value put under one is
     * not found under another.
     */
    public static final String SERIES_TITLE_KEY = "series_title";
    //    客服登录密码键值key
    public static final String KEFU_PASSWORD_KEY = "kefu_pwd";
    public static final String COMMENDED_STATUS = "COMMENDED";
    public static final int COMMENDED_STATUS_CODE = 1;
    public static final String INTERRUPT_STATUS = "INTERRUPT";
    /**
     * 1286 is 0x506. With END_STATUS_CODE 1287, INFO_LIVE_ID_CODE 1288, INFO_LIVE_PLAY_CODE 1289
     * and LIVE_PUSH_CODE 1290, it carries on upward from CODE_1281 to CODE_1285 (0x501 to 0x505),
     * so these ten values are all distinct.
     */
    public static final int INTERRUPT_STATUS_CODE = 1286;
    public static final String FAIL_STATUS = "FAIL";
    /**
     * FAIL_STATUS_CODE is 2, equal to MANAGEMENT_STATUS_CODE, COMMODITY_PURCHASE_CODE,
     * EXCHANGE_COUPON_STATUS_CODE, SUB_COMMISSION_CODE and TWO_CODE, so the int alone does not
     * identify the status.
     */
    public static final int FAIL_STATUS_CODE = 2;
    //    分类的唯一标识key
    public static final String CATEGORY_ID_KEY = "category_id";
    //    商品的唯一标识key
    public static final String SERVICE_GOODS_ID_KEY = "service_goods_id";
    public static final String MANAGEMENT_STATUS = "MANAGEMENT";
    public static final int MANAGEMENT_STATUS_CODE = 2;
    public static final String END_STATUS = "END";
    public static final int END_STATUS_CODE = 1287;
    public static final String CLOSE_STATUS = "CLOSE";
    /**
     * CLOSE_STATUS_CODE and SERVICE_STATUS_CODE are both 3, as is THREE_CODE.
     */
    public static final int CLOSE_STATUS_CODE = 3;
    //    分类的名称key
    public static final String CATEGORY_NAME_KEY = "category_name";
    //    商品的名称key
    public static final String SERVICE_GOODS_NAME_KEY = "service_goods_name";
    public static final String SERVICE_STATUS = "SERVICE";
    public static final int SERVICE_STATUS_CODE = 3;
    //    直播唯一标识key
    public static final String INFO_LIVE_ID_KEY = "info_live_id";
    /**
     * Although it sits next to INFO_LIVE_ID_KEY, this is an int code and has no tie to that key's
     * string.
     */
    public static final int INFO_LIVE_ID_CODE = 1288;
    /**
     * It is declared before its REJECT_STATUS name. The order of these declarations has no effect,
     * because each value is a literal fixed at compile time.
     */
    public static final int REJECT_STATUS_CODE = 1;
    public static final String REJECT_STATUS = "REJECT";
    //    搜索的关键词key
    public static final String SEARCH_KEYWORD_KEY = "search_keyword";
    //    商品的品牌标识key
    public static final String SERVICE_GOODS_TRADEMARK_KEY = "service_goods_trademark";
    public static final String BONUS_STATUS = "BONUS";
    /**
     * The string puts its words in a different order than the name, type_theme_topic for
     * THEME_TOPIC_TYPE_KEY. The same holds for values such as url_live_push, data_live_video and
     * id_theme_topic. Lookups match the exact string, so search by the value, not the constant
     * name, when tracing where data goes.
     */
    public static final String THEME_TOPIC_TYPE_KEY = "type_theme_topic";
    public static final String INFO_LIVE_PLAY_ADDRESS_KEY = "info_live_play_address";
    public static final int INFO_LIVE_PLAY_CODE = 1289;
    public static final String COMMODITY_PURCHASE_STATUS = "COMMODITY_PURCHASE";
    public static final int COMMODITY_PURCHASE_CODE = 2;
    //    商品的是否是代理商品key
    public static final String IS_AGENT_GOODS_KEY = "is_agent_goods";
    //    商品的图集key
    public static final String SERVICE_GOODS_IMAGE_KEY = "service_goods_image";
    public static final String WITHDRAWAL_STATUS = "WITHDRAWAL";
    public static final int WITHDRAWAL_STATUS_CODE = 1;
    //    直播推流地址key
    public static final String LIVE_PUSH_URL_KEY = "url_live_push";
    public static final int LIVE_PUSH_CODE = 1290;
    public static final String CASH_WITHDRAWAL_STATUS = "CASH_WITHDRAWAL";
    public static final int CASH_WITHDRAWAL_CODE = 1;
    //    商品的是否是最新商品key
    public static final String IS_NEW_GOODS_KEY = "is_new_goods";
    //    商品的价格key
    public static final String SERVICE_GOODS_PRICE_KEY = "service_goods_price";
    /**
     * Despite the _CODE suffix this is a String. The int for the same entry is
     * EXCHANGE_COUPON_STATUS_CODE, which is 2.
     */
    public static final String EXCHANGE_COUPON_TYPE_CODE = "EXCHANGE_COUPON";
    public static final int EXCHANGE_COUPON_STATUS_CODE = 2;
    public static final String LIVE_VIDEO_DATA_KEY = "data_live_video";
    /**
     * 1537 is 0x601, and CHAT_STATUS_CODE 1538 and BAG_JOIN_CODE 1539 follow it. ORDER_STATUS_CODE
     * 1793, WATCH_STATUS_CODE 1794 and CODE_1795 form a second run starting at 0x701.
     */
    public static final int LIVE_VIDEO_CODE = 1537;
    public static final int SUB_COMMISSION_CODE = 2;
    public static final String SUB_COMMISSION_STATUS = "SUB_COMMISSION";
    //    商品的是否是赠品商品key
    public static final String IS_GIFT_GOODS_KEY = "is_gift_goods";
    //    商品的代理价格key
    public static final String SERVICE_GOODS_AGENT_PRICE_KEY = "service_goods_agent_price";
    /**
     * This is also a String despite the _CODE suffix.
     */
    public static final String EXCHANGE_BONUS_TYPE_CODE = "EXCHANGE_BONUS";
    public static final String THEME_TOPIC_ID_KEY = "id_theme_topic";
    public static final String CHAT_STATUS = "CHAT";
    public static final int CHAT_STATUS_CODE = 1538;
    //    虚拟资产数据的持久化key
    public static final String CAPITAL_DATA_KEY = "capital_data";
    //    操作的数据类型key
    public static final String DATA_TYPE_KEY = "data_type";
    //    数据库的数据库名
    public static final String DATABASE_FILE_NAME = "data.db";
    /**
     * In each numbered family here (SERVICE_GOODS_TYPE_n, EXCHANGE_TYPE_n, DATA_TYPE_n,
     * MESSAGE_TYPE_n, ORDER_STATE_n and the rest), the value equals the suffix, so
     * SERVICE_GOODS_TYPE_3 is 3 and ORDER_STATE_7 is 7. Families share values, so a stored 2
     * matches SERVICE_GOODS_TYPE_2 and EXCHANGE_TYPE_2 alike; which family applies must come from
     * the surrounding context.
     */
    public static final int SERVICE_GOODS_TYPE_1 = 1;
    public static final int EXCHANGE_TYPE_1 = 1;
    public static final String RELATION_MSG_TYPE_KEY = "type_relation_msg";
    public static final String BAG_JOIN_STATUS = "BAG_JOIN";
    public static final int BAG_JOIN_CODE = 1539;
    /**
     * ONE_CODE, TWO_CODE, THREE_CODE, FOUR_CODE and TEN_CODE are just 1, 2, 3, 4 and 10 and belong
     * to no family.
     */
    public static final int ONE_CODE = 1;
    public static final int DATA_TYPE_1 = 1;
    //    手机号码key
    public static final String PHONE_NUMBER_KEY = "phone_num";
    public static final int SERVICE_GOODS_TYPE_2 = 2;
    public static final int EXCHANGE_TYPE_2 = 2;
    public static final int RELATION_MSG_TYPE_1 = 1;
    public static final String ORDER_STATUS = "ORDER";
    public static final int ORDER_STATUS_CODE = 1793;
    public static final int TWO_CODE = 2;
    public static final int DATA_TYPE_2 = 2;
    //    验证码key
    public static final String VERIFICATION_CODE_KEY = "verification_code";
    public static final int SERVICE_GOODS_TYPE_3 = 3;
    public static final String SUB_USER_DATA_KEY = "sub_user_data";
    public static final int RELATION_MSG_TYPE_2 = 2;
    public static final String WATCH_STATUS = "WATCH";
    public static final int WATCH_STATUS_CODE = 1794;
    public static final int THREE_CODE = 3;
    public static final int DATA_TYPE_3 = 3;
    public static final String SET_PASSWORD_TYPE_KEY = "set_pwd_type";
    public static final int SERVICE_GOODS_STATE_1 = 1;
    public static final String SUB_USER_ID_KEY = "sub_user_id";
    public static final int RELATION_STATE_1 = 1;
    public static final int MESSAGE_TYPE_1 = 1;
    /**
     * Each CODE_n constant holds exactly n, whether it is written in decimal or hex. For example,
     * CODE_257 is 0x101, that is 1 * 256 + 1 = 257, and CODE_1027 is 0x403 = 4 * 256 + 3 = 1027.
     */
    public static final int CODE_1795 = 1795;
    public static final int FOUR_CODE = 4;
    public static final int AGENT_STATE_3 = 3;
    public static final int SET_PASSWORD_TYPE_1 = 1;
    public static final int SERVICE_GOODS_STATE_2 = 2;
    public static final String SUB_USER_TYPE_KEY = "sub_user_type";
    public static final int RELATION_STATE_2 = 2;
    public static final int MESSAGE_TYPE_2 = 2;
    /**
     * 2049 is 0x801. The CODE_ groups start at 0x801, 0x901 (2305), 0xA01 (2561), 0xB01 (2817),
     * 0xC01 (3073) and 0xD01 (3329), and each rises by one. So CODE_2570 is 0xA0A and CODE_3340 is
     * 0xD0C.
     */
    public static final int CODE_2049 = 2049;
    public static final int ORDER_MODE_1 = 1;
    public static final int AGENT_STATE_4 = 4;
    public static final int SET_PASSWORD_TYPE_2 = 2;
    public static final int MEDIA_TYPE_1 = 1;
    public static final String SPECIALTY_WITHDRAW_AMOUNT_KEY = "specialty_withdraw_amount";
    public static final int RELATION_STATE_3 = 3;
    public static final int MESSAGE_TYPE_3 = 3;
    public static final int CODE_2050 = 2050;
    public static final int ORDER_MODE_2 = 2;
    public static final int AGENT_STATE_5 = 5;
    /**
     * Unlike most keys this value is upper case, as are the other SMS template keys. String keys
     * are case-sensitive, so the case must be kept exactly.
     */
    public static final String REGISTER_SMS_TEMPLATE_KEY = "REGISTER_SMS_TEMPLATE";
    public static final int MEDIA_TYPE_2 = 2;
    public static final String RED_WITHDRAW_COUNT_KEY = "red_withdraw_count";
    public static final int RELATION_STATE_4 = 4;
    public static final int MESSAGE_TYPE_4 = 4;
    public static final int CODE_2051 = 2051;
    public static final int ORDER_TYPE_1 = 1;
    public static final String NOT_AGENT_TIP_KEY = "not_agent_tip";
    public static final String PHONE_LOGIN_SMS_TEMPLATE_KEY = "PHONE_LOGIN_SMS_TEMPLATE";
    public static final int MEDIA_TYPE_3 = 3;
    public static final String RED_BASE_AMOUNT_KEY = "red_base_amount";
    public static final int RELATION_MODE_1 = 1;
    public static final int MESSAGE_TYPE_5 = 5;
    public static final int CODE_2305 = 2305;
    public static final int ORDER_TYPE_2 = 2;
    public static final String AGENT_MEMBER_TYPE_KEY = "agent_member_type";
    public static final String RETRIEVE_PASSWORD_SMS_TEMPLATE_KEY = "RETRIEVE_PASSWORD_SMS_TEMPLATE";
    public static final int MEDIA_TYPE_4 = 4;
    public static final String RED_OWN_PER_COUNT_KEY = "red_own_per_count";
    public static final int RELATION_MODE_2 = 2;
    public static final int MESSAGE_TYPE_6 = 6;
    public static final int CODE_2306 = 2306;
    public static final String ORDER_TYPE_KEY = "order_type";
    public static final int AGENT_MEMBER_TYPE_1 = 1;
    /**
     * The value, REPLACEMENT_OF_MOBILE_PHONE_NUMBER, does not follow the constant name, so
     * searching for the name's words will not find the string where it is used.
     */
    public static final String CHANGE_MOBILE_PHONE_TEMPLATE_KEY = "REPLACEMENT_OF_MOBILE_PHONE_NUMBER";
    public static final int MEDIA_TYPE_5 = 5;
    /**
     * The value is upper case, while the sibling keys red_withdraw_count, red_base_amount and
     * red_own_per_count are lower case; the exact case is part of the key.
     */
    public static final String RED_EXCHANGE_COUNT_KEY = "RED_EXCHANGE_COUNT";
    public static final int INVITE_TYPE_1 = 1;
    public static final int MESSAGE_TYPE_7 = 7;
    public static final int CODE_2307 = 2307;
    public static final String ORDER_ID_KEY = "order_id";
    public static final int AGENT_MEMBER_TYPE_2 = 2;
    public static final String SCAN_RESULT_KEY = "scan_result";
    public static final int MEDIA_TYPE_6 = 6;
    public static final String WEB_URL_KEY = "url_web";
    public static final int INVITE_TYPE_2 = 2;
    public static final int MESSAGE_TYPE_8 = 8;
    public static final int CODE_2561 = 2561;
    public static final String GOODS_LIST_KEY = "goods_list";
    public static final String MEMBER_DATA_KEY = "member_data";
    /**
     * ALI_PAY_ALT_STATUS holds the same text. Equal string literals are one interned String, so
     * both == and equals treat the two constants as the same status, and a String switch cannot
     * list both.
     */
    public static final String ALI_PAY_STATUS = "ALI_PAY";
    public static final String IMAGE_KEY = "img";
    public static final String UNKNOWN_MESSAGE_STATUS = "UNKNOWN_MESSAGE";
    public static final int INVITE_STATE_1 = 1;
    public static final int MESSAGE_TYPE_9 = 9;
    public static final int CODE_2562 = 2562;
    public static final String ORDER_INFO_KEY = "order_info";
    public static final String FOLLOW_TYPE_KEY = "follow_type";
    /**
     * The value is WE_CHAT with an underscore. WECHAT_ALT_STATUS and WECHAT_ALT_STATUS_2 hold the
     * same text, so all three compare equal.
     */
    public static final String WECHAT_STATUS = "WE_CHAT";
    public static final String VIDEO_KEY = "video";
    public static final String OFFICIAL_MESSAGE_STATUS = "OFFICIAL_MESSAGE";
    public static final int INVITE_STATE_2 = 2;
    public static final int MESSAGE_TYPE_10 = 10;
    public static final int CODE_2563 = 2563;
    public static final String GOODS_DATA_KEY = "goods_data";
    public static final int FOLLOW_TYPE_1 = 1;
    /**
     * UNION_PAY_ALT_STATUS holds the same text.
     */
    public static final String UNION_PAY_STATUS = "UNION_PAY";
    public static final String COVER_KEY = "cover";
    public static final String LOGISTIC_MESSAGE_STATUS = "LOGISTIC_MESSAGE";
    public static final int INVITE_STATE_3 = 3;
    public static final int MESSAGE_TYPE_11 = 11;
    public static final int CODE_2564 = 2564;
    public static final String ORDER_PRICE_KEY = "order_price";
    public static final int FOLLOW_TYPE_2 = 2;
    public static final String COUPONS_STATUS_KEY = "coupons_status";
    public static final String ARTICLE_CONTENT_KEY = "article_content";
    public static final String TRADE_MESSAGE_STATUS = "TRADE_MESSAGE";
    public static final int INVITE_STATE_4 = 4;
    public static final int MESSAGE_TYPE_12 = 12;
    public static final int CODE_2565 = 2565;
    public static final int ORDER_PRICE_TYPE_1 = 1;
    public static final int FOLLOW_TYPE_3 = 3;
    public static final String COUPONS_DATA_KEY = "coupons_data";
    public static final String ARTICLE_IMAGE_KEY = "article_img";
    public static final String LOGISTICS_STATUS = "LOGISTICS";
    public static final int INVITE_MODE_1 = 1;
    public static final int MESSAGE_TYPE_13 = 13;
    public static final int CODE_2566 = 2566;
    public static final int ORDER_PRICE_TYPE_2 = 2;
    public static final int FOLLOW_TYPE_4 = 4;
    public static final String COUPONS_SELECTOR_KEY = "coupons_selector";
    public static final String ARTICLE_TITLE_KEY = "article_title";
    public static final String ORDER_SHIPMENT_STATUS = "ORDER_SHIPMENT";
    public static final int INVITE_MODE_2 = 2;
    public static final int MESSAGE_TYPE_14 = 14;
    public static final int CODE_2567 = 2567;
    public static final int ORDER_STATE_1 = 1;
    public static final int FOLLOW_MODE_1 = 1;
    public static final String NOT_ACTIVE_STATUS = "NOT_ACTIVE";
    public static final String GUESS_TOP_LINE_SHOW_KEY = "guess_top_line_show";
    public static final String TRANSACTION_STATUS = "TRANSACTION";
    public static final int INVITE_FLAG_0 = 0;
    /**
     * 0xFF is 255, with the low eight bits set. Masking a Java byte with it gives the unsigned
     * value: (byte) -1 & 0xFF is 255 rather than -1.
     */
    public static final int MAX_BYTE_VALUE = 0xFF;
    public static final int CODE_2568 = 2568;
    public static final int ORDER_STATE_2 = 2;
    public static final int FOLLOW_MODE_2 = 2;
    public static final String ALREADY_USED_STATUS = "ALREADY_USED";
    public static final String INVOICE_COMPANY_NAME_KEY = "invoice_company_name";
    public static final String COMMISSION_TO_ACCOUNT_STATUS = "COMMISSION_TO_ACCOUNT";
    public static final int INVITE_FLAG_1 = 1;
    /**
     * CODE_257 to CODE_259 and CODE_513 to CODE_517 each have an _ALT twin written with the same
     * hex literal. Each pair is equal, so either name yields the same int.
     */
    public static final int CODE_257 = 0x101;
    public static final int CODE_2569 = 2569;
    /**
     * This is the only constant without public, so it is visible only inside
     * club.gallator.zhubao.utils.
     */
    static final String LOCAL_DATA_KEY = "local_data";
    public static final int ORDER_STATE_3 = 3;
    /**
     * CODE_999 to CODE_992 step down by one, as do CODE_889 to CODE_884, with CODE_882 after them;
     * none of these equals another CODE_ value.
     */
    public static final int CODE_999 = 999;
    public static final String NOT_USED_STATUS = "NOT_USED";
    public static final String INVOICE_COMPANY_CODE_KEY = "invoice_company_code";
    public static final String BONUS_TO_ACCOUNT_STATUS = "BONUS_TO_ACCOUNT";
    public static final String RELATIONSHIP_INVITE_TYPE_KEY = "type_relationship_invite";
    public static final int CODE_258 = 0x102;
    public static final int CODE_2570 = 2570;
    //    判断是否是代理
    public static final String IS_AGENT_KEY = "isAgent";
    public static final int ORDER_STATE_4 = 4;
    public static final int CODE_998 = 998;
    public static final String EXPIRED_STATUS = "EXPIRED";
    public static final String INVOICE_PERSONAL_NAME_KEY = "invoice_personal_name";
    public static final String PROMOTION_REGISTRATION_STATUS = "PROMOTION_REGISTRATION";
    public static final int RELATIONSHIP_INVITE_TYPE_1 = 1;
    public static final int CODE_259 = 0x103;
    public static final int CODE_2817 = 2817;
    //    判断是否是第一次启动APP
    public static final String IS_FIRST_LAUNCH_KEY = "isFirstLaunch";
    public static final int ORDER_STATE_5 = 5;
    public static final int CODE_997 = 997;
    public static final String POSITIVE_STATUS = "POSITIVE";
    public static final String INVOICE_USERNAME_KEY = "invoice_username";
    public static final String ORDER_PAYMENT_STATUS = "ORDER_PAYMENT";
    public static final int RELATIONSHIP_INVITE_TYPE_2 = 2;
    public static final int CODE_260 = 0x104;
    public static final int CODE_2818 = 2818;
    public static final String TOKEN_KEY = "token";
    public static final int ORDER_STATE_6 = 6;
    public static final int CODE_996 = 996;
    public static final String NEGATIVE_STATUS = "NEGATIVE";
    //    申请发票的手机号码key
    public static final String INVOICE_PHONE_KEY = "invoice_phone";
    /**
     * It has the same text as CASH_WITHDRAWAL_STATUS, so the two are interchangeable.
     */
    public static final String CASH_WITHDRAWAL_ALT_STATUS = "CASH_WITHDRAWAL";
    public static final int RELATIONSHIP_INVITE_TYPE_3 = 3;
    public static final int CODE_513 = 0x201;
    public static final int CODE_3073 = 3073;
    public static final String IS_REGISTER_KEY = "is_register";
    public static final int ORDER_STATE_7 = 7;
    public static final int CODE_995 = 995;
    public static final String SAVINGS_DEPOSIT_CARD_STATUS = "SAVINGS_DEPOSIT_CARD";
    //    申请发票的邮件key
    public static final String INVOICE_EMAIL_KEY = "invoice_email";
    public static final int CODE_2457 = 2457;
    //    聊天界面的刷新标识key
    public static final String CHAT_REFRESH_KEY = "chat_refresh";
    public static final int CODE_514 = 0x202;
    public static final int CODE_3074 = 3074;
    public static final String IS_RED_SEND_STATUS = "IS_RED_SEND";
    public static final String COMPILE_STATUS = "COMPILE";
    public static final int CODE_994 = 994;
    public static final String CREDIT_CARD_STATUS = "CREDIT_CARD";
    public static final int INVOICE_TYPE_1 = 1;
    public static final int CAPITAL_RECORD_TYPE_1 = 1;
    //    聊天列表界面的刷新标识key
    public static final String CHAT_LIST_REFRESH_KEY = "chat_list_refresh";
    public static final int CODE_515 = 0x203;
    public static final int CODE_3329 = 3329;
    public static final int TEN_CODE = 10;
    public static final String WAIT_PAYMENT_STATUS = "WAIT_PAYMENT";
    public static final int CODE_993 = 993;
    public static final String PREPAID_CARD_STATUS = "PREPAID_CARD";
    public static final int INVOICE_TYPE_2 = 2;
    public static final int CAPITAL_RECORD_TYPE_2 = 2;
    public static final String GET_NEW_DATA_KEY = "get_new_data";
    public static final int CODE_516 = 0x204;
    public static final int CODE_3330 = 3330;
    /**
     * A constant false makes any if (DEBUG_ENABLED_FLAG) a compile-time constant condition, which
     * javac may leave out of the calling class. Turning it on therefore means recompiling each
     * class that reads it.
     */
    public static final boolean DEBUG_ENABLED_FLAG = false;
    public static final String TO_BE_RECEIVED_STATUS = "TO_BE_RECEIVED";
    public static final int CODE_992 = 992;
    public static final String WECHAT_ALT_STATUS = "WE_CHAT";
    public static final int INVOICE_TITLE_TYPE_1 = 1;
    public static final int CAPITAL_RECORD_TYPE_3 = 3;
    public static final String USER_BLOCK_KEY = "user_block";
    public static final int CODE_517 = 0x205;
    public static final int CODE_3331 = 3331;
    public static final String ADDRESS_TYPE_KEY = "address_type";
    public static final String PAYMENT_STATUS = "PAYMENT";
    public static final int CODE_889 = 889;
    public static final String MICRO_BLOG_STATUS = "MICRO_BLOG";
    public static final int INVOICE_TITLE_TYPE_2 = 2;
    public static final int CODE_256 = 0x100;
    //    聊天界面的id标识key
    public static final String CHAT_ID_KEY = "chat_id";
    public static final int CODE_518 = 0x206;
    public static final int CODE_3332 = 3332;
    //    持久化地址数据的key
    public static final String ADDRESS_DATA_KEY = "address_data";
    public static final String TO_BE_EVALUATED_STATUS = "TO_BE_EVALUATED";
    public static final int CODE_888 = 888;
    public static final String QQ_STATUS = "QQ";
    //    持久化发票信息的key
    public static final String INVOICE_DATA_KEY = "invoice_data";
    public static final int CODE_257_ALT = 0x101;
    /**
     * Unlike the short keys, this is a dotted name under the app's package prefix
     * club.gallator.zhubao, which keeps it apart from names defined under other prefixes.
     */
    public static final String RELATIONSHIP_EVENT_ACTION = "club.gallator.zhubao.relationship.event";
    public static final int CODE_519 = 0x207;
    public static final int CODE_3333 = 3333;
    public static final String ADDRESS_REQUEST_KEY = "address_request";
    public static final String CANCEL_STATUS = "CANCEL";
    public static final int CODE_887 = 887;
    public static final String ALI_PAY_ALT_STATUS = "ALI_PAY";
    public static final String TYPE_TERM_KEY = "type_term";
    public static final int CODE_258_ALT = 0x102;
    //    当前聊天用户的唯一标识key
    public static final String CURRENT_CHAT_USER_ID_KEY = "current_chat_user_id";
    public static final int CODE_520 = 0x208;
    public static final int CODE_3334 = 3334;
    public static final String ADDRESS_ID_KEY = "address_id";
    public static final String EVALUATION_TYPE_KEY = "evaluation_type";
    public static final int CODE_886 = 886;
    public static final String WECHAT_ALT_STATUS_2 = "WE_CHAT";
    public static final int TERM_TYPE_1 = 1;
    public static final int CODE_259_ALT = 0x103;
    public static final String DATA_BUSINESS_KEY = "data_business";
    public static final int CODE_769 = 0x301;
    public static final int CODE_3335 = 3335;
    public static final int ADDRESS_TYPE_1 = 1;
    public static final int EVALUATION_TYPE_1 = 1;
    public static final int CODE_885 = 885;
    public static final String UNION_PAY_ALT_STATUS = "UNION_PAY";
    public static final int TERM_TYPE_2 = 2;
    public static final int CODE_512 = 0x200;
    public static final String TRANSFER_AMOUNT_KEY = "transfer_amount";
    public static final int CODE_770 = 0x302;
    public static final int CODE_3336 = 3336;
    public static final int ADDRESS_TYPE_2 = 2;
    public static final int EVALUATION_TYPE_2 = 2;
    public static final int CODE_884 = 884;
    public static final String WITHDRAW_RESULT_KEY = "withdraw_result";
    public static final int TERM_TYPE_3 = 3;
    public static final int CODE_513_ALT = 0x201;
    public static final int TRANSFER_TYPE_1 = 1;
    public static final int CODE_771 = 0x303;
    public static final int CODE_3337 = 3337;
    public static final String USER_ID_KEY = "user_id";
    //    评价信息的数据持久化key
    public static final String EVALUATION_DATA_KEY = "evaluation_data";
    public static final int CODE_882 = 882;
    public static final String SEARCH_TYPE_KEY = "search_type";
    public static final String TARGET_ID_KEY = "target_id";
    public static final int CODE_514_ALT = 0x202;
    public static final int TRANSFER_TYPE_2 = 2;
    public static final int CODE_772 = 0x304;
    public static final int CODE_3338 = 3338;
    //    用户信息的持久化key：头像
    public static final String USER_AVATAR_KEY = "user_avatar";
    public static final String FEEDBACK_TYPE_KEY = "feedback_type";
    public static final String CAMERA_RESULT_KEY = "camera_result";
    public static final int SEARCH_TYPE_1 = 1;
    public static final String TARGET_TYPE_KEY = "target_type";
    public static final int CODE_515_ALT = 0x203;
    public static final int TRANSFER_TYPE_3 = 3;
    public static final int CODE_773 = 0x305;
    public static final int CODE_3339 = 3339;
    //    用户信息的持久化key：用户昵称
    public static final String USER_NICKNAME_KEY = "user_nickname";
    public static final int FEEDBACK_TYPE_1 = 1;
    /**
     * 15000 milliseconds is 15 seconds.
     */
    public static final int TIMEOUT_MILLIS = 15000;
    public static final int SEARCH_TYPE_2 = 2;
    public static final int TARGET_TYPE_1 = 1;
    public static final int CODE_516_ALT = 0x204;
    public static final int TRANSFER_TYPE_4 = 4;
    public static final int CODE_1025 = 1025;
    public static final int CODE_3340 = 3340;
    public static final String ARTICLE_ID_KEY = "article_id";
    public static final int FEEDBACK_TYPE_2 = 2;
    public static final String CAMERA_TYPE_KEY = "camera_type";
    public static final int SEARCH_MODE_1 = 1;
    public static final int TARGET_TYPE_2 = 2;
    public static final int CODE_517_ALT = 0x205;
    public static final int TRANSFER_TYPE_5 = 5;
    public static final int CODE_1026 = 1026;
    /**
     * NEGATIVE_ONE_CODE_ALT below is also -1, so the two are interchangeable.
     */
    public static final int NEGATIVE_ONE_CODE = -1;
    /**
     * PAGE_STATE_0, CAMERA_TYPE_0 and INVITE_FLAG_0 are 0, which is also the default of an int
     * field that is never assigned. An unset field therefore already reads as these values.
     */
    public static final int PAGE_STATE_0 = 0;
    public static final int NEGATIVE_ONE_CODE_ALT = -1;
    public static final int SEARCH_MODE_2 = 2;
    public static final String GETUI_CID_KEY = "getui_cid";
    /**
     * Official, logistics and deal message ids each come as an old key and a new key. All six
     * strings differ, so the old and new values are stored apart.
     */
    public static final String MESSAGE_OFFICIAL_OLD_ID_KEY = "id_message_official_old";
    public static final int TRANSFER_TYPE_6 = 6;
    public static final int CODE_1027 = 0x403;
    public static final String TEMPLATE_DATA_KEY = "template_data";
    public static final int PAGE_STATE_1 = 1;
    public static final int CAMERA_TYPE_0 = 0;
    public static final int SEARCH_MODE_3 = 3;
    public static final String GETUI_BIND_KEY = "getui_bind";
    public static final String MESSAGE_OFFICIAL_NEW_ID_KEY = "id_message_official_new";
    public static final String COUNT_LIVE_MSG_KEY = "count_live_msg";
    public static final int CODE_1028 = 0x404;
    public static final String CAPITAL_TYPE_KEY = "capital_type";
    //    页面名称的标题名key
    public static final String PAGE_TITLE_KEY = "page_title";
    public static final int CAMERA_TYPE_1 = 1;
    public static final int KEFU_TYPE_1 = 1;
    public static final String NOTIFICATION_ID_KEY = "notification_id";
    public static final String MESSAGE_LOGISTICS_OLD_ID_KEY = "id_message_logistics_old";
    public static final String COUNT_LIVE_ORDER_KEY = "count_live_order";
    public static final int CODE_1029 = 0x405;
    public static final int CAPITAL_TYPE_1 = 1;
    public static final String PAGE_TIP_KEY = "page_tip";
    public static final int CAMERA_TYPE_2 = 2;
    public static final int KEFU_TYPE_2 = 2;
    public static final String NEED_CHECK_PERMISSION_STATUS = "NEED_CHECK_PERMISSION";
    public static final String MESSAGE_LOGISTICS_NEW_ID_KEY = "id_message_logistics_new";
    public static final String COUNT_LIVE_VISITOR_KEY = "count_live_visitor";
    public static final int CODE_1281 = 0x501;
    public static final int CAPITAL_TYPE_2 = 2;
    public static final int PAGE_TIP_TYPE_1 = 1;
    //    商品id的持久化key
    public static final String GOODS_ID_KEY = "goods_id";
    public static final int KEFU_TYPE_3 = 3;
    public static final int PERMISSION_TYPE_1 = 1;
    public static final String MESSAGE_DEAL_OLD_ID_KEY = "id_message_deal_old";
    public static final String COUNT_LIVE_MONEY_KEY = "count_live_money";
    public static final int CODE_1282 = 0x502;
    public static final int CAPITAL_TYPE_3 = 3;
    public static final int PAGE_TIP_TYPE_2 = 2;
    //    品牌id的持久化key
    public static final String TRADEMARK_ID_KEY = "trademark_id";
    public static final int KEFU_TYPE_4 = 4;
    public static final int PERMISSION_TYPE_2 = 2;
    public static final String MESSAGE_DEAL_NEW_ID_KEY = "id_message_deal_new";
    public static final String APPLY_STATUS = "APPLY";
    public static final int CODE_1283 = 0x503;
    public static final int CAPITAL_TYPE_4 = 4;
    public static final int PAGE_TIP_MODE_1 = 1;
    public static final String SERIES_ID_KEY = "series_id";
    public static final String KEFU_TITLE_KEY = "kefu_title";
    public static final int PERMISSION_STATE_1 = 1;
    public static final String MESSAGE_REFRESH_KEY = "message_refresh";
    public static final String PREPARE_STATUS = "PREPARE";
    public static final int CODE_1284 = 0x504;
    /**
     * Status names are compared as Strings, so a switch or equals check on them needs the exact
     * case: complete does not match COMPLETE.
     */
    public static final String COMPLETE_STATUS = "COMPLETE";
    public static final int PAGE_TIP_MODE_2 = 2;
    public static final String SERIES_NAME_KEY = "series_name";
    public static final String KEFU_NAME_KEY = "kefu_name";
    public static final int PERMISSION_STATE_2 = 2;
    public static final String TYPE_HOME_GOODS_LIST_KEY = "type_home_goods_list";
    public static final String CONDUCT_STATUS = "CONDUCT";
    /**
     * CODE_1285 is 0x505; INTERRUPT_STATUS_CODE continues that run at 1286.
     */
    public static final int CODE_1285 = 0x505;


}
