/*
 * Binds the views of a HomeGoodsListHolder and routes clicks on its collection count view to the
 * holder's onClick. unbind clears each field and detaches that click listener, so a second call
 * throws.
 */
package club.gallator.zhubao.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class HomeGoodsListAdapter$HomeGoodsListHolder_ViewBinding implements Unbinder {
  private HomeGoodsListAdapter.HomeGoodsListHolder target;

  /**
   * Kept so unbind can remove the click listener set on the collection view.
   */
  private View collectionView;

  @UiThread
  public HomeGoodsListAdapter$HomeGoodsListHolder_ViewBinding(HomeGoodsListAdapter.HomeGoodsListHolder target,
      View source) {
    this.target = target;

    View view;
    target.mGoodsImgView = Utils.findRequiredViewAsType(source, R.id.riv_goods_img, "field 'mGoodsImgView'", RoundedImageView.class);
    target.mGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mGoodsNameTv'", TextView.class);
    target.mGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mGoodsPriceTv'", TextView.class);
    // Looked up as a plain View first, so the same view serves both as the mCollectionTv field
    // after the cast and as the click source.
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'mCollectionTv' and method 'onClick'");
    target.mCollectionTv = Utils.castView(view, R.id.tv_collection, "field 'mCollectionTv'", TextView.class);
    collectionView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, so rapid taps call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mAgentPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_agent_price, "field 'mAgentPriceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGoodsListAdapter.HomeGoodsListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsImgView = null;
    target.mGoodsNameTv = null;
    target.mGoodsPriceTv = null;
    target.mCollectionTv = null;
    target.mAgentPriceTv = null;

    collectionView.setOnClickListener(null);
    collectionView = null;
  }
}
