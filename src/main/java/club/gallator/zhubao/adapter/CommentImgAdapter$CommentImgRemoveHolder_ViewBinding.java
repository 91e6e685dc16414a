/*
 * Connects a CommentImgRemoveHolder to its row view. The remove button gets a debounced click
 * listener that calls itemClicked. The video badge and thumbnail views are looked up into the
 * holder's fields. unbind clears all three fields and the listener, and may run only once.
 */
package club.gallator.zhubao.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class CommentImgAdapter$CommentImgRemoveHolder_ViewBinding implements Unbinder {
  private CommentImgAdapter.CommentImgRemoveHolder target;

  private View removeBtnView;

  @UiThread
  public CommentImgAdapter$CommentImgRemoveHolder_ViewBinding(
      final CommentImgAdapter.CommentImgRemoveHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_discuss_remove, "field 'mRemoveBtn' and method 'itemClicked'");
    target.mRemoveBtn = Utils.castView(view, R.id.iv_discuss_remove, "field 'mRemoveBtn'", ImageView.class);
    // Held separately because unbind nulls target.mRemoveBtn before it detaches the listener from
    // the view.
    removeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.itemClicked(clicked);
      }
    });
    // findRequiredViewAsType throws if the layout lacks the id or the view is not an ImageView, so
    // a mismatched layout fails when the holder is created.
    target.mVideoImgIcon = Utils.findRequiredViewAsType(source, R.id.iv_discuss_video_icon, "field 'mVideoImgIcon'", ImageView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_discuss_img, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentImgAdapter.CommentImgRemoveHolder target = this.target;
    // A repeat call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRemoveBtn = null;
    target.mVideoImgIcon = null;
    target.mImageView = null;

    removeBtnView.setOnClickListener(null);
    removeBtnView = null;
  }
}
