/*
 * Previews an article before it is published, showing its title, cover image, the signed-in user's
 * avatar and name, the current time as the publish time, and the HTML body in a WebView. onCreate
 * sets up the WebView first, then reads the intent extras and passes the body to
 * loadArticleContent. That method cleans the body and puts it into an HTML template from the
 * assets. When the page finishes loading, the WebView client runs a script that reports the body
 * height back through the bridge, and the bridge listener resizes the WebView to fit its content.
 * onDestroy stops and destroys the WebView.
 */
package club.gallator.zhubao.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.dao.entity.LoginRecord;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.ImageLoader;
import club.gallator.zhubao.utils.ToastUtils;
import club.gallator.zhubao.view.TitleBarNormal;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import e.a.b.webbridge.JsBridge;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;

/**
 * 文章预览页面
 */
public class ArticlePreviewActivity extends BaseActivity {

    @BindView(R.id.tb_title_bar)
    TitleBarNormal mTitleBar;            //标题栏

    @BindView(R.id.wv_community_content)
    WebView mContentWebView;             //内容显示WebView

    @BindView(R.id.iv_article_img)
    ImageView mArticleImgView;          //文章封面图

    @BindView(R.id.iv_community_user_img)
    ImageView mUserAvatarView;           //发表人头像

    @BindView(R.id.tv_community_user_name)
    TextView mUsernameTv;                //发表人用户名

    @BindView(R.id.tv_community_title)
    TextView mTitleTv;                   //文章标题

    @BindView(R.id.tv_community_time)
    TextView mTimeTv;                    //发表时间

    @BindView(R.id.pb_web_load)
    ProgressBar mWebLoadPb;              //WebView加载进度

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_preview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The clients and the "App" interface must be in place before loadArticleContent starts
        // the first load; otherwise the progress bar and the resize callback would miss that load.
        setupWebView();

        Intent intent = getIntent();
        String articleContent = intent.getStringExtra("article_content");   //文章内容html
        String articleTitle = intent.getStringExtra("article_title");       //文章标题
        String articleImgUrl = intent.getStringExtra("article_img");         //文章封面url

        // findFirst can return null when there is no login record; the avatar and name then keep
        // whatever the layout shows.
        LoginRecord user = UserDaoHelper.findFirst();
        if (user != null) {
            ImageLoader.loadWithOptions(context, user.getHeadPortrait(), ImageLoader.avatarOptions(), mUserAvatarView);
            mUsernameTv.setText(user.getName());
        }

        ImageLoader.loadWithOptions(context, articleImgUrl, ImageLoader.backgroundOptions(), mArticleImgView);

        // A null or empty title falls back to placeholder text, which is shown in both the title
        // bar and the heading.
        if (TextUtils.isEmpty(articleTitle)) {
            articleTitle = "这里是文章标题";
        }
        mTitleBar.setTitle(articleTitle);
        mTitleTv.setText(articleTitle);

        loadArticleContent(articleContent);

        // The preview has no real publish time, so the current moment is formatted as yyyy-MM-dd
        // HH:mm:ss and shown after the prefix.
        long time = System.currentTimeMillis();
        java.util.Date d = new java.util.Date(time);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String timeString = dateFormat.format(d);
        mTimeTv.setText(String.format(Locale.getDefault(), "发表于%s", timeString));

    }

    /**
     * 加载文章内容
     * @param contentHtml 文章html内容
     */
    private void loadArticleContent(String contentHtml) {
        try {
            // The template's head and other markup are kept, and only its body is replaced with
            // the article content.
            InputStream inputStream = getAssets().open("article.html");
            Document document = Jsoup.parse(inputStream, "UTF-8", "");
            Element body = document.body();
            // Jsoup.clean with the relaxed whitelist removes scripts and any tags or attributes
            // outside the list, and the style attribute is allowed on every element so inline
            // formatting survives. Null content becomes an empty body.
            body.html(Jsoup.clean(contentHtml == null ? "" : contentHtml,
                    Whitelist.relaxed().addAttributes(":all", "style")));
            String html = document.html();
            mContentWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        } catch (IOException e) {
            // If the asset cannot be read, the stack trace is printed and the WebView stays blank.
            e.printStackTrace();
        }
    }

    /**
     * 配置WebView
     */
    private void setupWebView() {
        WebSettings webSettings = mContentWebView.getSettings();
        // JavaScript is required for the height script run in onPageFinished and for its call into
        // the bridge.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setMediaPlaybackRequiresUserGesture(true);
        JsBridge resizeBridge = new JsBridge();

        // runOnUiThread makes the layout change happen on the main thread. The reported height is
        // rounded and treated as dp before conversion; for example, 320.6 becomes 321 dp and is
        // then passed through dpToPx.
        resizeBridge.setResizeListener(height -> runOnUiThread(() ->
                mContentWebView.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, Math.round(height))))));
        // The name "App" must match the object the script in onPageFinished calls.
        mContentWebView.addJavascriptInterface(resizeBridge, "App");
        //WebViewClient与Js交互
        mContentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The body height is read only after the page has finished loading, so it reflects
                // the laid-out content.
                mContentWebView.loadUrl("javascript:App.resize(document.body.getBoundingClientRect().height)");
                super.onPageFinished(view, url);
                mWebLoadPb.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mWebLoadPb.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                mWebLoadPb.setVisibility(View.GONE);
                ToastUtils.showToast(context, "文章内容加载失败");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true blocks every navigation, so tapping a link in the content never
                // leaves the preview.
                return true;
            }

        });

        mContentWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                // Progress is reported from 0 to 100 and matches the bar's range only if its
                // maximum is 100.
                mWebLoadPb.setProgress(newProgress);
            }

        });
    }

    @Override
    protected void onDestroy() {
        // The WebView is stopped and destroyed before super.onDestroy, so it is not left loading
        // or holding resources after the activity ends.
        if(mContentWebView != null) {
            mContentWebView.stopLoading();
            mContentWebView.destroy();
        }
        super.onDestroy();
    }
}
