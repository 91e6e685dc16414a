/*
 * Butter Knife binding for PersonalOrderFragment. The constructor finds the list, the FrameLayout,
 * the refresh layout and the spinner by id and assigns them to the fragment, and unbind sets those
 * fields back to null. Unbinding twice is rejected.
 */
package club.gallator.zhubao.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PersonalOrderFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind, and it acts as the already-unbound flag.
     */
    private PersonalOrderFragment target;

    @UiThread
    public PersonalOrderFragment_ViewBinding(PersonalOrderFragment target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name if the layout lacks the id or holds a view
        // of another type.
        target.mOrderListView = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'mOrderListView'", RecyclerView.class);
        target.mGuessLayout = Utils.findRequiredViewAsType(source, R.id.fl_guess, "field 'mGuessLayout'", FrameLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_order_list, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mLoadingView'", SpinKitView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
    	PersonalOrderFragment target = this.target;
        // Throws on repeated unbind, since the fragment reference has already been dropped.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mOrderListView = null;
        target.mGuessLayout = null;
        target.mRefreshLayout = null;
        target.mLoadingView = null;
    }
}
