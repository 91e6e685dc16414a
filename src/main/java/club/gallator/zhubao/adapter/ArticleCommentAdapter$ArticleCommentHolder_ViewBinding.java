/*
 * Binds the comment name and content text views of an ArticleCommentHolder from its row view, and
 * clears them again in unbind. Unbind may run once per binding; a second call throws.
 */
package club.gallator.zhubao.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class ArticleCommentAdapter$ArticleCommentHolder_ViewBinding implements Unbinder {
  private ArticleCommentAdapter.ArticleCommentHolder target;

  @UiThread
  public ArticleCommentAdapter$ArticleCommentHolder_ViewBinding(
      ArticleCommentAdapter.ArticleCommentHolder target, View source) {
    this.target = target;

    // Each required lookup fails if the id is missing from item_comment or the view is not a
    // TextView.
    target.mCommentNameTv = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'mCommentNameTv'", TextView.class);
    target.mCommentContentTv = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'mCommentContentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleCommentAdapter.ArticleCommentHolder target = this.target;
    // Clearing target first makes a repeated unbind stop here rather than null the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommentNameTv = null;
    target.mCommentContentTv = null;
  }
}
