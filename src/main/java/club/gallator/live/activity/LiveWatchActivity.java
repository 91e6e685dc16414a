/*
 * Plays one live room's video stream and shows its chat, viewer and like counts, goods list, host
 * info and share options. onCreate builds the dialogs and lists, then asks for the room info and
 * opens the message socket. Every room-scoped server call goes through dispatchAction, which first
 * obtains an access token and then routes to loadLiveInfo, praise, collect or sendMsg by action
 * code. loadLiveInfo fills the goods list, counts, host name and avatar, starts playback and
 * builds the share dialog. Socket messages later overwrite the counts or append chat lines. Shared
 * fields tie the steps together: pendingMsg carries chat text into sendMsg, and userId and
 * followed, set once the info has loaded, drive the follow calls.
 */
package club.gallator.live.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;
import club.gallator.live.dialog.LiveMsgSendDialog;
import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.GoodsInfoActivity;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.CommonResult;
import club.gallator.zhubao.bean.CorsBean;
import club.gallator.zhubao.bean.FollowStatus;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.StringCheckUtils;
import club.gallator.zhubao.utils.JwtUtils;
import club.gallator.zhubao.utils.ToastUtils;
import club.gallator.zhubao.utils.GsonUtils;
import club.gallator.zhubao.utils.ImageLoader;
import club.gallator.zhubao.view.EmptyControlVideo;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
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

/**
 * 直播观看页面
 */
public class LiveWatchActivity extends BaseActivity {
    /**
     * Base address handed to CorsConfigLoader in dispatchAction to obtain the access token for
     * every room-scoped request.
     */
    private static final String LIVE_BASE_URL = "https://test-api.example";
    /**
     * Action codes used only inside this class: dispatchAction compares each one to pick the
     * request to run once a token arrives.
     */
    private static final int CODE_SEND_MSG = 3331;
    private static final int CODE_COLLECT = 3333;
    private static final int CODE_PRAISE = 3335;
    private static final int CODE_LOAD_INFO = 3337;

