/*
 * Binds a NotAgentFragment's avatar and tip views into its fields and routes clicks on one more
 * view to beAgent through a debouncing listener. That view is held here only so unbind can remove
 * the listener. unbind then nulls every reference and throws if called a second time.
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

public class NotAgentFragment_ViewBinding implements Unbinder {
  private NotAgentFragment target;

  private View beAgentBtn;

  @UiThread
  public NotAgentFragment_ViewBinding(final NotAgentFragment target, View source) {
    this.target = target;

    View view;
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.riv_user_avatar, "field 'mUserAvatar'", RoundedImageView.class);
    target.mNotAgentTipTv = Utils.findRequiredViewAsType(source, R.id.tv_agent_not_tip, "field 'mNotAgentTipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_be_agent_btn, "method 'beAgent'");
    beAgentBtn = view;
    // Rapid repeat clicks are filtered out, so a fast double tap opens AgentActivity once rather
    // than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.beAgent();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotAgentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserAvatar = null;
    target.mNotAgentTipTv = null;

    beAgentBtn.setOnClickListener(null);
    beAgentBtn = null;
  }
}
