/*
 * Connects the image and count-tip views of an ArticleImageAdapter.ArticleImageHoleder, and clears
 * them again. The constructor looks up both views by id under the source view. unbind nulls them
 * and throws if called a second time.
 */
package club.gallator.zhubao.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class ArticleImageAdapter$ArticleImageHoleder_ViewBinding implements Unbinder {
  private ArticleImageAdapter.ArticleImageHoleder target;

  @UiThread
  public ArticleImageAdapter$ArticleImageHoleder_ViewBinding(
      ArticleImageAdapter.ArticleImageHoleder target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RoundedImageView. The quoted text names the
    // field in the error.
    target.mArticleImg = Utils.findRequiredViewAsType(source, R.id.riv_article_img,
        "field 'mArticleImg'", RoundedImageView.class);
    target.mCountTv = Utils.findRequiredViewAsType(source, R.id.tv_count_tip, "field 'mCountTv'",
        TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleImageAdapter.ArticleImageHoleder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding as cleared, so a second unbind throws instead of
    // repeating the work.
    this.target = null;

    target.mArticleImg = null;
    target.mCountTv = null;
  }
}
