/*
 * Binds the three views that every relationship chat row shares (time label, avatar and message
 * text) from the row view onto the base holder, and clears them on unbind. The invite, right-side
 * and left-side row bindings extend this class and call its unbind last, after they clear their
 * own fields.
 */
package club.gallator.zhubao.adapter.relationship;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class RelationshipChatAdapter$RelationshipChatHolder_ViewBinding implements Unbinder {
  private RelationshipChatAdapter.RelationshipChatHolder target;

  @UiThread
  public RelationshipChatAdapter$RelationshipChatHolder_ViewBinding(
      RelationshipChatAdapter.RelationshipChatHolder target, View source) {
    this.target = target;

    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTv'", TextView.class);
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.riv_avatar, "field 'mAvatarView'", RoundedImageView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.tv_chat_txt, "field 'mContentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelationshipChatAdapter.RelationshipChatHolder target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimeTv = null;
    target.mAvatarView = null;
    target.mContentTv = null;
  }
}
