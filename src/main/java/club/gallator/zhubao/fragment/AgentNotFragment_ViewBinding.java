/*
 * Butter Knife binder that finds the seven required views, stores them in the fragment's fields,
 * and routes taps on the join button to toBeAgent. unbind nulls the target and every bound field,
 * and detaches the click listener.
 */
package club.gallator.zhubao.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class AgentNotFragment_ViewBinding implements Unbinder {
  private AgentNotFragment target;

  /**
   * Kept only so that unbind can remove the click listener it attached.
   */
  private View joinAgentBuyView;

  @UiThread
  public AgentNotFragment_ViewBinding(final AgentNotFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view is not of the expected
    // class, so a mismatched layout fails during binding.
    target.mAgentAvatarView = Utils.findRequiredViewAsType(source, R.id.riv_agent_head_portrait, "field 'mAgentAvatarView'", RoundedImageView.class);
    target.mAgentNameTv = Utils.findRequiredViewAsType(source, R.id.tv_agent_name, "field 'mAgentNameTv'", TextView.class);
    target.mGoodsImgView = Utils.findRequiredViewAsType(source, R.id.riv_goods_img, "field 'mGoodsImgView'", RoundedImageView.class);
    target.mGoodsTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'mGoodsTitleTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mPriceTv'", TextView.class);
    target.mGoodsAttrTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_attr, "field 'mGoodsAttrTv'", TextView.class);
    target.mAgentPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_agent_price, "field 'mAgentPriceTv'", TextView.class);
    // The button is found as a plain View because only its click is bound, not a field.
    view = Utils.findRequiredView(source, R.id.tv_join_agent_buy_btn, "method 'toBeAgent'");
    joinAgentBuyView = view;
    // Butter Knife's DebouncingOnClickListener drops rapid repeated taps, which limits duplicate
    // load requests or activity launches from one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toBeAgent();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentNotFragment target = this.target;
    // A second unbind throws instead of running on an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAgentAvatarView = null;
    target.mAgentNameTv = null;
    target.mGoodsImgView = null;
    target.mGoodsTitleTv = null;
    target.mPriceTv = null;
    target.mGoodsAttrTv = null;
    target.mAgentPriceTv = null;

    // Detaching the listener drops its reference to the fragment, so the view no longer keeps the
    // fragment reachable.
    joinAgentBuyView.setOnClickListener(null);
    joinAgentBuyView = null;
  }
}
