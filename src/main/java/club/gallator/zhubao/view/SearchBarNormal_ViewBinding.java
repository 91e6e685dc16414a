/*
 * Fills the view fields of a SearchBarNormal by looking up each child by id in a source view, and
 * clears them again on unbind.
 */
package club.gallator.zhubao.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class SearchBarNormal_ViewBinding implements Unbinder {
  private SearchBarNormal target;

  @UiThread
  public SearchBarNormal_ViewBinding(SearchBarNormal target) {
    // With one argument, the search bar itself is the view tree searched for the children.
    this(target, target);
  }

  @UiThread
  public SearchBarNormal_ViewBinding(SearchBarNormal target, View source) {
    this.target = target;

    // Each lookup throws with a message naming the field when the id is missing or the view has
    // another type, so the inflated layout must contain all five ids.
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBackBtn'", ImageView.class);
    target.mMsgBtn = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'mMsgBtn'", ImageView.class);
    target.mSearchHintTv = Utils.findRequiredViewAsType(source, R.id.tv_search_hint, "field 'mSearchHintTv'", TextView.class);
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchEt'", EditText.class);
    target.mEtBgLayout = Utils.findRequiredViewAsType(source, R.id.cl_search_et, "field 'mEtBgLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchBarNormal target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
    target.mMsgBtn = null;
    target.mSearchHintTv = null;
    target.mSearchEt = null;
    target.mEtBgLayout = null;
  }
}
