/*
 * Connects a ReturnTermDialog to views under a given root. It fills the WebView and progress bar
 * fields, and the confirm button calls cancelDialog through a debouncing click listener. The
 * one-argument constructor searches the dialog window's decor view, while ButterKnife.bind in the
 * dialog passes the inflated layout instead. unbind reverses all of this and works only once.
 */
package club.gallator.zhubao.dialog;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.tencent.smtt.sdk.WebView;

public class ReturnTermDialog_ViewBinding implements Unbinder {
    private ReturnTermDialog target;

    private View viewTermConfirm;

    @UiThread
    public ReturnTermDialog_ViewBinding(ReturnTermDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReturnTermDialog_ViewBinding(final ReturnTermDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in the message.
        target.mTermView = Utils.findRequiredViewAsType(source, R.id.web_view_term, "field 'mTermView'", WebView.class);
        target.mWebLoadPb = Utils.findRequiredViewAsType(source, R.id.pb_web_load, "field 'mWebLoadPb'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.tv_term_confirm, "method 'cancelDialog'");
        viewTermConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelDialog();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReturnTermDialog target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTermView = null;
        target.mWebLoadPb = null;

        viewTermConfirm.setOnClickListener(null);
        viewTermConfirm = null;
    }
}
