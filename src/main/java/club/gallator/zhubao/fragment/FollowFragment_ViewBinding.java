/*
 * Fills FollowFragment's three view fields from the inflated layout and clears them again. The
 * constructor looks up each view by id and checks its type, and unbind sets the fields back to
 * null once.
 */
package club.gallator.zhubao.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 类 名 称： FollowFragment_ViewBinding
 * <p>
 * 类 描 述： FollowFragment 的视图绑定
 */
public class FollowFragment_ViewBinding implements Unbinder {
    private FollowFragment target;

    @UiThread
    public FollowFragment_ViewBinding(FollowFragment target,
            View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the layout or the view has
        // another type. The field name in the message identifies which binding failed.
        target.mFollowListView = Utils.findRequiredViewAsType(source,
                R.id.rv_follow_list, "field 'mFollowListView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source,
                R.id.srl_follow_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mAnimationView = Utils.findRequiredViewAsType(source,
                R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FollowFragment target = this.target;
        // target is nulled below, so a second unbind call throws instead of clearing the fields
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mFollowListView = null;
        target.mRefreshLayout = null;
        target.mAnimationView = null;
    }
}
