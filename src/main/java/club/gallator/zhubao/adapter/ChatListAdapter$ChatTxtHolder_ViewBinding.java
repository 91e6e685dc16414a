/*
 * Extends the ChatHolder binding for text rows by binding mChatTv to the TextView tv_chat_txt once
 * the avatar is bound by the parent constructor. Unbind releases the text field and then the
 * avatar through the parent, and throws if called twice.
 */
package club.gallator.zhubao.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class ChatListAdapter$ChatTxtHolder_ViewBinding extends ChatListAdapter$ChatHolder_ViewBinding {
  private ChatListAdapter.ChatTxtHolder target;

  @UiThread
  public ChatListAdapter$ChatTxtHolder_ViewBinding(ChatListAdapter.ChatTxtHolder target, View source) {
    super(target, source);

    this.target = target;

    target.mChatTv = Utils.findRequiredViewAsType(source, R.id.tv_chat_txt, "field 'mChatTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatListAdapter.ChatTxtHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChatTv = null;

    super.unbind();
  }
}
