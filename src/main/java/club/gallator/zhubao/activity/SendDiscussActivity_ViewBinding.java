/*
 * Binds the views of a SendDiscussActivity to its fields and wires its click handlers, then undoes
 * all of it in unbind. The constructor looks up each view by id in the source view and fails if
 * any is absent. It keeps the three clickable views in its own fields so unbind can later detach
 * their listeners. Taps on the goods item and on the add button both go to addOrder, and taps on
 * the send button go to sendArticle. unbind may run once; a second call throws.
 */
package club.gallator.zhubao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;
import club.gallator.zhubao.view.GoodsItemView;
import club.gallator.zhubao.view.TitleBarNormal;

public class SendDiscussActivity_ViewBinding implements Unbinder {
  private SendDiscussActivity target;

  /**
   * Held here, not only on the activity, so unbind can still reach this view's listener after the
   * activity's fields are nulled.
   */
  private View viewGoodsItem;

  private View viewGoodsAddBtn;

  private View viewSendBtn;

  @UiThread
  public SendDiscussActivity_ViewBinding(SendDiscussActivity target) {
    // Uses the activity window's decor view as the root, so every id below must be somewhere in
    // that window's hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendDiscussActivity_ViewBinding(final SendDiscussActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
    target.mImageListView = Utils.findRequiredViewAsType(source, R.id.rv_discuss_imgs, "field 'mImageListView'", RecyclerView.class);
    target.mTitleEt = Utils.findRequiredViewAsType(source, R.id.et_discuss_title, "field 'mTitleEt'", EditText.class);
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.et_discuss_content, "field 'mContentEt'", EditText.class);
    target.mTitleCountTv = Utils.findRequiredViewAsType(source, R.id.tv_discuss_title_count, "field 'mTitleCountTv'", TextView.class);
    // This view is both a field and a click target, so it is fetched once, kept in view, and then
    // cast, instead of using the typed lookup.
    view = Utils.findRequiredView(source, R.id.giv_goods_item, "field 'mGoodsView' and method 'addOrder'");
    target.mGoodsView = Utils.castView(view, R.id.giv_goods_item, "field 'mGoodsView'", GoodsItemView.class);
    viewGoodsItem = view;
    // Both this view and the add button call the same addOrder method, so either tap starts the
    // same action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_discuss_goods_add_btn, "field 'mGoodsAddBtn' and method 'addOrder'");
    target.mGoodsAddBtn = Utils.castView(view, R.id.tv_discuss_goods_add_btn, "field 'mGoodsAddBtn'", TextView.class);
    viewGoodsAddBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addOrder();
      }
    });
    // The send button has no field on the activity: only the listener is attached, and the view is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_discuss_send_btn, "method 'sendArticle'");
    viewSendBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendArticle();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendDiscussActivity target = this.target;
    // target is nulled before any field is cleared, so a repeated unbind stops at this check and
    // does not run on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mImageListView = null;
    target.mTitleEt = null;
    target.mContentEt = null;
    target.mTitleCountTv = null;
    target.mGoodsView = null;
    target.mGoodsAddBtn = null;

    // Removing the listeners drops the anonymous listeners that hold the final target reference.
    viewGoodsItem.setOnClickListener(null);
    viewGoodsItem = null;
    viewGoodsAddBtn.setOnClickListener(null);
    viewGoodsAddBtn = null;
    viewSendBtn.setOnClickListener(null);
    viewSendBtn = null;
  }
}
