/*
 * Hosts the app's five main tab screens in a ViewPager kept in step with a RadioGroup of tabs. On
 * creation it also starts background work: customer-service chat login, a location upload that
 * leads into a red-packet flow, and syncing of official, logistics and transaction messages into
 * local storage. Most network calls go through requestAuthToken, which fetches a token from one of
 * two servers and then dispatches on an int code to the matching request method. Every
 * subscription adds its Disposable to the shared disposables set, and synced results are written
 * to MessageHelper and preferences. notifyMessageRefresh then posts an EventBus event so other
 * screens reload, and EventBus events coming back into onMessageEvent trigger fresh syncs.
 */
package club.gallator.zhubao.activity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import club.gallator.live.fragment.LiveListFragment;
import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.NormalPageAdapter;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.CommonResult;
import club.gallator.zhubao.bean.CorsBean;
import club.gallator.zhubao.bean.IMInfo;
import club.gallator.zhubao.bean.LocationRequestBean;
import club.gallator.zhubao.bean.MessageDealInviteBean;
import club.gallator.zhubao.bean.MessageDealMoneyBean;
import club.gallator.zhubao.bean.MessageDealOrderBean;
import club.gallator.zhubao.bean.MessageEventNormal;
import club.gallator.zhubao.bean.MessageItemNormal;
import club.gallator.zhubao.bean.MessageLogisticsOrderBean;
import club.gallator.zhubao.bean.MessageOfficialBean;
import club.gallator.zhubao.bean.RedStatus;
import club.gallator.zhubao.dao.entity.CartItem;
import club.gallator.zhubao.dao.entity.Favorite;
import club.gallator.zhubao.dao.entity.LoginRecord;
import club.gallator.zhubao.dao.entity.ViewHistory;
import club.gallator.zhubao.dao.helper.MessageHelper;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.dialog.BottomNormalDialog;
import club.gallator.zhubao.dialog.RedPacketDialog;
import club.gallator.zhubao.fragment.AgentFragment;
import club.gallator.zhubao.fragment.CommunityFragment;
import club.gallator.zhubao.fragment.HomeFragment2;
import club.gallator.zhubao.fragment.MyFragment;
import club.gallator.zhubao.service.RelationshipChatService;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.DateUtils;
import club.gallator.zhubao.utils.DeviceUuidFactory;
import club.gallator.zhubao.utils.GsonUtils;
import club.gallator.zhubao.utils.JwtUtils;
import club.gallator.zhubao.utils.LocationHelper;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.PrefsUtils;
import club.gallator.zhubao.utils.RandomUtils;
import club.gallator.zhubao.utils.ToastUtils;

import chat.ChatHelper;
import app.http.ApiService;
import app.http.CorsConfigLoader;
import app.http.HttpManager;

import com.google.gson.Gson;
import com.hyphenate.helpdesk.callback.Callback;
import com.umeng.socialize.UMShareAPI;

