/*
 * Builds the home tab: a header that switches between an image banner and a looping video, an
 * action banner, a list of series modules, a search box that keeps local history, a message badge
 * driven by stored ids, and a barcode scanner whose result opens goods, articles, scan results or
 * a resolved chat link. Each remote call builds an RxJava Observable that runs on the io scheduler
 * and is observed on the main thread, and every subscription is added to the inherited disposables
 * container. initData must create seriesHomeList and apiService before initView hands the list to
 * the adapter and loadData starts the first requests. Pull-to-refresh re-runs the loads and also
 * checks for a red packet.
 */
package club.gallator.zhubao.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.ArticleActivity;
import club.gallator.zhubao.activity.BrowserActivity;
import club.gallator.zhubao.activity.ClassificationActivity;
import club.gallator.zhubao.activity.GoodsInfoActivity;
import club.gallator.zhubao.activity.HomeGoodsListActivity;
import club.gallator.zhubao.activity.MessageActivity;
import club.gallator.zhubao.activity.ScanResultActivity;
import club.gallator.zhubao.activity.SearchResultActivity;
import club.gallator.zhubao.activity.SpecialtyGoodsActivity;
import club.gallator.zhubao.adapter.HomeSeriesModuleAdapter;
import club.gallator.zhubao.adapter.HomeActionBannerHolder;
import club.gallator.zhubao.adapter.HomeBannerHolder;
import club.gallator.zhubao.base.LazyLoadFragment;
import club.gallator.zhubao.bean.CommonResult;
import club.gallator.zhubao.bean.CorsBean;
import club.gallator.zhubao.bean.GoodsIdByLink;
import club.gallator.zhubao.bean.HomeAction;
import club.gallator.zhubao.bean.HomeBanner;
import club.gallator.zhubao.bean.MessageEventNormal;
import club.gallator.zhubao.bean.QrCode;
import club.gallator.zhubao.bean.RedStatus;
import club.gallator.zhubao.bean.SeriesBean;
import club.gallator.zhubao.bean.SeriesHome;
import club.gallator.zhubao.dao.entity.SearchHistory;
import club.gallator.zhubao.dao.helper.SearchKeysHelper;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.dialog.RedPacketDialog;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.PrefsUtils;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.JwtUtils;
import club.gallator.zhubao.utils.ToastUtils;
import club.gallator.zhubao.utils.GsonUtils;
import club.gallator.zhubao.view.EmptyControlVideo;

import com.google.gson.JsonParseException;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.ms.banner.Banner;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import app.http.ApiService;
import app.http.CorsConfigLoader;
import app.http.HttpManager;

