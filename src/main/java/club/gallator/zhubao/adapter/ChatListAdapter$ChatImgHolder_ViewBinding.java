/*
 * Extends the ChatHolder binding for image rows, binding mChatImgView to the ImageView iv_chat_img
 * after the parent has bound the avatar. Unbind nulls the image field first and then calls the
 * parent's unbind, and a second call throws before reaching the parent.
 */
package club.gallator.zhubao.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class ChatListAdapter$ChatImgHolder_ViewBinding extends ChatListAdapter$ChatHolder_ViewBinding {
  private ChatListAdapter.ChatImgHolder target;

  @UiThread
  public ChatListAdapter$ChatImgHolder_ViewBinding(ChatListAdapter.ChatImgHolder target, View source) {
    super(target, source);

    this.target = target;

    target.mChatImgView = Utils.findRequiredViewAsType(source, R.id.iv_chat_img, "field 'mChatImgView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChatListAdapter.ChatImgHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChatImgView = null;

    super.unbind();
  }
}
