/*
 * Butter Knife binding for PraiseAndShareFragment. It assigns the list, the refresh layout and the
 * spinner from the inflated layout, and clears all three on unbind. The binding works for a single
 * unbind only.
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

public class PraiseAndShareFragment_ViewBinding implements Unbinder {
    /**
     * Cleared on unbind; a null value means the bindings are gone.
     */
    private PraiseAndShareFragment target;

    @UiThread
    public PraiseAndShareFragment_ViewBinding(PraiseAndShareFragment target, View source) {
        this.target = target;

        // Throws with the field name if rv_praise_list is absent or is not a RecyclerView.
        target.mPraiseListView = Utils.findRequiredViewAsType(source, R.id.rv_praise_list, "field 'mPraiseListView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_praise_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
    	PraiseAndShareFragment target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPraiseListView = null;
        target.mRefreshLayout = null;
        target.mAnimationView = null;
    }
}
