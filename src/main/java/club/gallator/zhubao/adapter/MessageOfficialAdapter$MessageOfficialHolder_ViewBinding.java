/*
 * Fills the official-message holder's time, title and content text views and clears them on
 * unbind. All three ids are required, so both official row layouts must provide them.
 */
package club.gallator.zhubao.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class MessageOfficialAdapter$MessageOfficialHolder_ViewBinding implements Unbinder {
  private MessageOfficialAdapter.MessageOfficialHolder target;

  @UiThread
  public MessageOfficialAdapter$MessageOfficialHolder_ViewBinding(
      MessageOfficialAdapter.MessageOfficialHolder target, View source) {
    this.target = target;

    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_msg_time, "field 'mTimeTv'", TextView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_msg_title, "field 'mTitleView'", TextView.class);
    // A missing id or a view of another class makes the lookup throw while the holder is being
    // built.
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'mContentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageOfficialAdapter.MessageOfficialHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A repeated unbind throws, because the first call set target to null.
    this.target = null;

    target.mTimeTv = null;
    target.mTitleView = null;
    target.mContentTv = null;
  }
}
