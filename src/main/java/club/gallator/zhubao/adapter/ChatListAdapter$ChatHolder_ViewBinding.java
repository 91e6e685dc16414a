/*
 * Binds the avatar field shared by every chat row holder to the RoundedImageView with id riv_user,
 * and clears it on unbind. The text, image and goods holder bindings extend this and call its
 * constructor and unbind, so this part runs for each chat row.
 */
package club.gallator.zhubao.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class ChatListAdapter$ChatHolder_ViewBinding implements Unbinder {
  private ChatListAdapter.ChatHolder target;

  @UiThread
  public ChatListAdapter$ChatHolder_ViewBinding(ChatListAdapter.ChatHolder target, View source) {
    this.target = target;

    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.riv_user, "field 'mUserAvatar'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatListAdapter.ChatHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserAvatar = null;
  }
}
