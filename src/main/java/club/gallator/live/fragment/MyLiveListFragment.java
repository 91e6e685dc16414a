/*
 * Shows the signed-in user's upcoming live notice and a paged, two-column grid of their past
 * broadcasts, and lets the user start or cancel the upcoming live. Every server call first fetches
 * a token through requestToken, whose success callback routes by request code to loadLiveNotice,
 * requestCancelLive or loadPlaybackList, each of which runs its request on the IO scheduler and
 * handles results on the main thread. pageIndex, totalCount and contentList are shared between the
 * refresh and load-more listeners and the playback observer, which decide from them when the
 * refresh layout reports no more data. liveId and pushAddress are only filled once a notice has
 * loaded, so start and cancel depend on that load.
 */
package club.gallator.live.fragment;

import io.reactivex.schedulers.Schedulers;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import club.gallator.live.activity.LiveBroadcastActivity;
import club.gallator.live.activity.LivePlaybackActivity;
import club.gallator.live.adapter.LivePersonalListAdapter;
import club.gallator.live.bean.LiveListData;
import club.gallator.live.bean.LiveNotice;
import club.gallator.live.bean.VideoData;
import com.yanzhenjie.recyclerview.widget.BorderItemDecoration;
import club.gallator.live.dialog.LiveFinishDialog;
import club.gallator.zhubao.R;
import club.gallator.zhubao.base.LazyLoadFragment;
import club.gallator.zhubao.bean.CorsBean;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.DateUtils;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.ImageLoader;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.ToastUtils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.http.ApiService;
import app.http.CorsConfigLoader;
import app.http.HttpManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Views are injected by the generated binding class, so the annotated fields stay null until
 * binding runs and after it is cleared.
 */
public class MyLiveListFragment extends LazyLoadFragment {
    @BindView(R.id.tv_live_countdown)
    TextView mCountdownTv;
    @BindView(R.id.riv_live_img)
    RoundedImageView mLiveImgView;
    @BindView(R.id.tv_live_title)
    TextView mLiveTitleTv;
    @BindView(R.id.cl_live_notice_layout)
    ConstraintLayout mNoticeLayout;
    @BindView(R.id.rv_playback_list)
    RecyclerView mPlaybackListView;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;

    private ApiService liveService;
    /**
     * One-based page number sent with each playback request; the observers treat the value 1 as a
     * full reload.
     */
    private int pageIndex = 1;
    private String userToken;
    private int liveId;
    private String pushAddress;
    /**
     * Whole minutes left until the notice's estimated start, truncated toward zero; zero or
     * negative lets startLive open the broadcast screen.
     */
    private long minutesUntilStart;

    /**
     * The adapter holds this same list instance, so it is only cleared and appended to, never
     * replaced.
     */
    private List<LiveListData.ContentBean> contentList;
    private LivePersonalListAdapter playbackAdapter;

    /**
     * Total item count reported by the first page, compared against contentList.size() to decide
     * whether more pages exist.
     */
    private int totalCount;

    @OnClick(R.id.tv_live_cancel)
    public void cancelLive() {
        // The dialog shows the stored user's name and avatar, and only its confirm button triggers
        // the cancel request.
        LiveFinishDialog liveFinishDialog = LiveFinishDialog.getInstance(context);
        liveFinishDialog.setUsername(UserDaoHelper.findFirst().getName());
        liveFinishDialog.loadAvatar(UserDaoHelper.findFirst().getHeadPortrait());
        liveFinishDialog.show();
        liveFinishDialog.setListener((dialog, view) -> {
            if (view.getId() == R.id.tv_confirm_btn) {
                // Cancels whichever liveId the last notice load set; before any notice arrives the
                // field is still 0.
                requestToken(3340);
            }
            dialog.cancel();
        });
    }

