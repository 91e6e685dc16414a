/*
 * Butter Knife binder that finds the required FrameLayout in the inflated view, stores it in the
 * fragment's field, and clears that field on unbind.
 */
package club.gallator.zhubao.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class AgentFragment_ViewBinding implements Unbinder {
  private AgentFragment target;

  @UiThread
  public AgentFragment_ViewBinding(AgentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type, so a
    // layout without this container fails at bind time.
    target.mFragmentPage = Utils.findRequiredViewAsType(source, R.id.fl_agent_page, "field 'mFragmentPage'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentFragment target = this.target;
    // Guards against a second unbind, which would otherwise clear an already released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFragmentPage = null;
  }
}
