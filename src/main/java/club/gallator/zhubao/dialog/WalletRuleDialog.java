/*
 * Shows a full-screen rules dialog that cannot be cancelled by the user. Its WebView loads a page
 * URL at construction; loadRuleHtml can instead show an HTML body wrapped in the article.html
 * asset. The constructor is private, so instances come only from getInstance, which reuses one
 * static dialog until the owning activity stops. On ON_STOP the dialog unregisters itself,
 * destroys the WebView, cancels itself and clears the static.
 */
package club.gallator.zhubao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.http.HttpManager;

import club.gallator.zhubao.R;
import club.gallator.zhubao.utils.LogUtils;

import com.tencent.smtt.sdk.WebView;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class WalletRuleDialog extends Dialog implements LifecycleObserver {
    private final View rootView;
    private static WalletRuleDialog instance = null;
    private Context context;
    @BindView(R.id.wv_wallet_rule)
    WebView mRuleWebView;
    @BindView(R.id.iv_wallet_rule_close)
    ImageView mCloseBtn;

    private WalletRuleDialog(Context context) {
        super(context);
        this.context = context;
        ((ComponentActivity) context).getLifecycle().addObserver(this);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_wallet_rule, null, false);
        ButterKnife.bind(this, rootView);
        // Runs after binding, which is what fills mRuleWebView.
        mRuleWebView.loadUrl(HttpManager.pageUrl("http://shop.example/static/换货规则.html"));
    }

    public static WalletRuleDialog getInstance(Context context) {
        // Only null is checked: until ON_STOP clears it, a call with a different context returns
        // the dialog tied to the first one.
        if (instance == null) {
            instance = new WalletRuleDialog(context);
            instance.setCancelable(false);
            instance.setCanceledOnTouchOutside(false);
        }
        return instance;
    }

    /**
     * Fires on ON_STOP rather than destroy; removing the observer first means it cannot fire again
     * for this dialog.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void activityDestroy() {
        LogUtils.logInfo("activity onStop");
        ((ComponentActivity) context).getLifecycle().removeObserver(this);
        if (instance != null) {
            // 释放 WebView 资源
            if (mRuleWebView != null) {
                mRuleWebView.stopLoading();
                mRuleWebView.destroy();
            }
            // 取消 Dialog
            instance.cancel();
            instance = null;
        }
    }

    @OnClick(R.id.iv_wallet_rule_close)
    public void closeDialog() {
        super.cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(rootView);
        Window window = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        window.setBackgroundDrawable(new BitmapDrawable());
        lp.dimAmount = 0.5f;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    public void loadRuleHtml(String htmlBody) {
        try {
            // Parses the article.html asset as a template and replaces its body contents with
            // htmlBody, keeping the head; if the asset cannot be opened, the exception is only
            // printed and the WebView keeps its current page.
            Document document = Jsoup.parse(context.getAssets().open("article.html"), "UTF-8", "");
            Element mBodyElement = document.body();
            mBodyElement.html(htmlBody);
            String html = document.html();
            // With a null base URL, relative links in htmlBody have no base to resolve against.
            mRuleWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
