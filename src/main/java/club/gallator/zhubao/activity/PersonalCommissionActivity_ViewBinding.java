/*
 * Connects PersonalCommissionActivity's title bar and commission container fields to views looked
 * up by id, and detaches them on unbind.
 */
package club.gallator.zhubao.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;
import club.gallator.zhubao.view.TitleBarNormal;

public class PersonalCommissionActivity_ViewBinding implements Unbinder {
    private PersonalCommissionActivity target;

    @UiThread
    public PersonalCommissionActivity_ViewBinding(PersonalCommissionActivity target) {
        // The decor view is the search root, covering the whole window's view hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalCommissionActivity_ViewBinding(PersonalCommissionActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails, naming the quoted field, if the id is missing or has the
        // wrong view type.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
        target.mCommissionPageLayout = Utils.findRequiredViewAsType(source, R.id.fl_commission_page, "field 'mCommissionPageLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalCommissionActivity target = this.target;
        // unbind may run only once: target is cleared first, so a repeat call reaches this check
        // and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mCommissionPageLayout = null;
    }
}
