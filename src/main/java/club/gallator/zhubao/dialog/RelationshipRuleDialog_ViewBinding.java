/*
 * Binds the rule dialog's web view and close icon to its fields and routes taps on the icon to
 * closeDialog. The icon is both the mCloseBtn field and the click source, so it is found once and
 * then cast. unbind clears both fields and the listener, and calling it twice throws.
 */
package club.gallator.zhubao.dialog;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class RelationshipRuleDialog_ViewBinding implements Unbinder {
  private RelationshipRuleDialog target;

  private View closeButton;

  @UiThread
  public RelationshipRuleDialog_ViewBinding(RelationshipRuleDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RelationshipRuleDialog_ViewBinding(final RelationshipRuleDialog target, View source) {
    this.target = target;

    View view;
    target.mRuleWebView = Utils.findRequiredViewAsType(source, R.id.wv_wallet_rule, "field 'mRuleWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_wallet_rule_close, "field 'mCloseBtn' and method 'closeDialog'");
    // castView checks that the view already found is an ImageView and fails with the field name in
    // the message otherwise.
    target.mCloseBtn = Utils.castView(view, R.id.iv_wallet_rule_close, "field 'mCloseBtn'", ImageView.class);
    closeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RelationshipRuleDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRuleWebView = null;
    target.mCloseBtn = null;

    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
