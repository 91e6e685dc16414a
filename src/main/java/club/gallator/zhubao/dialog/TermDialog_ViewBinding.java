/*
 * Wires the two clickable views of a TermDialog's layout, each through a debouncing click
 * listener. The privacy view calls toTerm and the confirm view calls cancelDialog. No fields are
 * assigned, since TermDialog declares no bound views. unbind detaches both listeners and works
 * only once.
 */
package club.gallator.zhubao.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class TermDialog_ViewBinding implements Unbinder {
    private TermDialog target;

    private View viewTermPrivacy;
    private View viewTermConfirm;

    @UiThread
    public TermDialog_ViewBinding(TermDialog target) {
        // This overload searches the dialog window's decor view; ButterKnife.bind in the dialog
        // passes its inflated layout to the other constructor.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TermDialog_ViewBinding(final TermDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_term_privacy, "method 'toTerm'");
        viewTermPrivacy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toTerm();
            }
        });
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
        // A second call throws, so unbind must run exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewTermPrivacy.setOnClickListener(null);
        viewTermPrivacy = null;
        viewTermConfirm.setOnClickListener(null);
        viewTermConfirm = null;
    }
}
