/*
 * Fills the logistics holder's time, title, content, tip and image fields from its row view and
 * nulls them again on unbind.
 */
package club.gallator.zhubao.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class MessageLogisticsAdapter$MessageLogisticsHolder_ViewBinding implements Unbinder {
  private MessageLogisticsAdapter.MessageLogisticsHolder target;

  @UiThread
  public MessageLogisticsAdapter$MessageLogisticsHolder_ViewBinding(
      MessageLogisticsAdapter.MessageLogisticsHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from the row layout
    // or the view has another type, so item_msg_logistics must contain all five ids with matching
    // view classes.
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_msg_time, "field 'mTimeTv'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_msg_title, "field 'mTitleTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'mContentTv'", TextView.class);
    target.mImgView = Utils.findRequiredViewAsType(source, R.id.riv_goods_img, "field 'mImgView'", RoundedImageView.class);
    target.mTipTv = Utils.findRequiredViewAsType(source, R.id.tv_msg_tip, "field 'mTipTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageLogisticsAdapter.MessageLogisticsHolder target = this.target;
    // Unbinding twice throws, because the first call has already dropped target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimeTv = null;
    target.mTitleTv = null;
    target.mContentTv = null;
    target.mImgView = null;
    target.mTipTv = null;
  }
}
