/*
 * Wires a CommentImgAddHolder to its inflated row. The constructor looks up the ll_comment_add
 * view and stores it as mAddBtn. It also routes debounced clicks on that view to itemClicked.
 * unbind undoes this and may run only once.
 */
package club.gallator.zhubao.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class CommentImgAdapter$CommentImgAddHolder_ViewBinding implements Unbinder {
  private CommentImgAdapter.CommentImgAddHolder target;

  private View addBtnView;

  @UiThread
  public CommentImgAdapter$CommentImgAddHolder_ViewBinding(
      final CommentImgAdapter.CommentImgAddHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_comment_add, "field 'mAddBtn' and method 'itemClicked'");
    target.mAddBtn = Utils.castView(view, R.id.ll_comment_add, "field 'mAddBtn'", LinearLayout.class);
    // Kept so unbind can detach the click listener after the holder's field has been nulled.
    addBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.itemClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentImgAdapter.CommentImgAddHolder target = this.target;
    // A second unbind call fails here, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddBtn = null;

    addBtnView.setOnClickListener(null);
    addBtnView = null;
  }
}
