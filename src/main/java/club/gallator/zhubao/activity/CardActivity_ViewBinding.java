/*
 * Binds CardActivity's views and click handlers for ButterKnife. The constructor looks up each
 * view by id under the source view, casts it to its field type, stores it on the activity, and
 * wires the add and support buttons to toAddCard and showSupportBank through debouncing listeners.
 * unbind reverses this, and the two button views are kept so that their listeners can be removed.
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
import club.gallator.zhubao.view.TitleBarNormal;

import com.github.ybq.android.spinkit.SpinKitView;
import com.brarolix.swiperecyclerview.SwipeRecyclerView;

public class CardActivity_ViewBinding implements Unbinder {
  private CardActivity target;

  private View addCardBtnView;

  private View supportCardBtnView;

  @UiThread
  public CardActivity_ViewBinding(CardActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardActivity_ViewBinding(final CardActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the quoted text names the field
    // in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
    target.mCardListView = Utils.findRequiredViewAsType(source, R.id.srv_card_list, "field 'mCardListView'", SwipeRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_card_add_btn, "field 'mAddCardBtn' and method 'toAddCard'");
    target.mAddCardBtn = Utils.castView(view, R.id.tv_card_add_btn, "field 'mAddCardBtn'", TextView.class);
    addCardBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toAddCard();
      }
    });
    target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
    view = Utils.findRequiredView(source, R.id.tv_card_support, "field 'mSupportCardBtn' and method 'showSupportBank'");
    target.mSupportCardBtn = Utils.castView(view, R.id.tv_card_support, "field 'mSupportCardBtn'", TextView.class);
    supportCardBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showSupportBank();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardActivity target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mCardListView = null;
    target.mAddCardBtn = null;
    target.mAnimationView = null;
    target.mSupportCardBtn = null;

    // Clearing the listeners stops the buttons from calling back into the released activity.
    addCardBtnView.setOnClickListener(null);
    addCardBtnView = null;
    supportCardBtnView.setOnClickListener(null);
    supportCardBtnView = null;
  }
}
