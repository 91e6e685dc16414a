/*
 * Looks up the div_discuss_item view in a reply row and stores it as the holder's mDiscussView. It
 * throws if the view is missing or is not a DiscusItemView. unbind clears the field.
 */
package club.gallator.zhubao.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;
import club.gallator.zhubao.view.DiscusItemView;

public class CommentSecondAdapter$CommentSecondHolder_ViewBinding implements Unbinder {
  private CommentSecondAdapter.CommentSecondHolder target;

  @UiThread
  public CommentSecondAdapter$CommentSecondHolder_ViewBinding(
      CommentSecondAdapter.CommentSecondHolder target, View source) {
    this.target = target;

    target.mDiscussView = Utils.findRequiredViewAsType(source, R.id.div_discuss_item, "field 'mDiscussView'", DiscusItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentSecondAdapter.CommentSecondHolder target = this.target;
    // unbind works once; a repeat call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDiscussView = null;
  }
}
