package club.gallator.zhubao.bean;

/**
 * One row of the message home list.
 */
public class MessageBean {
}
