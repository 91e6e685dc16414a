/*
 * Binds LiveListActivity's three view fields from a source view and routes clicks on the start
 * button to startLive through a debouncing listener. The one-argument constructor uses the
 * activity's decor view as that source. unbind clears the fields and detaches the listener, and
 * can run only once per binding.
 */
package club.gallator.live.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LiveListActivity_ViewBinding implements Unbinder {

    private LiveListActivity target;

    /**
     * Kept so unbind can remove the click listener that the constructor set.
     */
    private View startView;

    @UiThread
    public LiveListActivity_ViewBinding(LiveListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @CallSuper
    @Override
    public void unbind() {
        LiveListActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
        }
        target.mRefreshLayout = null;
        target.mLiveListView = null;
        target.mStartBtn = null;
        startView.setOnClickListener(null);
        startView = null;
    }

    @UiThread
    public LiveListActivity_ViewBinding(LiveListActivity target, View sourceView) {
        this.target = target;
        target.mRefreshLayout = Utils.findRequiredViewAsType(sourceView, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mLiveListView = Utils.findRequiredViewAsType(sourceView, R.id.rv_live_list, "field 'mLiveListView'", RecyclerView.class);
        // One required lookup serves both the mStartBtn field and the startLive click handler.
        View view = Utils.findRequiredView(sourceView, R.id.iv_live_start, "field 'mStartBtn' and method 'startLive'");
        target.mStartBtn = Utils.castView(view, R.id.iv_live_start, "field 'mStartBtn'", ImageView.class);
        this.startView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.startLive();
            }
        });
    }
}
