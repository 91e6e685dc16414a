/*
 * Connects and clears the template-name TextView of an
 * ArticleTemplateAdapter.ArticleTemplateHolder. The constructor looks it up by id under the source
 * view and fails if it is absent. unbind nulls it and throws on a second call.
 */
package club.gallator.zhubao.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class ArticleTemplateAdapter$ArticleTemplateHolder_ViewBinding implements Unbinder {
  private ArticleTemplateAdapter.ArticleTemplateHolder target;

  @UiThread
  public ArticleTemplateAdapter$ArticleTemplateHolder_ViewBinding(
      ArticleTemplateAdapter.ArticleTemplateHolder target, View source) {
    this.target = target;

    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_template_name, "field 'mNameTv'",
        TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleTemplateAdapter.ArticleTemplateHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field makes a repeated unbind fail fast.
    this.target = null;

    target.mNameTv = null;
  }
}
