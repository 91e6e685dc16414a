/*
 * Wires the seven views of a personal live-list row to the holder's fields by id, and nulls all of
 * them in unbind. The adapter inflates two different row layouts into this same holder. Each of
 * those layouts therefore has to contain all seven ids with the matching view types; otherwise the
 * required lookup throws while the holder is being constructed.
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

public class LivePersonalListAdapter$LiveListHolder_ViewBinding implements Unbinder {
    private LivePersonalListAdapter.LiveListHolder target;

    @UiThread
    public LivePersonalListAdapter$LiveListHolder_ViewBinding(LivePersonalListAdapter.LiveListHolder target, View source) {
        this.target = target;

        // Each quoted field name is used in the exception message when its view cannot be found.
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
        LivePersonalListAdapter.LiveListHolder target = this.target;
        // The local copy keeps the holder reachable while its fields are cleared. Because target
        // is nulled first, a repeated unbind throws instead of clearing twice.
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
