/*
 * Fills the single image field of SpecialtyGoodsSeriesSubAdapter's holder from its layout, and
 * clears it on unbind. The holder's ButterKnife.bind call leads here. unbind can succeed only
 * once.
 */
package club.gallator.zhubao.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class SpecialtyGoodsSeriesSubAdapter$SpecialtyGoodsSeriesHolder_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null means the binding is already released.
   */
  private SpecialtyGoodsSeriesSubAdapter.SpecialtyGoodsSeriesHolder target;

  @UiThread
  public SpecialtyGoodsSeriesSubAdapter$SpecialtyGoodsSeriesHolder_ViewBinding(
      SpecialtyGoodsSeriesSubAdapter.SpecialtyGoodsSeriesHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing under source or the view is not a
    // RoundedImageView.
    target.mSeriesImgView = Utils.findRequiredViewAsType(source, R.id.riv_series_img, "field 'mSeriesImgView'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialtyGoodsSeriesSubAdapter.SpecialtyGoodsSeriesHolder target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSeriesImgView = null;
  }
}
