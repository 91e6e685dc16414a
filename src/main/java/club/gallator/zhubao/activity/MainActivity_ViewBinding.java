/*
 * Binds MainActivity's tab group and page container to views of its window by id, and clears both
 * on unbind, which may run only once.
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

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the decor view as the root, so MainActivity's layout must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // Both views are required; a missing id or a wrong type makes the lookup fail with the
        // quoted field description.
        target.mTabContainer = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'mTabContainer'", RadioGroup.class);
        target.mPageContainer = Utils.findRequiredViewAsType(source, R.id.vp_content_viewpager, "field 'mPageContainer'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // target is nulled on unbind, so a repeat call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabContainer = null;
        target.mPageContainer = null;
    }
}
