/*
 * Looks up the title bar, tab RadioGroup and ViewPager of CouponsActivity under a source view, by
 * default the window's decor view, and assigns them to the activity's fields; unbind clears them
 * again. No listeners are attached here, because the activity wires its tab and page callbacks
 * itself in setupPages.
 */
package club.gallator.zhubao.activity;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;
import club.gallator.zhubao.view.TitleBarNormal;

public class CouponsActivity_ViewBinding implements Unbinder {
    private CouponsActivity target;

    @UiThread
    public CouponsActivity_ViewBinding(CouponsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CouponsActivity_ViewBinding(CouponsActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
        target.mTabContainer = Utils.findRequiredViewAsType(source, R.id.rg_coupons_tab, "field 'mTabContainer'", RadioGroup.class);
        target.mPageContainer = Utils.findRequiredViewAsType(source, R.id.vp_coupons_page, "field 'mPageContainer'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CouponsActivity target = this.target;
        // unbind may run only once; a second call throws because target was already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTitleBar = null;
        target.mTabContainer = null;
        target.mPageContainer = null;
    }
}
