/*
 * Builds the home screen: an image carousel that can be swapped for a looping video, a list of
 * product series, an agent-goods entry and shortcuts to category, search, messages and a barcode
 * scanner. Views and fields are set up first, then loadData starts the agent check, the
 * banner/video requests and the series request. Each request runs on the io scheduler, delivers on
 * the main thread and adds its Disposable to the inherited disposables. The stored LoginRecord
 * status drives the agent flow: a non-positive status fetches a token, then the agent profile,
 * which rewrites that status and decides whether the become-agent layout is hidden or agent goods
 * are loaded.
 */
package club.gallator.zhubao.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.ArticleActivity;
import club.gallator.zhubao.activity.ClassificationActivity;
import club.gallator.zhubao.activity.GoodsInfoActivity;
import club.gallator.zhubao.activity.MessageActivity;
import club.gallator.zhubao.activity.ScanResultActivity;
import club.gallator.zhubao.activity.SearchActivity;
import club.gallator.zhubao.activity.SeriesActivity;
import club.gallator.zhubao.activity.SpecialtyGoodsActivity;
import club.gallator.zhubao.adapter.HomeSeriesAdapter;
import club.gallator.zhubao.adapter.ClickableBannerHolder;
import club.gallator.zhubao.base.LazyLoadFragment;
import club.gallator.zhubao.bean.AgentGoodsInfo;
import club.gallator.zhubao.bean.AgentProfile;
import club.gallator.zhubao.bean.BannerBean;
import club.gallator.zhubao.bean.CorsBean;
import club.gallator.zhubao.bean.QrCode;
import club.gallator.zhubao.bean.SeriesBean;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.dao.entity.LoginRecord;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.JwtUtils;
import club.gallator.zhubao.utils.ToastUtils;
import club.gallator.zhubao.utils.GsonUtils;
import club.gallator.zhubao.view.EmptyControlVideo;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.ms.banner.Banner;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import app.http.ApiService;
import app.http.CorsConfigLoader;
import app.http.HttpManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.HttpUrl;

/**
 * The lists and the ApiService are created in initData, while the view setup reads bannerImages
 * and seriesList, so initData has to run before initView for those lists to be non-null.
 */
