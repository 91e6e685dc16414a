/*
 * Binds MyLiveListFragment's annotated view fields and click handlers to views found in the
 * inflated layout, and releases them again on unbind. The constructor looks up each required view
 * by id and type, keeping the start and cancel buttons so their listeners can be removed; unbind
 * nulls the fields and listeners and may run only once.
 */
package club.gallator.live.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyLiveListFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind uses its null value to detect a second call.
     */
    private MyLiveListFragment target;

    private View liveStartView;
    private View liveCancelView;

    @UiThread
    public MyLiveListFragment_ViewBinding(final MyLiveListFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup fails immediately if the id is missing or has the wrong type, and the quoted
        // text names the field in that failure.
        target.mLiveImgView = Utils.findRequiredViewAsType(source, R.id.riv_live_img, "field 'mLiveImgView'", RoundedImageView.class);
        target.mCountdownTv = Utils.findRequiredViewAsType(source, R.id.tv_live_countdown, "field 'mCountdownTv'", TextView.class);
        target.mLiveTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_live_title, "field 'mLiveTitleTv'", TextView.class);
        target.mNoticeLayout = Utils.findRequiredViewAsType(source, R.id.cl_live_notice_layout, "field 'mNoticeLayout'", ConstraintLayout.class);
        target.mPlaybackListView = Utils.findRequiredViewAsType(source, R.id.rv_playback_list, "field 'mPlaybackListView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_live_start, "method 'startLive'");
        liveStartView = view;
        // Debouncing keeps rapid repeated taps from calling startLive more than once at a time.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.startLive();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_cancel, "method 'cancelLive'");
        liveCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancelLive();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyLiveListFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLiveImgView = null;
        target.mCountdownTv = null;
        target.mLiveTitleTv = null;
        target.mNoticeLayout = null;
        target.mPlaybackListView = null;
        target.mRefreshLayout = null;

        // Removing the listeners drops the anonymous classes that still reference the fragment
        // through target.
        liveStartView.setOnClickListener(null);
        liveStartView = null;
        liveCancelView.setOnClickListener(null);
        liveCancelView = null;
    }
}
