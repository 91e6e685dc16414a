/*
 * Connects the fragment's four view fields to the views in its inflated layout and releases them
 * again. The constructor looks up each id and assigns it with its expected type. unbind clears the
 * fields so the fragment no longer holds the views.
 */
package club.gallator.zhubao.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CommunityFollowFragment_ViewBinding implements Unbinder {
    private CommunityFollowFragment target;

    @UiThread
    public CommunityFollowFragment_ViewBinding(CommunityFollowFragment target, View source) {
        this.target = target;

        // Each lookup is required, so a missing view or one of the wrong type fails here with a
        // message naming the field.
        target.mCommunityListView = Utils.findRequiredViewAsType(source, R.id.rv_community_list, "field 'mCommunityListView'", RecyclerView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_community_empty, "field 'mEmptyView'", LinearLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityFollowFragment target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mCommunityListView = null;
        target.mEmptyView = null;
        target.mRefreshLayout = null;
        target.mAnimationView = null;
    }
}
