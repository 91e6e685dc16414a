/*
 * ButterKnife binding for MemberInfoActivity. Construction finds the seven annotated views under a
 * root view and stores them in the activity's fields, and unbind nulls them so the activity no
 * longer holds its views. The activity's fields are usable only between these two calls.
 */
package club.gallator.zhubao.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;
import club.gallator.zhubao.view.TitleBarNormal;

import com.makeramen.roundedimageview.RoundedImageView;

public class MemberInfoActivity_ViewBinding implements Unbinder {
    private MemberInfoActivity target;

    @UiThread
    public MemberInfoActivity_ViewBinding(MemberInfoActivity target) {
        // Defaults the root to the window's decor view, so it must run after the content view is
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MemberInfoActivity_ViewBinding(MemberInfoActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is absent or the view has
        // another type, so a layout missing any of these views cannot open this screen.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
        target.mPageContainer = Utils.findRequiredViewAsType(source, R.id.vp_member_page, "field 'mPageContainer'", ViewPager.class);
        target.mTabContainer = Utils.findRequiredViewAsType(source, R.id.rg_member_tab, "field 'mTabContainer'", RadioGroup.class);
        target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.iv_member_avatar, "field 'mAvatarView'", RoundedImageView.class);
        target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'mUsernameTv'", TextView.class);
        target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_member_time, "field 'mTimeTv'", TextView.class);
        target.mPurchasesTv = Utils.findRequiredViewAsType(source, R.id.tv_member_purchases, "field 'mPurchasesTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberInfoActivity target = this.target;
        // Unbinding twice throws; target is dropped before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Cleared in the same order they were bound; after this the binding holds no reference to
        // the activity or its views.
        target.mTitleBar = null;
        target.mPageContainer = null;
        target.mTabContainer = null;
        target.mAvatarView = null;
        target.mUsernameTv = null;
        target.mTimeTv = null;
        target.mPurchasesTv = null;
    }
}
