/*
 * Looks up the title bar, tab strip and view pager of a CapitalActivity by id into its fields, and
 * nulls them on unbind.
 */
package club.gallator.zhubao.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;
import club.gallator.zhubao.view.TitleBarNormal;

import com.google.android.material.tabs.TabLayout;

public class CapitalActivity_ViewBinding implements Unbinder {
    private CapitalActivity target;

    @UiThread
    public CapitalActivity_ViewBinding(CapitalActivity target) {
        // Searches from the window's decor view, which covers the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CapitalActivity_ViewBinding(CapitalActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and names the
        // field in the message.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
        target.mCapitalTabContainer = Utils.findRequiredViewAsType(source, R.id.tl_capital_tabs, "field 'mCapitalTabContainer'", TabLayout.class);
        target.mCapitalPageContainer = Utils.findRequiredViewAsType(source, R.id.vp_capital_page, "field 'mCapitalPageContainer'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CapitalActivity target = this.target;
        // Unbinding twice throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mCapitalTabContainer = null;
        target.mCapitalPageContainer = null;
    }
}
