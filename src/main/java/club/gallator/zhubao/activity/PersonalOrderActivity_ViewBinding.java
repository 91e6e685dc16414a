/*
 * Binds PersonalOrderActivity's title bar, tab strip and pager to its fields by view id. Only
 * fields are bound, with no click handlers, so unbind only nulls them. A second unbind throws
 * because the target reference is cleared the first time.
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

public class PersonalOrderActivity_ViewBinding implements Unbinder
{
    private PersonalOrderActivity target;

    @UiThread
    public PersonalOrderActivity_ViewBinding(PersonalOrderActivity target)
    {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalOrderActivity_ViewBinding(PersonalOrderActivity target, View source)
    {
        this.target = target;

        // Each lookup fails if the id is missing from the layout or the view has a different type.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
        target.mOrderTabContainer = Utils.findRequiredViewAsType(source, R.id.tl_order_tabs, "field 'mOrderTabContainer'", TabLayout.class);
        target.mOrderPageContainer = Utils.findRequiredViewAsType(source, R.id.vp_order_page, "field 'mOrderPageContainer'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        PersonalOrderActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleBar = null;
        target.mOrderTabContainer = null;
        target.mOrderPageContainer = null;
    }
}