import com.annimon.stream.ComparatorCompat;
import com.annimon.stream.Stream;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity{
    @BindView(R.id.vp_content_viewpager)
    ViewPager mPageContainer;
    @BindView(R.id.rg_group)
    RadioGroup mTabContainer;
    /**
     * Page order here fixes the tab indices 0 to 4 that initTabs maps radio buttons to, so adding
     * or reordering fragments means updating both places.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long mLastBackPressTime;
    private ApiService mApiService;
    private String mToken;
    private boolean mIsRegister;
    /**
     * Failure counters for uploadRedSendStatus and reportRedStatus; each failure increments one,
     * and a retry is made only while it is still at most 3, so each call gets at most three
     * retries per activity instance.
     */
    private int mUploadRetryCount;
    private int mReportRetryCount;
    /**
     * Filled by the location callback just before requestAuthToken(14), whose token leads to
     * uploadLocation reading these two values; they stay 0.0 until a location arrives.
     */
    private double mLongitude;
    private double mLatitude;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the share SDK so its pending share or login callbacks can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onBackPressed() {
        // Two-press exit: a press more than 2000 ms after the last hint shows the hint again. For
        // example, a first press at 10000 (last 0) shows the hint and stores 10000; a press at
        // 11500 has a gap of 1500, so super.onBackPressed closes the screen. A gap of exactly 2000
        // also exits.
        long now = System.currentTimeMillis();
        if (now - mLastBackPressTime > 2000L) {
            mLastBackPressTime = now;
            ToastUtils.showToast(context, "再按一次返回键退出星辰商城");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mIsRegister = intent.getBooleanExtra("is_register", false);
        // -1 is the sentinel for no article; any other id opens ArticleActivity on top of this
        // screen right away.
        int articleId = intent.getIntExtra("article_id", -1);
        if (articleId != -1) {
            ActivityJumper.with(context, ArticleActivity.class).putExtra("article_id", articleId).start();
        }
        // initFragments checks the first tab before initTabs attaches the check listener, so that
        // initial check does not move the pager; page 0 is shown by default anyway.
        initFragments();
        initTabs();
        checkNotificationPermission();
        // The API service and the user token must be set before any request method runs, because
        // every request reads mApiService and mToken.
        mApiService = HttpManager.getInstance().getApiService();
        mToken = UserDaoHelper.getToken();
        // No stored chat user name means no earlier successful chat login or registration, so code
        // 2050 is requested, which leads to loginIm.
        String kefuName = PrefsUtils.getString(context, "kefu_name", null);
        if (kefuName == null) {
            requestAuthToken(2050);
        }
        // Starts the red-packet chain: location, then token 14, then uploadLocation, then
        // uploadRedSendStatus, then checkRedPacket.
        requestLocation();
        boolean isRedSend = PrefsUtils.getBoolean(context, "IS_RED_SEND", false);
        boolean isFirstMobile = DeviceUuidFactory.getInstance(context).isFirstMobile();
        // The status check runs at once only when a send was recorded earlier and the device
        // reports itself as first-use; otherwise it runs only after a successful
        // uploadRedSendStatus.
        if (isRedSend && isFirstMobile) {
            checkRedPacket();
        }
        loadAllMessages();
        // Registers this activity for its @Subscribe method; onDestroy undoes it before
        // super.onDestroy so no events reach a destroyed activity.
        EventBus.getDefault().register(this);
        // Also starts RelationshipChatService each time the activity is created.
        Intent serviceIntent = new Intent(context, RelationshipChatService.class);
        startService(serviceIntent);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventNormal event) {
        // Only events flagged isGetNewData start syncs: type 1 reloads official messages directly,
        // type 2 goes through token code 3073 to logistics, and type 3 goes through code 3074 to
        // transactions.
        if (event.isGetNewData()) {
            if (event.getMsgType() == 2) {
                requestAuthToken(3073);
            }
            if (event.getMsgType() == 3) {
                requestAuthToken(3074);
            }
            if (event.getMsgType() == 1) {
                syncOfficialMessages();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posts a local refresh on every resume so listeners re-read the stored messages, even
        // when nothing new was synced.
        notifyMessageRefresh();
    }

    /**
     * Fetches chat credentials with a member-server token and logs in through ChatHelper. A null
     * response or a login error falls back to registering a fresh account. A request error instead
     * asks for a new token with code 2051, which routes to fetchKefuInfo.
     */
    private void loginIm(String authToken) {
        io.reactivex.Observable<IMInfo> obs = mApiService.getImUser(authToken, mToken);
        io.reactivex.Observer<IMInfo> observer = new io.reactivex.Observer<IMInfo>() {

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(IMInfo info) {
                if (info != null) {
                    String userName = info.getUser().getName();
                    String password = info.getPassword();
                    ChatHelper.getInstance().login(userName, password, new Callback() {
                        @Override
                        public void onSuccess() {
                            // Credentials are saved only after the login succeeds, so a failed
                            // login leaves kefu_name unset and onCreate retries on the next
                            // launch.
                            PrefsUtils.put(context, "kefu_name", userName);
                            PrefsUtils.put(context, "kefu_pwd", password);
                        }

                        @Override
                        public void onError(int code, String error) {
                            registerKefuAccount();
                        }

                        @Override
                        public void onProgress(int progress, String status) {

                        }
                    });
                } else {
                    registerKefuAccount();
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                // The retry goes through fetchKefuInfo rather than back here, and every failure
                // there ends in registerKefuAccount, so this error path does not loop.
                requestAuthToken(2051);
            }

            @Override
            public void onComplete() {

            }
        };
        obs.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }


    private void syncTransactionMessages(String authToken) {
        // Only the first page of up to 200 transaction messages is fetched, and storage is
        // replaced with this page alone.
        io.reactivex.Observable<MessageItemNormal> obs = mApiService.getMessageList(authToken, mToken,
                "TRANSACTION", UserDaoHelper.findFirst().getUserId(), 1, 200);
        io.reactivex.Observer<MessageItemNormal> observer = new io.reactivex.Observer<MessageItemNormal>() {

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(MessageItemNormal messageItem) {
                if (messageItem != null) {
                    List<MessageItemNormal.ContentBean> content = messageItem.getContent();
                    if (content != null && !content.isEmpty()) {
                        // Sorts a copy of the page by parsed create time, oldest first, so the
                        // last element is the newest. For example, times 1000, 3000 and 2000 sort
                        // to 1000, 2000, 3000, and 3000 becomes the stored watermark.
                        List<MessageItemNormal.ContentBean> sorted = Stream.of(content).sorted(ComparatorCompat.comparing(item -> DateUtils.parseDateTime(item.getCreateTime()))).toList();
                        long newestTime = DateUtils.parseDateTime(sorted.get(sorted.size() - 1).getCreateTime());
                        List<CartItem> items = new ArrayList<>();
                        Stream.of(content).forEach(item -> {
                            CartItem cartItem = new CartItem();
                            cartItem.setId(item.getId());
                            cartItem.setTitle(item.getTitle());
                            cartItem.setCoverUrl(item.getContent());
                            cartItem.setAddedAt(DateUtils.parseDateTime(item.getCreateTime()));
                            // Every synced transaction and logistics item is stored with status 2,
                            // while official messages get status 1.
                            cartItem.setCount(2);
                            // Only the first second-level classification picks the message type;
                            // items without one fall back to type 512.
                            List<String> types = item.getTwoLevelClassification();
                            if (types != null && !types.isEmpty()) {
                                String type = types.get(0);
                                String associatedJson = item.getAssociatedData();
                                Gson gson = GsonUtils.createDefaultGson();
                                // Message types: 512 other, 513 payment, 514 invite, 515 withdrawal, 516 bonus, 517 commission
                                switch (type) {
                                    case "ORDER_PAYMENT":
                                        cartItem.setRemark("支付成功");
                                        cartItem.setStock(513);
                                        // The image stays null unless the associated order has a
                                        // first commodity whose vo holds at least one outer link
                                        // of type 1; the first such link's image URL is used.
                                        String imageUrl = null;
                                        if (associatedJson != null) {
                                            MessageDealOrderBean dealOrderBean = gson.fromJson(associatedJson, MessageDealOrderBean.class);
                                            cartItem.setPrice(dealOrderBean.getTotalPrice().floatValue());
                                            List<MessageDealOrderBean.CommodityBean> commodity = dealOrderBean.getCommodity();
                                            if (commodity != null && !commodity.isEmpty()) {
                                                MessageDealOrderBean.CommodityBean.VoBean vo = commodity.get(0).getVo();
                                                if (vo != null) {
                                                    List<MessageDealOrderBean.CommodityBean.VoBean.OuterLinksBean>
                                                            outerLinks = vo.getOuterLinks();
                                                    if (outerLinks != null && !outerLinks.isEmpty()) {
                                                        List<MessageDealOrderBean.CommodityBean.VoBean.OuterLinksBean>
                                                                filterLinks = Stream.of(outerLinks).filter(
                                                                l -> l.getType() == 1).toList();
                                                        if (filterLinks != null && !filterLinks.isEmpty()) {
                                                            imageUrl = filterLinks.get(0).getImgUrl();
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        cartItem.setSpec(imageUrl);
                                        break;
                                    case "PROMOTION_REGISTRATION":
                                        cartItem.setRemark("邀请成功");
                                        cartItem.setStock(514);
                                        // Invite messages show the invited user's head portrait
                                        // taken from the associated data, or no image when there
                                        // is none.
                                        cartItem.setSpec(associatedJson != null ?
                                                gson.fromJson(associatedJson, MessageDealInviteBean.class)
                                                        .getHeadPortrait() : null);
                                        break;
                                    case "COMMISSION_TO_ACCOUNT":
                                        cartItem.setRemark("佣金到账成功");
                                        cartItem.setStock(517);
                                        // Commission, bonus and withdrawal messages show the
                                        // current user's own avatar, and their amount is the money
                                        // field of the associated data converted to float.
                                        cartItem.setSpec(UserDaoHelper.findFirst().getHeadPortrait());
                                        if (associatedJson != null) {
                                            cartItem.setPrice(gson.fromJson(associatedJson, MessageDealMoneyBean.class).getMoney()
                                                    .floatValue());
                                        }
                                        break;
                                    case "BONUS_TO_ACCOUNT":
                                        cartItem.setRemark("奖金到账成功");
                                        cartItem.setStock(516);
                                        cartItem.setSpec(UserDaoHelper.findFirst().getHeadPortrait());
                                        if (associatedJson != null) {
                                            cartItem.setPrice(gson.fromJson(associatedJson, MessageDealMoneyBean.class).getMoney()
                                                    .floatValue());
                                        }
                                        break;
                                    case "CASH_WITHDRAWAL":
                                        cartItem.setRemark("佣金提现成功");
                                        cartItem.setStock(515);
                                        cartItem.setSpec(UserDaoHelper.findFirst().getHeadPortrait());
                                        if (associatedJson != null) {
                                            cartItem.setPrice(gson.fromJson(associatedJson, MessageDealMoneyBean.class).getMoney()
                                                    .floatValue());
                                        }
                                        break;
                                    default:
                                        cartItem.setStock(512);
                                        break;
                                }
                            } else {
                                cartItem.setStock(512);
                            }
                            items.add(cartItem);
                        });
                        // Clearing before saving makes the store hold exactly this page's items; a
                        // later sync with fewer items drops the older ones.
                        MessageHelper.getInstance().clearDeals();
                        MessageHelper.getInstance().saveDealAll(items);
                        // The newest create time is saved as the deal watermark only when the page
                        // was non-empty; an empty or null page leaves stored messages and
                        // watermark untouched.
                        PrefsUtils.put(context, "id_message_deal_new", newestTime);
                        notifyMessageRefresh();
                    }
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
        obs.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }


    private void syncLogisticsMessages(String authToken) {
        io.reactivex.Observable<MessageItemNormal> obs = mApiService.getMessageList(authToken, mToken,
                "LOGISTICS", UserDaoHelper.findFirst().getUserId(), 1, 50);
        io.reactivex.Observer<MessageItemNormal> messageDataObserver = new io.reactivex.Observer<MessageItemNormal>() {

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(MessageItemNormal messageItem) {
                if (messageItem != null) {
                    List<MessageItemNormal.ContentBean> content = messageItem.getContent();
                    if (content != null && !content.isEmpty()) {
                        List<MessageItemNormal.ContentBean> sorted = Stream.of(content).sorted(ComparatorCompat.comparing(item -> DateUtils.parseDateTime(item.getCreateTime()))).toList();
                        // The newest create time after the ascending sort becomes the logistics
                        // watermark saved below.
                        long createTime = DateUtils.parseDateTime(sorted.get(sorted.size() - 1).getCreateTime());
                        List<Favorite> favorites = new ArrayList<>();
                        Stream.of(content).forEach(item -> {
                            Favorite favorite = new Favorite();
                            favorite.setId(item.getId());
                            // Every logistics message gets the same fixed shipped headline; title
                            // and content come from the server item.
                            favorite.setRemark("您的订单已发货");
                            favorite.setName(item.getTitle());
                            favorite.setCoverUrl(item.getContent());
                            favorite.setAddedAt(DateUtils.parseDateTime(item.getCreateTime()));
                            favorite.setCount(2);
                            String imageUrl = null;
                            String associatedData = item.getAssociatedData();
                            if (associatedData != null) {
                                Gson gson = GsonUtils.createDefaultGson();
                                MessageLogisticsOrderBean orderBean = gson.fromJson(associatedData, MessageLogisticsOrderBean.class);
                                MessageLogisticsOrderBean.OrderBean order = orderBean != null ? orderBean.getOrder() : null;
                                if (order != null) {
                                    // The order id is copied only when the associated data holds
                                    // an order, so the stored message can link back to it.
                                    favorite.setSortIndex(order.getId());
                                    List<MessageLogisticsOrderBean.OrderBean.CommodityBean> commodities = order.getCommodity();
                                    if (commodities != null && !commodities.isEmpty()) {
                                        MessageLogisticsOrderBean.OrderBean.CommodityBean.VoBean vo = commodities.get(0).getVo();
                                        if (vo != null) {
                                            List<MessageLogisticsOrderBean.OrderBean.CommodityBean.VoBean.OuterLinksBean> links = vo.getOuterLinks();
                                            if (links != null && !links.isEmpty()) {
                                                // Keeps outer links of type 1 and uses the first
                                                // one's image, as in the payment case of the
                                                // transaction sync.
                                                List<MessageLogisticsOrderBean.OrderBean.CommodityBean.VoBean.OuterLinksBean> filterLinks = Stream.of(links).filter(l -> l.getType() == 1).toList();
                                                if (filterLinks != null && !filterLinks.isEmpty()) {
                                                    imageUrl = filterLinks.get(0).getImgUrl();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            favorite.setSpec(imageUrl);
                            favorites.add(favorite);
                        });
                        // Replaces all stored logistics messages with this page, then saves the
                        // watermark and posts a refresh.
                        MessageHelper.getInstance().clearLogistics();
                        MessageHelper.getInstance().saveLogisticsAll(favorites);
                        PrefsUtils.put(context, "id_message_logistics_new", createTime);
                        notifyMessageRefresh();
                    }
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
        obs.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(messageDataObserver);
    }

    /**
     * Second path to chat credentials, reached only from loginIm's error handler; it hits
     * getKefuUser instead of getImUser, and any failure here registers a new account.
     */
    private void fetchKefuInfo(String authToken) {
        io.reactivex.Observable<IMInfo> obs = mApiService.getKefuUser(authToken, mToken);
        io.reactivex.Observer<IMInfo> observer = new io.reactivex.Observer<IMInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(IMInfo info) {
                if (info != null) {
                    String userName = info.getUser().getName();
                    String password = info.getPassword();
                    ChatHelper.getInstance().login(userName, password, new Callback() {
                        @Override
                        public void onSuccess() {
                            PrefsUtils.put(context, "kefu_name", userName);
                            PrefsUtils.put(context, "kefu_pwd", password);
                        }

                        @Override
                        public void onError(int code, String error) {
                            registerKefuAccount();
                        }

                        @Override
                        public void onProgress(int progress, String status) {

                        }
                    });
                } else {
                    registerKefuAccount();
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                registerKefuAccount();
            }

            @Override
            public void onComplete() {

            }
        };
        obs.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private void checkNotificationPermission() {
        // The dialog appears only when notifications are off and the user has not declined before.
        // Cancel stores false so the prompt never comes back. Confirm leaves the flag true, so the
        // prompt shows again on the next creation if notifications are still off.
        boolean enabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        boolean needCheckPermission = PrefsUtils.getBoolean(context, "NEED_CHECK_PERMISSION", true);
        if (!enabled && needCheckPermission) {
            BottomNormalDialog dialog = BottomNormalDialog.getInstance(context);
            View dialogContent = LayoutInflater.from(context).inflate(R.layout.layout_dialog_card_delete, null, false);
            TextView tvDialogTip = dialogContent.findViewById(R.id.tv_dialog_tip);
            tvDialogTip.setText("您未开始通知栏权限，是否开启");
            TextView tvCancel = dialogContent.findViewById(R.id.btn_cancel);
            TextView tvConfirm = dialogContent.findViewById(R.id.btn_confirm);
            tvConfirm.setText("开启");
            tvCancel.setOnClickListener(v -> {
                dialog.cancel();
                PrefsUtils.put(context, "NEED_CHECK_PERMISSION", false);
            });
            tvConfirm.setOnClickListener(v -> {
                dialog.cancel();
                openNotificationSettings();
            });
            dialog.setDialogView(dialogContent);
            // Both cancel paths are disabled so the user must tap one of the two buttons.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    private void requestLocation() {
        LocationHelper helper = LocationHelper.getInstance(context);
        helper.requestLocation(new LocationHelper.LocationCallback() {
            @Override
            public void onLocationChanged(Location location) {
                // Coordinates are stored in fields because uploadLocation reads them later, after
                // the token request finishes.
                mLongitude = location.getLongitude();
                mLatitude = location.getLatitude();
                LogUtils.logInfo("long:" + mLongitude + " lat:" + mLatitude);
                requestAuthToken(14);
            }

            @Override
            public void onPermissionDenied() {
                // Without location permission the red-packet chain never starts from here; only
                // the stored-status check in onCreate can still show a packet.
                ToastUtils.showToast(context, "发放红包需要定位权限，请允许授权");
            }
        });
    }

    private void loadAllMessages() {
        // Official messages use a locally generated JWT and are requested directly; logistics
        // (3073) and transactions (3074) first need a server token.
        syncOfficialMessages();
        requestAuthToken(3073);
        requestAuthToken(3074);
    }

    private void syncOfficialMessages() {
        // Unlike the other two syncs, this request is authorised with a locally generated JWT
        // instead of a token from requestAuthToken.
        io.reactivex.Observable<MessageOfficialBean> obs = mApiService.getOfficialMessages(JwtUtils.generateToken(), mToken);
        io.reactivex.Observer<MessageOfficialBean> officialDataObserver = new io.reactivex.Observer<MessageOfficialBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(MessageOfficialBean messageOfficial) {
                if (messageOfficial != null) {
                    List<MessageOfficialBean.DataBean> dataItems = messageOfficial.getData();
                    if (dataItems != null && !dataItems.isEmpty()) {
                        // The first item's id is used as the official watermark with no sorting,
                        // so it depends on the order the server returns.
                        int maxId = dataItems.get(0).getId();
                        List<ViewHistory> items = new ArrayList<>();
                        Stream.of(dataItems).forEach(item -> {
                            ViewHistory history = new ViewHistory();
                            history.setKind(item.getId());
                            history.setTitle(item.getTitle());
                            history.setCoverUrl(item.getDesc());
                            history.setSubtitle(item.getCreated_at());
                            history.setCount(1);
                            // jump_type 1 maps to message type 257 and every other value to 256.
                            if (item.getJump_type() == 1) {
                                history.setStock(257);
                            } else {
                                history.setStock(256);
                            }
                            history.setSortIndex(item.getTarget_id());
                            history.setRemark(item.getLink());
                            MessageHelper.getInstance().saveOfficial(history);
                            items.add(history);
                        });
                        // After the loop the stored official messages are cleared and replaced
                        // with this response's items, then the watermark is saved and a refresh
                        // posted.
                        MessageHelper.getInstance().clearOfficial();
                        MessageHelper.getInstance().saveOfficialAll(items);
                        PrefsUtils.put(context, "id_message_official_new", maxId);
                        notifyMessageRefresh();
                    }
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
        obs.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(officialDataObserver);
    }

    private void checkRedPacket() {
        io.reactivex.Observable<RedStatus> obs = mApiService.getRedPacketStatus(JwtUtils.generateToken(), mToken);
        io.reactivex.Observer<RedStatus> observer = new io.reactivex.Observer<RedStatus>() {

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(RedStatus status) {
                // The dialog opens only for code 1 with status 0. It shows the packet type, then
                // reportRedStatus informs the server; other statuses do nothing.
                if (status.getCode() == 1) {
                    RedStatus.DataBean dataBean = status.getData();
                    int type = dataBean.getType();
                    int redStatus = dataBean.getStatus();
                    if (redStatus == 0) {
                        RedPacketDialog.getInstance(context).updateContent(type).show();
                        reportRedStatus();
                    }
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
        obs.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * The list order here must match the RadioGroup's child order, because onPageSelected maps a
     * page position to getChildAt(position).
     */
    private void initFragments() {
        HomeFragment2 homeFragment = new HomeFragment2();
        CommunityFragment communityFragment = new CommunityFragment();
        AgentFragment fragmentAgent = new AgentFragment();
        MyFragment mineFragment = new MyFragment();
        LiveListFragment liveFragment = new LiveListFragment();
        mFragments.add(homeFragment);
        mFragments.add(communityFragment);
        mFragments.add(liveFragment);
        mFragments.add(fragmentAgent);
        mFragments.add(mineFragment);
        // A limit of 5 is more than the four pages that are off screen at any time, so all
        // fragments stay alive and are not rebuilt when switching tabs.
        mPageContainer.setOffscreenPageLimit(5);
        mPageContainer.setAdapter(new NormalPageAdapter(getSupportFragmentManager(), mFragments));
        mTabContainer.check(R.id.rd_news);
    }

    private void initTabs() {
        // Tapping a tab moves the pager to the matching index; unknown ids are ignored.
        mTabContainer.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rd_news:
                    mPageContainer.setCurrentItem(0);
                    break;
                case R.id.rd_community:
                    mPageContainer.setCurrentItem(1);
                    break;
                case R.id.rd_live:
                    mPageContainer.setCurrentItem(2);
                    break;
                case R.id.rd_agent:
                    mPageContainer.setCurrentItem(3);
                    break;
                case R.id.rd_my:
                    mPageContainer.setCurrentItem(4);
                    break;
                default:
                    break;
            }
        });
        mPageContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping checks the radio child at the same index, which fires the listener above
                // and calls setCurrentItem for the page already shown.
                mTabContainer.check(mTabContainer.getChildAt(position).getId());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void openNotificationSettings() {
        Intent intent = new Intent();
        // API 21 to 25 open the app's notification settings, passing package and uid as extras.
        // API 19 opens the app details page. All other levels, including 26 and up, open app
        // details with a package URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        } else {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + context.getPackageName()));
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            }
        }
        // setFlags replaces any flags added earlier, leaving only NEW_TASK on every branch.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * The posted event is marked localRefresh, so subscribers reload from local storage rather
     * than the network.
     */
    private void notifyMessageRefresh() {
        MessageEventNormal refresh = new MessageEventNormal();
        refresh.setLocalRefresh(true);
        EventBus.getDefault().post(refresh);
    }

    /**
     * Tells the server the red packet was shown. The response is ignored, and errors retry while
     * mReportRetryCount is at most 3.
     */
    private void reportRedStatus() {
        io.reactivex.Observable<CommonResult> obs = mApiService.updateRedPacketStatus(JwtUtils.generateToken(), mToken);
        io.reactivex.Observer<CommonResult> observer = new io.reactivex.Observer<CommonResult>() {

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                mReportRetryCount++;
                if (mReportRetryCount <= 3) {
                    reportRedStatus();
                }
            }

            @Override
            public void onComplete() {

            }
        };
        obs.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Sends the device UUID to record the red-packet send. On success it sets IS_RED_SEND and
     * rechecks status after 2000 ms through checkRedPacket; errors retry while mUploadRetryCount
     * is at most 3.
     */
    private void uploadRedSendStatus() {
        String deviceId = DeviceUuidFactory.getInstance(context).getDeviceUuid().toString();
        io.reactivex.Observable<CommonResult> obs = mApiService.sendRedPacket(JwtUtils.generateToken(), mToken, deviceId);
        io.reactivex.Observer<CommonResult> observer = new io.reactivex.Observer<CommonResult>() {

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {
                PrefsUtils.put(context, "IS_RED_SEND", true);
                new Handler().postDelayed(() -> checkRedPacket(), 2000);
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                mUploadRetryCount++;
                if (mUploadRetryCount <= 3) {
                    uploadRedSendStatus();
                }
            }

            @Override
            public void onComplete() {

            }
        };
        obs.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Gets a token for the given code and then starts the request that needs it: 2050 loginIm,
     * 2051 fetchKefuInfo, 14 uploadLocation, 3073 logistics sync, 3074 transaction sync.
     */
    private void requestAuthToken(int type) {
        String tokenServer;
        // Customer-service requests (2050, 2051) use the member server, all others the message server
        if (type == 2050 || type == 2051) {
            tokenServer = "https://test.member.example";
        } else {
             tokenServer = "https://test.message-push.example";
        }
        // The callback routes the token by the captured type. A null bean or a code with no branch
        // does nothing, and errors are only logged, so a failed token request silently skips its
        // follow-up work.
        CorsConfigLoader loader = CorsConfigLoader.create(tokenServer, new CorsConfigLoader.CorsConfigCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(CorsBean corsBean) {
                if (corsBean != null) {
                    String authToken = corsBean.getToken();
                    if (type == 2050) {
                        loginIm(authToken);
                    }
                    if (type == 2051) {
                        fetchKefuInfo(authToken);
                    }
                    if (type == 14) {
                        uploadLocation(authToken);
                    }
                    if (type == 3073) {
                        syncLogisticsMessages(authToken);
                    }
                    if (type == 3074) {
                        syncTransactionMessages(authToken);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
            }
        });
        // The load starts only here, after the callback is wired, and its Disposable joins the
        // shared disposables through onSubscribe.
        loader.deliverDefaultCors();
    }

    public void registerKefuAccount() {
        // Builds a user id from the stored user's phone plus six random alphanumerics, or just the
        // six characters when no login record exists; the credential is another random six
        // characters.
        String userId = RandomUtils.randomAlphanumeric(6);
        LoginRecord record = UserDaoHelper.findFirst();
        if (record != null) {
            userId = record.getPhone() + userId;
        }
        String credential = RandomUtils.randomAlphanumeric(6);
        final String finalUserId = userId;
        ChatHelper.getInstance().register(userId, credential, new Callback() {
            @Override
            public void onSuccess() {
                PrefsUtils.put(context, "kefu_name", finalUserId);
                PrefsUtils.put(context, "kefu_pwd", credential);
            }

            @Override
            public void onError(int code, String error) {
                // Error codes 203 and 205 retry registration with freshly generated values, 2 and
                // 202 show a toast, and any other code is dropped. Toasts go through runOnUiThread
                // so they show on the main thread whichever thread calls back.
                if (code == 2) {
                    runOnUiThread(() -> ToastUtils.showToast(context, "请检查网络"));
                }
                if (code == 203) {
                    registerKefuAccount();
                }
                if (code == 205) {
                    registerKefuAccount();
                }
                if (code == 202) {
                    runOnUiThread(() -> ToastUtils.showToast(context, "客服暂时不可用"));
                }
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    /**
     * Posts the current coordinates as JSON with client ANDROID and source RED_ENVELOPES for the
     * stored user. Success continues to uploadRedSendStatus; failure is only logged, which ends
     * the red-packet chain for this launch.
     */
    private void uploadLocation(String authToken) {
        LocationRequestBean requestBean = new LocationRequestBean();
        requestBean.setClient("ANDROID");
        requestBean.setSource("RED_ENVELOPES");
        requestBean.setUserId(UserDaoHelper.findFirst().getUserId());
        requestBean.setLongitude(mLongitude);
        requestBean.setLatitude(mLatitude);
        String json = GsonUtils.createDefaultGson().toJson(requestBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        io.reactivex.Observable<String> obs = mApiService.uploadLocation(authToken, mToken, body);
        io.reactivex.Observer<String> observer = new io.reactivex.Observer<String>() {

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(String response) {
                LogUtils.logInfo("上传坐标成功");
                uploadRedSendStatus();
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
            }

            @Override
            public void onComplete() {

            }
        };
        obs.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
