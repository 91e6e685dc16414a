/*
 * Wires the awaiting-comment row. Once the base binding has set the shared time, status and goods
 * views, it stores the comment-goods text view in WaitCommentHolder.mCreateArticleBtn and sends
 * taps on comment-goods, buy-again and comment to the holder's onBtnClick. The holder's
 * constructor hides mCreateArticleBtn only after this binding has run, so the field must be set
 * here first.
 */
package club.gallator.zhubao.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class PersonalOrderAdapter$WaitCommentHolder_ViewBinding extends PersonalOrderAdapter$PersonalOrderHolder_ViewBinding {
  private PersonalOrderAdapter.WaitCommentHolder target;

  private View viewCommentGoods;

  private View viewBuyAgain;

  private View viewComment;

  @UiThread
  public PersonalOrderAdapter$WaitCommentHolder_ViewBinding(
      final PersonalOrderAdapter.WaitCommentHolder target, View source) {
    super(target, source);

    // Kept apart from the base class's private target so this class's unbind can clear
    // mCreateArticleBtn.
    this.target = target;

    View view;
    // Looked up once, then cast to TextView for the field, while the same View object gets the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_order_comment_goods, "field 'mCreateArticleBtn' and method 'onBtnClick'");
    target.mCreateArticleBtn = Utils.castView(view, R.id.tv_order_comment_goods, "field 'mCreateArticleBtn'", TextView.class);
    viewCommentGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_buy_again, "method 'onBtnClick'");
    viewBuyAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_comment, "method 'onBtnClick'");
    viewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalOrderAdapter.WaitCommentHolder target = this.target;
    // A second call throws because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCreateArticleBtn = null;

    viewCommentGoods.setOnClickListener(null);
    viewCommentGoods = null;
    viewBuyAgain.setOnClickListener(null);
    viewBuyAgain = null;
    viewComment.setOnClickListener(null);
    viewComment = null;

    super.unbind();
  }
}
