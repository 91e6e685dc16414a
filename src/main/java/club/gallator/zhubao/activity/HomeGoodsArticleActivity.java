/*
 * Shows an article page in a WebView and lets page script call back into the app through a
 * JsBridge, to share, to open a theme topic in HomeGoodsActionActivity, or to open a goods detail.
 * onCreate reads the article id and list type from the intent and configures the refresh layout
 * and web view. It then loads a URL built from the stored token, the list type and the article id.
 * Back navigation walks the web history first. Sharing uses a bottom dialog whose button index
 * picks the platform, and results return through onActivityResult.
 */
package club.gallator.zhubao.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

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

public class HomeGoodsArticleActivity extends BaseActivity {

    private String token;
    /**
     * Both come from intent extras and default to -1. listType is also compared with 1 to mark
     * goods opened from the page as new.
     */
    private int articleId,listType;

    private HomeGoodsArticleActivity activity;

    /**
     * Placed in the loaded URL between the type parameter and the article_id part.
     */
    private static final String themeDetailSuffix = "&pla=android&v=1#/ThemeDetail";

    @BindView(R.id.tb_title_bar) TitleBarNormal mTitleBar;
    @BindView(R.id.pb_web_load) ProgressBar mWebLoadPb;
    @BindView(R.id.web_view) WebView mWebView;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_goods_browser;
    }

    private void setupRefresh(){
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
    }

    private void setupWebView() {
        WebSettings ws = mWebView.getSettings();
        ws.setJavaScriptEnabled(true);  // 设置与Js交互的权限
        ws.setDomStorageEnabled(true);  // 支持H5的DOM存储
        ws.setDatabaseEnabled(true);  // 启用或禁用WebSQl存储APIs
        ws.setAppCacheEnabled(true);   // 启用web应用程序缓存
        ws.setAppCachePath(this.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());    // 设置缓存路径
        ws.setMediaPlaybackRequiresUserGesture(true); // 多媒体播放需要用户手势触发
        JsBridge jsBridge = new JsBridge();
        // Each callback only forwards its arguments, either to the share dialog or to a new
        // screen.
        jsBridge.setKwDetailListener(new JsBridge.KwDetailListener() {

            @Override
            public void onShare(String sharedArticleId, String describe, String imageUrl) {
                showShareDialog(sharedArticleId,describe,imageUrl);
            }

            @Override
            public void onKwDetail(int themeId) {
                ActivityJumper.with(context, HomeGoodsActionActivity.class)
                        .putExtra("id_theme_topic",themeId)
                        .start();
            }

            @Override
            public void onProductDetail(int goodsId) {

                ActivityJumper.with(context, GoodsInfoActivity.class)
                        .putExtra("goods_id",goodsId)
                        .putExtra("is_new_goods",listType == 1)
                        .start();
            }
        });

        // Page script reaches the bridge under the name given here, so the page's calls must use
        // that same name.
        mWebView.addJavascriptInterface(jsBridge,"file");
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The progress bar is shown in onPageStarted and hidden here, so it is visible
                // only while a page loads.
                mWebLoadPb.setVisibility(View.GONE);

                if(mTitleBar != null){
                    mTitleBar.setTitle(view.getTitle());
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mWebLoadPb.setVisibility(View.VISIBLE);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView webView, String url, String message, final JsResult jsResult) {
                // Alerts become toasts and are confirmed at once, so the page's script does not
                // wait for the user.
                ToastUtils.showToast(context, message);
                jsResult.confirm();
                return true;
            }

            //进度
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                if(mWebLoadPb != null){
                    mWebLoadPb.setProgress(newProgress);
                }
            }

            @Override
            public boolean onJsConfirm(WebView webView, String url, String message, final JsResult jsResult) {
                // Returning true tells the web view that this dialog will answer. The commit
                // button confirms the result; closing through the cancel button or by dismissal
                // goes through the cancel listener, which cancels it.
                final ConfirmDialog confirmDialog = ConfirmDialog.getInstance(context);
                confirmDialog.setCommitButton("确定", (view) -> {
                    jsResult.confirm();
                    confirmDialog.setOnCancelListener(null);
                    confirmDialog.dismiss();
                });
                confirmDialog.setCancelButton("取消", (view) ->{
                    confirmDialog.cancel();
                } );
                confirmDialog.setOnCancelListener(dialog -> jsResult.cancel());
                confirmDialog.setMessage(message);
                confirmDialog.show();
                return true;
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                if(mTitleBar != null){
                    mTitleBar.setTitle(title);
                }
            }
        });
    }

    private void loadArticleUrl(){
        // The token and list type go into the query, followed by the fixed suffix and then the
        // article id. For example, listType 1 and articleId 42 produce a URL ending in type=1,
        // then the suffix, then article_id=42.
        String url= "https://shop.example?token="+UserDaoHelper.getToken()+"&type="+listType+themeDetailSuffix+"?article_id="+articleId;
        mWebView.loadUrl(HttpManager.pageUrl(url));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        //获取传递参数
        Intent intent = getIntent();
        articleId = intent.getIntExtra("article_id",-1);
        listType = intent.getIntExtra("type_home_goods_list",-1);
        token = UserDaoHelper.getToken();

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setupRefresh();
        setupWebView();
        loadArticleUrl();
        // The title bar's back button follows the same rule as onBackPressed: it goes back in web
        // history first and leaves the activity only when there is no history.
        mTitleBar.setOnBackBtnClickListener((View v) ->{
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                super.onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the share SDK so its share callbacks can fire after the user
        // returns from the target app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Loading is stopped before the view is destroyed, and both steps run before
        // super.onDestroy.
        mWebView.stopLoading();
        mWebView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void showShareDialog(String sharedArticleId, String describe, String imgUrl){
        if (UserDaoHelper.findFirst() == null) {
            return;
        }
        List<ShareBtn> btns = new ArrayList<>();
        ShareBtn weChat = new ShareBtn(R.mipmap.ic_wechat, "分享好友");
        ShareBtn moments = new ShareBtn(R.mipmap.ic_moments, "分享朋友圈");
        ShareBtn qq = new ShareBtn(R.mipmap.ic_qq, "分享QQ");
        btns.add(weChat);
        btns.add(moments);
        btns.add(qq);
        // The dialog is sized from the button count before the buttons are set, so all three must
        // be added to the list first.
        final BottomDialog shareDialog = BottomDialog.getInstance(context)
                .initShareBtns(btns.size())
                .setShareBtns(btns);

        shareDialog.show();

        // index is the tapped button's position in btns: 0 and 1 share to WEIXIN and
        // WEIXIN_CIRCLE, and 2 to QQ. Any other index builds the web media but shares nothing.
        shareDialog.setShareBtnListener((view, index) -> { // index：第index个按钮

            UMImage image = new UMImage(context, imgUrl);//网络图片
            image.compressStyle = UMImage.CompressStyle.SCALE;    // 压缩方式设置

            String shareUrl = "http://shop.example?type="+listType+"&v=1#/ThemeDetail?article_id="+sharedArticleId;
            UMWeb web = new UMWeb(shareUrl);
            web.setTitle("示例商城");//标题
            web.setThumb(image);  //缩略图
            web.setDescription(describe);//描述

            //微信
            if (index == 0) {
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(shareListener).share();
            }
            //微信圈
            if (index == 1) {
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(shareListener).share();
            }
            //qq
            if (index == 2) {
                new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ).withMedia(web).setCallback(shareListener).share();
            }
        });
    }

    /**
     * Only errors are handled, by logging them; start, result and cancel are ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            LogUtils.logException(throwable);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };


}
