/*
 * Connects the five view fields of an ArticleGoodsInnerAdapter.ArticleGoodsInnerHolder to views
 * found by id under a source view, and clears them again. The constructor fills each field in
 * turn. unbind nulls them all and can be called only once, because the cleared target makes a
 * second call throw.
 */
package club.gallator.zhubao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class ArticleGoodsInnerAdapter$ArticleGoodsInnerHolder_ViewBinding implements Unbinder {
  private ArticleGoodsInnerAdapter.ArticleGoodsInnerHolder target;

  @UiThread
  public ArticleGoodsInnerAdapter$ArticleGoodsInnerHolder_ViewBinding(
      ArticleGoodsInnerAdapter.ArticleGoodsInnerHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested class. The quoted
    // text names the field in that error.
    target.mGoodsImgView = Utils.findRequiredViewAsType(source, R.id.iv_community_goods_img, "field 'mGoodsImgView'",
        ImageView.class);
    target.mGoodsTrademarkTv = Utils.findRequiredViewAsType(source, R.id.tv_community_goods_trademark, "field 'mGoodsTrademarkTv'",
        TextView.class);
    target.mGoodsTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_community_goods_title, "field 'mGoodsTitleTv'",
        TextView.class);
    target.mGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_community_goods_price, "field 'mGoodsPriceTv'",
        TextView.class);
    target.mGoodsAgentPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_community_goods_agent_price, "field 'mGoodsAgentPriceTv'",
        TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleGoodsInnerAdapter.ArticleGoodsInnerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a second unbind fails fast instead of clearing an
    // already cleared holder.
    this.target = null;

    target.mGoodsImgView = null;
    target.mGoodsTrademarkTv = null;
    target.mGoodsTitleTv = null;
    target.mGoodsPriceTv = null;
    target.mGoodsAgentPriceTv = null;
  }
}