    @BindView(R.id.ecv_video_player)
    EmptyControlVideo mVideoPlayer;
    @BindView(R.id.tv_live_id)
    TextView mLiveIdTv;
    @BindView(R.id.tv_live_user_count)
    TextView mUserCountTv;
    @BindView(R.id.rv_live_msg_list)
    RecyclerView mMsgListView;
    @BindView(R.id.cl_live_bottom_bar)
    ConstraintLayout mBottomBar;
    @BindView(R.id.tv_live_praise)
    TextView mPraiseBtn;
    @BindView(R.id.tv_live_love)
    TextView mCollectionBtn;
    @BindView(R.id.tv_live_follow)
    TextView mFollowBtn;
    @BindView(R.id.skv_loading)
    SpinKitView mLoadingView;
    @BindView(R.id.riv_live_user_avatar)
    RoundedImageView mUserAvatarView;
    @BindView(R.id.tv_live_username)
    TextView mUsernameTv;
    // 购物袋
    private BottomSheetDialog goodsDialog;
    private RecyclerView goodsListView;
    // 分享弹窗
    private BottomSheetDialog shareDialog;
    // 消息栏
    private LiveMsgSendDialog dialog;
    private ApiService liveApi;
    // 直播间ID
    private int liveId;
    // 评论列表
    private List<LiveMsg> msgList;
    private LiveMsgAdapter msgAdapter;
    private String sessionToken;
    /**
     * Filled by loadLiveInfo and shown by goodsAdapter; click positions from the adapter index
     * straight into this list.
     */
    private List<LiveGoods> goodsList;
    private LiveGoodsAdapter goodsAdapter;
    /**
     * Chat text waiting to be sent: the send dialog stores it here, and sendMsg reads it later,
     * after the token request returns.
     */
    private String pendingMsg;
    /**
     * Host user id, set from the room info; while it is still 0, loadFollowStatus and toggleFollow
     * send nothing.
     */
    private int userId;
    /**
     * Whether the current user follows the host; loadFollowStatus sets it from the server, and
     * toggleFollow flips it after a successful call.
     */
    private boolean followed;
    private LiveWatchActivity activity;
    private String playerAddress;
    private LiveMessageSocket socketClient;
    /**
     * Passed to every ShareAction in showShareDialog; only a finished or failed share shows a
     * toast, while start and cancel are ignored.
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_watch;
    }

    /**
     * One handler for the bottom-bar buttons. Chat and the two dialogs are opened locally; like
     * and favourite each go through dispatchAction to get a token first.
     */
    @OnClick({R.id.iv_live_msg, R.id.tv_live_praise,
            R.id.tv_live_love, R.id.iv_live_bag, R.id.iv_live_share})
    public void bottomBtnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_live_msg: // 消息
                dialog.show();
                // The bar stays hidden while the input dialog is open; the dialog's cancel
                // listener set in initMsgSendDialog shows it again.
                mBottomBar.setVisibility(View.GONE);
                break;
            case R.id.tv_live_praise: // 点赞
                dispatchAction(CODE_PRAISE);
                break;
            case R.id.tv_live_love: { // 收藏
                dispatchAction(CODE_COLLECT);
            }
            break;
            case R.id.iv_live_bag: { // 购物袋
                if (goodsDialog != null) {
                    goodsDialog.show();
                }
            }
            break;
            case R.id.iv_live_share: { // 分享
                if (shareDialog != null) {
                    shareDialog.show();
                }
            }
            break;
        }
    }

    @OnClick(R.id.iv_live_close)
    public void close() {
        finish();
    }

    @OnClick(R.id.tv_live_follow)
    public void doFollow() {
        toggleFollow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands results on to the share library, so that share flows started from this activity
        // can report back to shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features and flags must be requested before super.onCreate, because the base
        // class sets the content view and binds the views there.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // Sets the player's global display mode to full screen before the player is set up in
        // initVideoPlayer.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
        this.activity = this;
        this.liveApi = HttpManager.getInstance().getApiService();
        this.sessionToken = UserDaoHelper.getToken();
        // Both lists must exist before initGoodsList and initMsgList give them to their adapters.
        this.goodsList = new ArrayList<>();
        this.msgList = new ArrayList<>();

        Intent intent = getIntent();
        liveId = intent.getIntExtra("info_live_id", -1);
        // Views are bound by now because super.onCreate has run; for example, id 25 is shown as
        // "ID：25".
        mLiveIdTv.setText(String.format(Locale.getDefault(), "ID：%d", liveId));
        initMsgSendDialog();
        // Order matters: initGoodsDialog creates goodsListView, which initGoodsList then
        // configures, and goodsAdapter must exist before the info response calls
        // notifyDataSetChanged.
        initGoodsDialog();
        initGoodsList();
        initVideoPlayer();
        initMsgList();
        // The info load runs at the same time as the socket connection; whichever one answers last
        // sets the shown counts.
        dispatchAction(CODE_LOAD_INFO);
        connectSocket();
    }

    @Override
    protected void onDestroy() {
        // Pause the player, then release it, then close the socket, all before the base class is
        // torn down.
        if (mVideoPlayer != null) {
            mVideoPlayer.onVideoPause();
            mVideoPlayer.release();
        }
        if (socketClient != null) {
            socketClient.close();
        }
        super.onDestroy();
    }

    /**
     * Requests the room info using the token from dispatchAction and applies the result to every
     * part of the screen. Network work runs on the io scheduler, and onNext runs on the main
     * thread, so it can touch views.
     */
    private void loadLiveInfo(String accessToken) {
        Observable<LiveInfo> observable = liveApi.getLiveInfo(accessToken,
                sessionToken, liveId);
        Observer<LiveInfo> liveInfoSubscriber = new Observer<LiveInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Each subscription is added to the shared disposables container held by the base
                // activity.
                disposables.add(d);
            }

            @Override
            public void onNext(LiveInfo liveInfo) {
                if (liveInfo == null) {
                    return;
                }

                List<LiveInfo.CommodityInfoListBean> commodityInfoList = liveInfo.getCommodityInfoList();
                if (commodityInfoList != null) {
                    // Each commodity with a non-null vo becomes one LiveGoods; entries without a
                    // vo are skipped. The new goods are added after any already in goodsList,
                    // which this method does not clear.
                    Stream.of(commodityInfoList).forEach(commodityInfoListBean -> {
                        LiveInfo.CommodityInfoListBean.VoBean vo = commodityInfoListBean.getVo();
                        if (vo != null) {
                            LiveGoods goods = new LiveGoods();
                            goods.setGoodsId(vo.getId());
                            List<LiveInfo.CommodityInfoListBean.VoBean.OuterLinksBean> outerLinkList = vo.getOuterLinks();
                            if (outerLinkList != null && !outerLinkList.isEmpty()) {
                                // Only the image of the first outer link is used; goods without
                                // links keep no image.
                                goods.setGoodsImg(outerLinkList.get(0).getImgUrl());
                            }
                            goods.setSellingPrice(vo.getSellingPrice());
                            goods.setAgentPrice(vo.getBrokerage());
                            goods.setProductName(vo.getProductName());
                            goods.setProductContent(vo.getProductContent());
                            goods.setProductStock(vo.getProductStock());
                            goods.setStoreId(vo.getStoreId());
                            List<LiveInfo.CommodityInfoListBean.VoBean.ProductAttributesBean> attrs
                                    = vo.getProductAttributes();
                            if (attrs != null && !attrs.isEmpty()) {
                                // Adds units to the attribute names in place. A weight ("克重") name
                                // gets "g" unless its trimmed form already ends in "g", so "3.5"
                                // becomes "3.5g". A size ("尺寸") name gets "mm" in the same way.
                                // Blank names are left as they are.
                                Stream.of(attrs).forEach(attrBean -> {
                                    String name = attrBean.getName();
                                    if ("克重".equals(attrBean.getProductAttributeGroupName())
                                            && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(name.trim())
                                            && !name.trim().endsWith("g")) {
                                        // The unit is appended to the untrimmed name, so " 18 "
                                        // becomes " 18 g".
                                        attrBean.setName(name + "g");
                                    }

                                    if ("尺寸".equals(attrBean.getProductAttributeGroupName())
                                            && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(name.trim())
                                            && !name.trim().endsWith("mm")) {
                                        attrBean.setName(name + "mm");
                                    }
                                });

                                // Weight attributes stay only if isNumberWithUnit accepts their
                                // suffixed name; attributes from every other group always stay.
                                attrs = Stream.of(attrs).filter(attrBean -> {
                                    if ("克重".equals(attrBean.getProductAttributeGroupName())) {
                                        return StringCheckUtils.isNumberWithUnit(attrBean.getName());
                                    }
                                    return true;
                                }).toList();

                                // The filtered list may be empty, in which case no attribute is
                                // shown. Only this first remaining attribute is shown, as
                                // "group:name", for example "尺寸:18mm".
                                if (!attrs.isEmpty()) {
                                    LiveInfo.CommodityInfoListBean.VoBean.ProductAttributesBean bean = attrs.get(0);
                                    String attrGroupName = bean.getProductAttributeGroupName();
                                    String attrName = bean.getName();
                                    String attrText = String.format(Locale.getDefault(), "%s:%s", attrGroupName, attrName);
                                    goods.setAttrs(attrText);
                                }
                            }
                            goodsList.add(goods);
                        }
                    });
                    // Runs only when the commodity list is non-null, after every item has been
                    // added.
                    goodsAdapter.notifyDataSetChanged();
                }

                boolean collected = liveInfo.isCollection();
                boolean praised = liveInfo.isFabulous();
                int praiseCount = liveInfo.getFabulousSum();
                int collectionCount = liveInfo.getCollectionSum();
                // The checked look is only ever turned on here; a false flag leaves the button in
                // its layout state.
                if (collected) {// 已收藏
                    showCollected();
                }

                if (praised) { // 已点赞
                    showPraised();
                }
                // 显示点赞数和收藏数
                mPraiseBtn.setText("" + praiseCount);
                mCollectionBtn.setText("" + collectionCount);

                // 显示观察者数
                LiveInfo.StatisticsBean statistics = liveInfo.getStatistics();
                if (statistics != null) {
                    int visitors = statistics.getNumberVisitors();
                    mUserCountTv.setText(String.format(Locale.getDefault(), "观看：%d人", visitors));
                }

                // 设置主播头像和用户名
                do {
                    LiveInfo.UsersBean user = liveInfo.getUsers();
                    if (user == null) {
                        break;
                    }

                    LiveInfo.UsersBean.UserInfoBean userInfo = user.getUserInfo();
                    if (userInfo == null) {
                        break;
                    }

                    userId = userInfo.getId();
                    String userAvatar = userInfo.getHeadPortrait();
                    String username = userInfo.getName();
                    mUsernameTv.setText(username);
                    ImageLoader.loadWithOptions(context, userAvatar,
                            ImageLoader.avatarOptions(), mUserAvatarView);
                    // Must come after userId is set above; it returns without subscribing if the
                    // id is 0.
                    loadFollowStatus();
                } while (false);


                // 开始播放
                playerAddress = liveInfo.getPlayerAddress();
                // The stream address comes from each info response and playback restarts on it.
                mVideoPlayer.setUp(playerAddress, true, null);
                mVideoPlayer.startPlayLogic();

                // 设置分享按钮
                String shareTitle = liveInfo.getName();
                String shareCover = liveInfo.getCover();
                // Builds a new share dialog on every info load, replacing shareDialog with one
                // that uses the latest title and cover.
                showShareDialog(shareTitle, shareCover);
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
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(liveInfoSubscriber);
    }

    /**
     * 收藏直播间
     */
    private void collect(String accessToken) {
        mCollectionBtn.setClickable(false);
        Observable<Integer> observable = liveApi.getLiveCollectionSum(accessToken, sessionToken, liveId);
        Observer<Integer> collectSubscriber = new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(Integer collectionCount) {
                showCollected();
                // The new count is the number currently shown plus one, so "12" becomes "13".
                String collectCountStr = mCollectionBtn.getText().toString().trim();
                int collectCount = Integer.parseInt(collectCountStr) + 1;
                mCollectionBtn.setText("" + collectCount);
                ToastUtils.showToast(context, "收藏成功");
                mCollectionBtn.setClickable(false);
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                ToastUtils.showErrorToastOrDefault(context, e, "收藏失败");
                mCollectionBtn.setClickable(true);
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(collectSubscriber);
    }

    /**
     * 加载社交关系
     */
    private void loadFollowStatus() {
        Observable<FollowStatus> observable = liveApi.getFollowStatus(JwtUtils.generateToken(),
                sessionToken, userId);
        Observer<FollowStatus> followSubscriber = new Observer<FollowStatus>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(FollowStatus status) {
                mFollowBtn.setClickable(true);
                int code = status.getCode();
                // Only code 1 updates followed and the label; any other code leaves both as they
                // were.
                if (code == 1) {
                    followed = status.isData();
                    mFollowBtn.setText(followed ? "已关注" : "关注");
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                mFollowBtn.setClickable(true);
            }

            @Override
            public void onComplete() {

            }
        };
        // With no host id yet, nothing is subscribed and the button keeps its clickable state.
        if (userId != 0) {
            mFollowBtn.setClickable(false);
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(followSubscriber);
        }
    }


    /**
     * 初始化购物车dialog
     */
    private void initGoodsDialog() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int screenHeight = outMetrics.heightPixels;

        goodsDialog = new BottomSheetDialog(context);
        View goodsDialogView = View.inflate(context, R.layout.dialog_goods_list, null);
        goodsListView = goodsDialogView.findViewById(R.id.rv_live_goods_list);

        // The sheet takes two thirds of the screen height with integer division; a 1920 px screen
        // gives 1280 px.
        int dialogHeight = screenHeight * 2 / 3;
        LinearLayout.LayoutParams dialogLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, dialogHeight);
        goodsDialogView.setLayoutParams(dialogLp);
        goodsDialog.setContentView(goodsDialogView);
        // Makes the library's sheet container transparent, so only the inflated layout's own
        // background shows.
        View bottomSheet = goodsDialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }
        // The parent exists only after setContentView above. Setting peek height to the full sheet
        // height opens it at full size at once.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) goodsDialogView.getParent());
        behavior.setPeekHeight(dialogHeight);
    }

    private void initGoodsList() {
        goodsListView.setLayoutManager(new LinearLayoutManager(context));
        // 5 dp is converted to pixels and used for both spacing values of a transparent divider.
        int itemPadding = DensityUtils.dp2px(context, 5f);
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(Color.TRANSPARENT,
                itemPadding, itemPadding);
        goodsListView.addItemDecoration(itemDecoration);
        goodsAdapter = new LiveGoodsAdapter(context, goodsList);
        goodsListView.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener((v, position) -> {
            // Shows the 1-based position, so index 0 reads "第1个". The label is "加购" if the add
            // button was tapped and "购买" for any other view, and both then open the same goods
            // page.
            ToastUtils.showToast(context, String.format(Locale.getDefault(), "第%d个商品被%s",
                    position + 1, v.getId() == R.id.tv_live_goods_add ? "加购" : "购买"));
            int goodsId = goodsList.get(position).getGoodsId();
            ActivityJumper.with(context, GoodsInfoActivity.class)
                    .putExtra("goods_id", goodsId)
                    .start();
        });
    }

    /**
     * 初始化评论dialog
     */
    private void initMsgSendDialog() {
        dialog = LiveMsgSendDialog.getInstance(context);
        // The text is stored in a field because sendMsg runs only after the token request returns.
        dialog.setListener(msg -> {
            pendingMsg = msg;
            dispatchAction(CODE_SEND_MSG);
        });
        // Runs on every cancel, including the one sendMsg triggers after a successful send, so the
        // bottom bar comes back in both cases.
        dialog.setOnCancelListener(dialog -> {
            if (mBottomBar != null) {
                mBottomBar.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initMsgList() {
        // A fixed system notice is always the first item, ahead of any socket message.
        LiveMsg systemMsg = new LiveMsg();
        systemMsg.setSystemMsg(true);
        systemMsg.setMsg("欢迎使用直播服务，本直播服务禁止包含色情，违法，侵权等性质内容，" +
                "对于发布违规直播的用户，我方将采取禁言或封号等管理措施");
        msgList.add(systemMsg);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Stacking from the end keeps a short list at the bottom of the view, next to the bottom
        // bar.
        layoutManager.setStackFromEnd(true);
        mMsgListView.setLayoutManager(layoutManager);
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(Color.TRANSPARENT);
        mMsgListView.addItemDecoration(itemDecoration);
        msgAdapter = new LiveMsgAdapter(context, msgList);
        mMsgListView.setAdapter(msgAdapter);
    }

    /**
     * 初始化视频播放器
     */
    private void initVideoPlayer() {
        mVideoPlayer.setNeedShowWifiTip(true);
        // Shows the spinner while the stream prepares, and hides it once playback is ready or has
        // failed; a failure also shows a toast.
        mVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {
                super.onStartPrepared(url, objects);
                mLoadingView.setVisibility(View.VISIBLE);
                mLoadingView.getIndeterminateDrawable().start();
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                super.onPlayError(url, objects);
                mLoadingView.getIndeterminateDrawable().stop();
                mLoadingView.setVisibility(View.GONE);
                ToastUtils.showToast(context, "直播加载失败");
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                mLoadingView.getIndeterminateDrawable().stop();
                mLoadingView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 接受社交数据
     */
    private void connectSocket() {
        socketClient = new LiveMessageSocket(liveId, sessionToken);
        socketClient.setMessageHandler(socketMsg -> {
            LogUtils.logError(socketMsg);
            LiveSocketMsg msg = GsonUtils.createDefaultGson().fromJson(socketMsg, LiveSocketMsg.class);
            // A message with no broadcast record carries only the counts; they overwrite whatever
            // loadLiveInfo or earlier likes and favourites showed.
            if (msg.getBroadcastRecord() == null) {
                // 更新社交数据
                int collectionCount = msg.getNumberCollection();
                int praiseCount = msg.getNumberGiveThumbs();
                int visitorCount = msg.getNumberVisitors();
                runOnUiThread(() -> {
                    mUserCountTv.setText(String.format(Locale.getDefault(), "观看：%d人", visitorCount));
                    mPraiseBtn.setText("" + praiseCount);
                    mCollectionBtn.setText("" + collectionCount);
                });
            } else {
                LiveMsg chatMsg = new LiveMsg();

                String socketType = msg.getMessageType();
                // Only BAG_JOIN and ORDER get a coloured tip; WATCH, CHAT and any other type share
                // the default branch with an empty tip.
                switch (socketType) {
                    case "BAG_JOIN":{ // 加入购物袋
                        chatMsg.setTip("已加购");
                        chatMsg.setTipColor(Color.parseColor("#C8921E"));
                    }
                    break;
                    case "ORDER":{ // 下单
                        chatMsg.setTip("已购买");
                        chatMsg.setTipColor(Color.parseColor("#DB2424"));
                    }
                    break;
                    case "WATCH": // 观看
                    case "CHAT": // 聊天
                    default:{
                        chatMsg.setTip("");
                    }
                    break;
                }

                chatMsg.setMsg(msg.getContent());
                chatMsg.setUsername(msg.getUserInfo().getName());
                // The list is changed and refreshed on the UI thread, then scrolled to the newest
                // line, the last index.
                runOnUiThread(() -> {
                    msgList.add(chatMsg);
                    msgAdapter.notifyDataSetChanged();
                    mMsgListView.scrollToPosition(msgList.size() - 1);
                });
            }

        });
        // Called only after the message handler above is in place.
        socketClient.reconnect();
    }

    /**
     * 切换关注状态
     */
    private void toggleFollow() {
        Observable<CommonResult> observable = liveApi.followUser(JwtUtils.generateToken(),
                sessionToken, userId, followed ? 0 : 1);
        Observer<CommonResult> followSubscriber = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(CommonResult result) {
                mFollowBtn.setClickable(true);
                int status = result.getCode();
                if (status == 1) {
                    followed = !followed;
                    mFollowBtn.setText(followed ? "已关注" : "关注");
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                mFollowBtn.setClickable(true);
            }

            @Override
            public void onComplete() {

            }
        };
        // Skipped while the host id is unknown; otherwise the button stays disabled until the call
        // returns.
        if (userId != 0) {
            mFollowBtn.setClickable(false);
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(followSubscriber);
        }
    }

    /**
     * 定时重新加载直播信息
     */
    private void scheduleWatchTimer() {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                dispatchAction(CODE_LOAD_INFO);
            }
        }, 2000, 2000);
    }

    /**
     * Switches the like button to its checked icon and colour and disables it; loadLiveInfo and
     * the praise success path call it.
     */
    public void showPraised() {
        Drawable praisedDrawable = getResources().
                getDrawable(R.mipmap.ic_live_praise_checked);
        mPraiseBtn.setCompoundDrawablesWithIntrinsicBounds(null, praisedDrawable, null, null);
        mPraiseBtn.setTextColor(Color.parseColor("#F5B59A"));
        mPraiseBtn.setClickable(false);
    }

    /**
     * Sends a like for the room with the given token. The button is disabled during the request
     * and stays disabled after success.
     */
    private void praise(String accessToken) {
        mPraiseBtn.setClickable(false);
        Observable<Integer> observable = liveApi.getLiveFabulousSum(accessToken, sessionToken, liveId);
        Observer<Integer> praiseSubscriber = new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(Integer praiseCount) {
                showPraised();
                String praiseCountStr = mPraiseBtn.getText().toString().trim();
                // As with favourites, the shown count is parsed and increased by one, so "7"
                // becomes "8".
                int count = Integer.parseInt(praiseCountStr);
                mPraiseBtn.setText("" + (count + 1));
                mPraiseBtn.setClickable(false);
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                ToastUtils.showErrorToastOrDefault(context, e, "点赞失败");
                mPraiseBtn.setClickable(true);
            }

            @Override
            public void onComplete() {

            }
        };

        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(praiseSubscriber);
    }

    /**
     * Sends pendingMsg as a chat message; if it is null or empty, nothing happens. The sent line
     * does not come from here; it reaches the list only through the socket.
     */
    private void sendMsg(String accessToken) {
        if (!TextUtils.isEmpty(pendingMsg)) {
            Observable<String> observable = liveApi.sendLiveChatMessage(accessToken, sessionToken, liveId, pendingMsg);
            Observer<String> sendSubscriber = new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                }

                @Override
                public void onNext(String s) {
                    // Success clears the input and cancels the dialog, which shows the bottom bar
                    // again, then drops the pending text.
                    dialog.clearInput();
                    dialog.cancel();
                    pendingMsg = null;
                }

                @Override
                public void onError(Throwable e) {
                    LogUtils.logException(e);
                    // On failure the dialog and pendingMsg are kept, so the user can send again.
                    ToastUtils.showErrorToastOrDefault(context, e, "发送失败");
                }

                @Override
                public void onComplete() {

                }
            };
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(sendSubscriber);
        }
    }

    /**
     * 显示已收藏
     */
    public void showCollected() {
        Drawable collectedDrawable = getResources().
                getDrawable(R.mipmap.ic_live_love_checked);
        mCollectionBtn.setCompoundDrawablesWithIntrinsicBounds(null, collectedDrawable, null, null);
        mCollectionBtn.setTextColor(Color.parseColor("#F5B59A"));
        mCollectionBtn.setClickable(false);
    }

    /**
     * Every server action first fetches an access token through the CORS config loader, then runs
     * the request matching actionCode with that token. If the token step fails, the error is
     * logged and shown to the user, and the action is dropped.
     */
    private void dispatchAction(int actionCode) {
        // A new loader is created for every action, so each action gets its own token request.
        CorsConfigLoader loader = CorsConfigLoader.create(LIVE_BASE_URL, new CorsConfigLoader.CorsConfigCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(CorsBean bean) {
                // A null bean drops the action without any message; the four checks are
                // independent, and at most one code matches.
                if (bean != null) {
                    String accessToken = bean.getToken();
                    if (actionCode == CODE_LOAD_INFO) {
                        loadLiveInfo(accessToken);
                    }

                    if (actionCode == CODE_PRAISE) {
                        praise(accessToken);
                    }

                    if (actionCode == CODE_COLLECT) {
                        collect(accessToken);
                    }

                    if (actionCode == CODE_SEND_MSG) {
                        sendMsg(accessToken);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                ToastUtils.showErrorToast(context, e);
            }
        });
        // Starts the token request; the result arrives through the callback above.
        loader.deliverDefaultCors();
    }


    /**
     * 创建分享弹窗
     */
    private void showShareDialog(String title, String coverUrl) {
        shareDialog = new BottomSheetDialog(context);
        View shareDialogView = View.inflate(context, R.layout.dialog_live_share, null);
        shareDialog.setContentView(shareDialogView);
        View bottomSheet = shareDialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }

        // 取得分享封面图
        UMImage thumb = new UMImage(context, coverUrl);
        // The cover is scaled when it is compressed for the share card.
        thumb.compressStyle = UMImage.CompressStyle.SCALE;

        // 取得分享内容
        String shareMsg = "正在直播";

        // 取得分享跳转地址
        String shareJumpUrl = "https://share.example/pages/live/watch?id=" + liveId;
        UMWeb web = new UMWeb(shareJumpUrl);
        web.setTitle(title);
        web.setThumb(thumb);
        web.setDescription(shareMsg);

        View wechatBtn = shareDialogView.findViewById(R.id.iv_live_share_wechat);
        wechatBtn.setOnClickListener(v -> {
            // The share uses this activity, with result callbacks going to shareListener; the
            // sheet closes right after share() is called.
            new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(web)
                    .setCallback(shareListener)
                    .share();
            shareDialog.cancel();
        });

        View momentBtn = shareDialogView.findViewById(R.id.iv_live_share_moment);
        momentBtn.setOnClickListener(v -> {
            new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withMedia(web)
                    .setCallback(shareListener)
                    .share();
            shareDialog.cancel();
        });

        View cancelBtn = shareDialogView.findViewById(R.id.tv_live_share_cancel);
        cancelBtn.setOnClickListener(v -> {
            shareDialog.cancel();
        });
    }

}
