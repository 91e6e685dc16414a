/*
 * Wires the follow row's goods card. The parent binding sets the shared views first; this
 * constructor then finds the goods views, stores them in the holder, and routes debounced clicks
 * on the card to onGoodsClick. Unbinding nulls the holder's goods fields and removes the card's
 * click listener before the parent cleanup runs.
 */
package club.gallator.zhubao.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class ArticleFollowAdapter$CommunityFollowHolder_ViewBinding extends ArticleFollowAdapter$CommunityItemHolder_ViewBinding {
  private ArticleFollowAdapter.CommunityFollowHolder target;

  private View goodsLayoutView;

  @UiThread
  public ArticleFollowAdapter$CommunityFollowHolder_ViewBinding(
      final ArticleFollowAdapter.CommunityFollowHolder target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. The view is also kept in
    // goodsLayoutView so unbind can still remove the listener after the holder's field is nulled.
    view = Utils.findRequiredView(source, R.id.cl_goods_item, "field 'mGoodsLayout' and method 'onGoodsClick'");
    target.mGoodsLayout = Utils.castView(view, R.id.cl_goods_item, "field 'mGoodsLayout'", ConstraintLayout.class);
    goodsLayoutView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has been
    // reset on the main thread, so a quick double tap reaches onGoodsClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoodsClick(v);
      }
    });
    target.mGoodsImgView = Utils.findRequiredViewAsType(source, R.id.riv_goods_img, "field 'mGoodsImgView'", RoundedImageView.class);
    target.mGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mGoodsNameTv'", TextView.class);
    target.mGoodsInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_info, "field 'mGoodsInfoTv'", TextView.class);
    target.mAgentPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_agent_price, "field 'mAgentPriceTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ArticleFollowAdapter.CommunityFollowHolder target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsLayout = null;
    target.mGoodsImgView = null;
    target.mGoodsNameTv = null;
    target.mGoodsInfoTv = null;
    target.mAgentPriceTv = null;

    goodsLayoutView.setOnClickListener(null);
    goodsLayoutView = null;

    super.unbind();
  }
}