import com.annimon.stream.Stream;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class HomeFragment2 extends LazyLoadFragment {
  /**
   * Set only in initData; every request method below reads it, so none of them can run before
   * initData.
   */
  private ApiService apiService;
  /**
   * Holds the scanned chat link between onActivityResult and openGoodsByLink, which sends it as
   * the lookup parameter once the CORS token has arrived.
   */
  private String weixinLink;
  /**
   * Read once in initData, so every request sends the token captured at that moment.
   */
  private String userToken;
  /**
   * Incremented on each failed claim; claimRedPacket retries while it is 3 or less, so the first
   * claim plus at most three retries can fail, counted over the fragment's whole lifetime.
   */
  private int retryCount;
  /**
   * Created in initMessageBadge, so updateMessageBadge must not run before it; initView keeps that
   * order.
   */
  private Badge badgeView;
  /**
   * True after the user switches to the image banner while a video was set up; it decides whether
   * choosing video again resumes playback or starts it from the beginning.
   */
  private boolean videoPausedByUser = false;
  private HomeSeriesModuleAdapter seriesModuleAdapter;
  /**
   * The same list instance is given to seriesModuleAdapter, and loadSeries clears and refills it
   * in place, so it must never be replaced by a new list.
   */
  private List<SeriesHome> seriesHomeList;
  @BindView(R.id.iv_message) ImageView mMessageBtn;
  @BindView(R.id.iv_classification) ImageView mClassificationBtn;
  @BindView(R.id.iv_scan) ImageView mScanBtn;
  @BindView(R.id.et_search) EditText mSearchEt;
  @BindView(R.id.tv_search_hint) TextView mSearchHintTv;
  @BindView(R.id.banner) Banner mBanner;
  @BindView(R.id.banner_action) Banner mActionBanner;
  @BindView(R.id.video_view) EmptyControlVideo mVideoPlayer;
  @BindView(R.id.rv_series_list) RecyclerView mSeriesModuleView;
  @BindView(R.id.srl_home_refresh) SmartRefreshLayout mRefreshLayout;
  @BindView(R.id.cl_action_layout) ConstraintLayout mActionLayout;
  @BindView(R.id.rg_banner_btns) RadioGroup mBannerBtns;

  /**
   * Compares stored old and new markers for three message categories (official ids, logistics
   * times, deal dates); missing keys read as 0, so with nothing stored no badge shows.
   */
  private void updateMessageBadge() {
    final int oldId = PrefsUtils.getInt(context, "id_message_official_old", 0);
    final int newId = PrefsUtils.getInt(context, "id_message_official_new", 0);
    final long oldTime = PrefsUtils.getLong(context, "id_message_logistics_old", 0L);
    final long newTime = PrefsUtils.getLong(context, "id_message_logistics_new", 0L);
    final long oldDate = PrefsUtils.getLong(context, "id_message_deal_old", 0L);
    final long newDate = PrefsUtils.getLong(context, "id_message_deal_new", 0L);
    // Any one category being newer is enough; for example an old official id of 5 and a new one of
    // 7 show the badge even if the other two pairs are equal.
    if (newId > oldId || newTime > oldTime || newDate > oldDate) {
      // Passing -1 instead of a count shows the badge without a number.
      badgeView.setBadgeNumber(-1);
    } else {
      badgeView.hide(false);
    }
  }

  /**
   * Loads the home header banners: type 1 entries feed the image banner and
   * type 2 entries the video player.
   */
  private void loadHomeBanners() {
    // Building the Observable sends nothing; the request starts only at the subscribe call at the
    // end of this method.
    final Observable<HomeBanner> observable = apiService.getHomeBanner(JwtUtils.create(), userToken);

    final Observer<HomeBanner> observer =
        new Observer<HomeBanner>() {
          @Override
          public void onSubscribe(Disposable d) {
            disposables.add(d);
          }

          @Override
          public void onNext(HomeBanner homeBanner) {
            if (homeBanner == null) return;
            final List<HomeBanner.DataBean> data = homeBanner.getData();
            if (data == null) return;
            // Entries whose type is neither 1 nor 2 end up in neither list and are ignored.
            final List<HomeBanner.DataBean> imageBanners =
                Stream.of(data).filter(dataBean -> dataBean.getType() == 1).toList();
            final List<HomeBanner.DataBean> videoBanners =
                Stream.of(data).filter(dataBean -> dataBean.getType() == 2).toList();
            // With both kinds the switch buttons show and the current banner and video
            // visibilities are kept; with only images the banner shows alone; with only video the
            // player shows alone; with neither only the buttons are hidden.
            if ((imageBanners != null && !imageBanners.isEmpty())
                || (videoBanners != null && !videoBanners.isEmpty())) {
              if (imageBanners != null && !imageBanners.isEmpty()) {
                if (videoBanners != null && !videoBanners.isEmpty()) {
                  mBannerBtns.setVisibility(View.VISIBLE);
                } else {
                  mBannerBtns.setVisibility(View.GONE);
                  mBanner.setVisibility(View.VISIBLE);
                  mVideoPlayer.setVisibility(View.GONE);
                }
              } else {
                mBannerBtns.setVisibility(View.GONE);
                mBanner.setVisibility(View.GONE);
                mVideoPlayer.setVisibility(View.VISIBLE);
              }
            } else {
              mBannerBtns.setVisibility(View.GONE);
            }
            // Runs after the visibility choice above, so the visibility check before
            // startPlayLogic sees the final state.
            if (imageBanners != null && !imageBanners.isEmpty()) {
              mBanner.update(imageBanners);
            }
            if (videoBanners != null && !videoBanners.isEmpty()) {
              // Only the first type-2 entry is used, and its banner_pic value is the video address
              // passed to the player.
              final HomeBanner.DataBean dataBean = videoBanners.get(0);
              final String videoUrl = dataBean.getBanner_pic();
              mVideoPlayer.setUp(videoUrl, true, null);
              // Cleared because a new source is loaded; choosing video later must start this
              // source rather than resume the old one.
              videoPausedByUser = false;
              // When images and video both exist and the image banner is showing, playback waits
              // until the video button is chosen in initBannerSwitch.
              if (mVideoPlayer.getVisibility() == View.VISIBLE) {
                mVideoPlayer.startPlayLogic();
              }
            }
          }

          @Override
          public void onError(Throwable e) {
            LogUtils.logError(e);
          }

          @Override
          public void onComplete() {}
        };
    observable
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
  }

  /**
   * Checks the red-packet status. On code 1 with status 0 it shows the
   * dialog and immediately claims the packet. getData() is not null-checked here, so a code-1
   * response without data would throw inside onNext.
   */
  private void checkRedPacket() {
    final Observable<RedStatus> observable = apiService.getRedStatus(JwtUtils.create(), userToken);

    final Observer<RedStatus> observer =
        new Observer<RedStatus>() {
          @Override
          public void onSubscribe(Disposable d) {
            disposables.add(d);
          }

          @Override
          public void onNext(RedStatus redStatus) {
            // Only code 1 with status 0 shows the dialog; any other code or status does nothing.
            if (redStatus.getCode() == 1) {
              final RedStatus.DataBean data = redStatus.getData();
              final int type = data.getType();
              final int status = data.getStatus();
              if (status == 0) {
                // The claim request goes out right after the dialog is shown, without waiting for
                // any user action on it.
                RedPacketDialog.getInstance(context).updateContent(type).show();
                claimRedPacket();
              }
            }
          }

          @Override
          public void onError(Throwable e) {
            LogUtils.logError(e);
          }

          @Override
          public void onComplete() {}
        };
    observable
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
  }

  private void loadSeries() {
    // Unlike the other requests, this one sends neither a JWT nor the user token.
    final Observable<SeriesBean> observable = apiService.getSeries();

    final Observer<SeriesBean> observer =
        new Observer<SeriesBean>() {
          @Override
          public void onSubscribe(Disposable d) {
            disposables.add(d);
          }

          @Override
          public void onNext(SeriesBean seriesBean) {
            if (seriesBean == null) return;
            final List<SeriesBean.DataBean> data = seriesBean.getData();
            if (data == null) return;

            // Cleared only after a usable response arrives, so a null body or null data keeps the
            // list that is already showing.
            seriesHomeList.clear();

            // Both this list and otherSeries follow the sort field, so the group entry keeps the
            // same relative order as the page.
            final List<SeriesBean.DataBean> allSeries =
                Stream.of(data).sortBy(SeriesBean.DataBean::getSort).toList();

            // Precomputed once so the single style-2 group entry can hold every series that lacks
            // its own module.
            final List<SeriesBean.DataBean> otherSeries =
                Stream.of(allSeries)
                    .filter(
                        dataBean ->
                            dataBean.getStyleId() != 1
                                && dataBean.getStyleId() != 3
                                && dataBean.getStyleId() != 4
                                && dataBean.getStyleId() != 5
                                && dataBean.getStyleId() != 6)
                    .sortBy(SeriesBean.DataBean::getSort)
                    .toList();

            // Styles 1, 3, 4, 5 and 6 each get their own entry; the first series of any other
            // style inserts one style-2 group at its own position, holding all such series. Sorted
            // styles 3, 7, 1, 8 give entries 3, group(7, 8), 1.
            Stream.of(allSeries)
                .forEach(
                    dataBean -> {
                      final int styleId = dataBean.getStyleId();
                      if (styleId == 1
                          || styleId == 3
                          || styleId == 4
                          || styleId == 5
                          || styleId == 6) {
                        final SeriesHome home = new SeriesHome();
                        home.setStyleId(styleId);
                        home.setSeries(dataBean);
                        seriesHomeList.add(home);
                      } else {
                        // all other styles are grouped into a single style-2 entry
                        final boolean addGroup =
                            Stream.of(seriesHomeList).noneMatch(entry -> 2 == entry.getStyleId());
                        // This return only skips the current element in the forEach lambda; later
                        // series are still processed.
                        if (!addGroup) return;
                        final SeriesHome home = new SeriesHome();
                        home.setStyleId(2);
                        home.setSeriesList(otherSeries);
                        seriesHomeList.add(home);
                      }
                    });
            // Called once after the whole rebuild, because the adapter reads the shared list
            // directly.
            seriesModuleAdapter.notifyDataSetChanged();
          }

          @Override
          public void onError(Throwable e) {
            LogUtils.logError(e);
          }

          @Override
          public void onComplete() {}
        };
    observable
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
  }

  private void initActionBanner() {
    // Pages start empty; loadActionBanner fills them later through update().
    mActionBanner.setDelayTime(3000);
    mActionBanner.setIndicatorGravity(6);
    mActionBanner.setBannerStyle(1);
    // Starts with an empty page list and auto-play; loadActionBanner supplies the real pages later
    // through update.
    mActionBanner
        .setAutoPlay(true)
        .setPages(new ArrayList<>(), new HomeActionBannerHolder())
        .start();
    // The data list passed to the listener holds HomeAction.DataBean items, so the cast matches
    // what loadActionBanner supplies; only jump_type 1 opens an article and other types are
    // ignored.
    mActionBanner.setOnBannerClickListener(
        (data, position) -> {
          final HomeAction.DataBean dataBean = (HomeAction.DataBean) data.get(position);
          final int jumpType = dataBean.getJump_type();
          if (jumpType == 1) {
            final int articleId = dataBean.getTarget_id();
            ActivityJumper.with(context, ArticleActivity.class)
                .putExtra("article_id", articleId)
                .start();
          }
        });
  }

  private void initMessageBadge() {
    // The badge is attached to the message icon and configured here, but stays hidden until
    // updateMessageBadge finds a newer message.
    badgeView = new QBadgeView(context).bindTarget(mMessageBtn);
    badgeView.setBadgeGravity(Gravity.END | Gravity.TOP);
    // Setting -1 and then hiding leaves the badge set up as a plain mark, so updateMessageBadge
    // only has to set -1 again to show it.
    badgeView.setBadgeNumber(-1);
    badgeView.setGravityOffset(6.0F, true);
    badgeView.setBadgePadding(4.0F, true);
    badgeView.setBadgeBackground(getResources().getDrawable(R.drawable.dot_gold));
    badgeView.hide(false);
  }

  private void initBanner() {
    mBanner.setDelayTime(3000);
    mBanner.setIndicatorGravity(6);
    mBanner.setBannerStyle(1);
    mBanner.setAutoPlay(true).setPages(new ArrayList<>(), new HomeBannerHolder()).start();
    // Banner type 1 opens goods when product_id is present, type 2 opens the URL in the in-app
    // browser, and type 3 hands the URL to any app that can view it; any other type does nothing.
    mBanner.setOnBannerClickListener(
        (data, position) -> {
          final HomeBanner.DataBean dataBean = (HomeBanner.DataBean) data.get(position);
          final int bannerType = dataBean.getBanner_type();
          if (bannerType == 1) {
            final Integer goodsId = dataBean.getProduct_id();
            if (goodsId != null) {
              ActivityJumper.with(context, GoodsInfoActivity.class)
                  .putExtra("goods_id", goodsId)
                  .start();
            }
          }
          if (bannerType == 2) {
            final String webUrl = dataBean.getBanner_url();
            // Trimming first means a URL of only spaces is ignored, the same as a missing one.
            if (webUrl != null && !TextUtils.isEmpty(webUrl.trim())) {
              ActivityJumper.with(context, BrowserActivity.class)
                  .putExtra("url_web", webUrl)
                  .start();
            }
          }
          if (bannerType == 3) {
            final String webUrl = dataBean.getBanner_url();
            if (webUrl != null && !TextUtils.isEmpty(webUrl.trim())) {
              final Intent intent = new Intent();
              intent.setAction(Intent.ACTION_VIEW);
              intent.setData(Uri.parse(webUrl));
              // A URL that no installed app can handle is logged and otherwise ignored.
              try {
                startActivity(intent);
              } catch (ActivityNotFoundException e) {
                LogUtils.logError(e);
              }
            }
          }
        });
  }

  private void initRefresh() {
    mRefreshLayout.setOnRefreshListener(
        refreshlayout -> {
          loadHomeBanners();
          loadActionBanner();
          loadSeries();
          checkRedPacket();
          // The refresh indicator closes after a fixed 2000 ms delay, whether or not the four
          // requests have finished.
          mRefreshLayout.finishRefresh(2000);
        });
  }

  private void initSearch() {
    // The hint TextView sits apart from the EditText: it shows again when the text becomes empty
    // and hides once any text is present.
    mSearchEt.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() == 0) mSearchHintTv.setVisibility(View.VISIBLE);
          }

          @Override
          public void afterTextChanged(Editable s) {
            if (s.length() != 0) mSearchHintTv.setVisibility(View.GONE);
          }
        });
    mSearchEt.setOnEditorActionListener(
        (v, actionId, event) -> {
          // Enter from a key event is consumed on both down and up, but the search runs only on
          // down, so one press searches once.
          if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
              final String keyword = mSearchEt.getText().toString().trim();
              search(keyword);
            }
            return true;
          }
          // Send, search, done and go all trigger the search; other actions return false and are
          // left to the default handling.
          switch (actionId) {
            case EditorInfo.IME_ACTION_SEND:
            case EditorInfo.IME_ACTION_SEARCH:
            case EditorInfo.IME_ACTION_DONE:
            case EditorInfo.IME_ACTION_GO:
              final String keyword = mSearchEt.getText().toString().trim();
              search(keyword);
              return true;
          }
          return false;
        });
  }

  private void initSeriesList() {
    mSeriesModuleView.setLayoutManager(new LinearLayoutManager(context));
    // 20 dp converted to pixels for the current screen density, used as transparent spacing
    // between the modules.
    final int spacing = DensityUtils.dp2px(context, 20.0F);
    final DefaultItemDecoration itemDecoration = new DefaultItemDecoration(Color.TRANSPARENT, -1, spacing);
    mSeriesModuleView.addItemDecoration(itemDecoration);
    // The adapter reads seriesHomeList directly, which is why loadSeries edits that list in place
    // and then notifies.
    seriesModuleAdapter = new HomeSeriesModuleAdapter(context, seriesHomeList);
    mSeriesModuleView.setAdapter(seriesModuleAdapter);
  }

  private void initVideo() {
    // Looping keeps the header video repeating while it is visible.
    mVideoPlayer.setNeedShowWifiTip(true);
    mVideoPlayer.setLooping(true);
  }

  /**
   * The response body is ignored; only a failure matters, and it triggers a retry.
   */
  private void claimRedPacket() {
    final Observable<CommonResult> observable =
        apiService.receiveRedPacket(JwtUtils.create(), userToken);
    final Observer<CommonResult> observer =
        new Observer<CommonResult>() {
          @Override
          public void onSubscribe(Disposable d) {
            disposables.add(d);
          }

          @Override
          public void onNext(CommonResult commonResult) {}

          @Override
          public void onError(Throwable e) {
            LogUtils.logError(e);
            retryCount++;
            // Each retry calls this method again, so it builds a new request and a new
            // subscription that is also added to disposables.
            if (retryCount <= 3) {
              claimRedPacket();
            }
          }

          @Override
          public void onComplete() {}
        };

    observable
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
  }

  private void initBannerSwitch() {
    // Choosing the image banner pauses the video and marks it paused by the user; choosing video
    // resumes that paused playback, or starts fresh when there was none or new banner data reset
    // the flag.
    mBannerBtns.setOnCheckedChangeListener(
        (group, checkedId) -> {
          switch (checkedId) {
            case R.id.rb_select_banner:
              mVideoPlayer.onVideoPause();
              mBanner.setVisibility(View.VISIBLE);
              mVideoPlayer.setVisibility(View.GONE);
              videoPausedByUser = true;
              break;
            case R.id.rb_select_video:
              mBanner.setVisibility(View.GONE);
              mVideoPlayer.setVisibility(View.VISIBLE);
              if (videoPausedByUser) {
                mVideoPlayer.onVideoResume();
              } else {
                mVideoPlayer.startPlayLogic();
              }
              videoPausedByUser = false;
              break;
            default:
              break;
          }
        });
  }

  @OnClick({R.id.tv_new_booking, R.id.tv_hot_goods, R.id.tv_design, R.id.tv_theme})
  public void menuClick(View view) {
    // Three entries open HomeGoodsListActivity and differ only in the type_home_goods_list value
    // 1, 2 or 3; the design entry opens SpecialtyGoodsActivity.
    switch (view.getId()) {
      // 新品预约
      case R.id.tv_new_booking:
        ActivityJumper.with(context, HomeGoodsListActivity.class)
            .putExtra("type_home_goods_list", 1)
            .start();
        break;
      // 热卖单品
      case R.id.tv_hot_goods:
        ActivityJumper.with(context, HomeGoodsListActivity.class)
            .putExtra("type_home_goods_list", 2)
            .start();
        break;
      // 珠宝设计
      case R.id.tv_design:
        ActivityJumper.with(context, SpecialtyGoodsActivity.class).start();
        break;
      // 产品主题
      case R.id.tv_theme:
        ActivityJumper.with(context, HomeGoodsListActivity.class)
            .putExtra("type_home_goods_list", 3)
            .start();
        break;
      default:
        break;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // parseActivityResult returns null for request codes that are not the scanner's, and those
    // results go to super below.
    final IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
    if (result != null) {
      final String contents = result.getContents();
      // Contents are null when the scan is cancelled, and then nothing happens.
      if (contents != null) {
        // 含有type和target_id
        if (contents.contains("type") && contents.contains("target_id")) {
          // A malformed code, or a missing or non-numeric target_id, is logged and ignored.
          final String type;
          final Integer targetId;
          try {
            final QrCode qrCode = GsonUtils.getGson().fromJson(contents, QrCode.class);
            type = qrCode.getType();
            targetId = Integer.valueOf(qrCode.getTarget_id());
          } catch (JsonParseException | NumberFormatException e) {
            LogUtils.logError(e);
            return;
          }
          // Only the type "product" opens goods details; any other type opens ScanResultActivity
          // with the same numeric id.
          if ("product".equals(type)) {
            ActivityJumper.with(context, GoodsInfoActivity.class)
                .putExtra("goods_id", targetId)
                .start();
          } else {
            ActivityJumper.with(context, ScanResultActivity.class)
                .putExtra("scan_result", targetId)
                .start();
          }
        } else if (contents.startsWith("http://shop.store.example")) {
          final HttpUrl httpUrl = HttpUrl.get(contents);
          final String targetId = httpUrl.queryParameter("id");
          if (targetId != null) {
            final Integer shopId;
            try {
              shopId = Integer.valueOf(targetId);
            } catch (NumberFormatException e) {
              LogUtils.logError(e);
              return;
            }
            if (contents.contains("#/commodity_details")) {
              ActivityJumper.with(context, GoodsInfoActivity.class)
                  .putExtra("goods_id", shopId)
                  .start();
            } else {
              ActivityJumper.with(context, ArticleActivity.class)
                  .putExtra("article_id", shopId)
                  .start();
            }
          }
        } else if (contents.startsWith("https://weixin.qq.com")
            || contents.startsWith("http://weixin.qq.com")) {
          LogUtils.log(contents);
          weixinLink = contents;
          resolveWeixinLink();
        }
      }
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onDestroy() {
    // The adapter is disposed and the EventBus subscription removed before super tears the
    // fragment down.
    seriesModuleAdapter.dispose();
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(MessageEventNormal eventNormal) {
    // Only events marked as a local refresh re-check the badge; other events are ignored.
    if (eventNormal.isLocalRefresh()) {
      updateMessageBadge();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Only a visible player is paused, and onResume resumes only a visible one, so a video hidden
    // behind the image banner stays paused on return.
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

  @OnClick({R.id.iv_message, R.id.iv_classification, R.id.iv_scan})
  public void setOthers(View view) {
    switch (view.getId()) {
      case R.id.iv_message:
        ActivityJumper.with(context, MessageActivity.class).start();
        break;
      case R.id.iv_classification:
        ActivityJumper.with(context, ClassificationActivity.class).start();
        break;
      // 扫码
      case R.id.iv_scan:
        // Created for this fragment so the scan result comes back to this fragment's
        // onActivityResult.
        final IntentIntegrator integrator = IntentIntegrator.forSupportFragment(this);
        integrator.setPrompt("请将二维码/条码放入框内");
        integrator.setOrientationLocked(true);
        integrator.setBeepEnabled(true);
        integrator.setBarcodeImageEnabled(true);
        integrator.initiateScan();
        break;
      default:
        break;
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Follows the fragment's visibility hint the same way onPause and onResume follow the
    // lifecycle, and again only for a visible player.
    if (mVideoPlayer != null && mVideoPlayer.getVisibility() == View.VISIBLE) {
      if (isVisibleToUser) {
        mVideoPlayer.onVideoResume();
      } else {
        mVideoPlayer.onVideoPause();
      }
    }
  }

  private void search(String keyword) {
    // The keyword arrives already trimmed, so input of only spaces shows the prompt and opens
    // nothing.
    if (TextUtils.isEmpty(keyword)) {
      ToastUtils.showToast(context, "请输入搜索关键词");
      return;
    }
    // 保存历史记录
    saveSearchHistory(keyword);
    ActivityJumper.with(context, SearchResultActivity.class)
        .putExtra("search_keyword", keyword)
        .start();
  }

  /**
   * Keeps at most 10 type-1 history entries. A repeated keyword is deleted and re-inserted so it
   * moves to the newest position. When 10 entries exist, the first one returned by loadAll is
   * evicted, which assumes that list is ordered oldest first.
   */
  private void saveSearchHistory(String keyword) {
    if (TextUtils.isEmpty(keyword)) {
      return;
    }
    // Looks for an existing type-1 entry with the same keyword; an empty result means the keyword
    // is new.
    final List<SearchHistory> list = SearchKeysHelper.loadByTypeAndKey(1, keyword);
    if (list.isEmpty()) {
      final List<SearchHistory> keysHistory = SearchKeysHelper.loadAll();
      // Only exactly 10 stored entries trigger eviction: with 10 entries, one is deleted and the
      // new keyword saved, leaving 10; with 9, the new one makes 10.
      if (keysHistory.size() == 10) {
        SearchKeysHelper.delete(keysHistory.get(0));
        SearchKeysHelper.save(new SearchHistory(null, keyword, 1));
      } else {
        SearchKeysHelper.save(new SearchHistory(null, keyword, 1));
      }
    } else {
      // Deleting and re-saving leaves the count unchanged, so no eviction is needed on this path.
      SearchKeysHelper.delete(list.get(0));
      SearchKeysHelper.save(new SearchHistory(null, keyword, 1));
    }
  }

  /**
   * Fetches a CORS token and uses it to resolve the stored weixinLink into a goods id. weixinLink
   * must be set before this is called.
   */
  private void resolveWeixinLink() {
    // The CORS token is loaded from this base address, not from the host used by apiService.
    final String baseUrl = "https://test.member.store.example";
    final CorsConfigLoader loader =
        CorsConfigLoader.create(
            baseUrl,
            new CorsConfigLoader.CorsConfigCallback() {
              @Override
              public void onSubscribe(Disposable d) {
                disposables.add(d);
              }

              @Override
              public void onSuccess(CorsBean cors) {
                // A null configuration ends the chain silently; only a non-null result goes on to
                // openGoodsByLink with its token.
                if (cors != null) {
                  final String corsToken = cors.getToken();
                  openGoodsByLink(corsToken);
                }
              }

              @Override
              public void onError(Throwable e) {
                LogUtils.logError(e);
              }
            });
    // This call starts the load; the callback above receives its subscription, result or error.
    loader.deliverDefaultCors();
  }

  private void loadActionBanner() {
    // Sends only the JWT, not the user token.
    final Observable<HomeAction> observable = apiService.getHomeAction(JwtUtils.create());

    final Observer<HomeAction> observer =
        new Observer<HomeAction>() {
          @Override
          public void onSubscribe(Disposable d) {
            disposables.add(d);
          }

          @Override
          public void onNext(HomeAction action) {
            // A code other than 1 leaves the action layout as it was; code 1 with empty or null
            // data hides the whole layout.
            if (action.getCode() == 1) {
              final List<HomeAction.DataBean> data = action.getData();
              if (data != null && !data.isEmpty()) {
                mActionLayout.setVisibility(View.VISIBLE);
                mActionBanner.update(data);
              } else {
                mActionLayout.setVisibility(View.GONE);
              }
            }
          }

          @Override
          public void onError(Throwable e) {
            LogUtils.logError(e);
          }

          @Override
          public void onComplete() {}
        };

    observable
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
  }

  @Override
  protected void initData() {
    // Created before initView so initSeriesList can hand this instance to the adapter and
    // loadSeries can refill it.
    seriesHomeList = new ArrayList<>();
    userToken = UserDaoHelper.getToken();
    apiService = HttpManager.getInstance().getApiService();
  }

  @Override
  protected void loadData() {
    // The first load fetches banners, actions and series; the red packet check runs only on
    // pull-to-refresh.
    loadHomeBanners();
    loadActionBanner();
    loadSeries();
  }

  @Override
  protected void initView(View view) {
    // initMessageBadge runs before updateMessageBadge, which needs badgeView; registering with
    // EventBus here pairs with the unregister in onDestroy.
    initSearch();
    initBanner();
    initVideo();
    initBannerSwitch();
    initActionBanner();
    initSeriesList();
    initRefresh();
    initMessageBadge();
    EventBus.getDefault().register(this);
    updateMessageBadge();
  }

  /**
   * Resolves a goods id from weixinLink and opens its detail page; a null response is ignored.
   */
  public void openGoodsByLink(String corsToken) {
    final Observable<GoodsIdByLink> observable =
        apiService.getGoodsIdByLink(corsToken, userToken, weixinLink);

    final Observer<GoodsIdByLink> observer =
        new Observer<GoodsIdByLink>() {
          @Override
          public void onSubscribe(Disposable d) {
            disposables.add(d);
          }

          @Override
          public void onNext(GoodsIdByLink goodsIdByLink) {
            if (goodsIdByLink != null) {
              // The identification value is used directly as the goods id for the details page.
              final int goodsId = goodsIdByLink.getIdentification();
              ActivityJumper.with(context, GoodsInfoActivity.class)
                  .putExtra("goods_id", goodsId)
                  .start();
            }
          }

          @Override
          public void onError(Throwable e) {
            LogUtils.logError(e);
          }

          @Override
          public void onComplete() {}
        };

    observable
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_home2;
  }
}
