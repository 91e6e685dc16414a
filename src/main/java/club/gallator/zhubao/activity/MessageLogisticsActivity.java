/*
 * Shows the user's logistics messages from a local store and refreshes that store from the server.
 * onCreate builds the list and shows the stored rows at once. Unless the intent extra
 * message_refresh is false, it then runs a chain: a CORS token is fetched, syncAccount exchanges
 * the user id, a second token fetch runs fetchLogisticsMessages, and the response replaces the
 * stored rows before reloadMessages redraws them. messageList is the one list the adapter holds,
 * so every update clears and refills it in place. Two preference keys hold the newest message
 * time, and opening the screen or a local refresh event copies the new value into the old key.
 */
package club.gallator.zhubao.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.MessageLogisticsAdapter;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.CorsBean;
import club.gallator.zhubao.bean.MessageEventNormal;
import club.gallator.zhubao.bean.MessageItemNormal;
import club.gallator.zhubao.bean.MessageLogisticsOrderBean;
import club.gallator.zhubao.bean.OrderInfo;
import club.gallator.zhubao.dao.entity.Favorite;
import club.gallator.zhubao.dao.helper.MessageHelper;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.DateUtils;
import club.gallator.zhubao.utils.GsonUtils;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.PrefsUtils;
import club.gallator.zhubao.utils.ToastUtils;

