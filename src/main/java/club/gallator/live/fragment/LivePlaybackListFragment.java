/*
 * Shows a paged, two-column staggered grid of recorded broadcasts with pull-to-refresh and
 * load-more, and opens the playback screen for a tapped item. Each request first gets a token from
 * CorsConfigLoader, then calls apiService.getLiveCollections for page pageNum with ten items per
 * page. The refresh listeners set pageNum, and the response observer fills items and picks the
 * refresh-layout calls by comparing items.size() with totalCount. The click listener turns the
 * tapped item into a VideoData that is passed on in a Bundle.
 */
package club.gallator.live.fragment;

import io.reactivex.schedulers.Schedulers;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import club.gallator.live.activity.LivePlaybackActivity;
import club.gallator.live.adapter.LivePlaybackListAdapter;
import club.gallator.live.bean.LiveCollectionList;
import club.gallator.live.bean.VideoData;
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

public class LivePlaybackListFragment extends LazyLoadFragment {

  @BindView(R.id.srl_refresh)
  SmartRefreshLayout mRefreshLayout;

  @BindView(R.id.rv_video_list)
  RecyclerView mLiveListView;

  private List<LiveCollectionList.ContentBean> items;

  private ApiService apiService;
  private LivePlaybackListAdapter adapter;

  private String userToken;

  /**
   * The 1-based page requested next; set to 1 by refresh and incremented by load-more before
   * requestList runs.
   */
  private int pageNum = 1;
  /**
   * The total element count, taken only from the first-page response; it starts at 0 by field
   * default.
   */
  private int totalCount;


  /**
   * The list is loaded only when the loader delivers a non-null CorsBean, using its token as
   * allowToken; an error is logged, ends the refresh or load-more and restores the page.
   */
  private void requestList() {
    CorsConfigLoader.CorsConfigCallback corsConfigCallback = new CorsConfigLoader.CorsConfigCallback() {

      @Override
      public void onSubscribe(Disposable disposable) {
        disposables.add(disposable);
      }

      @Override
      public void onSuccess(CorsBean value) {
        if (value != null) {
          String allowToken = value.getToken();
          loadPlaybackList(allowToken);
        } else {
          mRefreshLayout.finishRefresh();
          mRefreshLayout.finishLoadMore();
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
    CorsConfigLoader.create("https://test.live.example", corsConfigCallback).deliverDefaultCors();
  }

  private void initListView() {
    // 设置布局管理器
    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    mLiveListView.setLayoutManager(layoutManager);

    // 设置间距
    int space = DensityUtils.dp2px(context, 10);
    BorderItemDecoration itemDecoration = new BorderItemDecoration(Color.TRANSPARENT, space, space);
    mLiveListView.addItemDecoration(itemDecoration);

    adapter = new LivePlaybackListAdapter(context, items);
    mLiveListView.setAdapter(adapter);

    adapter.setListener((view, position) -> {
      // position indexes items directly, so it must match the list the adapter was built on.
      LiveCollectionList.ContentBean contentBean = items.get(position);
      // 构造视频信息
      VideoData videoData = new VideoData();
      LiveCollectionList.ContentBean.UserInfoBean userInfo = contentBean.getUserInfo();
      LiveCollectionList.ContentBean.BroadcastRecordBean broadcastRecord = contentBean.getBroadcastRecord();
      // broadcastRecord is read without a null check, so every item is expected to carry one.
      videoData.setId(broadcastRecord.getId());
      // The avatar and name come from the item's own user info when present, otherwise from the
      // broadcast record's users entry; if neither exists they stay unset.
      if (userInfo != null) {
        videoData.setAvatar(userInfo.getHeadPortrait());
        videoData.setUsername(userInfo.getName());
      } else {
        LiveCollectionList.ContentBean.BroadcastRecordBean.UsersBean users = broadcastRecord.getUsers();
        if (users != null) {
          LiveCollectionList.ContentBean.UserInfoBean userInfoBean = users.getUserInfo();
          if (userInfoBean != null) {
            videoData.setAvatar(userInfoBean.getHeadPortrait());
            videoData.setUsername(userInfoBean.getName());
          }
        }
      }
      // The video address list is copied as is, while the four statistics values are set only when
      // the record has statistics.
      videoData.setVideoList(broadcastRecord.getVideoAddressList());
      LiveCollectionList.ContentBean.StatisticsBean statisticsBean = broadcastRecord.getStatistics();
      if (statisticsBean != null) {
        videoData.setNumberMessage(statisticsBean.getNumberMessage());
        videoData.setNumberOrder(statisticsBean.getNumberOrder());
        videoData.setNumberVisitors(statisticsBean.getNumberVisitors());
        videoData.setOrderMoney(statisticsBean.getOrderMoney());
      }
      Bundle bundle = new Bundle();
      // LivePlaybackActivity receives the whole VideoData as a parcelable under the key
      // data_live_video.
      bundle.putParcelable("data_live_video", videoData);
      // 跳转页面
      ActivityJumper.with(context, LivePlaybackActivity.class)
              .putExtras(bundle)
              .start();
    });
  }

  private void initRefreshLayout() {
    // 下拉刷新和上拉加载
    mRefreshLayout.setOnRefreshListener(layout -> {
      pageNum = 1;
      totalCount = 0;
      requestList();
    });
    mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
      pageNum++;
      requestList();
    });
  }

  @Override
  protected void initData() {
    items = new ArrayList<>();
    apiService = HttpManager.getInstance().getApiService();

    userToken = UserDaoHelper.getToken();
  }

  @Override
  protected void loadData() {
    requestList();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_live_playback_list;
  }

  private void loadPlaybackList(String allowToken) {
    Observable<LiveCollectionList> observable = apiService.getLiveCollections(allowToken, userToken, pageNum, 10);
    Observer<LiveCollectionList> observer = new Observer<LiveCollectionList>() {

      @Override
      public void onSubscribe(Disposable d) {
        disposables.add(d);
      }

      @Override
      public void onNext(LiveCollectionList liveCollectionList) {
        if (liveCollectionList != null) {
          List<LiveCollectionList.ContentBean> contentBeans = liveCollectionList.getContent();
          // The first page clears the list and records the total before appending; later pages
          // only append.
          if (pageNum == 1) {
            items.clear();
            totalCount = liveCollectionList.getTotalElements();
          }
          items.addAll(contentBeans);
          adapter.notifyDataSetChanged();
        }
      }

      @Override
      public void onError(Throwable e) {
        LogUtils.logException(e);
        if (pageNum > 1) {
          pageNum--;
        }
        // A failure calls both finishRefresh() and finishLoadMore(), whichever kind of request was
        // running.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
      }

      @Override
      public void onComplete() {
        // 请求完成一次刷新
        if (pageNum == 1) {
          // 刷新完成
          mRefreshLayout.finishRefresh();

          // Example with totalCount 14: page 1 gives 10 items, below 14, so resetNoMoreData()
          // follows finishRefresh(). Page 2 brings the count to 14, reaching the total, so
          // finishLoadMoreWithNoMoreData() is called instead of finishLoadMore().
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

  @Override
  protected void initView(View rootView) {
    initRefreshLayout();
    initListView();
  }
}
