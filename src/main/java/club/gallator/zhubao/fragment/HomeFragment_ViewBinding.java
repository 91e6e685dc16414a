/*
 * Connects the views of one HomeFragment layout to that fragment and disconnects them again. The
 * constructor fills six fragment fields by id and attaches debounced click listeners to six other
 * views. Five of those listeners pass the clicked view to setOthers, while iv_specialty calls
 * toSpecialty with no argument. The clicked views are held in this class so unbind can detach
 * their listeners; unbind works once, and a second call throws.
 */
package club.gallator.zhubao.fragment;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;
import club.gallator.zhubao.view.EmptyControlVideo;

import com.ms.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * None of these six clicked views is a field of the fragment, so these are the references unbind
   * uses to remove their listeners.
   */
  private View searchView;

  private View classificationView;

  private View scanView;

  private View messageView;

  private View agentLookView;

  private View specialtyView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Field bindings carry no listeners.
    target.mBannerBtns = Utils.findRequiredViewAsType(source, R.id.rg_banner_btns, "field 'mBannerBtns'", RadioGroup.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoPlayer'", EmptyControlVideo.class);
    target.mHomeSeriesContainer = Utils.findRequiredViewAsType(source, R.id.rv_home_series_list, "field 'mHomeSeriesContainer'", RecyclerView.class);
    target.mBeAgentLayout = Utils.findRequiredViewAsType(source, R.id.rl_not_agent, "field 'mBeAgentLayout'", RelativeLayout.class);
    target.mAgentGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_agent_goods_title, "field 'mAgentGoodsTitle'", TextView.class);
    // setOthers receives the clicked view, which is what separates search, classification, scan,
    // message and agent-look clicks from each other.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'setOthers'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOthers(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_classification, "method 'setOthers'");
    classificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOthers(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'setOthers'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOthers(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'setOthers'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOthers(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agent_look, "method 'setOthers'");
    agentLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOthers(v);
      }
    });
    // The clicked view is not passed on here, since toSpecialty takes no parameters.
    view = Utils.findRequiredView(source, R.id.iv_specialty, "method 'toSpecialty'");
    specialtyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSpecialty();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target before anything else makes a second unbind hit the throw.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerBtns = null;
    target.mBanner = null;
    target.mVideoPlayer = null;
    target.mHomeSeriesContainer = null;
    target.mBeAgentLayout = null;
    target.mAgentGoodsTitle = null;

    // Listeners are detached before each view reference is dropped, ending the link from the views
    // back to the fragment.
    searchView.setOnClickListener(null);
    searchView = null;
    classificationView.setOnClickListener(null);
    classificationView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    agentLookView.setOnClickListener(null);
    agentLookView = null;
    specialtyView.setOnClickListener(null);
    specialtyView = null;
  }
}
