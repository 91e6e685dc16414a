/*
 * Binds the relationship screen's views into a RelationshipActivity and routes six clicks to its
 * methods. The constructor has to run after the activity's layout is set, because every lookup is
 * required and fails if its id is missing. unbind must then be called once to detach the listeners
 * and null the fields, so the views stop referencing the activity.
 */
package club.gallator.zhubao.activity.relationship;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;
import club.gallator.zhubao.view.AutoFitHeightViewPager;

/**
 * Keeps the target and each clickable view so that unbind can remove exactly the listeners the
 * constructor attached.
 */
public class RelationshipActivity_ViewBinding implements Unbinder {
  private RelationshipActivity target;

  private View sendView;

  private View relieveView;

  private View backView;

  private View messageView;

  private View ruleView;

  private View scanView;

  @UiThread
  public RelationshipActivity_ViewBinding(RelationshipActivity target) {
    // The window's decor view is the lookup root, so the whole activity hierarchy is searched; the
    // activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RelationshipActivity_ViewBinding(final RelationshipActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not the given type. The
    // quoted text only names the field in that error.
    target.mWtBeiValueTv = Utils.findRequiredViewAsType(source, R.id.tv_wt_bei_value, "field 'mWtBeiValueTv'", TextView.class);
    target.mUserListView = Utils.findRequiredViewAsType(source, R.id.rv_user_list, "field 'mUserListView'", RecyclerView.class);
    target.mTabContainer = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'mTabContainer'", RadioGroup.class);
    target.mPageContainer = Utils.findRequiredViewAsType(source, R.id.vp_sub_layout, "field 'mPageContainer'", AutoFitHeightViewPager.class);
    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.cl_bottom_bar, "field 'mBottomBar'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_relationship_relieve_btn, "field 'mRelieveBtn' and method 'relieve'");
    target.mRelieveBtn = Utils.castView(view, R.id.tv_relationship_relieve_btn, "field 'mRelieveBtn'", TextView.class);
    // The view goes into a field because the local variable is reused for the next binding, and
    // unbind needs it to clear the listener.
    relieveView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // being handled, so a double tap calls relieve once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.relieve();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_relationship_send_btn, "field 'mSendBtn' and method 'send'");
    target.mSendBtn = Utils.castView(view, R.id.tv_relationship_send_btn, "field 'mSendBtn'", TextView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.send();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_msg, "field 'mMessageBtn' and method 'toMessage'");
    target.mMessageBtn = Utils.castView(view, R.id.tv_msg, "field 'mMessageBtn'", TextView.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toMessage();
      }
    });
    // Back, rule and scan are bound only for their click handlers, so the activity gets no field
    // for these views.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_relationship_rule, "method 'toRule'");
    ruleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toRule();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scan_btn, "method 'scanTransfer'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.scanTransfer();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RelationshipActivity target = this.target;
    // A second call throws instead of doing nothing, because the first call has already set the
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After the activity's fields are cleared, any later use of them sees null instead of a
    // detached view.
    target.mWtBeiValueTv = null;
    target.mUserListView = null;
    target.mTabContainer = null;
    target.mPageContainer = null;
    target.mBottomBar = null;
    target.mRelieveBtn = null;
    target.mSendBtn = null;
    target.mMessageBtn = null;

    // Removing the listeners releases the anonymous classes, which hold the activity through the
    // captured target.
    relieveView.setOnClickListener(null);
    relieveView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    backView.setOnClickListener(null);
    backView = null;
    ruleView.setOnClickListener(null);
    ruleView = null;
    scanView.setOnClickListener(null);
    scanView = null;
  }
}
