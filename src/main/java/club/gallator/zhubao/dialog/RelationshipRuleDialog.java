/*
 * Shows a full-screen, dimmed popup with a web view of rule text and a close icon. A single dialog
 * lives in a static field, and getInstance ignores the passed context once it exists. The
 * constructor starts loading the rule page right away. On the activity's ON_STOP event the dialog
 * unregisters itself. If it is still the shared dialog, it also stops and destroys the web view,
 * cancels, and clears the field, so the next getInstance builds and loads a fresh one.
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
import android.webkit.WebView;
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

public class RelationshipRuleDialog extends Dialog implements LifecycleObserver {

    private Context context;
    private final View rootView;
    private static RelationshipRuleDialog instance;
    @BindView(R.id.wv_wallet_rule)
    WebView mRuleWebView;
    @BindView(R.id.iv_wallet_rule_close)
    ImageView mCloseBtn;

    private RelationshipRuleDialog(Context context) {
        super(context);
        this.context = context;
        ((ComponentActivity) context).getLifecycle().addObserver(this);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_relation_rule, null, false);
        ButterKnife.bind(this, rootView);
        // Loading begins during construction, before the dialog is shown. The address is passed
        // through HttpManager.pageUrl first.
        mRuleWebView.loadUrl(HttpManager.pageUrl("http://shop.example/static/换货规则.html"));
    }

    public static RelationshipRuleDialog getInstance(Context context) {
        if (instance == null) {
            instance = new RelationshipRuleDialog(context);
            instance.setCancelable(false);
            instance.setCanceledOnTouchOutside(false);
        }
        return instance;
    }

    /**
     * Runs on ON_STOP. The observer is removed first, so later events from the same activity no
     * longer reach this dialog.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void activityDestroy() {
        LogUtils.logInfo("activity onStop");
        ((ComponentActivity) context).getLifecycle().removeObserver(this);
        if (this == instance) {
            if (mRuleWebView != null) {
                mRuleWebView.stopLoading();
                // A destroyed WebView cannot be used again, which is why the static field is
                // cleared right after.
                mRuleWebView.destroy();
            }
            instance.cancel();
            instance = null;
        }
    }

    @OnClick(R.id.iv_wallet_rule_close)
    public void closeDialog() {
        cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(rootView);

        Window window = getWindow();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        window.setBackgroundDrawable(new BitmapDrawable());
        params.dimAmount = 0.5f;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    public void loadRuleHtml(String html) {
        // Replaces whatever page is showing with the given HTML, which is read as UTF-8.
        mRuleWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }
}
