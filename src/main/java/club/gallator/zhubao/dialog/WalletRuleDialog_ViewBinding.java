/*
 * Binds a WalletRuleDialog to views under a given root. It assigns the rule WebView. The close
 * image is stored in mCloseBtn and also gets a debouncing listener that calls closeDialog. unbind
 * nulls both fields, detaches the listener, and throws if called twice.
 */
package club.gallator.zhubao.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.tencent.smtt.sdk.WebView;

public class WalletRuleDialog_ViewBinding implements Unbinder {
    private WalletRuleDialog target;

    private View viewRuleClose;

    @UiThread
    public WalletRuleDialog_ViewBinding(WalletRuleDialog target) {
        // This overload searches the dialog window's decor view instead of the inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WalletRuleDialog_ViewBinding(final WalletRuleDialog target, View source) {
        this.target = target;

        View view;
        target.mRuleWebView = Utils.findRequiredViewAsType(source, R.id.wv_wallet_rule, "field 'mRuleWebView'", WebView.class);
        // The close view is looked up once and serves both the field and the click binding;
        // castView throws if it is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_wallet_rule_close, "field 'mCloseBtn' and method 'closeDialog'");
        target.mCloseBtn = Utils.castView(view, R.id.iv_wallet_rule_close, "field 'mCloseBtn'", ImageView.class);
        viewRuleClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeDialog();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WalletRuleDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRuleWebView = null;
        target.mCloseBtn = null;

        viewRuleClose.setOnClickListener(null);
        viewRuleClose = null;
    }
}
