/*
 * Assigns the holder's seven row views from the given item view by id and type, and clears every
 * one of them in unbind. Both playback layouts that the adapter inflates go through this class. A
 * layout that lacks any of the ids, or holds one as another view type, makes construction of the
 * holder throw.
 */
package club.gallator.live.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class LivePlaybackListAdapter$LiveListHolder_ViewBinding implements Unbinder {
    private LivePlaybackListAdapter.LiveListHolder target;

    @UiThread
    public LivePlaybackListAdapter$LiveListHolder_ViewBinding(LivePlaybackListAdapter.LiveListHolder target, View source) {
        this.target = target;

        // The quoted field name appears in the error message if the view is missing.
        target.mLiveImgView = Utils.findRequiredViewAsType(source, R.id.riv_live_img, "field 'mLiveImgView'", RoundedImageView.class);
        target.mLiveTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'mLiveTimeTv'", TextView.class);
        target.mLiveIdTv = Utils.findRequiredViewAsType(source, R.id.tv_live_id, "field 'mLiveIdTv'", TextView.class);
        target.mLiveCountTv = Utils.findRequiredViewAsType(source, R.id.tv_live_user_count, "field 'mLiveCountTv'", TextView.class);
        target.mLiveTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_live_title, "field 'mLiveTitleTv'", TextView.class);
        target.mLiveUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_live_username, "field 'mLiveUsernameTv'", TextView.class);
        target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.riv_avatar, "field 'mAvatarView'", RoundedImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LivePlaybackListAdapter.LiveListHolder target = this.target;
        // Nulling target before the fields means an instance can be unbound only once; any later
        // call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLiveImgView = null;
        target.mLiveTimeTv = null;
        target.mLiveIdTv = null;
        target.mLiveCountTv = null;
        target.mLiveTitleTv = null;
        target.mLiveUsernameTv = null;
        target.mAvatarView = null;
    }
}
