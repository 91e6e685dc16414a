/*
 * Binds the live broadcast screen's views into fields of a LiveBroadcastActivity and routes taps
 * on four controls to its methods; unbind reverses every step. The camera preview, avatar, name,
 * viewer count, id label and message list become activity fields, and the close, camera, bag and
 * share controls get debouncing click listeners. The activity must stay bound only between the
 * constructor and one call to unbind, which detaches the listeners and nulls every field.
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

import me.lake.librestreaming.ws.StreamLiveCameraView;

@SuppressWarnings("all")
public class LiveBroadcastActivity_ViewBinding implements Unbinder {
    /**
     * Activity receiving the views; null after unbind, which is how a second unbind is detected.
     */
    private LiveBroadcastActivity target;

    /**
     * Clickable views are kept only so unbind can remove their listeners, since they have no field
     * on the activity.
     */
    private View closeView;

    private View cameraView;

    private View bagView;

    private View shareView;

    @UiThread
    public LiveBroadcastActivity_ViewBinding(LiveBroadcastActivity target) {
        // Searches the window's decor view, so any id in the activity's whole content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveBroadcastActivity_ViewBinding(final LiveBroadcastActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails at once with an exception naming the field if the id is missing or has
        // another type, so a layout change shows up at bind time, not as a later null.
        target.mCameraPreviewSurfaceView = Utils.findRequiredViewAsType(source, R.id.cameraPreview_surfaceView, "field 'mCameraPreviewSurfaceView'", StreamLiveCameraView.class);
        target.mUserAvatarView = Utils.findRequiredViewAsType(source, R.id.riv_live_user_avatar, "field 'mUserAvatarView'", RoundedImageView.class);
        target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_live_username, "field 'mUsernameTv'", TextView.class);
        target.mUserCountTv = Utils.findRequiredViewAsType(source, R.id.tv_live_user_count, "field 'mUserCountTv'", TextView.class);
        target.mLiveIdTv = Utils.findRequiredViewAsType(source, R.id.tv_live_id, "field 'mLiveIdTv'", TextView.class);
        target.mMsgListView = Utils.findRequiredViewAsType(source, R.id.rv_live_msg_list, "field 'mMsgListView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_live_close, "method 'close'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
        // Camera, bag and share all call bottomBtnClick with the tapped view, so the activity must
        // tell them apart by the view's id.
        view = Utils.findRequiredView(source, R.id.iv_live_camera, "method 'bottomBtnClick'");
        cameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bottomBtnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_live_bag, "method 'bottomBtnClick'");
        bagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bottomBtnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_live_share, "method 'bottomBtnClick'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bottomBtnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveBroadcastActivity target = this.target;
        if (target == null) {
            // Calling unbind twice is an error, not a no-op.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Field references are dropped so the activity holds no views after unbinding.
        target.mCameraPreviewSurfaceView = null;
        target.mUserAvatarView = null;
        target.mUsernameTv = null;
        target.mUserCountTv = null;
        target.mLiveIdTv = null;
        target.mMsgListView = null;

        // Listeners are detached before the references are dropped, so a late tap can no longer
        // reach the unbound activity.
        closeView.setOnClickListener(null);
        closeView = null;
        cameraView.setOnClickListener(null);
        cameraView = null;
        bagView.setOnClickListener(null);
        bagView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
