/*
 * Looks up SeriesFragment's refresh layout, grid and spinner by id in the inflated layout and
 * assigns them to its fields. unbind sets those fields back to null and allows only one call.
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

public class SeriesFragment_ViewBinding implements Unbinder {
    private SeriesFragment target;

    @UiThread
    public SeriesFragment_ViewBinding(SeriesFragment target, View source) {
        this.target = target;

        // Throws if the id is absent or the view is not of the requested class, so the layout must
        // contain all three ids.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_series_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mSeriesListView = Utils.findRequiredViewAsType(source, R.id.rv_series_list, "field 'mSeriesListView'", RecyclerView.class);
        target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SeriesFragment target = this.target;
        // Calling unbind a second time throws, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mSeriesListView = null;
        target.mAnimationView = null;
    }
}
