/*
 * Connects and clears the single GoodsItemView field of an
 * ArticleGoodsAddAdapter.ArticleGoodsAddHolder. The constructor looks the view up by id under the
 * source view and fails if it is absent or of another class. unbind nulls the field and throws on
 * a second call.
 */
package club.gallator.zhubao.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;
import club.gallator.zhubao.view.GoodsItemView;

public class ArticleGoodsAddAdapter$ArticleGoodsAddHolder_ViewBinding implements Unbinder {
  private ArticleGoodsAddAdapter.ArticleGoodsAddHolder target;

  @UiThread
  public ArticleGoodsAddAdapter$ArticleGoodsAddHolder_ViewBinding(
      ArticleGoodsAddAdapter.ArticleGoodsAddHolder target, View source) {
    this.target = target;

    target.mGoodsView = Utils.findRequiredViewAsType(source, R.id.giv_goods_item, "field 'mGoodsView'",
        GoodsItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleGoodsAddAdapter.ArticleGoodsAddHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field makes a repeated unbind fail fast.
    this.target = null;

    target.mGoodsView = null;
  }
}
