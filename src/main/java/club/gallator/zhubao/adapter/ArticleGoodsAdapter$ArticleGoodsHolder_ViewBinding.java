/*
 * Connects the seven view fields of an ArticleGoodsAdapter.ArticleGoodsHolder to views found by id
 * under a source view, and clears them again. ButterKnife.bind in the holder's constructor reaches
 * this class, and the constructor fills each field in turn. unbind nulls every field and works
 * only once per binding: a second call finds the target already cleared and throws.
 */
package club.gallator.zhubao.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class ArticleGoodsAdapter$ArticleGoodsHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, and that is how a repeated unbind is detected.
   */
  private ArticleGoodsAdapter.ArticleGoodsHolder target;

  @UiThread
  public ArticleGoodsAdapter$ArticleGoodsHolder_ViewBinding(
      ArticleGoodsAdapter.ArticleGoodsHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the requested
    // class. The quoted text names the field in that error.
    target.mGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'mGoodsImg'",
        RoundedImageView.class);
    target.mGoodsTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mGoodsTitleTv'",
        TextView.class);
    target.mAgentPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_agent_price, "field 'mAgentPriceTv'",
        TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mPriceTv'", TextView.class);
    target.mEditBtn = Utils.findRequiredViewAsType(source, R.id.cb_edit, "field 'mEditBtn'", CheckBox.class);
    target.mGoodsAttrTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_attr, "field 'mGoodsAttrTv'", TextView.class);
    target.mGoodsShareTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_share, "field 'mGoodsShareTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleGoodsAdapter.ArticleGoodsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding is marked used up even while its
    // fields are being nulled.
    this.target = null;

    target.mGoodsImg = null;
    target.mGoodsTitleTv = null;
    target.mAgentPriceTv = null;
    target.mPriceTv = null;
    target.mEditBtn = null;
    target.mGoodsAttrTv = null;
    target.mGoodsShareTv = null;
  }
}
