/*
 * Connects HomeGoodsListActivity's view fields to the views of a layout by ID, and later
 * disconnects them. The constructor looks up each required view under a root view, casts it to the
 * field's type and stores it on the activity. The first-goods layout also gets a click listener
 * that calls onFirstGoodsClick. unbind reverses all of this once: it nulls every field and
 * detaches that listener, so that view is kept in firstGoodsLayoutView between the two calls.
 */
package club.gallator.zhubao.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;
import club.gallator.zhubao.view.SearchBarNormal;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ms.banner.Banner;

public class HomeGoodsListActivity_ViewBinding implements Unbinder {

  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private HomeGoodsListActivity target;

  /**
   * Kept only so unbind can remove the click listener, because the activity's own field is nulled
   * before that happens.
   */
  private View firstGoodsLayoutView;

  /**
   * Uses the window's decor view as the root, so every ID is searched across the whole window and
   * the content view must already be set.
   */
  @UiThread public HomeGoodsListActivity_ViewBinding(HomeGoodsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public HomeGoodsListActivity_ViewBinding(final HomeGoodsListActivity target, View source) {
    this.target = target;

    View view;
    target.mSearchBar = Utils.findRequiredViewAsType(source, R.id.sbn_searchBar, "field 'mSearchBar'", SearchBarNormal.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    // Looked up without a cast first because the same view serves both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.cl_goods_first, "field 'mFirstGoodsLayout' and method 'onFirstGoodsClick'");
    target.mFirstGoodsLayout = Utils.castView(view, R.id.cl_goods_first, "field 'mFirstGoodsLayout'", ConstraintLayout.class);
    firstGoodsLayoutView = view;
    // The anonymous listener captures target, so it keeps the activity reachable until unbind
    // detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onFirstGoodsClick();
      }
    });
    target.mFirstGoodsImgView = Utils.findRequiredViewAsType(source, R.id.riv_goods_img_first, "field 'mFirstGoodsImgView'", RoundedImageView.class);
    target.mFirstGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mFirstGoodsNameTv'", TextView.class);
    target.mFirstGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mFirstGoodsPriceTv'", TextView.class);
    target.mFirstGoodsDesTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_des, "field 'mFirstGoodsDesTv'", TextView.class);
    target.mGoodsListView = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'mGoodsListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGoodsListActivity target = this.target;
    // A second unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchBar = null;
    target.mBanner = null;
    target.mFirstGoodsLayout = null;
    target.mFirstGoodsImgView = null;
    target.mFirstGoodsNameTv = null;
    target.mFirstGoodsPriceTv = null;
    target.mFirstGoodsDesTv = null;
    target.mGoodsListView = null;

    firstGoodsLayoutView.setOnClickListener(null);
    firstGoodsLayoutView = null;
  }
}
