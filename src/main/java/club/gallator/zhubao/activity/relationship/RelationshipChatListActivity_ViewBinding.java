/*
 * Butter Knife style binder that finds the chat list's refresh layout and RecyclerView in a view
 * tree and writes them into the activity's fields, then clears them in unbind. The one-argument
 * constructor searches the window's decor view, so it must run after the content view is set.
 */
package club.gallator.zhubao.activity.relationship;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RelationshipChatListActivity_ViewBinding implements Unbinder {
  private RelationshipChatListActivity target;

  @UiThread
  public RelationshipChatListActivity_ViewBinding(RelationshipChatListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RelationshipChatListActivity_ViewBinding(RelationshipChatListActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes findRequiredViewAsType throw, naming the field
    // in the message.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_chat_list, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mChatListView = Utils.findRequiredViewAsType(source, R.id.rv_chat_list, "field 'mChatListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelationshipChatListActivity target = this.target;
    // target doubles as the "already unbound" flag: a second unbind call throws instead of
    // silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mChatListView = null;
  }
}
