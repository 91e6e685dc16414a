/*
 * Shows a paged, two-column staggered grid of live broadcasts with pull-to-refresh and load-more.
 * A tapped item opens the watch screen and the start button opens the create screen. Each request
 * first gets a token from CorsConfigLoader, then calls apiService.getLiveInUsers for page pageNum
 * with ten items per page. The refresh listeners set pageNum and totalCount, and the response
 * observer fills items and chooses the refresh-layout calls from those same fields. items is
 * created in initData and afterwards only changed in place, with notifyDataSetChanged after each
 * change.
 */
package club.gallator.live.fragment;

import io.reactivex.schedulers.Schedulers;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import club.gallator.live.activity.LiveCreateActivity;
import club.gallator.live.activity.LiveWatchActivity;
import club.gallator.live.adapter.LiveListAdapter;
import club.gallator.live.bean.LiveListData;
import com.yanzhenjie.recyclerview.widget.BorderItemDecoration;
import club.gallator.zhubao.R;
import club.gallator.zhubao.base.LazyLoadFragment;
import club.gallator.zhubao.bean.CorsBean;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.LogUtils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.http.ApiService;
import app.http.CorsConfigLoader;
import app.http.HttpManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class LiveListFragment extends LazyLoadFragment {

  @BindView(R.id.srl_refresh)
  SmartRefreshLayout mRefreshLayout;

  @BindView(R.id.rv_live_list)
  RecyclerView mLiveListView;

  @BindView(R.id.iv_live_start)
  ImageView mStartBtn;

  private ApiService apiService;
  private LiveListAdapter adapter;

  private String userToken;

  /**
   * The 1-based page requested next; refresh resets it to 1 and load-more increments it before the
   * request is sent.
   */
  private int pageNum = 1;

  /**
   * The total element count reported with the first page, compared with items.size() to decide
   * whether more pages remain.
   */
  private int totalCount = 0;

  private List<LiveListData.ContentBean> items;


  /**
   * Nothing is loaded unless the loader delivers a non-null CorsBean, whose token is then passed
   * on as allowToken; an error is logged, ends the refresh or load-more and restores the page.
   */
  private void requestList() {
    String domain = "https://test.live.example";
    CorsConfigLoader.CorsConfigCallback corsConfigCallback = new CorsConfigLoader.CorsConfigCallback() {

      @Override
      public void onSubscribe(Disposable disposable) {
        disposables.add(disposable);
      }

      @Override
      public void onSuccess(CorsBean value) {
        if (value != null) {
          String allowToken = value.getToken();
          loadLiveList(allowToken);
        }
      }

      @Override
      public void onError(Throwable e) {
        LogUtils.logException(e);
        if (pageNum > 1) {
          pageNum--;
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
      }
    };
    CorsConfigLoader.create(domain, corsConfigCallback).deliverDefaultCors();
  }

  private void initListView() {
    // 设置布局管理器
    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    mLiveListView.setLayoutManager(layoutManager);

    // 设置间距
    int space = DensityUtils.dp2px(context, 10);
    BorderItemDecoration itemDecoration = new BorderItemDecoration(Color.TRANSPARENT, space, space);
    mLiveListView.addItemDecoration(itemDecoration);

    adapter = new LiveListAdapter(context, items);
    mLiveListView.setAdapter(adapter);

    // Uses the item's single player address and falls back to the first entry of its address list;
    // if both are missing, null is sent as the play address.
    adapter.setOnItemClickListener((view, position) -> {
      LiveListData.ContentBean contentBean = items.get(position);
      String address = contentBean.getPlayerAddress();
      if (address == null) {
        List<LiveListData.ContentBean.PlayerAddressListBean> playerAddressList = contentBean.getPlayerAddressList();
        if (playerAddressList != null && !playerAddressList.isEmpty()) {
          address = playerAddressList.get(0).getAddress();
        }
      }
      ActivityJumper.with(context, LiveWatchActivity.class)
              .putExtra("info_live_id", contentBean.getId())
              .putExtra("info_live_play_address", address)
              .start();
    });
  }

  private void initRefreshLayout() {
    // 下拉刷新和上拉加载
    mRefreshLayout.setOnRefreshListener(layout -> {
      // Refresh restarts from page 1, so the next response clears items before adding the new
      // page.
      pageNum = 1;
      totalCount = 0;
      requestList();
    });
    mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
      // pageNum is advanced before the request so loadLiveList asks for the next page; with ten
      // per page, page 3 covers items 21 to 30.
      pageNum++;
      requestList();
    });
  }

  @Override
  protected void initView(View rootView) {
    initRefreshLayout();
    initListView();
  }

  @Override
  protected void initData() {
    apiService = HttpManager.getInstance().getApiService();
    userToken = UserDaoHelper.getToken();
    items = new ArrayList<>();
  }

  @Override
  protected void loadData() {
    requestList();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_live_list;
  }

  @OnClick(R.id.iv_live_start)
  public void startLive() {
    ActivityJumper.with(context, LiveCreateActivity.class).start();
  }

  private void loadLiveList(String allowToken) {
    Observable<LiveListData> observable = apiService.getLiveInUsers(allowToken, userToken, pageNum, 10);
    Observer<LiveListData> observer = new Observer<LiveListData>() {

      @Override
      public void onSubscribe(Disposable d) {
        disposables.add(d);
      }

      @Override
      public void onNext(LiveListData liveListData) {
        if (liveListData != null) {
          // Only a first-page response replaces the list and records the total; later pages are
          // appended to what is already shown.
          if (pageNum == 1) {
            items.clear();
            totalCount = liveListData.getTotalElements();
          }
          List<LiveListData.ContentBean> contentBeans = liveListData.getContent();
          items.addAll(contentBeans);
          adapter.notifyDataSetChanged();
        }
      }

      @Override
      public void onError(Throwable e) {
        LogUtils.logException(e);
        // On failure both finishRefresh() and finishLoadMore() are called, whichever kind of
        // request was running.
        if (pageNum > 1) {
          pageNum--;
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
      }

      @Override
      public void onComplete() {
        // 请求完成一次刷新
        if (pageNum == 1) {
          // 刷新完成
          mRefreshLayout.finishRefresh();

          // Example with totalCount 23: page 1 leaves 10 items, so resetNoMoreData() follows
          // finishRefresh(). Page 2 reaches 20 and calls finishLoadMore(), and page 3 reaches 23
          // and calls finishLoadMoreWithNoMoreData(). An empty first page with a total of 0 goes
          // straight to finishLoadMoreWithNoMoreData().
          if (items.size() >= totalCount) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
          } else {
            mRefreshLayout.resetNoMoreData();
          }
        } else {
          // 加载更多完成全部数据
          if (items.size() >= totalCount) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
          } else {
            mRefreshLayout.finishLoadMore();
          }
        }
      }
    };
    observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
  }
}
