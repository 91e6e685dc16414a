/*
 * Runs the host side of a live broadcast: it pushes camera video to a stream address passed in the
 * launching intent, shows viewer counts and chat messages from a message socket, and offers
 * goods-list, share and finish dialogs. onCreate builds the dialogs and lists, starts the camera
 * push, connects the socket, then asks for two tokens, one leading to loading the live info and
 * one to registering the start of the broadcast. Every backend call first obtains a token through
 * fetchToken, and a request-type constant decides which follow-up runs. Ending goes through the
 * finish dialog, which fetches a token for the end call and forwards the returned statistics to
 * the finish screen that replaces this activity.
 */
package club.gallator.live.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import club.gallator.live.adapter.LiveGoodsAdapter;
import club.gallator.live.adapter.LiveMsgAdapter;
import club.gallator.live.bean.LiveGoods;
import club.gallator.live.bean.LiveInfo;
import club.gallator.live.bean.LiveMsg;
import club.gallator.live.bean.LiveSocketMsg;
import club.gallator.live.bean.LiveStopInfo;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;
import club.gallator.live.dialog.LiveFinishDialog;
import club.gallator.zhubao.R;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.CorsBean;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.StringCheckUtils;
import club.gallator.zhubao.utils.ToastUtils;
import club.gallator.zhubao.utils.GsonUtils;
import club.gallator.zhubao.utils.ImageLoader;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import app.lifecycle.LiveMessageSocket;
import app.http.ApiService;
import app.http.CorsConfigLoader;
import app.http.HttpManager;

import com.annimon.stream.Stream;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import me.lake.librestreaming.core.listener.RESConnectionListener;
import me.lake.librestreaming.ws.StreamLiveCameraView;

public class LiveBroadcastActivity extends BaseActivity {
    /**
     * Request types for fetchToken; they only need distinct values, because each is compared by
     * equality to pick the follow-up call.
     */
    private static final int REQUEST_LOAD_LIVE_INFO = 3337;
    private static final int REQUEST_START_LIVE = 3329;
    private static final int REQUEST_END_LIVE = 3330;

    /**
     * Tip kinds that connectSocket maps socket message types onto; only TIP_ORDER and TIP_JOIN_BAG
     * get a visible label and colour, and -1 is used when no type matches.
     */
    private static final int TIP_ORDER = 0;
    private static final int TIP_JOIN_BAG = 1;
    private static final int TIP_WATCH = 2;
    private static final int TIP_MSG = 3;

