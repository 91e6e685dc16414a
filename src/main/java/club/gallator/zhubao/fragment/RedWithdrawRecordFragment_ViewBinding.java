/*
 * Looks up the three views used by RedWithdrawRecordFragment in its inflated layout by id and
 * stores them in the fragment's fields. unbind sets those fields back to null so the fragment
 * stops holding the views.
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

public class RedWithdrawRecordFragment_ViewBinding implements Unbinder {
    private RedWithdrawRecordFragment target;

    @UiThread
    public RedWithdrawRecordFragment_ViewBinding(RedWithdrawRecordFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type; the quoted field name is used in that error message.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_red_list, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRedListView = Utils.findRequiredViewAsType(source, R.id.rv_red_list, "field 'mRedListView'", RecyclerView.class);
        target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RedWithdrawRecordFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRedListView = null;
        target.mAnimationView = null;
    }
}
