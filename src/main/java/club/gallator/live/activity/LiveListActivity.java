/*
 * Shows live sessions as a two-column grid that loads one page at a time. Each load is a first
 * load, a pull-to-refresh or a load-more. It first asks CorsConfigLoader for a token, then calls
 * getLiveInUsers with that token, the stored user token, pageIndex and a page size of 10. The
 * refresh listeners and the observer share pageIndex and totalCount. A response for page 1
 * replaces contentList, and a response for a later page is appended to it. Every subscription goes
 * into the inherited disposables collection.
 */
package club.gallator.live.activity;

import io.reactivex.schedulers.Schedulers;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import club.gallator.live.adapter.LiveListAdapter;
import club.gallator.live.bean.LiveListData;
import com.yanzhenjie.recyclerview.widget.BorderItemDecoration;
import club.gallator.zhubao.R;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.CorsBean;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.ToastUtils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.http.ApiService;
import app.http.CorsConfigLoader;
import app.http.HttpManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播列表
 */
public class LiveListActivity extends BaseActivity {

    /**
     * Pull-to-refresh and load-more container; each load must end with one of its finish or
     * no-more-data calls, or its indicator keeps spinning.
     */
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    /**
     * 直播列表。
     */
    @BindView(R.id.rv_live_list)
    RecyclerView mLiveListView;
    /**
     * 直播按钮。
     */
    @BindView(R.id.iv_live_start)
    ImageView mStartBtn;

    /**
     * 直播接口。
     */
    private ApiService liveService;
    /**
     * 当前用户的登录 Token。
     */
    private String userToken;

    /**
     * 列表数据。
     */
    private List<LiveListData.ContentBean> contentList;
    /**
     * 列表适配器。
     */
    private LiveListAdapter adapter;

    /**
     * 列表当前页。
     */
    private int pageIndex = 1;
    /**
     * 列表总数。
     */
    private int totalCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: contentList must exist before setupRecyclerView hands it to the
        // adapter, and requestToken runs last so the listeners and the adapter are ready before
        // any response arrives.
        super.onCreate(savedInstanceState);
        liveService = HttpManager.getInstance().getApiService();
        userToken = UserDaoHelper.getToken();
        contentList = new ArrayList<>();
        setupRefreshLayout();
        setupRecyclerView();
        requestToken();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_list;
    }

    /**
     * 获取 Token。
     */
    private void requestToken() {
        // Every load goes through a fresh token request first: the first load, pull-to-refresh and
        // load-more. The token is never stored. If this request fails, the error is logged, the
        // refresh states are ended and no list request is made.
        CorsConfigLoader.create("https://live-test.example", new CorsConfigLoader.CorsConfigCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Added to the inherited disposables collection, the same as the list request.
                disposables.add(disposable);
            }

            @Override
            public void onSuccess(CorsBean corsBean) {
                // If corsBean is null, no list request is made and neither refresh state is
                // finished in this callback.
                if (corsBean != null) {
                    String token = corsBean.getToken();
                    fetchLiveList(token);
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                // Undoes the page step made by load-more so the next load-more asks for the same
                // page again. For example, a failed load of page 3 sets pageIndex back to 2, and
                // the next load-more asks for 3 again. Page 1 stays 1.
                if (pageIndex > 1) {
                    pageIndex -= 1;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        }).deliverDefaultCors();
    }

    /**
     * 设置列表刷新控件。
     */
    private void setupRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // A refresh starts over at page 1, so onNext sees pageIndex == 1 and clears the list
            // before adding.
            pageIndex = 1;
            totalCount = 0;
            requestToken();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is moved forward before the request, because fetchLiveList reads pageIndex
            // when it runs.
            pageIndex += 1;
            requestToken();
        });
    }

    /**
     * 设置列表控件。
     */
    private void setupRecyclerView() {
        // Two staggered columns that scroll vertically.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        mLiveListView.setLayoutManager(layoutManager);
        // 10 dp converted to pixels and used for both spacing values of a transparent border
        // decoration.
        int spacing = DensityUtils.dp2px(context, 10.0f);
        BorderItemDecoration decoration = new BorderItemDecoration(Color.TRANSPARENT, spacing, spacing);
        mLiveListView.addItemDecoration(decoration);
        // The adapter gets the same contentList instance, so onNext only needs to change the list
        // and call notifyDataSetChanged.
        adapter = new LiveListAdapter(context, contentList);
        mLiveListView.setAdapter(adapter);
        // Every item opens the watch screen of its live.
        adapter.setOnItemClickListener((v, position) ->
                ActivityJumper.with(context, LiveWatchActivity.class)
                        .putExtra("info_live_id", contentList.get(position).getId()).start());
    }

    /**
     * 发起直播。
     */
    @OnClick(R.id.iv_live_start)
    public void startLive() {
        ActivityJumper.with(context, LiveCreateActivity.class).start();
    }

    /**
     * 请求直播列表。
     *
     * @param token Token。
     */
    private void fetchLiveList(String token) {
        // Page size is fixed at 10; the page number is whatever pageIndex holds at this moment.
        io.reactivex.Observable<LiveListData> listObservable = liveService.getLiveInUsers(token, userToken, pageIndex, 10);
        Observer<LiveListData> observer = new io.reactivex.Observer<LiveListData>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(LiveListData liveListData) {
                // A null response leaves the list as it is; onComplete still runs and finishes the
                // refresh states.
                if (liveListData != null) {
                    // totalCount is taken only from the page 1 response; later pages are compared
                    // against that value.
                    if (pageIndex == 1) {
                        contentList.clear();
                        totalCount = liveListData.getTotalElements();
                    }
                    List<LiveListData.ContentBean> content = liveListData.getContent();
                    contentList.addAll(content);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showRequestFailedToast(context);
                // Same page rollback as a failed token request, so load-more retries the page that
                // failed.
                if (pageIndex > 1) {
                    pageIndex -= 1;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }

            @Override
            public void onComplete() {
                // Example with totalCount 25: after page 2 the list holds 20, which is less than
                // 25, so load-more stays active; after page 3 it holds 25, so no-more-data is set.
                if (pageIndex == 1) {
                    mRefreshLayout.finishRefresh();// 下拉刷新完成。
                    // 判断列表是否加载完成。
                    if (contentList.size() >= totalCount) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();// 上拉加载完成，无更多数据。
                    } else {
                        mRefreshLayout.resetNoMoreData();// 重新激活上拉加载功能。
                    }
                } else {
                    if (contentList.size() >= totalCount) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();// 上拉加载完成，无更多数据。
                    } else {
                        mRefreshLayout.finishLoadMore();// 上拉加载完成。
                    }
                }
            }
        };
        // The request runs on the io scheduler and the callbacks run on the main thread, so the
        // list and views are changed on the UI thread.
        listObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