public class HomeFragment extends LazyLoadFragment {
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.rg_banner_btns)
    RadioGroup mBannerBtns;
    @BindView(R.id.rv_home_series_list)
    RecyclerView mHomeSeriesContainer;

    @BindView(R.id.tv_agent_goods_title)
    TextView mAgentGoodsTitle;
    @BindView(R.id.video_view)
    EmptyControlVideo mVideoPlayer;
    @BindView(R.id.rl_not_agent)
    RelativeLayout mBeAgentLayout;

    /**
     * Records that the video was paused by switching to the banner tab, so that switching back
     * resumes playback instead of starting it again.
     */
    private boolean videoPaused = false;
    private List<String> bannerImages;
    private List<SeriesBean.DataBean> seriesList;
    private ApiService apiService;
    private HomeSeriesAdapter seriesAdapter;
    //代理商品ID
    private int agentGoodsId = -1;
    private String userToken;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view) {
        // The banner and series setup hand over bannerImages and seriesList, which are still empty
        // here; network results fill them in later.
        setupBannerButtons();
        setupVideo();
        setupBanner();
        setupSeriesList();
    }

    private void setupBannerButtons() {
        // The two radio buttons make the carousel and the video player share one slot, so only one
        // is ever VISIBLE. The lifecycle methods below check that visibility before pausing or
        // resuming.
        mBannerBtns.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_select_banner:
                    mVideoPlayer.onVideoPause();
                    mBanner.setVisibility(View.VISIBLE);
                    mVideoPlayer.setVisibility(View.GONE);
                    videoPaused = true;
                    break;
                case R.id.rb_select_video:
                    mBanner.setVisibility(View.GONE);
                    mVideoPlayer.setVisibility(View.VISIBLE);
                    // The first time the video tab is picked, videoPaused is still false, so
                    // playback starts from scratch. Later returns after the banner tab resume from
                    // where it stopped.
                    if (videoPaused) {
                        mVideoPlayer.onVideoResume();
                    } else {
                        mVideoPlayer.startPlayLogic();
                    }
                    videoPaused = false;
                    break;
                default:
                    break;
            }
        });
    }

    private void setupVideo() {
        // Looping keeps the clip playing for as long as the video tab stays selected.
        mVideoPlayer.setNeedShowWifiTip(true);
        mVideoPlayer.setLooping(true);
    }

    private void setupBanner() {
        mBanner.setDelayTime(3000);
        mBanner.setIndicatorGravity(5);
        mBanner.setBannerStyle(1);
        // The pages start empty; loadBanners later calls update with the image URLs it receives.
        mBanner
                .setAutoPlay(true)
                .setPages(bannerImages, new ClickableBannerHolder())
                .start();
    }

    private void setupSeriesList() {
        // Items are spaced 10 dp apart by the decoration, converted to pixels for the current
        // screen density.
        mHomeSeriesContainer.setLayoutManager(new LinearLayoutManager(context));
        mHomeSeriesContainer.addItemDecoration(new DefaultItemDecoration(
                getResources().getColor(R.color.color_EEE5DC),
                -1,
                DensityUtils.dp2px(context, 10)
        ));
        seriesAdapter = new HomeSeriesAdapter(context, seriesList);
        mHomeSeriesContainer.setAdapter(seriesAdapter);
        // The click handler reads seriesList by adapter position, so seriesList has to stay in the
        // same order as the displayed items. That is why loadSeries refills it in place and then
        // notifies the adapter.
        seriesAdapter.setItemClickListener((view, position) ->
                ActivityJumper.with(context, SeriesActivity.class)
                        .putExtra("series_name", seriesList.get(position).getName())
                        .putExtra("series_id", seriesList.get(position).getId())
                        .start());
    }

    @OnClick({R.id.iv_classification, R.id.iv_scan, R.id.iv_search, R.id.iv_message, R.id.tv_agent_look})
    public void setOthers(View view) {
        switch (view.getId()) {
            case R.id.iv_classification:     //分类
                ActivityJumper.with(context, ClassificationActivity.class).start();
                break;
            case R.id.iv_scan:     //扫码
                // The scan result comes back through onActivityResult below. Because
                // forSupportFragment is used, the result is routed to this fragment and not to the
                // host activity.
                IntentIntegrator integrator = IntentIntegrator.forSupportFragment(this);
                integrator.setPrompt("请将二维码/条码放入框内")
                        .setBeepEnabled(true)
                        .setBarcodeImageEnabled(true)
                        .setOrientationLocked(true)
                        .initiateScan();
                break;
            case R.id.iv_search:     //搜索
                ActivityJumper.with(context, SearchActivity.class).start();
                break;
            case R.id.iv_message:     //消息
                ActivityJumper.with(context, MessageActivity.class).start();
                break;
            case R.id.tv_agent_look:   //经纪人
                // agentGoodsId keeps its initial -1 until loadAgentGoods has stored the first
                // goods id. The first tap in that state only starts the request and returns, and a
                // later tap opens the goods page. If the request returns no items, taps keep
                // retrying the load.
                if (agentGoodsId == -1) {
                    loadAgentGoods();
                    return;
                }
                // The is_agent_goods flag is set only on this path, which separates agent goods
                // from the plain goods opened by a scan.
                ActivityJumper.with(context, GoodsInfoActivity.class)
                        .putExtra("is_agent_goods", true)
                        .putExtra("goods_id", agentGoodsId)
                        .start();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // parseActivityResult gives null when this is not a scanner result, and the request then
        // falls through to super. A non-null result with null contents means the scan produced no
        // content, which is ignored.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (result != null) {
            String content = result.getContents();
            if (content != null) {
                // Both the JSON branch and the URL branch parse the target id with Integer.valueOf
                // and can throw. A non-numeric id or a malformed URL ends up in the
                // RuntimeException catch, where it is only logged, so the scan simply does
                // nothing.
                try {
                // Content is treated as JSON only when both key names occur in the text. For
                // example, {"type":"product","target_id":"12"} opens the goods page with goods_id
                // 12. Any other type opens the scan result page with the id as an integer.
                if (content.contains("type") && content.contains("target_id")) {
                    QrCode qrCode = GsonUtils.getInstance().fromJson(content, QrCode.class);
                    String type = qrCode.getType();
                    String targetId = qrCode.getTarget_id();
                    if ("product".equals(type)) {
                        ActivityJumper.with(context, GoodsInfoActivity.class).putExtra("goods_id", Integer.valueOf(targetId)).start();
                    } else {
                        ActivityJumper.with(context, ScanResultActivity.class).putExtra("scan_result", Integer.valueOf(targetId)).start();
                    }
                } else if (content.startsWith("http://shop.mall.example")) {
                    // Links on the shop host carry the id as the id query parameter. A link with
                    // id=7 whose fragment contains the commodity details path opens goods 7, and
                    // any other such link opens article 7. A link without an id is ignored.
                    HttpUrl url = HttpUrl.get(content);
                    String targetId = url.queryParameter("id");
                    if (targetId != null) {
                        if (content.contains("#/commodity_details")) {
                            ActivityJumper.with(context, GoodsInfoActivity.class).putExtra("goods_id", Integer.valueOf(targetId)).start();
                        } else {
                            ActivityJumper.with(context, ArticleActivity.class).putExtra("article_id", Integer.valueOf(targetId)).start();
                        }
                    }
                }
                } catch (RuntimeException e) {
                    // Parse failures are only logged, and no message is shown to the user.
                    LogUtils.logException(e);
                }
            }
        } else {
            // Every non-scan result is handed to the base class unchanged.
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers calls made before the views are bound. Only a visible player is
        // paused, so a video hidden behind the banner tab stays as the radio handler left it.
        if (mVideoPlayer != null && mVideoPlayer.getVisibility() == View.VISIBLE) {
            mVideoPlayer.onVideoPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mVideoPlayer != null && mVideoPlayer.getVisibility() == View.VISIBLE) {
            mVideoPlayer.onVideoResume();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Mirrors onPause/onResume for the case where the fragment's visibility changes inside a
        // pager. This only has an effect while the video tab is selected.
        if (mVideoPlayer != null && mVideoPlayer.getVisibility() == View.VISIBLE) {
            if (isVisibleToUser) {
                mVideoPlayer.onVideoResume();
            } else {
                mVideoPlayer.onVideoPause();
            }
        }
    }

    /*** 特产商品点击事件*/
    @OnClick(R.id.rl_speciality_goods)
    public void toSpecialty() {
        ActivityJumper.with(context, SpecialtyGoodsActivity.class).start();
    }

    @Override
    protected void initData() {
        bannerImages = new ArrayList<>();
        seriesList = new ArrayList<>();
        // The user token is read once here and reused by the banner, profile and user-id exchange
        // requests. A login made later is not picked up until initData runs again.
        userToken = UserDaoHelper.getToken();
        apiService = HttpManager.getInstance().getApiService();
    }

    @Override
    protected void loadData() {
        // The three requests are independent and may finish in any order. The series list may also
        // be reloaded later from the profile callbacks when it is still empty.
        checkAgentStatus();
        loadBanners();
        loadSeries();
    }

    /*** 获取经纪人商品*/
    public void loadAgentGoods() {
        // On success, only the first returned item is used. Its id drives the agent-goods button,
        // and its name is put into the button title.
        Observable<AgentGoodsInfo> goodsCall = apiService.getAgentGoods();
        Observer<AgentGoodsInfo> goodsObserver = new Observer<AgentGoodsInfo>() {

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(AgentGoodsInfo agentGoodsInfo) {
                // Success is signalled by code 0 here, unlike the banner response, which is
                // checked against 200. A successful response with an empty data list leaves
                // agentGoodsId at -1 and shows nothing.
                if (agentGoodsInfo != null) {
                    if (agentGoodsInfo.getCode() == 0) {
                        List<AgentGoodsInfo.DataBean> agentDataList = agentGoodsInfo.getData();
                        if (agentDataList != null && !agentDataList.isEmpty()) {
                            AgentGoodsInfo.DataBean agentGoods = agentDataList.get(0);
                            agentGoodsId = agentGoods.getId();
                            String agentGoodsName = agentGoods.getProductName();
                            mAgentGoodsTitle.setText(String.format(Locale.getDefault(), "去购买%s", agentGoodsName));
                        }
                    } else {
                        ToastUtils.showToast(context, "获取经纪人商品失败");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                ToastUtils.showToast(context, "获取经纪人商品失败");


            }

            @Override
            public void onComplete() {
            }
        };
        goodsCall.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(goodsObserver);
    }

    /*** 检查是否经纪人,是则隐藏“成为经纪人”,否则获取经纪人资料*/
    private void checkAgentStatus() {
        // No stored login record means none of the agent flow runs. A positive status hides the
        // become-agent layout at once, and zero or a negative value goes through the token and
        // profile requests first.
        LoginRecord loginRecord = UserDaoHelper.findFirst();
        if (loginRecord != null) {
            int status = loginRecord.getStatus();
            if (status > 0) {
                mBeAgentLayout.setVisibility(View.GONE);
            } else {
                fetchTokenAndLoadProfile();
            }
        }
    }

    private void fetchTokenAndLoadProfile() {
        // The callback receives a CorsBean whose token is passed on to loadAgentProfile. A null
        // bean stops the chain without any message.
        CorsConfigLoader loader = CorsConfigLoader.create(
                "https://test.member.mall.example",
                new CorsConfigLoader.CorsConfigCallback() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(CorsBean corsBean) {
                        if (corsBean != null) {
                            String token = corsBean.getToken();
                            loadAgentProfile(token);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logException(e);
                    }
                });
        // Nothing happens until this call, because creating the loader only registers the
        // callback.
        loader.deliverDefaultCors();
    }

    /*** 加载轮播图和视频*/
    private void loadBanners() {
        // The same endpoint is called twice, with 1 for carousel images and 2 for the video, and
        // both responses are handled by the single observer below.
        Observable<BannerBean> bannerCall = apiService.getBanners(JwtUtils.getToken(), userToken, 1);
        Observable<BannerBean> videoCall = apiService.getBanners(JwtUtils.getToken(), userToken, 2);
        Observer<BannerBean> bannerObserver = new Observer<BannerBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(BannerBean bannerBean) {
                // Because both calls share one observer, the branch is chosen by the type of the
                // first returned item rather than by which request answered. Type 1 replaces all
                // carousel pages with every item's banner_pic, and any other type uses only the
                // first item's banner_pic as the video URL.
                if (bannerBean.getCode() == 200) {
                    List<BannerBean.BannerImgBean> bannerData = bannerBean.getData();
                    if (bannerData != null && !bannerData.isEmpty()) {
                        if (bannerData.get(0).getType() == 1) {
                            List<String> images = new ArrayList<>();
                            for (BannerBean.BannerImgBean bannerImg : bannerData) {
                                images.add(bannerImg.getBanner_pic());
                            }
                            // The list built here is passed directly to the banner and not stored
                            // back into bannerImages.
                            mBanner.update(images);
                        } else {
                            String videoUrl = bannerData.get(0).getBanner_pic();
                            // setUp only sets the source. Playback begins when the user selects
                            // the video tab.
                            mVideoPlayer.setUp(videoUrl, false, null);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                ToastUtils.showErrorToast(context, e);
            }

            @Override
            public void onComplete() {
            }
        };
        // The two requests are subscribed one after the other and run concurrently on io threads,
        // so the carousel and the video may be filled in either order.
        bannerCall.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bannerObserver);
        videoCall.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bannerObserver);
    }

    private void loadAgentProfile(String token) {
        Observable<AgentProfile> profileCall = apiService.getAgentProfile(token, userToken);
        Observer<AgentProfile> profileObserver = new Observer<AgentProfile>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(AgentProfile profile) {
                if (profile != null) {
                    // A successful profile reloads the series only if the first load left the list
                    // empty.
                    if (seriesList.isEmpty()) loadSeries();
                    LoginRecord loginRecord = UserDaoHelper.findFirst();
                    if (loginRecord != null) {
                        // The profile id is stored as the login status, and onComplete then reads
                        // it back. For example, id 15 hides the become-agent layout, and a status
                        // of -1 loads the agent goods instead.
                        loginRecord.setStatus(profile.getId());
                        loginRecord.setRemark(profile.getInvitationCode());
                        UserDaoHelper.update(loginRecord);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                //仅当列表为空时才重新尝试加载
                if (seriesList.isEmpty()) checkSeriesData();
                // The threshold here is greater than -1, while checkAgentStatus uses greater than
                // 0. A stored status of 0 therefore still triggers the profile request at startup,
                // but it is hidden at this point.
                LoginRecord loginRecord = UserDaoHelper.findFirst();
                if (loginRecord != null) {
                    int status = loginRecord.getStatus();
                    if (status > -1) {
                        mBeAgentLayout.setVisibility(View.GONE);
                    } else {
                        loadAgentGoods();
                    }
                }
            }

            @Override
            public void onComplete() {
                // onComplete follows onNext, so it sees the status that onNext has just written.
                // After onError it is not called, which is why onError repeats the same check.
                LoginRecord loginRecord = UserDaoHelper.findFirst();
                if (loginRecord != null) {
                    int status = loginRecord.getStatus();
                    if (status > -1) {
                        mBeAgentLayout.setVisibility(View.GONE);
                    } else {
                        loadAgentGoods();
                    }
                }
            }
        };
        profileCall.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profileObserver);
    }

    /**
     * 请求用户ID后(无论成败)重新加载系列列表
     */
    private void checkSeriesData() {
        // The exchange is called with null as its first argument. Its only use here is to trigger
        // a series reload, whether it succeeds or fails.
        Observable<Integer> exchangeCall = apiService.exchangeUserId(null, userToken);
        Observer<Integer> exchangeObserver = new Observer<Integer>() {


            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(Integer exchangedId) {
                // A null id skips the reload. An error, on the other hand, still reloads below.
                if (exchangedId != null) loadSeries();
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                loadSeries();
            }

            @Override
            public void onComplete() {
            }
        };
        exchangeCall.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(exchangeObserver);
    }

    /**
     * Called from loadData and possibly again from the profile or exchange callbacks, so several
     * series requests can be in flight at once, and the last response to arrive wins.
     */
    private void loadSeries() {
        Observable<SeriesBean> seriesCall = apiService.getSeriesGroups();
        Observer<SeriesBean> seriesObserver = new Observer<SeriesBean>() {


            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(SeriesBean seriesBean) {
                List<SeriesBean.DataBean> data = seriesBean.getData();
                if (data != null) {
                    // The list is refilled in place instead of being replaced, because the click
                    // listener reads this same field by position. A null data list keeps the
                    // previous items.
                    seriesList.clear();
                    seriesList.addAll(data);
                    seriesAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
            }

            @Override
            public void onComplete() {
            }
        };
        seriesCall.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(seriesObserver);
    }
}
