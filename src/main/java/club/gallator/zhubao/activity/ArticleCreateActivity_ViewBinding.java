/*
 * Connects the article-creation screen's widgets to the activity's fields and sends taps on six
 * views to its handler methods. The constructor looks up every view by id inside the given root
 * and stops with an error if a view is missing or has the wrong type. It also keeps a private
 * reference to each clickable view so that unbind can later remove that view's listener. unbind
 * undoes both the fields and the listeners, and it may run only once, because it clears target and
 * a second call throws.
 */
package club.gallator.zhubao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.tencent.smtt.sdk.WebView;

/**
 * 创建文章页面的ButterKnife注解类
 */
public class ArticleCreateActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it stays set until unbind, and null means the bindings are already
   * cleared.
   */
  private ArticleCreateActivity target;

  /**
   * The clickable views are kept here only so that unbind can detach their listeners, because some
   * of them have no field on the activity.
   */
  private View goodsAddBtnView;

  private View coverAddView;

  private View coverImgView;

  private View backView;

  private View previewView;

  private View sendBtnView;

  @UiThread
  public ArticleCreateActivity_ViewBinding(ArticleCreateActivity target) {
    // Uses the window's decor view as the search root, so it must be called after the activity's
    // content view is set, or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleCreateActivity_ViewBinding(final ArticleCreateActivity target, View source) {
    this.target = target;

    View view;
    target.mArticleContentWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mArticleContentWebView'", WebView.class);
    target.mWebLoadPb = Utils.findRequiredViewAsType(source, R.id.pb_web_load, "field 'mWebLoadPb'", ProgressBar.class);
    target.mArticleTitleEt = Utils.findRequiredViewAsType(source, R.id.et_discuss_title, "field 'mArticleTitleEt'", EditText.class);
    target.mTitleCountTv = Utils.findRequiredViewAsType(source, R.id.tv_discuss_title_count, "field 'mTitleCountTv'", TextView.class);
    // The lookup and the cast are separate steps because this view needs both a typed field and a
    // click listener, and the description string names both for the error message.
    view = Utils.findRequiredView(source, R.id.tv_discuss_goods_add_btn, "field 'mGoodsAddBtn' and method 'addOrder'");
    target.mGoodsAddBtn = Utils.castView(view, R.id.tv_discuss_goods_add_btn, "field 'mGoodsAddBtn'", TextView.class);
    goodsAddBtnView = view;
    // ButterKnife's debouncing listener stops rapid repeated taps from each calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cover_add, "field 'mCoverAddBtn' and method 'addCover'");
    target.mCoverAddBtn = Utils.castView(view, R.id.ll_cover_add, "field 'mCoverAddBtn'", LinearLayout.class);
    coverAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCover();
      }
    });
    // Both the cover-add area and the cover image call addCover, so tapping either one starts the
    // same action.
    view = Utils.findRequiredView(source, R.id.iv_cover_img, "field 'mCoverImgView' and method 'addCover'");
    target.mCoverImgView = Utils.castView(view, R.id.iv_cover_img, "field 'mCoverImgView'", ImageView.class);
    coverImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCover();
      }
    });
    target.mGoodsListView = Utils.findRequiredViewAsType(source, R.id.rv_goods_add_list, "field 'mGoodsListView'", RecyclerView.class);
    // The back, preview and send views are bound for clicks only, so nothing is written to target
    // for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collection_edit, "method 'showPreview'");
    previewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPreview();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_discuss_send_btn, "method 'sendArticle'");
    sendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendArticle();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleCreateActivity target = this.target;
    // Guards against a second unbind, which would otherwise clear fields and listeners that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after the bindings are released.
    target.mArticleContentWebView = null;
    target.mWebLoadPb = null;
    target.mArticleTitleEt = null;
    target.mTitleCountTv = null;
    target.mGoodsAddBtn = null;
    target.mCoverAddBtn = null;
    target.mCoverImgView = null;
    target.mGoodsListView = null;

    // Each anonymous listener refers to target, so it is removed before the view reference is
    // dropped.
    goodsAddBtnView.setOnClickListener(null);
    goodsAddBtnView = null;
    coverAddView.setOnClickListener(null);
    coverAddView = null;
    coverImgView.setOnClickListener(null);
    coverImgView = null;
    backView.setOnClickListener(null);
    backView = null;
    previewView.setOnClickListener(null);
    previewView = null;
    sendBtnView.setOnClickListener(null);
    sendBtnView = null;
  }
}
