/*
 * Binds only the title bar of the search result screen to the activity's field. unbind sets that
 * field to null, and a second call throws.
 */
package club.gallator.zhubao.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;
import club.gallator.zhubao.view.TitleBarNormal;

/**
 * 文章搜索结果页面ButterKnife注解类
 */
public class ArticleSearchResultActivity_ViewBinding implements Unbinder {
  private ArticleSearchResultActivity target;

  @UiThread
  public ArticleSearchResultActivity_ViewBinding(ArticleSearchResultActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleSearchResultActivity_ViewBinding(ArticleSearchResultActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleSearchResultActivity target = this.target;
    // A null target means unbind already ran, so the repeated call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
  }
}
