/*
 * Looks up the title bar, load progress bar and web view of a BrowserActivity by id and stores
 * them in its fields, then clears them again on unbind.
 */
package club.gallator.zhubao.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;
import club.gallator.zhubao.view.TitleBarNormal;

import com.tencent.smtt.sdk.WebView;

public class BrowserActivity_ViewBinding implements Unbinder {
    private BrowserActivity target;

    @UiThread
    public BrowserActivity_ViewBinding(BrowserActivity target) {
        // Uses the window's decor view as the root, so all three ids are searched through the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BrowserActivity_ViewBinding(BrowserActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
        target.mWebLoadPb = Utils.findRequiredViewAsType(source, R.id.pb_web_load, "field 'mWebLoadPb'", ProgressBar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BrowserActivity target = this.target;
        // A second unbind call fails here instead of silently clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mWebLoadPb = null;
        target.mWebView = null;
    }
}
