/*
 * Shows one of three home goods pages in an embedded WebView, chosen by the type_home_goods_list
 * intent extra, and turns page requests into native actions. onCreate reads the type, sets up the
 * refresh layout and the WebView, and then loads the URL for that type. The WebView clients drive
 * the progress bar and the title bar, and they turn page alert and confirm boxes into a toast and
 * a native dialog. A JavaScript bridge passes share and product-detail requests back to this
 * activity. Sharing builds a link that carries the goods id and the stored user's id, then sends
 * it to the platform the user picks in a bottom dialog, and back navigation walks the web history
 * before the activity closes.
 */
package club.gallator.zhubao.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.ShareBtn;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.dialog.BottomDialog;
import club.gallator.zhubao.dialog.ConfirmDialog;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.ToastUtils;
import club.gallator.zhubao.view.TitleBarNormal;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.smtt.export.external.interfaces.JsResult;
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

import java.util.ArrayList;
import java.util.List;

public class HomeGoodsBrowserActivity extends BaseActivity {

    /**
     * Home goods type read from the intent: 1, 2 or 3 selects a page in loadTypeUrl, and it is -1
     * when the extra is absent. It also makes is_new_goods true only for type 1.
     */
    private int goodsType;
    /**
     * The activity itself, which is passed to ShareAction from inside the share button listener.
     */
    private HomeGoodsBrowserActivity hostActivity;
    private String token;

