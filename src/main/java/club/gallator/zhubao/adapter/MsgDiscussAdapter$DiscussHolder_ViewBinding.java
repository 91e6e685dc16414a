/*
 * Wires the twelve view fields of a MsgDiscussAdapter.DiscussHolder to the views of one
 * comment-message row, and clears them again later. The constructor looks up each view by its
 * resource id under the given root view and casts it to the field's type. It fails at once if any
 * view is absent. unbind reverses this by nulling the same fields and dropping the holder
 * reference, so it may run only once per binding.
 */
package club.gallator.zhubao.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class MsgDiscussAdapter$DiscussHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  private MsgDiscussAdapter.DiscussHolder target;

  /**
   * Each lookup throws if the id is missing under source or the view is not of the requested
   * class. The quoted field name only feeds that error message.
   */
  @UiThread
  public MsgDiscussAdapter$DiscussHolder_ViewBinding(MsgDiscussAdapter.DiscussHolder target,
      View source) {
    this.target = target;

    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.riv_discuss_user_avatar, "field 'mUserAvatar'", RoundedImageView.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.tv_discuss_user_name, "field 'mUsername'", TextView.class);
    target.mCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_discuss_time, "field 'mCreateTime'", TextView.class);
    target.mReplyTip = Utils.findRequiredViewAsType(source, R.id.tv_discuss_tip_type, "field 'mReplyTip'", TextView.class);
    target.mCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_discuss_tip_content, "field 'mCommentContent'", TextView.class);
    target.mMyContentLayout = Utils.findRequiredViewAsType(source, R.id.ll_discuss_my_content, "field 'mMyContentLayout'", LinearLayout.class);
    target.mMyComment = Utils.findRequiredViewAsType(source, R.id.tv_discuss_my_content, "field 'mMyComment'", TextView.class);
    target.mArticleImg = Utils.findRequiredViewAsType(source, R.id.iv_discuss_img, "field 'mArticleImg'", RoundedImageView.class);
    target.mAuthorAvatar = Utils.findRequiredViewAsType(source, R.id.riv_discuss_user_avatar_sub, "field 'mAuthorAvatar'", RoundedImageView.class);
    target.mAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_discuss_user_name_sub, "field 'mAuthorName'", TextView.class);
    target.mArticleContent = Utils.findRequiredViewAsType(source, R.id.tv_discuss_content, "field 'mArticleContent'", TextView.class);
    target.mSharedCount = Utils.findRequiredViewAsType(source, R.id.tv_article_share_count, "field 'mSharedCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied before the field is cleared so the holder's fields below can still
    // be reached. A second call finds null and throws IllegalStateException.
    MsgDiscussAdapter.DiscussHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, any later use of them, for example in onBindViewHolder, throws
    // NullPointerException.
    target.mUserAvatar = null;
    target.mUsername = null;
    target.mCreateTime = null;
    target.mReplyTip = null;
    target.mCommentContent = null;
    target.mMyContentLayout = null;
    target.mMyComment = null;
    target.mArticleImg = null;
    target.mAuthorAvatar = null;
    target.mAuthorName = null;
    target.mArticleContent = null;
    target.mSharedCount = null;
  }
}
