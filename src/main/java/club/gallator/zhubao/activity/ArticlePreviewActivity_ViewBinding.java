/*
 * Assigns the eight views of the preview screen to the activity's fields by id and clears them
 * again on unbind. There are no click handlers here, so unbind only sets the fields to null. A
 * second call to unbind throws because target has already been cleared.
 */
package club.gallator.zhubao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;
import club.gallator.zhubao.view.TitleBarNormal;

import com.tencent.smtt.sdk.WebView;

/**
 * 文章预览页面的ButterKnife注解类
 */
public class ArticlePreviewActivity_ViewBinding implements Unbinder {
  private ArticlePreviewActivity target;

  @UiThread
  public ArticlePreviewActivity_ViewBinding(ArticlePreviewActivity target) {
    // The window's decor view is the search root, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticlePreviewActivity_ViewBinding(ArticlePreviewActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error that names the field if the id is missing from the layout or
    // the view is not of the requested type.
    target.mArticleImgView = Utils.findRequiredViewAsType(source, R.id.iv_article_img, "field 'mArticleImgView'", ImageView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
    target.mUserAvatarView = Utils.findRequiredViewAsType(source, R.id.iv_community_user_img, "field 'mUserAvatarView'", ImageView.class);
    target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_community_user_name, "field 'mUsernameTv'", TextView.class);
    target.mWebLoadPb = Utils.findRequiredViewAsType(source, R.id.pb_web_load, "field 'mWebLoadPb'", ProgressBar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_community_title, "field 'mTitleTv'", TextView.class);
    target.mContentWebView = Utils.findRequiredViewAsType(source, R.id.wv_community_content, "field 'mContentWebView'", WebView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_community_time, "field 'mTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticlePreviewActivity target = this.target;
    // target being null means unbind has already run, so a repeated call fails here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding references to its views after unbind.
    target.mArticleImgView = null;
    target.mTitleBar = null;
    target.mUserAvatarView = null;
    target.mUsernameTv = null;
    target.mWebLoadPb = null;
    target.mTitleTv = null;
    target.mContentWebView = null;
    target.mTimeTv = null;
  }
}
