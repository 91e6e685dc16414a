/*
 * Fills the five views every deal row shares (time, title, content, tip text and the rounded goods
 * image) and nulls them again on unbind.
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

public class MessageDealAdapter$MessageDealHolder_ViewBinding implements Unbinder {
  private MessageDealAdapter.MessageDealHolder target;

  @UiThread
  public MessageDealAdapter$MessageDealHolder_ViewBinding(MessageDealAdapter.MessageDealHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing or the view has
    // another type, so every deal layout, including the fallback, must hold all five ids.
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_msg_time, "field 'mTimeTv'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_msg_title, "field 'mTitleTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'mContentTv'", TextView.class);
    target.mImgView = Utils.findRequiredViewAsType(source, R.id.riv_goods_img, "field 'mImgView'", RoundedImageView.class);
    target.mTipTv = Utils.findRequiredViewAsType(source, R.id.tv_msg_tip, "field 'mTipTv'", TextView.class);
  }

  /**
   * The two subclass bindings clear their own price field and then call this, which releases the
   * shared fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    MessageDealAdapter.MessageDealHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimeTv = null;
    target.mTitleTv = null;
    target.mContentTv = null;
    target.mImgView = null;
    target.mTipTv = null;
  }
}
