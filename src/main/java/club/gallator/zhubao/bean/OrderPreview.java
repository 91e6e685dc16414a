package club.gallator.zhubao.bean;

/**
 * Preview of an order (getOrderPreview): the red packet money it may use.
 */
public class OrderPreview {
    private EnvelopeBean envelope;

    public EnvelopeBean getEnvelope() {
        return envelope;
    }

    public static class EnvelopeBean {
        private Float money;

        public Float getMoney() {
            return money;
        }
    }
}
