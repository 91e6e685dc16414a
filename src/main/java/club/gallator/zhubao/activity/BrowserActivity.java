/*
 * Shows a web page, named by the url_web intent extra, in an X5 WebView with its own progress bar
 * and title bar, and lets the page's JavaScript trigger native actions. A JsBridge exposed to the
 * page either opens the goods detail screen or opens one of three share dialogs. Each dialog
 * builds a UMWeb link card and passes it to a ShareAction for WEIXIN, WEIXIN_CIRCLE or QQ, all
 * reporting to the single shareListener. The product variant adds a fourth button that generates a
 * poster bitmap instead. onActivityResult forwards results to UMShareAPI, and onDestroy stops and
 * destroys the WebView.
 */
package club.gallator.zhubao.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.ShareBtn;
import club.gallator.zhubao.bean.ShareGoodsInfo;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.dialog.BottomDialog;
import club.gallator.zhubao.dialog.ImgShareDialog2;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.ToastUtils;
import club.gallator.zhubao.utils.ShareImageGenerator;
import club.gallator.zhubao.view.TitleBarNormal;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import app.http.HttpManager;

import e.a.b.webbridge.JsBridge;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 基于腾讯X5 WebView的网页浏览页，支持网页内容分享
 */
public class BrowserActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView mWebView;

    @BindView(R.id.pb_web_load)
    ProgressBar mWebLoadPb;

    @BindView(R.id.tb_title_bar)
    TitleBarNormal mTitleBar;

    /**
     * Same object as this; kept as the host passed to every ShareAction created in the dialog
     * listeners.
     */
    private BrowserActivity activity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browser;
    }

    private void initWebView() {
        // JavaScript must be enabled for the bridge added below to be callable; the app cache
        // lives in the app's private "cache" directory.
        WebSettings webSettings = mWebView.getSettings();
        // 设置是否启用JavaScript执行。默认的是false。
        webSettings.setJavaScriptEnabled(true);
        // 开启DOM存储功能。
        webSettings.setDomStorageEnabled(true);
        // 开启数据库存储API，默认是关闭的。
        webSettings.setDatabaseEnabled(true);
        // 开启应用缓存。
        webSettings.setAppCacheEnabled(true);
        // 设置应用程序缓存文件路径。
        webSettings.setAppCachePath(getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());
        // 设置播放视频时是否需要用户手势来启动。默认为true，表示需要，false则表示不需要。
        webSettings.setMediaPlaybackRequiresUserGesture(true);
        // 设置水平方向的滚动条
        mWebView.setHorizontalScrollBarEnabled(false);
        // The horizontal bar is hidden, and the vertical bar is not drawn over the content.
        mWebView.setVerticalScrollbarOverlay(false);
        // 个性化 js 调用
        JsBridge jsBridge = new JsBridge();
        // goodsId arrives as a string and is parsed with Integer.valueOf, so it must be a decimal
        // integer.
        jsBridge.setProductDetailListener(goodsId -> {
            ActivityJumper
                    .with(context, GoodsInfoActivity.class)
                    .putExtra("goods_id", Integer.valueOf(goodsId))
                    .start();
        });
        // The three callbacks map, in order, to the product dialog with its poster option, the
        // plain goods-link dialog and a link to any page.
        jsBridge.setExtendedShareListener(new JsBridge.ExtendedShareListener() {
            @Override
            public void onShare(String goodsId, String goodsName, String imgUrl) {
                shareGoodsLink(goodsId, goodsName, imgUrl);
            }

            @Override
            public void onShareProduct(String goodsId,
                                       String title,
                                       String coverImgUrl,
                                       String description,
                                       float price,
                                       float commission) {
                showGoodsShareDialog(goodsId, title, coverImgUrl, description, price, commission);
            }

            @Override
            public void onShareNormal(String title, String description, String imgUrl, String url) {
                shareWebLink(title, description, imgUrl, url);
            }
        });
        // Page scripts reach the bridge as the global object named file; the listeners are
        // attached before onCreate loads the first page.
        mWebView.addJavascriptInterface(jsBridge, "file");
        // The progress bar is shown when a page starts and hidden when it finishes or fails; the
        // null checks guard against the bound field being cleared.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                if (mWebLoadPb != null) {
                    mWebLoadPb.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                if (mWebLoadPb != null) {
                    mWebLoadPb.setVisibility(View.VISIBLE);
                }
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                if (mWebLoadPb != null) {
                    mWebLoadPb.setVisibility(View.GONE);
                }
                ToastUtils.showToast(context, "加载失败");
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    view.loadUrl(request.getUrl().toString());
                } else {
                    view.loadUrl(request.getUrl().toString());
                }
                // Returning true tells the WebView the load was handled here, so every link opens
                // inside this same view.
                return true;
            }
        });
        // Progress values feed the bar directly, and the page title replaces the title bar's text,
        // with a fixed label when the title is null.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                if (mWebLoadPb != null) {
                    mWebLoadPb.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                if (title != null) {
                    mTitleBar.setTitle(title);
                } else {
                    mTitleBar.setTitle("未知网页");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the share SDK complete a share started through another app
        // and invoke shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = BrowserActivity.this;
        // The WebView is configured before the first loadUrl so the bridge and clients are active
        // for it.
        initWebView();
        String url = getIntent().getStringExtra("url_web");
        // The raw extra passes through HttpManager.pageUrl before it is loaded.
        mWebView.loadUrl(HttpManager.pageUrl(url));
    }

    @Override
    protected void onDestroy() {
        // 释放webview 内部持有的资源 一般在onDestroy中使用
        if (mWebView != null) {
            // Loading is stopped before destroy releases the WebView's resources; the super call
            // comes last.
            mWebView.stopLoading();
            mWebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * 商品分享，可选择生成分享图片
     */
    private void showGoodsShareDialog(String goodsId,
                                      String title,
                                      String coverImgUrl,
                                      String description,
                                      float price,
                                      float commission) {
        // Without a stored user there is no userId for the link, so no dialog is shown at all.
        if (UserDaoHelper.findFirst() == null) {
            return;
        }
        int userId = UserDaoHelper.findFirst().getUserId();
        List<ShareBtn> shareBtns = new ArrayList<>();
        ShareBtn btn1 = new ShareBtn(R.mipmap.ic_wechat, "分享好友");
        ShareBtn btn2 = new ShareBtn(R.mipmap.ic_moments, "分享朋友圈");
        ShareBtn btn3 = new ShareBtn(R.mipmap.ic_qq, "分享QQ");
        ShareBtn btn4 = new ShareBtn(R.mipmap.ic_get_img, "生成图片");
        shareBtns.add(btn1);
        shareBtns.add(btn2);
        shareBtns.add(btn3);
        shareBtns.add(btn4);

        // The dialog is sized from the list, so button positions 0 to 3 follow insertion order.
        BottomDialog dialog = BottomDialog.getInstance(context).initShareBtns(shareBtns.size()).setShareBtns(shareBtns);
        // Only this variant shows the commission tip above the buttons.
        dialog.showPriceTip(commission);
        dialog.show();
        dialog.setShareBtnListener((dialogView, position) -> {
            // The card is rebuilt on every tap from the values captured when the dialog was
            // opened.
            UMImage thumb = new UMImage(context, coverImgUrl);
            thumb.compressStyle = UMImage.CompressStyle.SCALE;
            // The goods id and the current user's id become query parameters, followed by a
            // fragment route to the details page; id 12 and user 5 give "?id=12&share_user_id=5"
            // before the fragment.
            String url = "http://shop.example?id="
                    + goodsId
                    + "&share_user_id="
                    + userId
                    + "#/commodity_details";
            UMWeb umWeb = new UMWeb(url);
            umWeb.setTitle(title);
            umWeb.setThumb(thumb);
            umWeb.setDescription(description);
            if (position == 0) {
                new ShareAction(activity)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(umWeb)
                        .setCallback(shareListener)
                        .share();
            }
            if (position == 1) {
                new ShareAction(activity)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(umWeb)
                        .setCallback(shareListener)
                        .share();
            }
            if (position == 2) {
                new ShareAction(activity)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(umWeb)
                        .setCallback(shareListener)
                        .share();
            }
            if (position == 3) {
                // Position 3 closes the share dialog first, since the poster is shown in a dialog
                // of its own.
                dialog.cancel();
                shareGoodsImage(goodsId, title, coverImgUrl, description, price, commission);
            }
        });
    }

    /**
     * 生成商品分享图
     */
    private void shareGoodsImage(String goodsId,
                                 String title,
                                 String coverImgUrl,
                                 String description,
                                 float price,
                                 float commission) {
        ImgShareDialog2 shareDialog = ImgShareDialog2.getInstance(this.context);
        ShareGoodsInfo shareGoodsInfo = new ShareGoodsInfo(
                Integer.valueOf(goodsId),
                coverImgUrl,
                price,
                title,
                description);
        // The generator is a shared instance, so its callback is set right before
        // generateGoodsPoster to receive this poster's result. The disposable joins the activity's
        // disposables, and a ready bitmap is placed into the dialog before it is shown.
        ShareImageGenerator.getInstance().setCallback(new ShareImageGenerator.ShareCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onImageReady(Bitmap bitmap) {
                shareDialog.showBitmap(bitmap);
                shareDialog.show();
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast(context, "生成商品分享图片失败");
            }
        }).generateGoodsPoster(this.context, shareGoodsInfo);
    }

    /**
     * 商品分享
     */
    private void shareGoodsLink(String goodsId, String goodsName, String imgUrl) {
        // Same stored-user guard as the product dialog; here the link has no fragment route, the
        // card title is fixed and the goods name becomes the description.
        if (UserDaoHelper.findFirst() == null) {
            return;
        }
        int userId = UserDaoHelper.findFirst().getUserId();
        List<ShareBtn> shareBtns = new ArrayList<>();
        ShareBtn btn1 = new ShareBtn(R.mipmap.ic_wechat, "分享好友");
        ShareBtn btn2 = new ShareBtn(R.mipmap.ic_moments, "分享朋友圈");
        ShareBtn btn3 = new ShareBtn(R.mipmap.ic_qq, "分享QQ");
        shareBtns.add(btn1);
        shareBtns.add(btn2);
        shareBtns.add(btn3);

        // Only three buttons exist here, so only positions 0 to 2 are handled.
        BottomDialog dialog = BottomDialog.getInstance(context).initShareBtns(shareBtns.size()).setShareBtns(shareBtns);
        dialog.show();
        dialog.setShareBtnListener((dialogView, position) -> {
            UMImage thumb = new UMImage(context, imgUrl);
            thumb.compressStyle = UMImage.CompressStyle.SCALE;
            String url = "http://shop.example?id="
                    + goodsId
                    + "&share_user_id="
                    + userId;
            UMWeb umWeb = new UMWeb(url);
            umWeb.setTitle("示例商城");
            umWeb.setThumb(thumb);
            umWeb.setDescription(goodsName);
            if (position == 0) {
                new ShareAction(activity)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(umWeb)
                        .setCallback(shareListener)
                        .share();
            }
            if (position == 1) {
                new ShareAction(activity)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(umWeb)
                        .setCallback(shareListener)
                        .share();
            }
            if (position == 2) {
                new ShareAction(activity)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(umWeb)
                        .setCallback(shareListener)
                        .share();
            }
        });
    }

    /**
     * 网页分享
     */
    private void shareWebLink(String title, String description, String imgUrl, String url) {
        // Null, empty or all-space values fall back to the fixed name; a title of "  " trims to
        // empty and is replaced, and the description falls back independently.
        String shareTitle = (title != null && !TextUtils.isEmpty(title.trim())) ? title : "示例商城";
        String shareDesc = (description != null && !TextUtils.isEmpty(description.trim())) ? description : "示例商城";

        List<ShareBtn> shareBtns = new ArrayList<>();
        ShareBtn btn1 = new ShareBtn(R.mipmap.ic_wechat, "分享好友");
        ShareBtn btn2 = new ShareBtn(R.mipmap.ic_moments, "分享朋友圈");
        ShareBtn btn3 = new ShareBtn(R.mipmap.ic_qq, "分享QQ");
        shareBtns.add(btn1);
        shareBtns.add(btn2);
        shareBtns.add(btn3);

        // Unlike the goods variants, this one needs no stored user and shares the given url
        // unchanged.
        BottomDialog dialog = BottomDialog.getInstance(context).initShareBtns(shareBtns.size()).setShareBtns(shareBtns);
        dialog.show();
        dialog.setShareBtnListener((dialogView, position) -> {
            UMImage thumb = new UMImage(context, imgUrl);
            thumb.compressStyle = UMImage.CompressStyle.SCALE;
            UMWeb umWeb = new UMWeb(url);
            umWeb.setTitle(shareTitle);
            umWeb.setThumb(thumb);
            umWeb.setDescription(shareDesc);
            if (position == 0) {
                new ShareAction(activity)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(umWeb)
                        .setCallback(shareListener)
                        .share();
            }
            if (position == 1) {
                new ShareAction(activity)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(umWeb)
                        .setCallback(shareListener)
                        .share();
            }
            if (position == 2) {
                new ShareAction(activity)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(umWeb)
                        .setCallback(shareListener)
                        .share();
            }
        });
    }

    /**
     * One listener serves every ShareAction in this class: the start callback does nothing, while
     * result, error and cancel each show a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showToast(context, "分享成功");
        }

        /**
         * 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showToast(context, "分享失败");
        }

        /**
         * 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showToast(context, "取消分享");
        }
    };
}
