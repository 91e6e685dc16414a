/*
 * Binds a CommentHolder's three views from its row: the DiscusItemView for the top-level comment,
 * the RecyclerView for replies and the divider line, the last found as a plain View without a type
 * check. Unbind nulls all three and throws on a second call, since target is cleared the first
 * time.
 */
package club.gallator.zhubao.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;
import club.gallator.zhubao.view.DiscusItemView;

public class CommentAdapter$CommentHolder_ViewBinding implements Unbinder {
  private CommentAdapter.CommentHolder target;

  @UiThread
  public CommentAdapter$CommentHolder_ViewBinding(CommentAdapter.CommentHolder target, View source) {
    this.target = target;

    target.mFirstCommentView = Utils.findRequiredViewAsType(source, R.id.div_comment_first, "field 'mFirstCommentView'", DiscusItemView.class);
    target.mSecondCommentListView = Utils.findRequiredViewAsType(source, R.id.rv_comment_sub_list, "field 'mSecondCommentListView'", RecyclerView.class);
    target.mLine = Utils.findRequiredView(source, R.id.line_comment, "field 'mLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentAdapter.CommentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFirstCommentView = null;
    target.mSecondCommentListView = null;
    target.mLine = null;
  }
}
