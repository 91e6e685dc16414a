/*
 * Carries what a user submits when evaluating one goods of an order: user, order and goods ids, a
 * service mark, text and image URLs. The class has only setters, so its private fields can be read
 * back only by code that reaches fields directly, such as a reflection-based serializer.
 */
package club.gallator.zhubao.bean;

/**
 * Body of a goods evaluation.
 */
public class EvaluationSend {
    private int userId;
    private int orderId;
    private int productId;
    /**
     * No range is checked here, so any int the caller sets is kept as is.
     */
    private int serviceMark;
    private String content;
    private String imgUrls;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setServiceMark(int serviceMark) {
        this.serviceMark = serviceMark;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgUrls(String imgUrls) {
        this.imgUrls = imgUrls;
    }
}
