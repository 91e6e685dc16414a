/*
 * Fills a LiveListHolder's seven view fields from its row view and nulls them again in unbind().
 * No click listeners are attached here; the holder handles row taps itself.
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

public class LiveListAdapter$LiveListHolder_ViewBinding implements Unbinder {
  private LiveListAdapter.LiveListHolder target;

  @UiThread
  public LiveListAdapter$LiveListHolder_ViewBinding(LiveListAdapter.LiveListHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong class, so item_live and
    // item_live2 must both contain all seven ids with matching types.
    target.mLiveImgView = Utils.findRequiredViewAsType(source, R.id.riv_live_img, "field 'mLiveImgView'", RoundedImageView.class);
    target.mLiveStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_live_status, "field 'mLiveStatusTv'", TextView.class);
    target.mLiveIdTv = Utils.findRequiredViewAsType(source, R.id.tv_live_id, "field 'mLiveIdTv'", TextView.class);
    target.mLiveCountTv = Utils.findRequiredViewAsType(source, R.id.tv_live_user_count, "field 'mLiveCountTv'", TextView.class);
    target.mLiveTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_live_title, "field 'mLiveTitleTv'", TextView.class);
    target.mLiveUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_live_username, "field 'mLiveUsernameTv'", TextView.class);
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.riv_avatar, "field 'mAvatarView'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveListAdapter.LiveListHolder target = this.target;
    // A second unbind() throws because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nothing else needs releasing, since this object keeps no views of its own.
    target.mLiveImgView = null;
    target.mLiveStatusTv = null;
    target.mLiveIdTv = null;
    target.mLiveCountTv = null;
    target.mLiveTitleTv = null;
    target.mLiveUsernameTv = null;
    target.mAvatarView = null;
  }
}