    private ApiService liveApi;
    private String pushUrl;
    private String userToken;
    /**
     * Stays 0 when the launching intent carries no live id, and is sent with the info request, the
     * socket and the share address.
     */
    private int liveId;
    private me.lake.librestreaming.ws.StreamAVOption streamConfig;
    private LiveMessageSocket socketClient;
    private LiveFinishDialog finishDialog;
    private BottomSheetDialog shareDialog;
    private BottomSheetDialog goodsDialog;
    private RecyclerView goodsListView;
    private LiveGoodsAdapter goodsAdapter;
    private List<LiveGoods> goodsList;
    private List<LiveMsg> msgList;
    private LiveMsgAdapter msgAdapter;
    /**
     * Holds this activity so the share buttons' click handlers can pass it as the ShareAction
     * host.
     */
    private LiveBroadcastActivity activity;
    /**
     * When true, a successful loadLiveInfo also opens the finish screen with the loaded
     * statistics, the same way stopLive does.
     */
    private boolean pendingFinish = false;
    /**
     * Shared by both share buttons: a successful share shows a toast, an error shows the throwable
     * as a toast, and start or cancel do nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.showToast(context, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.showErrorToast(context, throwable);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };

    @BindView(R.id.cameraPreview_surfaceView)
    StreamLiveCameraView mCameraPreviewSurfaceView;
    @BindView(R.id.riv_live_user_avatar)
    RoundedImageView mUserAvatarView;
    @BindView(R.id.tv_live_username)
    TextView mUsernameTv;
    @BindView(R.id.tv_live_user_count)
    TextView mUserCountTv;
    @BindView(R.id.tv_live_id)
    TextView mLiveIdTv;
    @BindView(R.id.rv_live_msg_list)
    RecyclerView mMsgListView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_broadcast;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires requestWindowFeature before any content view is added, so both window
        // calls come ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        activity = this;

        // setShowType is a static library setting, so full-screen scaling applies to any player
        // created after this, not only this screen.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);

        // Both lists must exist before the init calls below, since initMsgList seeds msgList and
        // the adapters are built on these same list instances.
        msgList = new ArrayList<>();
        goodsList = new ArrayList<>();

        // liveApi and userToken are read by every backend call and by the socket, so they are set
        // before any of those start.
        liveApi = HttpManager.getInstance().getApiService();
        userToken = UserDaoHelper.getToken();

        // initGoodsDialog inflates goodsListView and initGoodsList configures it, so swapping
        // these two calls would hit a null goodsListView.
        initGoodsDialog();
        initGoodsList();
        initMsgList();
        initFinishDialog();

        Intent intent = getIntent();
        // If the intent has no push address, pushUrl is null and is passed on as-is to the stream
        // config and startStreaming.
        pushUrl = intent.getStringExtra("url_live_push");
        liveId = intent.getIntExtra("info_live_id", 0);

        // For example liveId 1024 is shown as "ID：1024".
        mLiveIdTv.setText(String.format(Locale.getDefault(), "ID：%d", liveId));

        initPushView(pushUrl);

        startStreaming();

        // The socket is built from liveId and userToken, so it must be connected after both are set
        // above.
        connectSocket();

        // 获取Token后加载直播信息并开始直播
        fetchToken(REQUEST_LOAD_LIVE_INFO);
        // The two token requests run independently, so loading the info and starting the live can
        // finish in either order.
        fetchToken(REQUEST_START_LIVE);

        // 设置用户信息
        mUsernameTv.setText(UserDaoHelper.findFirst().getName());
        ImageLoader.loadWithOptions(context, UserDaoHelper.findFirst().getHeadPortrait(),
                ImageLoader.avatarOptions(), mUserAvatarView);
    }

    @OnClick({R.id.iv_live_camera, R.id.iv_live_bag, R.id.iv_live_share})
    public void bottomBtnClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_live_camera) {
            mCameraPreviewSurfaceView.swapCamera();
        } else if (id == R.id.iv_live_bag) {
            if (goodsDialog != null) {
                goodsDialog.show();
            }
        } else if (id == R.id.iv_live_share) {
            if (shareDialog != null) {
                shareDialog.show();
            }
        }
    }

    @OnClick(R.id.iv_live_close)
    public void close() {
        // The dialog's confirm button, not this method, starts the end-of-live request.
        finishDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the share SDK so it can complete its callbacks after returning
        // from the sharing app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back closes the first open dialog found, checked in the order finish, share, goods; with
        // none open it shows the finish dialog instead of leaving, and finish() runs only when
        // finishDialog is null.
        if (finishDialog != null && finishDialog.isShowing()) {
            finishDialog.cancel();
            return;
        }
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.cancel();
            return;
        }
        if (goodsDialog != null && goodsDialog.isShowing()) {
            goodsDialog.cancel();
            return;
        }
        if (finishDialog != null) {
            finishDialog.show();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // 停止摄像头
        stopStreaming();

        if (socketClient != null) {
            socketClient.close();
        }

        super.onDestroy();
    }

    private void fetchToken(final int requestType) {
        // Fetches a fresh token and hands it to exactly one follow-up call, chosen by requestType.
        // A null CorsBean or an error means no follow-up runs; errors are logged and shown as a
        // toast.
        CorsConfigLoader.create("https://test.live.example", new CorsConfigLoader.CorsConfigCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                // The subscription is kept in the inherited disposables collection, as every
                // request in this activity does.
                disposables.add(d);
            }

            @Override
            public void onSuccess(CorsBean corsBean) {
                if (corsBean != null) {
                    String token = corsBean.getToken();
                    // The three checks are independent ifs, but since the constants differ at most
                    // one follow-up runs; an unknown requestType runs none.
                    if (requestType == REQUEST_LOAD_LIVE_INFO) {
                        loadLiveInfo(token);
                    }
                    if (requestType == REQUEST_START_LIVE) {
                        startLive(token);
                    }
                    if (requestType == REQUEST_END_LIVE) {
                        stopLive(token);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                ToastUtils.showErrorToast(context, e);
            }
        }).deliverDefaultCors();
    }

    /**
     * 调用接口获取直播信息
     */
    private void loadLiveInfo(String token) {
        // The fetched token, the stored user token and liveId together identify the request.
        Observable<LiveInfo> liveInfoObservable = liveApi.getLiveInfo(token, userToken, liveId);
        Observer<LiveInfo> infoObserver = new Observer<LiveInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(LiveInfo liveInfo) {
                // A null result is ignored: no goods, share dialog, counts or finish navigation
                // happen.
                if (liveInfo != null) {

                    List<LiveInfo.CommodityInfoListBean> commodityInfoList = liveInfo.getCommodityInfoList();
                    if (commodityInfoList != null) {
                        // Each commodity with a non-null vo becomes one LiveGoods appended to
                        // goodsList; commodities without a vo are skipped.
                        Stream.of(commodityInfoList)
                                .forEach(commodityInfo -> {
                                    LiveInfo.CommodityInfoListBean.VoBean vo = commodityInfo.getVo();
                                    if (vo != null) {
                                        LiveGoods liveGoods = new LiveGoods();

                                        liveGoods.setGoodsId(vo.getId());
                                        List<LiveInfo.CommodityInfoListBean.VoBean.OuterLinksBean> outerLinks = vo.getOuterLinks();
                                        if (outerLinks != null && !outerLinks.isEmpty()) {
                                            // Only the first outer link's image is used; with no
                                            // links the goods image stays unset.
                                            liveGoods.setGoodsImg(outerLinks.get(0).getImgUrl());
                                        }
                                        liveGoods.setSellingPrice(vo.getSellingPrice());
                                        // The agent price is filled from the brokerage value.
                                        liveGoods.setAgentPrice(vo.getBrokerage());
                                        liveGoods.setProductName(vo.getProductName());
                                        liveGoods.setProductContent(vo.getProductContent());
                                        liveGoods.setProductStock(vo.getProductStock());
                                        liveGoods.setStoreId(vo.getStoreId());

                                        List<LiveInfo.CommodityInfoListBean.VoBean.ProductAttributesBean> productAttributes = vo.getProductAttributes();
                                        if (productAttributes != null) {
                                            // Weight names get a "g" suffix and size names an "mm"
                                            // suffix unless already present, e.g. "5.2" becomes
                                            // "5.2g" and "18" becomes "18mm"; null or blank names
                                            // are left alone, and the suffix is added to the
                                            // untrimmed name, so " 5 " becomes " 5 g".
                                            Stream.of(productAttributes)
                                                    .forEach(attributesBean -> {
                                                        String name = attributesBean.getName();
                                                        if ("克重".equals(attributesBean.getProductAttributeGroupName()) &&
                                                                !TextUtils.isEmpty(name) &&
                                                                !TextUtils.isEmpty(name.trim()) &&
                                                                !name.trim().endsWith("g")) {
                                                            attributesBean.setName(name + "g");
                                                        }
                                                        if ("尺寸".equals(attributesBean.getProductAttributeGroupName()) &&
                                                                !TextUtils.isEmpty(name) &&
                                                                !TextUtils.isEmpty(name.trim()) &&
                                                                !name.trim().endsWith("mm")) {
                                                            attributesBean.setName(name + "mm");
                                                        }
                                                    });
                                            // After suffixing, weight attributes whose name fails
                                            // isNumberWithUnit are dropped and every other group
                                            // is kept; the filtered list only replaces the local
                                            // variable.
                                            productAttributes = Stream.of(productAttributes)
                                                    .filter(attributesBean -> {
                                                        if ("克重".equals(attributesBean.getProductAttributeGroupName())) {
                                                            return StringCheckUtils.isNumberWithUnit(attributesBean.getName());
                                                        }
                                                        return true;
                                                    })
                                                    .toList();
                                            // Only the first remaining attribute is shown,
                                            // formatted as "group:name", e.g. "克重:5.2g"; an empty
                                            // list leaves attrs unset.
                                            if (!productAttributes.isEmpty()) {
                                                LiveInfo.CommodityInfoListBean.VoBean.ProductAttributesBean productAttribute = productAttributes.get(0);
                                                String productAttributeGroupName = productAttribute.getProductAttributeGroupName();
                                                String name = productAttribute.getName();
                                                liveGoods.setAttrs(String.format(Locale.getDefault(), "%s:%s",
                                                        productAttributeGroupName, name));
                                            }
                                        }
                                        goodsList.add(liveGoods);
                                    }
                                });
                        // 刷新列表
                        goodsAdapter.notifyDataSetChanged();
                    }

                    String liveName = liveInfo.getName();
                    String liveCover = liveInfo.getCover();
                    // The share dialog is rebuilt from the loaded name and cover on every
                    // successful load.
                    showShareDialog(liveName, liveCover);

                    LiveInfo.StatisticsBean statistics = liveInfo.getStatistics();
                    if (statistics != null) {
                        int numberVisitors = statistics.getNumberVisitors();
                        // The visitor count is shown as e.g. "观看：12人" for 12 visitors.
                        mUserCountTv.setText(String.format(Locale.getDefault(), "观看：%d人", numberVisitors));
                    }

                    if (pendingFinish) {
                        // Without statistics, the finish screen still opens, with every count set
                        // to 0.
                        if (statistics != null) {
                            float orderCount = statistics.getNumberOrder();
                            int msgCount = statistics.getNumberMessage();
                            int visitorCount = statistics.getNumberVisitors();
                            float moneyCount = statistics.getOrderMoney();
                            ActivityJumper.with(context, LiveFinishActivity.class)
                                    .putExtra("count_live_msg", msgCount)
                                    .putExtra("count_live_order", orderCount)
                                    .putExtra("count_live_visitor", visitorCount)
                                    .putExtra("count_live_money", moneyCount)
                                    .startAndFinish();
                        } else {
                            ActivityJumper.with(context, LiveFinishActivity.class)
                                    .putExtra("count_live_msg", 0)
                                    .putExtra("count_live_order", 0)
                                    .putExtra("count_live_visitor", 0)
                                    .putExtra("count_live_money", 0)
                                    .startAndFinish();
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
        // The request runs on an IO thread and results arrive on the main thread, so onNext can
        // update views and adapters directly.
        liveInfoObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(infoObserver);
    }

    private void initPushView(String url) {
        // The push URL goes into the stream config before the config is handed to the preview
        // view. startStreaming relies on this, which is why onCreate calls initPushView first.
        streamConfig = new me.lake.librestreaming.ws.StreamAVOption();
        streamConfig.streamUrl = url;
        mCameraPreviewSurfaceView.init(this, streamConfig);
        // streamListener is a field initializer, so it is already set when onCreate reaches this
        // call even though it is declared further down.
        mCameraPreviewSurfaceView.addStreamStateListener(streamListener);
    }

    private void initGoodsDialog() {
        // 获取屏幕高度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The screen height in pixels sets the goods sheet size.
        int winHeight = dm.heightPixels;

        // 初始化BottomSheetDialog
        goodsDialog = new BottomSheetDialog(context);

        View view = View.inflate(context, R.layout.dialog_goods_list, null);
        goodsListView = view.findViewById(R.id.rv_live_goods_list);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, winHeight * 2 / 3);
        view.setLayoutParams(lp);

        goodsDialog.setContentView(view);

        // After setContentView the inflated view sits inside the sheet container, and that parent
        // is what the bottom-sheet behavior is read from.
        View parent = (View) view.getParent();
        View bottomSheet = goodsDialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            //FrameLayout的背景色透明
            bottomSheet.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }
        //获取FrameLayout对应的 behavior
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
        //设置弹出高度
        behavior.setPeekHeight(lp.height);
    }

    private void initGoodsList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        goodsListView.setLayoutManager(layoutManager);

        // 5dp converted to pixels is used for both the horizontal and vertical gaps of a
        // transparent divider.
        int spacing = DensityUtils.dp2px(context, 5.0F);
        DefaultItemDecoration decoration = new DefaultItemDecoration(Color.TRANSPARENT, spacing, spacing);
        goodsListView.addItemDecoration(decoration);

        // The adapter is built on the same goodsList instance that loadLiveInfo appends to, so
        // those additions show up after notifyDataSetChanged.
        goodsAdapter = new LiveGoodsAdapter(context, goodsList);
        goodsAdapter.setActionVisible(false);
        goodsListView.setAdapter(goodsAdapter);
    }

    private void initFinishDialog() {
        finishDialog = LiveFinishDialog.getInstance(context);
        finishDialog.loadAvatar(UserDaoHelper.findFirst().getHeadPortrait());
        finishDialog.setUsername(UserDaoHelper.findFirst().getName());
        // The cancel button only closes the dialog; any other click closes it and starts the end
        // flow, and the activity leaves only once stopLive gets a response.
        finishDialog.setListener((dialog, v) -> {
            int id = v.getId();
            if (id == R.id.tv_cancel_btn) {
                dialog.cancel();
            } else {
                dialog.cancel();
                fetchToken(REQUEST_END_LIVE);
            }
        });
    }

    private void initMsgList() {
        // A system notice is seeded as the first message before any socket message arrives.
        LiveMsg tipMsg = new LiveMsg();
        tipMsg.setSystemMsg(true);
        tipMsg.setMsg("欢迎使用直播服务，本直播服务禁止包含色情，违法，侵权等性质内容，对于发布违规直播的用户，我方将采取禁言或封号等管理措施");
        msgList.add(tipMsg);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Stacking from the end keeps short message lists against the bottom, with the newest
        // message last.
        layoutManager.setStackFromEnd(true);
        mMsgListView.setLayoutManager(layoutManager);

        mMsgListView.addItemDecoration(new DefaultItemDecoration(Color.TRANSPARENT));

        msgAdapter = new LiveMsgAdapter(context, msgList);
        mMsgListView.setAdapter(msgAdapter);
    }

    /**
     * 连接直播消息Socket
     */
    private void connectSocket() {
        socketClient = new LiveMessageSocket(liveId, userToken);
        // View and list changes go through runOnUiThread, as the handler is not assumed to run on
        // the main thread.
        socketClient.setMessageHandler(message -> {
            LogUtils.logError(message);
            LiveSocketMsg socketMsg = GsonUtils.createDefaultGson().fromJson(message, LiveSocketMsg.class);

            // The audience count is shown first; a message without a broadcast record then
            // overwrites it with its visitor count.
            int number = socketMsg.getAudience();
            runOnUiThread(() -> mUserCountTv.setText(String.format(Locale.getDefault(), "观看：%d人", number)));

            if (socketMsg.getBroadcastRecord() == null) {
                int numberVisitors = socketMsg.getNumberVisitors();
                runOnUiThread(() -> mUserCountTv.setText(String.format(Locale.getDefault(), "观看：%d人", numberVisitors)));
            } else {
                LiveMsg liveMsg = new LiveMsg();
                // Message types map to tip kinds: ORDER, BAG_JOIN, WATCH and CHAT; any other type
                // leaves tipType at -1.
                int tipType = -1;
                String messageType = socketMsg.getMessageType();
                switch (messageType) {
                    case "ORDER":
                        tipType = TIP_ORDER;
                        break;
                    case "BAG_JOIN":
                        tipType = TIP_JOIN_BAG;
                        break;
                    case "WATCH":
                        tipType = TIP_WATCH;
                        break;
                    case "CHAT":
                        tipType = TIP_MSG;
                        break;
                    default:
                        break;
                }
                // Only join-bag and order messages get a tip text and colour; watch, chat and
                // unmatched types get an empty tip.
                switch (tipType) {
                    case TIP_JOIN_BAG:
                        liveMsg.setTip("已加购");
                        liveMsg.setTipColor(Color.parseColor("#C8921E"));
                        break;
                    case TIP_ORDER:
                        liveMsg.setTip("已购买");
                        liveMsg.setTipColor(Color.parseColor("#DB2424"));
                        break;
                    default:
                        liveMsg.setTip("");
                        break;
                }
                liveMsg.setMsg(socketMsg.getContent());
                liveMsg.setUsername(socketMsg.getUserInfo().getName());
                // The message is added, the list refreshed and scrolled to the last index, e.g.
                // position 4 when it holds 5 messages.
                runOnUiThread(() -> {
                    msgList.add(liveMsg);
                    msgAdapter.notifyDataSetChanged();
                    mMsgListView.scrollToPosition(msgList.size() - 1);
                });
            }
        });
        socketClient.reconnect();
    }

    /**
     * Every 2000 ms after an initial 2000 ms delay, a timer thread fetches a token and reloads the
     * live info.
     */
    private void startTokenTimer() {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                fetchToken(REQUEST_LOAD_LIVE_INFO);
            }
        }, 2000L, 2000L);
    }

    private void startStreaming() {
        // Streaming is started only when it is not already running, so repeated calls do not
        // start it twice.
        if (!mCameraPreviewSurfaceView.isStreaming()) {
            mCameraPreviewSurfaceView.startStreaming(pushUrl);
        }
    }

    private void stopStreaming() {
        // Streaming is stopped only while the camera is running; the preview view is always destroyed.
        if (mCameraPreviewSurfaceView.isStreaming()) {
            mCameraPreviewSurfaceView.stopStreaming();
        }
        mCameraPreviewSurfaceView.destroy();
    }

    private void startLive(String token) {
        // Tells the backend the broadcast has begun; the response string is ignored and only a
        // failure is surfaced.
        Observable<String> startObservable = liveApi
                .startLiveBroadcast(token, userToken);
        Observer<String> startObserver = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(String s) {
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                // A failure shows an error toast with a fixed start-failure text supplied as the
                // default.
                ToastUtils.showErrorToastOrDefault(context, e, "开始直播失败");
            }

            @Override
            public void onComplete() {
            }
        };
        startObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(startObserver);
    }

    private void showShareDialog(String liveName, String liveCover) {
        // Each call creates a new dialog and replaces the previous shareDialog reference.
        shareDialog = new BottomSheetDialog(context);

        View view = View.inflate(context, R.layout.dialog_live_share, null);

        shareDialog.setContentView(view);

        View bottomSheet = shareDialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            //FrameLayout的背景色透明
            bottomSheet.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }

        // The live cover becomes the share thumbnail, compressed with the scale style.
        UMImage thumb = new UMImage(context, liveCover);
        thumb.compressStyle = UMImage.CompressStyle.SCALE;
        // The share link is the watch page address with liveId appended as the id query value,
        // e.g. id=1024.
        String liveShareUrl = "https://live-page.example/pages/live/watch?id=" + liveId;
        UMWeb web = new UMWeb(liveShareUrl);
        web.setTitle(liveName);
        web.setThumb(thumb);
        web.setDescription("正在直播");

        View weChatShareView = view.findViewById(R.id.iv_live_share_wechat);
        // Shares to a WeChat chat, then closes the sheet straight away without waiting for the
        // share result.
        weChatShareView.setOnClickListener(v -> {
            new ShareAction(activity)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(web)
                    .setCallback(shareListener)
                    .share();
            shareDialog.cancel();
        });

        View weChatMomentShareView = view.findViewById(R.id.iv_live_share_moment);
        // Same web content and listener as the chat button, but shared to WeChat Moments.
        weChatMomentShareView.setOnClickListener(v -> {
            new ShareAction(activity)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withMedia(web)
                    .setCallback(shareListener)
                    .share();
            shareDialog.cancel();
        });

        View cancelView = view.findViewById(R.id.tv_live_share_cancel);
        cancelView.setOnClickListener(v -> shareDialog.cancel());
    }

    private void stopLive(String token) {
        // Ends the broadcast on the backend; the returned statistics feed the finish screen.
        Observable<LiveStopInfo> stopObservable = liveApi
                .endLive(token, userToken);
        Observer<LiveStopInfo> stopObserver = new Observer<LiveStopInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(LiveStopInfo liveStopInfo) {
                // A null response or missing statistics still leaves for the finish screen, with every count set to 0.
                if (liveStopInfo != null && liveStopInfo.getStatistics() != null) {
                    LiveStopInfo.StatisticsBean statistics = liveStopInfo.getStatistics();
                    float orderCount = statistics.getNumberOrder();
                    int msgCount = statistics.getNumberMessage();
                    int visitorCount = statistics.getNumberVisitors();
                    float moneyCount = statistics.getOrderMoney();
                    ActivityJumper.with(context, LiveFinishActivity.class)
                            .putExtra("count_live_msg", msgCount)
                            .putExtra("count_live_order", orderCount)
                            .putExtra("count_live_visitor", visitorCount)
                            .putExtra("count_live_money", moneyCount)
                            .startAndFinish();
                } else {
                    ActivityJumper.with(context, LiveFinishActivity.class)
                            .putExtra("count_live_msg", 0)
                            .putExtra("count_live_order", 0)
                            .putExtra("count_live_visitor", 0)
                            .putExtra("count_live_money", 0)
                            .startAndFinish();
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                // On failure the activity stays open, so the host can try ending again from the
                // finish dialog.
                ToastUtils.showErrorToastOrDefault(context, e, "结束直播失败");
            }

            @Override
            public void onComplete() {
            }
        };
        stopObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stopObserver);
    }

    /**
     * Push connection events are only logged, with the state or error code and, on open, the push
     * address.
     */
    private RESConnectionListener streamListener = new RESConnectionListener() {
        @Override
        public void onCloseConnectionResult(int state) {
            LogUtils.logInfo("关闭推流连接 状态：" + state);
        }

        @Override
        public void onWriteError(int error) {
            LogUtils.logInfo("推流出错: " + error);
        }

        @Override
        public void onOpenConnectionResult(int state) {
            LogUtils.logInfo("打开推流连接 状态：" + state + " 推流地址：" + pushUrl);
        }
    };

    /**
     * Adds one message and notifies a single insert at the last index; unlike the socket path it
     * does not scroll, and it must run on the main thread because it changes the adapter.
     */
    private void appendMessage(LiveMsg liveMsg) {
        msgList.add(liveMsg);
        msgAdapter.notifyItemInserted(msgList.size() - 1);
    }

}
