/*
 * Binds the three views of RelationshipHomeMsgFragment from its layout and routes clicks on the
 * "more" text to toFullMsg. unbind clears those fields and the listener, and it can succeed only
 * once.
 */
package club.gallator.zhubao.fragment.relationship;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class RelationshipHomeMsgFragment_ViewBinding implements Unbinder {
  private RelationshipHomeMsgFragment target;

  /**
   * Kept so that unbind can still remove the click listener after the target reference has been
   * dropped.
   */
  private View msgMoreView;

  @UiThread
  public RelationshipHomeMsgFragment_ViewBinding(final RelationshipHomeMsgFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type throws, and the message names the field.
    target.mMsgListView = Utils.findRequiredViewAsType(source, R.id.rv_msg_list, "field 'mMsgListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_msg_more, "field 'mMsgMoreTv' and method 'toFullMsg'");
    target.mMsgMoreTv = Utils.castView(view, R.id.tv_msg_more, "field 'mMsgMoreTv'", TextView.class);
    msgMoreView = view;
    // The debouncing listener ignores rapid repeated taps, so a double tap does not open the full
    // list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toFullMsg();
      }
    });
    target.mNoMsgImgView = Utils.findRequiredViewAsType(source, R.id.iv_no_msg, "field 'mNoMsgImgView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelationshipHomeMsgFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMsgListView = null;
    target.mMsgMoreTv = null;
    target.mNoMsgImgView = null;

    msgMoreView.setOnClickListener(null);
    msgMoreView = null;
  }
}
