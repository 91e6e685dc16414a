/*
 * Shows official notices from a local store and refreshes that store from the server. onCreate
 * shows the stored rows first. Unless message_refresh is false, it then fetches a CORS token,
 * syncAccount exchanges the user id, and fetchOfficialMessages loads notices using a token from
 * JwtUtils rather than the CORS one. The response is mapped to ViewHistory rows, stored, and read
 * back by reloadMessages into the list the adapter shares. Preference keys hold the newest notice
 * id, and opening the screen or a local refresh event copies the new id into the old key.
 */
package club.gallator.zhubao.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.MessageOfficialAdapter;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.CorsBean;
import club.gallator.zhubao.bean.MessageEventNormal;
import club.gallator.zhubao.bean.MessageOfficialBean;
import club.gallator.zhubao.dao.entity.ViewHistory;
import club.gallator.zhubao.dao.helper.MessageHelper;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.JwtUtils;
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

public class MessageOfficialActivity extends BaseActivity {
    /**
     * Shared with the adapter and refilled in place by reloadMessages.
     */
    private List<ViewHistory> messageList;
    private MessageOfficialAdapter officialAdapter;
    private String userToken;
    private ApiService messageService;
    @BindView(R.id.srl_msg_list)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_msg_list)
    RecyclerView mMsgListView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_official;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageService = HttpManager.getInstance().getApiService();
        userToken = UserDaoHelper.getToken();
        messageList = new ArrayList<>();
        setupList();
        setupRefresh();
        reloadMessages();

        if (getIntent().getBooleanExtra("message_refresh", true)) {
            requestTokenIfLoggedIn();
        }
        // Notice ids, not times, are tracked here; 0 is used when none was stored.
        int newId = PrefsUtils.getInt(context, "id_message_official_new", 0);
        PrefsUtils.put(context, "id_message_official_old", newId);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventNormal event) {
        // Local-refresh events reread the store without a request and bring the old id up to the
        // new one.
        if (event.isLocalRefresh()) {
            reloadMessages();
            int newId = PrefsUtils.getInt(context, "id_message_official_new", 0);
            PrefsUtils.put(context, "id_message_official_old", newId);
        }
    }

    private void setupList() {
        mMsgListView.setLayoutManager(new LinearLayoutManager(context));
        officialAdapter = new MessageOfficialAdapter(context, messageList);
        mMsgListView.setAdapter(officialAdapter);
        officialAdapter.setOnItemClickListener((v, position) -> {
            ViewHistory info = messageList.get(position);
            // Only rows stored with stock 257, which fetchOfficialMessages sets when jump_type is
            // 1, open an article, with sortIndex carrying target_id as article_id; other rows
            // ignore taps.
            if (info.getStock() == 257) {
                int articleId = info.getSortIndex();
                ActivityJumper.with(context, ArticleActivity.class)
                        .putExtra("article_id", articleId)
                        .start();
            }
        });
    }

    private void setupRefresh() {
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
    }

    /**
     * 同步游客编号,再请求消息
     */
    private void syncAccount(String token) {
        // A non-null result fetches notices directly, with no second token request; a null result
        // or an error leads to login.
        Observable<Integer> result = messageService.exchangeUserId(token, userToken);
        Observer<Integer> observer = new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(Integer integer) {
                if (integer != null) {
                    fetchOfficialMessages();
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
        result.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void fetchOfficialMessages() {
        // Signed with JwtUtils.generateToken plus the stored user token, so this call does not use
        // the CORS token passed to syncAccount.
        Observable<MessageOfficialBean> result = messageService.getOfficialNotices(
                JwtUtils.generateToken(),
                userToken);
        Observer<MessageOfficialBean> observer = new Observer<MessageOfficialBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(MessageOfficialBean message) {
                if (message != null) {
                    List<MessageOfficialBean.DataBean> data = message.getData();
                    // A null body or an empty data list changes nothing.
                    if (data != null && !data.isEmpty()) {
                        // The first notice's id is written to both keys, so the two match after a
                        // fetch.
                        final int newId = data.get(0).getId();
                        PrefsUtils.put(context, "id_message_official_new", newId);
                        PrefsUtils.put(context, "id_message_official_old", newId);
                        List<ViewHistory> tempList = new ArrayList<>();
                        // Maps id to kind, title to title, desc to cover URL, created_at to
                        // subtitle, target_id to sortIndex and link to remark, with count 1;
                        // jump_type 1 gives stock 257, and any other value, such as 2, gives 256.
                        Stream.of(data).forEach(item -> {
                            ViewHistory history = new ViewHistory();
                            history.setKind(item.getId());
                            history.setTitle(item.getTitle());
                            history.setCoverUrl(item.getDesc());
                            history.setSubtitle(item.getCreated_at());
                            history.setCount(1);
                            if (item.getJump_type() == 1) {
                                history.setStock(257);
                            } else {
                                history.setStock(256);
                            }
                            history.setSortIndex(item.getTarget_id());
                            history.setRemark(item.getLink());
                            MessageHelper.getInstance().saveOfficial(history);
                            tempList.add(history);
                        });
                        // The stored official rows are cleared and saved from tempList, then
                        // reloadMessages shows them as read back from the store.
                        MessageHelper.getInstance().clearOfficial();
                        MessageHelper.getInstance().saveOfficialAll(tempList);
                        reloadMessages();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged, and the stored rows stay shown.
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
            requestToken();
        } else {
            ActivityJumper.with(context, LoginActivity.class).startAndFinish();
        }
    }

    private void reloadMessages() {
        List<ViewHistory> list = MessageHelper.getInstance().loadOfficial();
        // A null result from the store keeps the current rows.
        if (list != null) {
            messageList.clear();
            messageList.addAll(list);
            officialAdapter.notifyDataSetChanged();
        }
    }

    private void requestToken() {
        CorsConfigLoader loader = CorsConfigLoader.create("https://test.member.example",
                new CorsConfigLoader.CorsConfigCallback() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(CorsBean corsConfig) {
                        // With no config nothing happens; otherwise its token goes to syncAccount.
                        if (corsConfig != null) {
                            String token = corsConfig.getToken();
                            syncAccount(token);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A token failure shows a toast and stops the chain.
                        ToastUtils.showErrorToast(context, throwable);
                    }
                }
        );
        loader.deliverDefaultCors();
    }
}
