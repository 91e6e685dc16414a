/*
 * Binds the chat screen's views into a RelationshipChatActivity and connects the text field, the
 * quick-input check box and the send button to its handlers. Lookups are required, so the layout
 * must contain every id. unbind must run once to remove the three listeners and null the
 * activity's fields.
 */
package club.gallator.zhubao.activity.relationship;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;
import club.gallator.zhubao.view.TitleBarNormal;

public class RelationshipChatActivity_ViewBinding implements Unbinder {
  private RelationshipChatActivity target;

  /**
   * Only views that get listeners are kept, so that unbind can detach them.
   */
  private View inputView;

  private View loadMoreView;

  private View sendView;

  @UiThread
  public RelationshipChatActivity_ViewBinding(RelationshipChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RelationshipChatActivity_ViewBinding(final RelationshipChatActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
    target.mCharListView = Utils.findRequiredViewAsType(source, R.id.rv_chat_list, "field 'mCharListView'", RecyclerView.class);
    target.mQuickInputListView = Utils.findRequiredViewAsType(source, R.id.rv_chat_quick_input, "field 'mQuickInputListView'", RecyclerView.class);
    // The text field is both stored and given a click handler, so tapping it calls inputClick.
    view = Utils.findRequiredView(source, R.id.et_chat_input, "field 'mTextInputET' and method 'inputClick'");
    target.mTextInputET = Utils.castView(view, R.id.et_chat_input, "field 'mTextInputET'", EditText.class);
    inputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.inputClick();
      }
    });
    target.mSendLayout = Utils.findRequiredViewAsType(source, R.id.ll_send_layout, "field 'mSendLayout'", LinearLayout.class);
    target.mSendBlockTv = Utils.findRequiredViewAsType(source, R.id.tv_send_block, "field 'mSendBlockTv'", TextView.class);
    // The check box gets a checked-change listener rather than a debounced click. Every state
    // change reaches onLoadBtnChecked without debouncing, including setChecked calls made by the
    // activity.
    view = Utils.findRequiredView(source, R.id.cb_load_more, "field 'mQuickInputBtn' and method 'onLoadBtnChecked'");
    target.mQuickInputBtn = Utils.castView(view, R.id.cb_load_more, "field 'mQuickInputBtn'", CheckBox.class);
    loadMoreView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onLoadBtnChecked(button, isChecked);
      }
    });
    // The send button has no field and is bound only for sendMsg. Because of debouncing, a fast
    // double tap sends once.
    view = Utils.findRequiredView(source, R.id.tv_chat_send, "method 'sendMsg'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendMsg();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RelationshipChatActivity target = this.target;
    // Throws on a second call, because the first call has already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mCharListView = null;
    target.mQuickInputListView = null;
    target.mTextInputET = null;
    target.mSendLayout = null;
    target.mSendBlockTv = null;
    target.mQuickInputBtn = null;

    // Each listener is removed through the same listener type it was set with, so the check box
    // has its checked-change listener cleared rather than a click listener.
    inputView.setOnClickListener(null);
    inputView = null;
    ((CompoundButton) loadMoreView).setOnCheckedChangeListener(null);
    loadMoreView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
