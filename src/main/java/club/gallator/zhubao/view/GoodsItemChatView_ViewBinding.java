/*
 * Connects five product-card views found under a source view to the matching fields of a
 * GoodsItemChatView, and clears those fields again on unbind. The constructor looks up each view
 * by id and type, so the layout must contain all five ids. A binding can be unbound only once.
 */
package club.gallator.zhubao.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class GoodsItemChatView_ViewBinding implements Unbinder {
  private GoodsItemChatView target;

  @UiThread
  public GoodsItemChatView_ViewBinding(GoodsItemChatView target) {
    // Uses the target itself as the root to search, for a view that has already inflated its own
    // layout.
    this(target, target);
  }

  @UiThread
  public GoodsItemChatView_ViewBinding(GoodsItemChatView target, View source) {
    this.target = target;

    target.mGoodsImgView = Utils.findRequiredViewAsType(source, R.id.iv_goods_item_img, "field 'mGoodsImgView'", RoundedImageView.class);
    target.mGoodsTrademarkTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_item_trademark, "field 'mGoodsTrademarkTv'", TextView.class);
    target.mGoodsTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_item_title, "field 'mGoodsTitleTv'", TextView.class);
    target.mGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_item_price, "field 'mGoodsPriceTv'", TextView.class);
    target.mGoodsAgentPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_item_agent_price, "field 'mGoodsAgentPriceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsItemChatView target = this.target;
    // A null target means unbind already ran, so a second call fails here rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsImgView = null;
    target.mGoodsTrademarkTv = null;
    target.mGoodsTitleTv = null;
    target.mGoodsPriceTv = null;
    target.mGoodsAgentPriceTv = null;
  }
}
