/*
 * Wires a HomeGoodsListHolder to its item layout. The constructor looks up the image, name, price
 * and collection views by id and stores them on the holder. Clicks on the collection view go to
 * the holder's onClick through a debouncing listener. unbind undoes this and may run only once per
 * binding.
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

public class HomeGoodsListSubAdapter$HomeGoodsListHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private HomeGoodsListSubAdapter.HomeGoodsListHolder target;

  /**
   * Kept so unbind can detach the click listener without reading the holder's field.
   */
  private View collectionView;

  @UiThread
  public HomeGoodsListSubAdapter$HomeGoodsListHolder_ViewBinding(
      final HomeGoodsListSubAdapter.HomeGoodsListHolder target, View source) {
    this.target = target;

    View view;
    target.mGoodsImgView = Utils.findRequiredViewAsType(source, R.id.riv_goods_img, "field 'mGoodsImgView'", RoundedImageView.class);
    target.mGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mGoodsNameTv'", TextView.class);
    target.mGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mGoodsPriceTv'", TextView.class);
    // Fetched as a plain View first because it serves both as a field and as a click source. The
    // description string names both for the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'mCollectionTv' and method 'onClick'");
    target.mCollectionTv = Utils.castView(view, R.id.tv_collection, "field 'mCollectionTv'", TextView.class);
    collectionView = view;
    // DebouncingOnClickListener suppresses clicks arriving in quick succession, so a burst of taps
    // runs doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGoodsListSubAdapter.HomeGoodsListHolder target = this.target;
    // A second unbind fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsImgView = null;
    target.mGoodsNameTv = null;
    target.mGoodsPriceTv = null;
    target.mCollectionTv = null;

    // Removing the listener drops the anonymous class's reference to target, so the view no longer
    // keeps the holder reachable.
    collectionView.setOnClickListener(null);
    collectionView = null;
  }
}
