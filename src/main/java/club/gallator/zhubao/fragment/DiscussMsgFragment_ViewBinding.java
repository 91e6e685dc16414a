/*
 * Binds the three views of DiscussMsgFragment from the inflated layout into its fields, and clears
 * them again. The constructor looks each view up by id and expected type, and unbind nulls the
 * same fields. It can be called only once per binding, because the target reference is dropped on
 * the first call.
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

public class DiscussMsgFragment_ViewBinding implements Unbinder {
    private DiscussMsgFragment target;

    @UiThread
    public DiscussMsgFragment_ViewBinding(DiscussMsgFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type, and
        // the quoted field text names the field in that error.
        target.mDiscussListView = Utils.findRequiredViewAsType(source, R.id.rv_discuss_list, "field 'mDiscussListView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_discuss_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DiscussMsgFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDiscussListView = null;
        target.mRefreshLayout = null;
        target.mAnimationView = null;
    }
}