    /**
     * These view fields are filled by HomeGoodsBrowserActivity_ViewBinding and set back to null
     * when it unbinds, which is why the WebView callbacks check mTitleBar and mWebLoadPb for null.
     */
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.tb_title_bar)
    TitleBarNormal mTitleBar;

    @BindView(R.id.pb_web_load)
    ProgressBar mWebLoadPb;

    @BindView(R.id.web_view)
    WebView mWebView;

    // 分享回调接口
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // Share failures are only logged, and start, result and cancel are ignored, so this
            // listener gives the user no feedback.
            LogUtils.logException(throwable);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    /**
     * Both pull-to-refresh and load-more are turned off, so the refresh layout only hosts the
     * WebView and never starts a reload.
     */
    private void configureRefresh() {
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
    }

    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();

        webSettings.setJavaScriptEnabled(true); // 支持 JavaScript

        webSettings.setDomStorageEnabled(true); // 支持 DOM Storage

        webSettings.setDatabaseEnabled(true);  // 支持数据库存储

        // The cache directory is a private "cache" directory in the app's data area, which getDir
        // creates if it does not yet exist.
        webSettings.setAppCacheEnabled(true);  // 支持 Application Cache 存储
        webSettings.setAppCachePath(getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath()); // 指定 Application Cache 存储路径

        webSettings.setMediaPlaybackRequiresUserGesture(true);  // 播放前需要手动点击

        JsBridge jsBridge = new JsBridge();

        // The bridge sends page calls to these two callbacks: onShare opens the share dialog, and
        // onProductDetail opens the native goods page, marked as new goods only when this page is
        // type 1.
        jsBridge.setShareListener(new JsBridge.ShareListener() {
            @Override
            public void onShare(String goodsId, String goodsName, String goodsImgUrl) {
                // 分享
                showShareDialog(goodsId, goodsName, goodsImgUrl);
            }

            @Override
            public void onProductDetail(int goodsId) {
                ActivityJumper.with(context, GoodsInfoActivity.class)
                        .putExtra("goods_id", goodsId)
                        .putExtra("is_new_goods", goodsType == 1)
                        .start();
            }
        });

        // Pages reach the bridge's exposed methods through the JavaScript name "file". The bridge
        // is registered here, before loadTypeUrl runs, so the first page can already call it.
        mWebView.addJavascriptInterface(jsBridge, "file");

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                // 显示进度条
                mWebLoadPb.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // 隐藏进度条
                mWebLoadPb.setVisibility(View.GONE);

                // When loading ends, the page's own title replaces the fixed title set in
                // loadTypeUrl.
                if (mTitleBar != null) {
                    mTitleBar.setTitle(webView.getTitle());
                }
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
                // Alerts become a toast and are confirmed at once, so the page script goes on
                // without waiting for the user.
                ToastUtils.showToast(context, message);
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView webView, String url, String message, JsResult result) {
                ConfirmDialog dialog = ConfirmDialog.getInstance(context);  // 将 JS 的确认框改为 Android 的确认框
                // Confirm answers the page with result.confirm() and clears the cancel listener
                // before dismissing, so the cancel path cannot also answer the same JsResult.
                dialog.setCommitButton("确定", v -> {
                    result.confirm();
                    dialog.setOnCancelListener(null);
                    dialog.dismiss();
                });
                dialog.setCancelButton("取消", v -> dialog.cancel());
                // The cancel button calls dialog.cancel(), which reaches this listener, and this
                // listener answers the page with result.cancel().
                dialog.setOnCancelListener(dialog1 -> result.cancel());
                dialog.setMessage(message);
                dialog.show();
                // Returning true tells the WebView that the dialog is handled here, so the page
                // waits for one of the two answers above.
                return true;
            }

            @Override
            public void onProgressChanged(WebView webView, int progress) {
                super.onProgressChanged(webView, progress);
                // 更新进度条
                if (mWebLoadPb != null) {
                    mWebLoadPb.setProgress(progress);
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                if (mTitleBar != null) {
                    // 设置当前 activity 的标题为 web 页面 title
                    mTitleBar.setTitle(title);
                }
            }

        });
    }

    /**
     * Only types 1 to 3 load a page, so any other value, including the -1 default, leaves the
     * WebView empty and the title unset. Each URL is the base address, then the stored user token,
     * then the type's suffix, and the result goes through HttpManager.pageUrl. For example, type 2
     * appends "&pla=android&type=2#/ThemeGift".
     */
    private void loadTypeUrl() {
        switch (goodsType) {
            case 1:
                // 新品预售
                mTitleBar.setTitle("新品预售");
                mWebView.loadUrl(HttpManager.pageUrl("https://mall.example?token=" + UserDaoHelper.getToken() + URL_SUFFIX_NEW_GOODS));
                break;

            case 2:
                // 爆款商品
                mTitleBar.setTitle("爆款商品");
                mWebView.loadUrl(HttpManager.pageUrl("https://mall.example?token=" + UserDaoHelper.getToken() + URL_SUFFIX_HOT_GOODS));
                break;

            case 3:
                // 主题礼物
                mTitleBar.setTitle("主题礼物");
                mWebView.loadUrl(HttpManager.pageUrl("https://mall.example?token=" + UserDaoHelper.getToken() + URL_SUFFIX_THEME_GIFT));
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_goods_browser;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are also forwarded to the share API, so it can finish share flows that return to
        // this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView's history first and closes the activity only when no
        // history is left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hostActivity = this;
        // The steps below run in this order because loadTypeUrl needs goodsType and a WebView that
        // already has its clients and bridge from initWebView.
        goodsType = getIntent().getIntExtra("type_home_goods_list", -1);
        token = UserDaoHelper.getToken();
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        // 初始化下拉刷新
        configureRefresh();

        // 初始化 webView
        initWebView();

        // 加载 type_home_goods_list 对应链接
        loadTypeUrl();

        // 标题栏返回按钮用于 WebView 后退
        mTitleBar.setOnBackBtnClickListener(v -> {
            // Same rule as onBackPressed. Inside the lambda, super is the base activity's handler,
            // so closing bypasses this class's override.
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                super.onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        mWebView.stopLoading();
        mWebView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Returns without doing anything when no user is stored, because the share link needs the
     * user's id. Otherwise it shows a bottom dialog whose button positions 0, 1 and 2 map to the
     * WEIXIN, WEIXIN_CIRCLE and QQ platforms, and any other position shares nothing.
     */
    private void showShareDialog(String goodsId, String goodsName, String goodsImgUrl) {
        if (UserDaoHelper.findFirst() == null) {
            return;
        }
        int userId = UserDaoHelper.findFirst().getUserId();

        List<ShareBtn> shareBtns = new ArrayList<>();
        ShareBtn shareBtn1 = new ShareBtn(R.mipmap.ic_wechat, "分享好友");
        ShareBtn shareBtn2 = new ShareBtn(R.mipmap.ic_moments, "分享朋友圈");
        ShareBtn shareBtn3 = new ShareBtn(R.mipmap.ic_qq, "分享QQ");
        shareBtns.add(shareBtn1);
        shareBtns.add(shareBtn2);
        shareBtns.add(shareBtn3);

        BottomDialog dialog = BottomDialog.getInstance(context).initShareBtns(shareBtns.size()).setShareBtns(shareBtns);

        dialog.show();

        dialog.setShareBtnListener(((v, position) -> {
            // The share content is rebuilt on each tap. The link carries the goods id and the
            // sharer's user id, so goodsId "12" and userId 7 give "?id=12&share_user_id=7" after
            // the base address. The thumbnail comes from goodsImgUrl and is compressed with the
            // SCALE style.
            UMImage thumb = new UMImage(context, goodsImgUrl);
            thumb.compressStyle = UMImage.CompressStyle.SCALE;
            String url = "http://mall.example?id=" + goodsId + "&share_user_id=" + userId;
            UMWeb web = new UMWeb(url);
            web.setTitle("示例商城");//标题
            web.setThumb(thumb);  //缩略图
            web.setDescription(goodsName); // 商品名称
            if (position == 0) {
                new ShareAction(hostActivity)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(web)
                        .setCallback(shareListener)
                        .share();
            }

            if (position == 1) {
                new ShareAction(hostActivity)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web)
                        .setCallback(shareListener)
                        .share();
            }

            if (position == 2) {
                new ShareAction(hostActivity)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(web)
                        .setCallback(shareListener)
                        .share();
            }
        }));
    }

    // 商品详情页链接后缀
    private static final String URL_SUFFIX_GOODS_DETAILS = "#/commodity_details";

    // 新品预售链接后缀，type = 1
    private static final String URL_SUFFIX_NEW_GOODS = "&pla=android&type=1#/ThemeGift";

    // 爆款商品链接后缀，type = 2
    private static final String URL_SUFFIX_HOT_GOODS = "&pla=android&type=2#/ThemeGift";

    // 主题礼物链接后缀，type = 3
    private static final String URL_SUFFIX_THEME_GIFT = "&pla=android&type=3#/ThemeGift";
}
