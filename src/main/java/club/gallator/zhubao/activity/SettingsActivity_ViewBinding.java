/*
 * Wires a SettingsActivity to its layout. The constructor finds the version TextView and six
 * clickable views, failing at bind time if any id is missing. It routes their debounced clicks to
 * the activity's handlers by view id. unbind reverses this once by clearing the field and
 * detaching every listener; a second call throws.
 */
package club.gallator.zhubao.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

/**
 * Binds the settings screen's version label and its @OnClick handlers to a SettingsActivity.
 */
public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  /**
   * Kept only so that unbind can detach each view's listener.
   */
  private View[] clickViews;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;
    target.mVersionTv = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mVersionTv'", TextView.class);
    int[] ids = {R.id.ll_safe_account, R.id.ll_feedback, R.id.tv_user_agreement, R.id.tv_privacy_policy,
        R.id.tv_check_update, R.id.tv_log_out};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      View view = Utils.findRequiredView(source, ids[i], "method");
      clickViews[i] = view;
      // All six views share this listener logic, and the debouncing drops clicks that come too
      // quickly after another.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          int id = v.getId();
          if (id == R.id.tv_user_agreement) {
            target.userAgreement();
          } else if (id == R.id.tv_privacy_policy) {
            target.privacyPolicy();
          } else if (id == R.id.tv_check_update) {
            target.checkUpdate();
          } else if (id == R.id.tv_log_out) {
            target.logOut();
          } else {
            // ll_safe_account and ll_feedback both land here, and the handler gets the clicked
            // view to tell them apart.
            target.onSettingItemClicked(v);
          }
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVersionTv = null;
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
