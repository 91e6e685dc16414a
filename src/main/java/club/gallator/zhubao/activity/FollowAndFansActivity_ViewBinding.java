/*
 * Binds FollowAndFansActivity's title bar, tab radio group and page container by id, and nulls the
 * fields on unbind, which may succeed only once.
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

public class FollowAndFansActivity_ViewBinding implements Unbinder {
    private FollowAndFansActivity target;

    @UiThread
    public FollowAndFansActivity_ViewBinding(FollowAndFansActivity target) {
        // The decor view form needs the activity's content already set, or the required lookups
        // below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FollowAndFansActivity_ViewBinding(FollowAndFansActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
        target.mTabContainer = Utils.findRequiredViewAsType(source, R.id.rg_follow_tab, "field 'mTabContainer'", RadioGroup.class);
        // Both the pager and the radio group must be present, since initPages calls methods on
        // both of them.
        target.mPageContainer = Utils.findRequiredViewAsType(source, R.id.vp_follow_page, "field 'mPageContainer'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FollowAndFansActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target here makes a second unbind throw at the guard above.
        this.target = null;

        target.mTitleBar = null;
        target.mTabContainer = null;
        target.mPageContainer = null;
    }
}
