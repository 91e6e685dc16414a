/*
 * Connects GoodsInfoActivity's view fields and click handlers to the views of a layout. The
 * constructor looks up every required view by id, casts it to the field's type and assigns it to
 * the activity. Seven clickable views are also kept in this object's fields and given listeners
 * that call the activity's handlers. unbind clears the activity's fields and those listeners,
 * after which this object cannot be used again.
 */
package club.gallator.zhubao.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;
import club.gallator.zhubao.view.EmptyControlVideo;
import club.gallator.zhubao.view.TitleBarNormal;
import club.gallator.zhubao.view.WrapLinearLayout;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.tabs.TabLayout;
import com.ms.banner.Banner;

public class GoodsInfoActivity_ViewBinding implements Unbinder {
  private GoodsInfoActivity target;

  /**
   * These seven references exist so unbind can remove listeners; three of them (service, shopping
   * cart, join agent) are not stored on the activity at all.
   */
  private View collectionBtnView;

  private View joinAgentBtnView;

  private View shoppingCartView;

  private View shoppingBagBtnView;

  private View buyBtnView;

  private View serviceView;

  private View evaluationMoreView;

  @UiThread
  public GoodsInfoActivity_ViewBinding(GoodsInfoActivity target) {
    // Uses the window's decor view, so the whole window is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsInfoActivity_ViewBinding(final GoodsInfoActivity target, View source) {
    // Assigned first so unbind can tell whether the bindings were already cleared.
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws, naming the field, if the id is absent or the view has
    // another type, so a layout missing any of these ids fails here rather than later in the
    // activity.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
    target.mGoodsMenu = Utils.findRequiredViewAsType(source, R.id.tl_goods_menu, "field 'mGoodsMenu'", TabLayout.class);
    target.mGoodsView = Utils.findRequiredViewAsType(source, R.id.sv_goods, "field 'mGoodsView'", NestedScrollView.class);
    target.mGoodTitleLayout = Utils.findRequiredViewAsType(source, R.id.ll_goods_title, "field 'mGoodTitleLayout'", LinearLayout.class);
    target.mEvaluationLayout = Utils.findRequiredViewAsType(source, R.id.ll_evaluation, "field 'mEvaluationLayout'", LinearLayout.class);
    target.mGoodsInfoLayout = Utils.findRequiredViewAsType(source, R.id.ll_goods_des, "field 'mGoodsInfoLayout'", LinearLayout.class);
    // For views that are both a field and a click target, the view is found once, cast for the
    // field and kept for unbind before its listener is set.
    view = Utils.findRequiredView(source, R.id.tv_evaluation_more, "field 'mEvaluationBtn' and method 'loadMoreEvaluation'");
    target.mEvaluationBtn = Utils.castView(view, R.id.tv_evaluation_more, "field 'mEvaluationBtn'", TextView.class);
    evaluationMoreView = view;
    // DebouncingOnClickListener drops rapid repeat taps; the handler takes no argument, so the
    // tapped view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loadMoreEvaluation();
      }
    });
    target.mEvaluationListView = Utils.findRequiredViewAsType(source, R.id.rv_evaluation, "field 'mEvaluationListView'", RecyclerView.class);
    target.mGoodsInfoView = Utils.findRequiredViewAsType(source, R.id.ll_goods_imgs, "field 'mGoodsInfoView'", LinearLayout.class);
    target.mGuessLayout = Utils.findRequiredViewAsType(source, R.id.fl_guess, "field 'mGuessLayout'", FrameLayout.class);
    target.mGoodsTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'mGoodsTitleTv'", TextView.class);
    target.mGoodsDescTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_sub_title, "field 'mGoodsDescTv'", TextView.class);
    target.mGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mGoodsPriceTv'", TextView.class);
    target.mAgentPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_agent_price, "field 'mAgentPriceTv'", TextView.class);
    target.mRightLayout = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'mRightLayout'", WrapLinearLayout.class);
    target.mGoodsAttrsListView = Utils.findRequiredViewAsType(source, R.id.rv_goods_attrs, "field 'mGoodsAttrsListView'", RecyclerView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoPlayer'", EmptyControlVideo.class);
    target.mBannerBtns = Utils.findRequiredViewAsType(source, R.id.rg_banner_btns, "field 'mBannerBtns'", RadioGroup.class);
    target.mAgentView = Utils.findRequiredViewAsType(source, R.id.cl_agent_view, "field 'mAgentView'", ConstraintLayout.class);
    target.mEvaluationTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_title, "field 'mEvaluationTitleTv'", TextView.class);
    target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
    target.mNoDiscussLayout = Utils.findRequiredViewAsType(source, R.id.ll_discuss_no_data, "field 'mNoDiscussLayout'", LinearLayout.class);
    target.mGoodsDescContentTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_des_content, "field 'mGoodsDescContentTv'", TextView.class);
    target.mSellOutTv = Utils.findRequiredViewAsType(source, R.id.tv_buy_sell_out, "field 'mSellOutTv'", TextView.class);
    // The buy button and the ll_add_shopping_car layout both open showBuyDialog, so the activity
    // cannot tell which of them was tapped.
    view = Utils.findRequiredView(source, R.id.tv_buy_btn, "field 'mBuyBtn' and method 'showBuyDialog'");
    target.mBuyBtn = Utils.castView(view, R.id.tv_buy_btn, "field 'mBuyBtn'", TextView.class);
    buyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showBuyDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_shopping_car, "field 'mShoppingBagBtn' and method 'showBuyDialog'");
    target.mShoppingBagBtn = Utils.castView(view, R.id.ll_add_shopping_car, "field 'mShoppingBagBtn'", LinearLayout.class);
    shoppingBagBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showBuyDialog();
      }
    });
    // mCollectionBtn is the only ImageView click target; tapping it calls
    // showCollectionSuccessDialog.
    view = Utils.findRequiredView(source, R.id.iv_collection, "field 'mCollectionBtn' and method 'showCollectionSuccessDialog'");
    target.mCollectionBtn = Utils.castView(view, R.id.iv_collection, "field 'mCollectionBtn'", ImageView.class);
    collectionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showCollectionSuccessDialog();
      }
    });
    // Method-only bindings: the description names just the method, the view is not cast, and only
    // this object keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.ll_service, "method 'toServicePage'");
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toServicePage();
      }
    });
    // The ll_shopping_cart view calls toShoppingBag, while mShoppingBagBtn belongs to
    // ll_add_shopping_car above.
    view = Utils.findRequiredView(source, R.id.ll_shopping_cart, "method 'toShoppingBag'");
    shoppingCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toShoppingBag();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join_agent_btn, "method 'beAgent'");
    joinAgentBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.beAgent();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsInfoActivity target = this.target;
    // Throws on a second call, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the activity's references to the views; these 28 fields match the 28
    // assignments made in the constructor.
    target.mTitleBar = null;
    target.mGoodsMenu = null;
    target.mGoodsView = null;
    target.mGoodTitleLayout = null;
    target.mEvaluationLayout = null;
    target.mGoodsInfoLayout = null;
    target.mEvaluationBtn = null;
    target.mEvaluationListView = null;
    target.mGoodsInfoView = null;
    target.mGuessLayout = null;
    target.mGoodsTitleTv = null;
    target.mGoodsDescTv = null;
    target.mGoodsPriceTv = null;
    target.mAgentPriceTv = null;
    target.mRightLayout = null;
    target.mGoodsAttrsListView = null;
    target.mBanner = null;
    target.mVideoPlayer = null;
    target.mBannerBtns = null;
    target.mAgentView = null;
    target.mEvaluationTitleTv = null;
    target.mAnimationView = null;
    target.mNoDiscussLayout = null;
    target.mGoodsDescContentTv = null;
    target.mSellOutTv = null;
    target.mBuyBtn = null;
    target.mShoppingBagBtn = null;
    target.mCollectionBtn = null;

    // Listeners are cleared last, through this object's own references; once they are removed,
    // taps no longer reach the activity.
    evaluationMoreView.setOnClickListener(null);
    evaluationMoreView = null;
    buyBtnView.setOnClickListener(null);
    buyBtnView = null;
    shoppingBagBtnView.setOnClickListener(null);
    shoppingBagBtnView = null;
    collectionBtnView.setOnClickListener(null);
    collectionBtnView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
    shoppingCartView.setOnClickListener(null);
    shoppingCartView = null;
    joinAgentBtnView.setOnClickListener(null);
    joinAgentBtnView = null;
  }
}
