/*
 * Butter Knife binding for PersonalInvitationFragment. The constructor looks up the four required
 * views in the inflated layout and writes them into the fragment's fields, and unbind nulls them
 * again. Each instance can be unbound once.
 */
package club.gallator.zhubao.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PersonalInvitationFragment_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the fields. Nulling it marks this binding as used up.
     */
    private PersonalInvitationFragment target;

    @UiThread
    public PersonalInvitationFragment_ViewBinding(PersonalInvitationFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or
        // the view has a different type.
        target.mMemberListView = Utils.findRequiredViewAsType(source, R.id.rv_member, "field 'mMemberListView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_member, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mMemberTv = Utils.findRequiredViewAsType(source, R.id.tv_member_count, "field 'mMemberTv'", TextView.class);
        target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
    	PersonalInvitationFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMemberListView = null;
        target.mRefreshLayout = null;
        target.mMemberTv = null;
        target.mAnimationView = null;
    }
}
