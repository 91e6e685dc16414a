/*
 * Binds LivePlaybackActivity's eight view fields from a source view, which is the activity's decor
 * view when the one-argument constructor is used. It connects three buttons through debouncing
 * listeners: data and share both call bottomBtnClick with the clicked view, and close calls close.
 * unbind clears the fields and detaches all three listeners, and can run only once per binding.
 */
package club.gallator.live.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class LivePlaybackActivity_ViewBinding implements Unbinder {

    private LivePlaybackActivity target;

    /**
     * The three button views are kept because they have no field on the activity, and unbind still
     * has to reach them to remove their listeners.
     */
    private View dataButton;
    private View shareButton;
    private View closeButton;

    @UiThread
    public LivePlaybackActivity_ViewBinding(LivePlaybackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @CallSuper
    @Override
    public void unbind() {
        LivePlaybackActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
        }

        // The activity's view fields are cleared so they no longer point at views of this binding.
        target.mVideoPlayer = null;
        target.mUserAvatarView = null;
        target.mUsernameTv = null;
        target.mUserCountTv = null;
        target.mFollowBtn = null;
        target.mLiveIdTv = null;
        target.mMsgListView = null;
        target.mRefreshLayout = null;

        // Each listener is removed before the stored view reference is dropped.
        dataButton.setOnClickListener(null);
        dataButton = null;
        shareButton.setOnClickListener(null);
        shareButton = null;
        closeButton.setOnClickListener(null);
        closeButton = null;
    }

    @UiThread
    public LivePlaybackActivity_ViewBinding(LivePlaybackActivity target, View sourceView) {
        this.target = target;

        target.mVideoPlayer = Utils.findRequiredViewAsType(sourceView, R.id.gsy_video_player, "field 'mVideoPlayer'", StandardGSYVideoPlayer.class);
        target.mUserAvatarView = Utils.findRequiredViewAsType(sourceView, R.id.riv_live_user_avatar, "field 'mUserAvatarView'", RoundedImageView.class);
        target.mUsernameTv = Utils.findRequiredViewAsType(sourceView, R.id.tv_live_username, "field 'mUsernameTv'", TextView.class);
        target.mUserCountTv = Utils.findRequiredViewAsType(sourceView, R.id.tv_live_user_count, "field 'mUserCountTv'", TextView.class);
        target.mFollowBtn = Utils.findRequiredViewAsType(sourceView, R.id.tv_live_follow, "field 'mFollowBtn'", TextView.class);
        target.mLiveIdTv = Utils.findRequiredViewAsType(sourceView, R.id.tv_live_id, "field 'mLiveIdTv'", TextView.class);
        target.mMsgListView = Utils.findRequiredViewAsType(sourceView, R.id.rv_live_msg_list, "field 'mMsgListView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(sourceView, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);

        // Data and share share one handler, and the clicked view is passed on so bottomBtnClick
        // can tell them apart by id.
        View view = Utils.findRequiredView(sourceView, R.id.iv_live_data, "method 'bottomBtnClick'");
        this.dataButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bottomBtnClick(v);
            }
        });

        view = Utils.findRequiredView(sourceView, R.id.iv_live_share, "method 'bottomBtnClick'");
        this.shareButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bottomBtnClick(v);
            }
        });

        // The close button has no field on the activity; it is bound only for its click handler.
        view = Utils.findRequiredView(sourceView, R.id.iv_live_close, "method 'close'");
        this.closeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close();
            }
        });
    }
}
