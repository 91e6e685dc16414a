/*
 * Butter Knife binding for RedRecordFragment. It assigns the refresh layout, the list and the
 * spinner from the inflated layout, and nulls them on unbind. An instance can be unbound only
 * once.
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

public class RedRecordFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared on unbind to mark the binding as spent.
     */
    private RedRecordFragment target;

    @UiThread
    public RedRecordFragment_ViewBinding(RedRecordFragment target, View source) {
        this.target = target;

        // Fails fast with the field name if srl_red_list is missing or is not a
        // SmartRefreshLayout.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_red_list, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRedListView = Utils.findRequiredViewAsType(source, R.id.rv_red_list, "field 'mRedListView'", RecyclerView.class);
        target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
    	RedRecordFragment target = this.target;
        // A second unbind throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRedListView = null;
        target.mAnimationView = null;
    }
}
