/*
 * Binds the refresh layout, list and spinner of EvaluationFragment from the inflated layout into
 * its fields, and clears them again. The constructor looks each view up by id and expected type,
 * and unbind nulls the same fields. A second unbind throws, because the first call drops the
 * target reference.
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

public class EvaluationFragment_ViewBinding implements Unbinder {
    private EvaluationFragment target;

    @UiThread
    public EvaluationFragment_ViewBinding(EvaluationFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type, and
        // the quoted text names the field in that error.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_evaluation_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mEvaluationListView = Utils.findRequiredViewAsType(source, R.id.rv_evaluation_list, "field 'mEvaluationListView'", RecyclerView.class);
        target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EvaluationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mEvaluationListView = null;
        target.mAnimationView = null;
    }
}
