/*
 * Exposes methods to page JavaScript through Android's JavascriptInterface and forwards each call
 * to whichever listeners are registered, skipping any that are null. The six listener slots are
 * set independently. The product-detail and share calls fan out to several slots, so an object
 * registered in more than one slot is notified once per slot. ShareListener and KwDetailListener
 * extend ProductDetailListener, which is why productDetail can notify them too.
 */
package e.a.b.webbridge;

import android.webkit.JavascriptInterface;

/**
 * Methods called from page JavaScript, forwarded to the registered listeners.
 */
public class JsBridge {
    /**
     * Each slot holds one listener; setting it again replaces the previous one, and setting null
     * stops its calls.
     */
    private ProductDetailListener productDetailListener;
    private ContentListener contentListener;
    private ExtendedShareListener extendedShareListener;
    private ShareListener shareListener;
    private KwDetailListener kwDetailListener;
    private ResizeListener resizeListener;

    public void setProductDetailListener(ProductDetailListener productDetailListener) {
        this.productDetailListener = productDetailListener;
    }

    public void setContentListener(ContentListener contentListener) {
        this.contentListener = contentListener;
    }

    public void setExtendedShareListener(ExtendedShareListener extendedShareListener) {
        this.extendedShareListener = extendedShareListener;
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public void setKwDetailListener(KwDetailListener kwDetailListener) {
        this.kwDetailListener = kwDetailListener;
    }

    public void setResizeListener(ResizeListener resizeListener) {
        this.resizeListener = resizeListener;
    }

    /**
     * WebView calls these methods on its own background thread rather than the UI thread, so every
     * listener below runs on that thread too.
     */
    @JavascriptInterface
    public void productDetail(int id) {
        // Notified in order: the product detail slot, then the share slot, then the kw detail
        // slot.
        if (productDetailListener != null) {
            productDetailListener.onProductDetail(id);
        }
        if (shareListener != null) {
            shareListener.onProductDetail(id);
        }
        if (kwDetailListener != null) {
            kwDetailListener.onProductDetail(id);
        }
    }

    @JavascriptInterface
    public void replace(String url) {
        if (contentListener != null) {
            contentListener.onReplace(url);
        }
    }

    @JavascriptInterface
    public void shareProduct(String goodsId, String title, String imageUrl, String desc, float price, float commission) {
        if (extendedShareListener != null) {
            extendedShareListener.onShareProduct(goodsId, title, imageUrl, desc, price, commission);
        }
    }

    @JavascriptInterface
    public void shareNormal(String title, String desc, String imageUrl, String url) {
        if (extendedShareListener != null) {
            extendedShareListener.onShareNormal(title, desc, imageUrl, url);
        }
    }

    @JavascriptInterface
    public void share(String id, String desc, String imageUrl) {
        if (extendedShareListener != null) {
            extendedShareListener.onShare(id, desc, imageUrl);
        }
        if (shareListener != null) {
            shareListener.onShare(id, desc, imageUrl);
        }
        if (kwDetailListener != null) {
            kwDetailListener.onShare(id, desc, imageUrl);
        }
    }

    /**
     * Same fan-out as share, and the listeners are given nothing that tells the two calls apart.
     */
    @JavascriptInterface
    public void shareArticle(String id, String desc, String imageUrl) {
        if (extendedShareListener != null) {
            extendedShareListener.onShare(id, desc, imageUrl);
        }
        if (shareListener != null) {
            shareListener.onShare(id, desc, imageUrl);
        }
        if (kwDetailListener != null) {
            kwDetailListener.onShare(id, desc, imageUrl);
        }
    }

    @JavascriptInterface
    public void kwDetail(int id) {
        if (kwDetailListener != null) {
            kwDetailListener.onKwDetail(id);
        }
    }

    @JavascriptInterface
    public void resize(float ratio) {
        if (resizeListener != null) {
            resizeListener.onResize(ratio);
        }
    }

    @JavascriptInterface
    public void sendHtml(String html) {
        if (contentListener != null) {
            contentListener.onSendHtml(html);
        }
    }

    public interface ContentListener {
        void onReplace(String url);

        void onSendHtml(String html);
    }

    public interface ProductDetailListener {
        void onProductDetail(int id);
    }

    /**
     * Extends ProductDetailListener so that a listener in the share slot also receives
     * productDetail calls.
     */
    public interface ShareListener extends ProductDetailListener {
        void onShare(String id, String desc, String imageUrl);
    }

    /**
     * Inherits onShare and onProductDetail, so a listener in this slot is also called by
     * productDetail, share and shareArticle.
     */
    public interface KwDetailListener extends ShareListener {
        void onKwDetail(int id);
    }

    /**
     * Unrelated to ShareListener even though its onShare has the same signature. It never receives
     * productDetail calls, and it is the only listener that gets shareNormal and shareProduct.
     */
    public interface ExtendedShareListener {
        void onShare(String id, String desc, String imageUrl);

        void onShareNormal(String title, String desc, String imageUrl, String url);

        void onShareProduct(String goodsId, String title, String imageUrl, String desc, float price, float commission);
    }

    public interface ResizeListener {
        void onResize(float ratio);
    }
}
