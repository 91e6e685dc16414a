/*
 * Fills the avatar, user-name, star-rating and content fields of an evaluation row holder from its
 * item view, and clears them on unbind. Each lookup requires its id to exist and to match the
 * field's view type; otherwise it throws when the holder is constructed.
 */
package club.gallator.zhubao.adapter;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class EvaluationAdapter$EvaluationHolder_ViewBinding implements Unbinder {
  private EvaluationAdapter.EvaluationHolder target;

  /**
   * All four lookups search only within source, the row's own view.
   */
  @UiThread
  public EvaluationAdapter$EvaluationHolder_ViewBinding(EvaluationAdapter.EvaluationHolder target, View source) {
    this.target = target;

    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.riv_evaluation_avatar, "field 'mAvatar'", RoundedImageView.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUsername'", TextView.class);
    target.mStars = Utils.findRequiredViewAsType(source, R.id.rb_stars, "field 'mStars'", RatingBar.class);
    target.mCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_content, "field 'mCommentContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationAdapter.EvaluationHolder target = this.target;
    // A cleared holder reference means unbind already ran, so repeating it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mUsername = null;
    target.mStars = null;
    target.mCommentContent = null;
  }
}
