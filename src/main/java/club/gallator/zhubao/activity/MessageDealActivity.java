package club.gallator.zhubao.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.MessageDealAdapter;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.CorsBean;
import club.gallator.zhubao.bean.MessageDealInviteBean;
import club.gallator.zhubao.bean.MessageDealMoneyBean;
import club.gallator.zhubao.bean.MessageDealOrderBean;
import club.gallator.zhubao.bean.MessageEventNormal;
import club.gallator.zhubao.bean.MessageItemNormal;
import club.gallator.zhubao.dao.entity.CartItem;
import club.gallator.zhubao.dao.helper.MessageHelper;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.DateUtils;
import club.gallator.zhubao.utils.GsonUtils;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.PrefsUtils;
import club.gallator.zhubao.utils.ToastUtils;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageDealActivity extends BaseActivity {

    @BindView(R.id.srl_msg_list) SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_msg_list) RecyclerView mMsgListView;

    private MessageDealAdapter mAdapter;

    // 用户
    private String mUserToken;
    // 服务
    private ApiService mApiService;
    // 交易
    private List<CartItem> mDeals;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_deal;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mApiService = HttpManager.getInstance().getApiService();
        mUserToken = UserDaoHelper.getToken();

        mDeals = new ArrayList<>();
        setupRecyclerView();
        setupRefreshLayout();

        loadCachedDeals();

        boolean refresh = getIntent().getBooleanExtra("message_refresh", true);
        if (refresh) {
            ensureLoggedIn();
        }
        long dealNew = PrefsUtils.getLong(context, "id_message_deal_new", 0L);
        PrefsUtils.put(context, "id_message_deal_old", dealNew);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventNormal messageEvent) {
        if (messageEvent.isLocalRefresh()) {
            loadCachedDeals();
            long dealNew = PrefsUtils.getLong(context, "id_message_deal_new", 0L);
            PrefsUtils.put(context, "id_message_deal_old", dealNew);
        }
    }

    private void setupRecyclerView() {
        mMsgListView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new MessageDealAdapter(context, mDeals);
        mMsgListView.setAdapter(mAdapter);
    }

    private void setupRefreshLayout() {
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
    }

    private void ensureLoggedIn() {
        String token = UserDaoHelper.getToken();
        if (token != null) {
            requestToken(6);
        } else {
            ActivityJumper.with(context, LoginActivity.class).startAndFinish();
        }
    }

    private void verifySession(String token) {
        final Observable<Integer> observable = mApiService.exchangeUserId(token, mUserToken);
        final Observer<Integer> observer = new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(Integer verifyCode) {
                if (verifyCode != null) {
                    refreshDealMessages();
                } else {
                    ActivityJumper.with(context, LoginActivity.class).startAndFinish();
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                ToastUtils.showErrorToast(context, e);
                ActivityJumper.with(context, LoginActivity.class).startAndFinish();
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private void refreshDealMessages() {
        requestToken(3074);
    }

    private void fetchTransactionMessages(String token) {
        final Observable<MessageItemNormal> observable = mApiService.getTransactionMessages(token, mUserToken, "TRANSACTION", UserDaoHelper.findFirst().getPhone(), 1, 200);
        final Observer<MessageItemNormal> observer = new Observer<MessageItemNormal>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(MessageItemNormal messageItemNormal) {
                if (messageItemNormal != null) {
                    List<MessageItemNormal.ContentBean> content = messageItemNormal.getContent();
                    if (content != null && !content.isEmpty()) {
                        long time = DateUtils.parseDateTime(content.get(0).getCreateTime());
                        PrefsUtils.put(context, "id_message_deal_new", time);
                        PrefsUtils.put(context, "id_message_deal_old", time);

                        List<CartItem> deals = new ArrayList<>();
                        Stream.of(content).forEach(bean -> {
                            CartItem deal = new CartItem();
                            deal.setId(bean.getId());
                            deal.setTitle(bean.getTitle());
                            deal.setCoverUrl(bean.getContent());
                            deal.setAddedAt(DateUtils.parseDateTime(bean.getCreateTime()));
                            deal.setCount(2);

                            List<String> classificationList = bean.getTwoLevelClassification();
                            if (classificationList != null && !classificationList.isEmpty()) {
                                String classification = classificationList.get(0);
                                String messageData = bean.getAssociatedData();
                                Gson gsonDefault = GsonUtils.createDefaultGson();
                                switch (classification) {
                                    // 支付成功
                                    case "ORDER_PAYMENT": {
                                        deal.setRemark("支付成功");
                                        deal.setStock(513);
                                        String cover = null;

                                        if (messageData != null) {
                                            MessageDealOrderBean orderBean = gsonDefault.fromJson(messageData, MessageDealOrderBean.class);
                                            deal.setPrice(orderBean.getTotalPrice().floatValue());

                                            List<MessageDealOrderBean.CommodityBean> commodityList = orderBean.getCommodity();
                                            if (commodityList != null && !commodityList.isEmpty()) {
                                                MessageDealOrderBean.CommodityBean.VoBean vo = commodityList.get(0).getVo();
                                                if (vo != null) {
                                                    List<MessageDealOrderBean.CommodityBean.VoBean.OuterLinksBean> links = vo.getOuterLinks();
                                                    if (links != null && !links.isEmpty()) {
                                                        List<MessageDealOrderBean.CommodityBean.VoBean.OuterLinksBean> iconList = Stream.of(links)
                                                                .filter(outerLinksBean -> outerLinksBean.getType() == 1)
                                                                .toList();
                                                        if (iconList != null && !iconList.isEmpty()) {
                                                            cover = iconList.get(0).getImgUrl();
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        deal.setSpec(cover);
                                        break;
                                    }

                                    // 邀请成功
                                    case "PROMOTION_REGISTRATION": {
                                        deal.setRemark("邀请成功");
                                        deal.setStock(514);

                                        String cover = null;

                                        if (messageData != null) {
                                            MessageDealInviteBean inviteBean = gsonDefault.fromJson(messageData, MessageDealInviteBean.class);
                                            cover = inviteBean.getHeadPortrait();
                                        }

                                        deal.setSpec(cover);
                                        break;
                                    }

                                    // 佣金到账
                                    case "COMMISSION_TO_ACCOUNT": {
                                        deal.setRemark("佣金到账成功");
                                        deal.setStock(517);
                                        deal.setSpec(UserDaoHelper.findFirst().getHeadPortrait());
                                        MessageDealMoneyBean moneyBean = gsonDefault.fromJson(messageData, MessageDealMoneyBean.class);
                                        if (moneyBean != null) {
                                            deal.setPrice(moneyBean.getMoney().floatValue());
                                        }
                                        break;
                                    }

                                    // 奖金到账
                                    case "BONUS_TO_ACCOUNT": {
                                        deal.setRemark("奖金到账成功");
                                        deal.setStock(516);
                                        deal.setSpec(UserDaoHelper.findFirst().getHeadPortrait());
                                        MessageDealMoneyBean moneyBean = gsonDefault.fromJson(messageData, MessageDealMoneyBean.class);
                                        if (moneyBean != null) {
                                            deal.setPrice(moneyBean.getMoney().floatValue());
                                        }
                                        break;
                                    }

                                    // 佣金提现
                                    case "CASH_WITHDRAWAL": {
                                        deal.setRemark("佣金提现成功");
                                        deal.setStock(515);
                                        deal.setSpec(UserDaoHelper.findFirst().getHeadPortrait());
                                        MessageDealMoneyBean moneyBean = gsonDefault.fromJson(messageData, MessageDealMoneyBean.class);
                                        if (moneyBean != null) {
                                            deal.setPrice(moneyBean.getMoney().floatValue());
                                        }
                                        break;
                                    }

                                    // 默认
                                    default: {
                                        deal.setStock(512);
                                        break;
                                    }
                                }
                            } else {
                                deal.setStock(512);
                            }

                            deals.add(deal);
                        });
                        MessageHelper.getInstance().clearDeals();
                        MessageHelper.getInstance().saveDealAll(deals);
                        loadCachedDeals();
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
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private void loadCachedDeals() {
        List<CartItem> cachedDeals = MessageHelper.getInstance().loadDeals();
        if (cachedDeals != null) {
            Stream<CartItem> stream = Stream.of(cachedDeals);
            Stream<CartItem> result = stream.filterNot(cartItem -> cartItem.getStock() == 512);
            List<CartItem> filtered = result.toList();
            if (filtered != null) {
                mDeals.clear();
                mDeals.addAll(filtered);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    // action 为 6 时校验会话，为 3074 时拉取交易消息
    private void requestToken(final int action) {
        CorsConfigLoader loader = CorsConfigLoader.create("https://test.member.shop.example", new CorsConfigLoader.CorsConfigCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onSuccess(CorsBean corsBean) {
                if (corsBean != null) {
                    String token = corsBean.getToken();
                    if (action == 6) {
                        verifySession(token);
                    }
                    if (action == 3074) {
                        fetchTransactionMessages(token);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showErrorToast(context, e);
            }
        });
        loader.deliverDefaultCors();
    }

}