import com.annimon.stream.Stream;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageLogisticsActivity extends BaseActivity {
    /**
     * Backing list handed to the adapter in setupList; it is only assigned once, in onCreate, and
     * afterwards mutated in place so the adapter keeps seeing the same object.
     */
    private List<Favorite> messageList;
    private List<OrderInfo> orders;
    private MessageLogisticsAdapter adapter;
    /**
     * Stored user token, read once in onCreate and sent alongside the fetched CORS token on both
     * API calls.
     */
    private String userToken;
    private ApiService messageService;
    @BindView(R.id.srl_msg_list)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_msg_list)
    RecyclerView mMsgListView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_logistics;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These fields must be set before setupList and the network chain, which read messageList,
        // messageService and userToken.
        orders = new ArrayList<>();
        messageService = HttpManager.getInstance().getApiService();
        userToken = UserDaoHelper.getToken();
        messageList = new ArrayList<>();

        // setupList must run before reloadMessages, because reloadMessages calls
        // notifyDataSetChanged on the adapter that setupList creates.
        setupList();
        setupRefresh();
        reloadMessages();

        // The extra defaults to true, so the server fetch runs unless a caller passes false; the
        // stored rows are shown either way.
        if (getIntent().getBooleanExtra("message_refresh", true)) {
            requestTokenIfLoggedIn();
        }
        // Copies the newest logistics time into the old key, using 0 when no time was ever stored.
        long timeLong = PrefsUtils.getLong(context, "id_message_logistics_new", 0L);
        PrefsUtils.put(context, "id_message_logistics_old", timeLong);

        // Registered last and unregistered in onDestroy before super, so events are handled only
        // between these two points.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventNormal event) {
        // Only local-refresh events act: the list is reread from the store with no request, and
        // the old key is brought up to the new one.
        if (event.isLocalRefresh()) {
            reloadMessages();
            long timeLong = PrefsUtils.getLong(context, "id_message_logistics_new", 0L);
            PrefsUtils.put(context, "id_message_logistics_old", timeLong);
        }
    }

    private void setupList() {
        mMsgListView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MessageLogisticsAdapter(context, messageList);
        mMsgListView.setAdapter(adapter);
        adapter.setOnItemClickListener((v, position) -> {
            // sortIndex holds the order id written by fetchLogisticsMessages, so it is passed on
            // as order_id.
            Favorite info = messageList.get(position);
            int orderId = info.getSortIndex();
            ActivityJumper.with(context, PersonalOrderInfoActivity.class)
                    .putExtra("order_id", orderId)
                    .start();
        });
    }

    private void setupRefresh() {
        // Pull and load-more are both off, so the list changes only through onCreate, events and
        // the fetch chain.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
    }

    /**
     * 同步游客编号,再请求消息
     */
    private void syncAccount(String token) {
        Observable<Integer> result = messageService.exchangeUserId(token, userToken);
        Observer<Integer> observer = new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(Integer integer) {
                // A non-null result goes on to fetch messages through a second token request; null
                // sends the user to login and finishes this screen.
                if (integer != null) {
                    requestLogisticsMessages();
                } else {
                    ActivityJumper.with(context, LoginActivity.class).startAndFinish();
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                ToastUtils.showErrorToast(context, e);
                // A failed exchange is logged, shown as a toast, and also ends at the login
                // screen.
                ActivityJumper.with(context, LoginActivity.class).startAndFinish();
            }

            @Override
            public void onComplete() {
            }
        };
        // The request runs on the IO scheduler and its result is handled on the main thread, where
        // views and preferences are touched.
        result.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void fetchLogisticsMessages(String token) {
        // Asks for LOGISTICS messages with the fixed arguments 1 and 50; UserDaoHelper.findFirst()
        // must return a user, or getUserId throws.
        Observable<MessageItemNormal> result = messageService.getMessages(
                token,
                userToken,
                "LOGISTICS",
                UserDaoHelper.findFirst().getUserId(),
                1,
                50
        );

        Observer<MessageItemNormal> observer = new Observer<MessageItemNormal>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(MessageItemNormal message) {
                if (message != null) {
                    List<MessageItemNormal.ContentBean> info = message.getContent();
                    // A null body or empty content leaves the store and both preference keys as
                    // they were.
                    if (info != null && !info.isEmpty()) {
                        // The first item's creation time is parsed and written to both the new and
                        // old keys, so the two match after a fetch.
                        String lastCreateTime = info.get(0).getCreateTime();
                        long timeLong = DateUtils.parseDateTime(lastCreateTime);
                        PrefsUtils.put(context, "id_message_logistics_new", timeLong);
                        PrefsUtils.put(context, "id_message_logistics_old", timeLong);
                        // Each item becomes a Favorite: title as name, content as cover URL,
                        // parsed time as addedAt, and a fixed count of 2.
                        List<Favorite> tempList = new ArrayList<>();
                        Stream.of(info).forEach(item -> {
                            Favorite favorite = new Favorite();
                            favorite.setId(item.getId());
                            favorite.setName(item.getTitle());
                            favorite.setCoverUrl(item.getContent());
                            favorite.setAddedAt(DateUtils.parseDateTime(item.getCreateTime()));
                            favorite.setCount(2);
                            // associatedData is JSON holding the order; every level is
                            // null-checked, and any missing level leaves imageUrl null and
                            // sortIndex unset.
                            String json = item.getAssociatedData();
                            String imageUrl = null;
                            if (json != null) {
                                MessageLogisticsOrderBean orderBean = GsonUtils.createDefaultGson()
                                        .fromJson(json, MessageLogisticsOrderBean.class);
                                MessageLogisticsOrderBean.OrderBean order = orderBean != null ? orderBean.getOrder() : null;
                                if (order != null) {
                                    favorite.setSortIndex(order.getId());
                                    List<MessageLogisticsOrderBean.OrderBean.CommodityBean> commodity = order.getCommodity();
                                    if (commodity != null && !commodity.isEmpty()) {
                                        MessageLogisticsOrderBean.OrderBean.CommodityBean.VoBean vo = commodity.get(0).getVo();
                                        if (vo != null) {
                                            List<MessageLogisticsOrderBean.OrderBean.CommodityBean.VoBean.OuterLinksBean> outerLinks = vo.getOuterLinks();
                                            if (outerLinks != null && !outerLinks.isEmpty()) {
                                                // Keeps only outer links of type 1 and takes the
                                                // first; for link types [2, 1, 1], the second link's
                                                // imgUrl is used.
                                                List<MessageLogisticsOrderBean.OrderBean.CommodityBean.VoBean.OuterLinksBean> list = Stream.of(outerLinks)
                                                        .filter(link -> link.getType() == 1).toList();
                                                if (list != null && !list.isEmpty()) {
                                                    imageUrl = list.get(0).getImgUrl();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            favorite.setSpec(imageUrl);
                            tempList.add(favorite);
                        });
                        // The stored logistics rows are cleared and refilled from tempList, then
                        // reloadMessages reads them back, so the screen shows what the store
                        // returns.
                        MessageHelper.getInstance().clearLogistics();
                        MessageHelper.getInstance().saveLogisticsAll(tempList);
                        reloadMessages();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Fetch errors are only logged, and the stored rows stay on screen.
                LogUtils.logException(e);
            }

            @Override
            public void onComplete() {
            }
        };
        result.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void requestTokenIfLoggedIn() {
        if (UserDaoHelper.getToken() != null) {
            // Action 6 hands the fetched token to syncAccount; with no stored token the user goes
            // to login and this screen finishes.
            fetchTokenForAction(6);
        } else {
            ActivityJumper.with(context, LoginActivity.class).startAndFinish();
        }
    }

    private void reloadMessages() {
        // Reads the stored rows and refills messageList in place before notifying the adapter.
        List<Favorite> list = MessageHelper.getInstance().loadLogistics();
        if (messageList != null) {
            messageList.clear();
            messageList.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    private void requestLogisticsMessages() {
        // Fetches a fresh token with action 3073 instead of reusing the one syncAccount received.
        fetchTokenForAction(3073);
    }


    /**
     * action picks what runs with the token: 6 calls syncAccount, 3073 calls
     * fetchLogisticsMessages, and any other value does nothing. A null config does nothing, and an
     * error only shows a toast.
     */
    private void fetchTokenForAction(int action) {
        CorsConfigLoader loader = CorsConfigLoader.create("https://test.member.example",
                new CorsConfigLoader.CorsConfigCallback() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Like the API calls, the loader's subscription is added to the inherited
                        // disposables container.
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(CorsBean corsConfig) {
                        String token = null;
                        if (corsConfig != null) {
                            token = corsConfig.getToken();
                            if (action == 6) {
                                syncAccount(token);
                            }
                            if (action == 3073) {
                                fetchLogisticsMessages(token);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtils.showErrorToast(context,throwable);
                    }
                }
        );
        loader.deliverDefaultCors();
    }
}
