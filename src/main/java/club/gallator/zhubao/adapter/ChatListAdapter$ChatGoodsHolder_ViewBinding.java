/*
 * Extends the ChatHolder binding for goods rows: the parent binds the avatar first, then this
 * binds mGoodsView to giv_chat_goods. Unbind clears its own field before handing over to the
 * parent's unbind, which clears the avatar and rejects a repeated call.
 */
package club.gallator.zhubao.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import club.gallator.zhubao.R;
import club.gallator.zhubao.view.GoodsItemChatView;

public class ChatListAdapter$ChatGoodsHolder_ViewBinding extends ChatListAdapter$ChatHolder_ViewBinding {
  private ChatListAdapter.ChatGoodsHolder target;

  @UiThread
  public ChatListAdapter$ChatGoodsHolder_ViewBinding(ChatListAdapter.ChatGoodsHolder target, View source) {
    super(target, source);

    this.target = target;

    target.mGoodsView = Utils.findRequiredViewAsType(source, R.id.giv_chat_goods, "field 'mGoodsView'", GoodsItemChatView.class);
  }

  @Override
  public void unbind() {
    ChatListAdapter.ChatGoodsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsView = null;

    super.unbind();
  }
}