    @OnClick(R.id.tv_live_start)
    public void startLive() {
        // Example: a start 59 seconds away gives 0 minutes and is allowed, while 61 seconds gives
        // 1 and shows a toast instead.
        if (minutesUntilStart <= 0) {
            ActivityJumper.with(context, LiveBroadcastActivity.class)
                    .putExtra("info_live_id", liveId)
                    .putExtra("url_live_push", pushAddress)
                    .start();
        } else {
            ToastUtils.showToast(context, "未到开播时间");
        }
    }

    // 3336: playback list, 3339: live notice, 3340: cancel live
    private void requestToken(int requestCode) {
        // The request code is captured by the callback, so each token result goes only to the
        // request that asked for it; a null token bean or an error is acted on only for playback
        // loads.
        CorsConfigLoader.create("https://test.live.example", new CorsConfigLoader.CorsConfigCallback() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                // Keeps the token subscription in the fragment's disposables collection alongside
                // the API subscriptions.
                disposables.add(disposable);
            }

            @Override
            public void onSuccess(CorsBean bean) {
                if (bean != null) {
                    String corsToken = bean.getToken();
                    if (requestCode == 3339) {
                        loadLiveNotice(corsToken);
                    }
                    if (requestCode == 3340) {
                        requestCancelLive(corsToken);
                    }
                    if (requestCode == 3336) {
                        loadPlaybackList(corsToken);
                    }
                } else if (requestCode == 3336) {
                    onPlaybackTokenFailed();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                LogUtils.logException(throwable);
                if (requestCode == 3336) {
                    onPlaybackTokenFailed();
                }
            }
        }).deliverDefaultCors();
    }

    /**
     * Undoes a load-more page bump and stops both spinners, so a failed token fetch leaves paging
     * where it was; on page 1 the index stays at 1.
     */
    private void onPlaybackTokenFailed() {
        if (pageIndex > 1) {
            pageIndex--;
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_live_list;
    }

    @Override
    protected void initView(View view) {
        setupRefreshLayout();
        setupPlaybackList();
    }

    @Override
    protected void initData() {
        // The list exists before the adapter is built on it in setupPlaybackList, and the API
        // service and user token are read once here for all later requests.
        contentList = new ArrayList<>();
        liveService = HttpManager.getInstance().getApiService();
        userToken = UserDaoHelper.getToken();
    }

    @Override
    protected void loadData() {
        // Both requests run independently, so the notice and the playback list can arrive in
        // either order.
        requestToken(3336);
        requestToken(3339);
    }

    private void loadLiveNotice(String cors) {
        io.reactivex.Observable<LiveNotice> live = liveService.getSelfLiveNotice(cors, userToken);
        io.reactivex.Observer<LiveNotice> observer = new io.reactivex.Observer<LiveNotice>() {

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(LiveNotice liveNotice) {
                // A non-null notice reveals the notice card and stores the id and push address
                // that cancel and start rely on later.
                if (liveNotice != null) {
                    liveId = liveNotice.getId();
                    mNoticeLayout.setVisibility(View.VISIBLE);
                    String cover = liveNotice.getCover();
                    String liveName = liveNotice.getName();
                    String startTime = liveNotice.getStartDateEstimate();
                    ImageLoader.loadWithOptions(context, cover, ImageLoader.placeholderOptions(), mLiveImgView);
                    long startMilles = DateUtils.parseDateTime(startTime);
                    // Example: a start 5,430,000 ms ahead gives 5430 seconds, then 90 minutes; a
                    // start already past gives a negative count.
                    minutesUntilStart = (startMilles - System.currentTimeMillis()) / 1000 / 60;
                    mCountdownTv.setText(String.format(Locale.getDefault(), "还剩%d分钟", minutesUntilStart));
                    mLiveTitleTv.setText(liveName);
                    pushAddress = liveNotice.getPusherAddress();
                } else {
                    mNoticeLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                LogUtils.logException(throwable);
                mNoticeLayout.setVisibility(View.GONE);
                // Any notice failure, including the case shown by the default message, hides the
                // card rather than showing stale data.
                ToastUtils.showErrorToastOrDefault(context, throwable, "没有直播或直播审核中");
            }

            @Override
            public void onComplete() {
            }
        };

        live.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private void requestCancelLive(String cors) {
        io.reactivex.Observable<LiveNotice> live = liveService.cancelLive(cors, userToken, liveId);
        io.reactivex.Observer<LiveNotice> observer = new io.reactivex.Observer<LiveNotice>() {

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(LiveNotice liveNotice) {
                // Only a non-null response hides the card; errors are logged and leave it visible.
                if (liveNotice != null) {
                    mNoticeLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                LogUtils.logException(throwable);
            }

            @Override
            public void onComplete() {
            }
        };

        live.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private void loadPlaybackList(String cors) {
        // Pages hold 10 items each, numbered by pageIndex.
        io.reactivex.Observable<LiveListData> playback = liveService.getSelfLiveList(cors, userToken, pageIndex, 10);
        io.reactivex.Observer<LiveListData> observer = new io.reactivex.Observer<LiveListData>() {

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onComplete() {
                // Example with totalCount 25: page 1 ends at 10 items and resets the no-more flag,
                // page 2 reaches 20 and finishes normally, page 3 reaches 25 and marks no more
                // data.
                if (pageIndex == 1) {
                    mRefreshLayout.finishRefresh();
                    if (contentList.size() < totalCount) {
                        mRefreshLayout.resetNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    if (contentList.size() < totalCount) {
                        mRefreshLayout.finishLoadMore();
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onNext(LiveListData liveListData) {
                if (liveListData != null) {
                    List<LiveListData.ContentBean> content = liveListData.getContent();
                    // The first page replaces the list and sets the total; later pages only
                    // append.
                    if (pageIndex == 1) {
                        contentList.clear();
                        totalCount = liveListData.getTotalElements();
                    }
                    contentList.addAll(content);
                    playbackAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                LogUtils.logException(throwable);
                // Steps back the index that the load-more listener advanced, so retrying requests
                // the same page.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        };
        playback.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private void setupRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Resetting to page 1 and zero total makes the next playback response clear and
            // rebuild the list.
            pageIndex = 1;
            totalCount = 0;
            requestToken(3339);
            requestToken(3336);
        });

        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // pageIndex is advanced before the request. A failed load steps it back.
            pageIndex++;
            requestToken(3336);
        });
    }

    private void setupPlaybackList() {
        // Two vertical staggered columns with 10dp transparent spacing between cells.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mPlaybackListView.setLayoutManager(layoutManager);
        int spacing = DensityUtils.dp2px(context, 10.0F);
        BorderItemDecoration itemDecoration = new BorderItemDecoration(Color.TRANSPARENT, spacing, spacing);
        mPlaybackListView.addItemDecoration(itemDecoration);
        playbackAdapter = new LivePersonalListAdapter(context, contentList);
        mPlaybackListView.setAdapter(playbackAdapter);
        // Builds the playback payload from the clicked item plus the stored user's avatar and
        // name, then passes it as a Parcelable extra.
        playbackAdapter.setListener((view, position) -> {
            LiveListData.ContentBean contentBean = contentList.get(position);
            VideoData videoData = new VideoData();
            videoData.setId(contentBean.getId());
            videoData.setAvatar(UserDaoHelper.findFirst().getHeadPortrait());
            videoData.setUsername(UserDaoHelper.findFirst().getName());
            videoData.setVideoList(contentBean.getVideoAddressList());
            LiveListData.ContentBean.StatisticsBean statistics = contentBean.getStatistics();
            // Statistics may be absent, in which case the counters are left at whatever VideoData
            // starts with.
            if (statistics != null) {
                videoData.setNumberMessage(statistics.getNumberMessage());
                videoData.setNumberOrder(statistics.getNumberOrder());
                videoData.setNumberVisitors(statistics.getNumberVisitors());
                videoData.setOrderMoney(statistics.getOrderMoney());
            }
            Bundle bundle = new Bundle();
            bundle.putParcelable("data_live_video", videoData);
            ActivityJumper.with(context, LivePlaybackActivity.class).putExtras(bundle).start();
        });
    }

}
