/*
 * Binds the eight views of a series-goods row into the holder. The cb_edit view is looked up once:
 * it is cast to a CheckBox for mEditBtn and also stored in editView. A touch listener on cb_edit
 * hands every touch to consumeEditTouch, which does not look at the view or the event. unbind
 * nulls all eight fields, then removes that listener through editView. Like the other bindings, it
 * throws if called a second time.
 */
package club.gallator.zhubao.adapter;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class SeriesGoodsAdapter$SeriesGoodsHolder_ViewBinding implements Unbinder {
  private SeriesGoodsAdapter.SeriesGoodsHolder target;

  /**
   * Stored separately from mEditBtn because unbind nulls the holder's fields before it detaches
   * the listener, and it still needs the view at that point.
   */
  private View editView;

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public SeriesGoodsAdapter$SeriesGoodsHolder_ViewBinding(SeriesGoodsAdapter.SeriesGoodsHolder target, View source) {
    this.target = target;

    target.mGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'mGoodsImg'", RoundedImageView.class);
    target.mGoodsTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mGoodsTitleTv'", TextView.class);
    target.mAgentPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_agent_price, "field 'mAgentPriceTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mPriceTv'", TextView.class);
    View view;
    // One lookup serves both the field and the listener; castView then fails if the view found is
    // not a CheckBox.
    view = Utils.findRequiredView(source, R.id.cb_edit, "field 'mEditBtn' and method 'consumeEditTouch'");
    target.mEditBtn = Utils.castView(view, R.id.cb_edit, "field 'mEditBtn'", CheckBox.class);
    editView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // The view and event are dropped because consumeEditTouch takes no arguments, and its
        // result decides whether the touch is consumed.
        return target.consumeEditTouch();
      }
    });
    target.mGoodsAttrTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_attr, "field 'mGoodsAttrTv'", TextView.class);
    target.mGoodsShareTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_share, "field 'mGoodsShareTv'", TextView.class);
    target.mRankingView = Utils.findRequiredViewAsType(source, R.id.iv_ranking, "field 'mRankingView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeriesGoodsAdapter.SeriesGoodsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsImg = null;
    target.mGoodsTitleTv = null;
    target.mAgentPriceTv = null;
    target.mPriceTv = null;
    target.mEditBtn = null;
    target.mGoodsAttrTv = null;
    target.mGoodsShareTv = null;
    target.mRankingView = null;

    // This runs after the fields are cleared, which is why it uses editView rather than
    // target.mEditBtn.
    editView.setOnTouchListener(null);
    editView = null;
  }
}
