/*
 * Binds the CommentActivity's content editor, image grid, rating bar and success container to its
 * fields, and sends debounced clicks on the send button to sendComment. The send button view is
 * kept so that unbind can detach its listener after nulling the target's fields. A second call to
 * unbind throws, because the target is cleared first.
 */
package club.gallator.zhubao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  private View sendBtnView;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    // The search starts at the window's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    target.mCommentEt = Utils.findRequiredViewAsType(source, R.id.et_comment_content, "field 'mCommentEt'", EditText.class);
    target.mCommentImgContainer = Utils.findRequiredViewAsType(source, R.id.rv_comment_imgs, "field 'mCommentImgContainer'", RecyclerView.class);
    target.mCommentStarView = Utils.findRequiredViewAsType(source, R.id.rb_comment_star, "field 'mCommentStarView'", RatingBar.class);
    target.mCommentSuccessLayout = Utils.findRequiredViewAsType(source, R.id.fl_comment_success, "field 'mCommentSuccessLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_comment_send_btn, "method 'sendComment'");
    // Kept so that unbind can remove the click listener.
    sendBtnView = view;
    // The debouncing listener ignores a second click that arrives in quick succession, so a double
    // tap calls sendComment only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendComment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommentEt = null;
    target.mCommentImgContainer = null;
    target.mCommentStarView = null;
    target.mCommentSuccessLayout = null;

    sendBtnView.setOnClickListener(null);
    sendBtnView = null;
  }
}
