/*
 * Connects the views of one HomeFragment2 layout to that fragment and later disconnects them. The
 * constructor looks up each required id in the source view, stores twelve of them in the
 * fragment's fields and attaches debounced click listeners to seven. Three image buttons send
 * their clicks to setOthers and four text entries send theirs to menuClick. The seven clicked
 * views are also kept in this class, because unbind needs them to remove their listeners after it
 * clears the fragment's fields, and unbind works once per binding, throwing on a second call.
 */
package club.gallator.zhubao.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;
import club.gallator.zhubao.view.EmptyControlVideo;

import com.ms.banner.Banner;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeFragment2_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private HomeFragment2 target;

  /**
   * Clicked views are held only so unbind can remove their listeners; the four menu entries have
   * no field in the fragment, so these fields are the only references kept to them.
   */
  private View scanView;

  private View classificationView;

  private View messageView;

  private View newBookingView;

  private View designView;

  private View hotGoodsView;

  private View themeView;

  @UiThread
  public HomeFragment2_ViewBinding(final HomeFragment2 target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding of the same view.
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'mScanBtn' and method 'setOthers'");
    target.mScanBtn = Utils.castView(view, R.id.iv_scan, "field 'mScanBtn'", ImageView.class);
    scanView = view;
    // The debouncing listener drops a repeat click that arrives before the previous click's
    // re-enable has run on the main thread, so a fast double tap reaches setOthers once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOthers(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_classification, "field 'mClassificationBtn' and method 'setOthers'");
    target.mClassificationBtn = Utils.castView(view, R.id.iv_classification, "field 'mClassificationBtn'", ImageView.class);
    classificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOthers(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'mMessageBtn' and method 'setOthers'");
    target.mMessageBtn = Utils.castView(view, R.id.iv_message, "field 'mMessageBtn'", ImageView.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOthers(v);
      }
    });
    // These views only fill fields and get no listener, so none of them is kept in a private field
    // here.
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchEt'", EditText.class);
    target.mSearchHintTv = Utils.findRequiredViewAsType(source, R.id.tv_search_hint, "field 'mSearchHintTv'", TextView.class);
    target.mBannerBtns = Utils.findRequiredViewAsType(source, R.id.rg_banner_btns, "field 'mBannerBtns'", RadioGroup.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoPlayer'", EmptyControlVideo.class);
    target.mActionLayout = Utils.findRequiredViewAsType(source, R.id.cl_action_layout, "field 'mActionLayout'", ConstraintLayout.class);
    target.mActionBanner = Utils.findRequiredViewAsType(source, R.id.banner_action, "field 'mActionBanner'", Banner.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_home_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mSeriesModuleView = Utils.findRequiredViewAsType(source, R.id.rv_series_list, "field 'mSeriesModuleView'", RecyclerView.class);
    // All four menu entries call menuClick, so the view passed as v is the only thing that tells
    // them apart there.
    view = Utils.findRequiredView(source, R.id.tv_new_booking, "method 'menuClick'");
    newBookingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.menuClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_design, "method 'menuClick'");
    designView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.menuClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hot_goods, "method 'menuClick'");
    hotGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.menuClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_theme, "method 'menuClick'");
    themeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.menuClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and this.target cleared before any other work, so a second call reaches
    // the throw instead of clearing twice.
    HomeFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields drops its references into the unbound view tree.
    target.mScanBtn = null;
    target.mClassificationBtn = null;
    target.mMessageBtn = null;
    target.mSearchEt = null;
    target.mSearchHintTv = null;
    target.mBannerBtns = null;
    target.mBanner = null;
    target.mVideoPlayer = null;
    target.mActionLayout = null;
    target.mActionBanner = null;
    target.mRefreshLayout = null;
    target.mSeriesModuleView = null;

    // Each listener is removed before its view reference is dropped; the listeners hold the
    // fragment, so this ends the link from the views back to it.
    scanView.setOnClickListener(null);
    scanView = null;
    classificationView.setOnClickListener(null);
    classificationView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    newBookingView.setOnClickListener(null);
    newBookingView = null;
    designView.setOnClickListener(null);
    designView = null;
    hotGoodsView.setOnClickListener(null);
    hotGoodsView = null;
    themeView.setOnClickListener(null);
    themeView = null;
  }
}
