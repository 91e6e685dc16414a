/*
 * Binds the ten view fields of a MsgPraiseAdapter.PraiseHolder to one praise-message row by
 * resource id, and clears them again in unbind. A lookup fails at once, with an exception naming
 * the field, when a view is missing or of the wrong type. unbind may run only once per binding,
 * since it nulls target and throws when it finds target already null.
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

public class MsgPraiseAdapter$PraiseHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is the guard against a second call.
   */
  private MsgPraiseAdapter.PraiseHolder target;

  @UiThread
  public MsgPraiseAdapter$PraiseHolder_ViewBinding(MsgPraiseAdapter.PraiseHolder target,
      View source) {
    this.target = target;

    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.riv_praise_user_avatar, "field 'mUserAvatar'", RoundedImageView.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.tv_praise_user_name, "field 'mUsername'", TextView.class);
    target.mPraiseTip = Utils.findRequiredViewAsType(source, R.id.tv_praise_tip_type, "field 'mPraiseTip'", TextView.class);
    target.mCommentLayout = Utils.findRequiredViewAsType(source, R.id.ll_praise_my_content, "field 'mCommentLayout'", LinearLayout.class);
    target.mCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_praise_my_content, "field 'mCommentContent'", TextView.class);
    target.mArticleImg = Utils.findRequiredViewAsType(source, R.id.iv_article_img, "field 'mArticleImg'", RoundedImageView.class);
    target.mAuthorAvatar = Utils.findRequiredViewAsType(source, R.id.riv_praise_user_avatar_sub, "field 'mAuthorAvatar'", RoundedImageView.class);
    target.mAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_praise_user_name_sub, "field 'mAuthorName'", TextView.class);
    target.mArticleContent = Utils.findRequiredViewAsType(source, R.id.tv_article_content, "field 'mArticleContent'", TextView.class);
    // The item_msg_praise layout must contain a view with this id as well, since the same id is
    // looked up here.
    target.mSharedCount = Utils.findRequiredViewAsType(source, R.id.tv_article_share_count, "field 'mSharedCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the holder reachable while its fields are nulled below.
    MsgPraiseAdapter.PraiseHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserAvatar = null;
    target.mUsername = null;
    target.mPraiseTip = null;
    target.mCommentLayout = null;
    target.mCommentContent = null;
    target.mArticleImg = null;
    target.mAuthorAvatar = null;
    target.mAuthorName = null;
    target.mArticleContent = null;
    target.mSharedCount = null;
  }
}
