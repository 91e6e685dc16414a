package club.gallator.zhubao.pay.common;

/**
 * Marks an order that a PayHandler of the same type can pay.
 */
public interface PayOrder {
}
