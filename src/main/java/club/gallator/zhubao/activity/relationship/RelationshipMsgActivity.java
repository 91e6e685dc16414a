/*
 * Shows a paged list of relationship messages for the signed-in user, either the sent or the
 * received kind according to an intent extra, with pull-to-refresh and load-more. onCreate reads
 * the type, sets the title, wires the refresh listeners and the adapter, then loads the first
 * page. Each listener sets page before calling loadMessages. Its observer replaces or appends to
 * msgList, which the adapter shares, and then sets the refresh layout's state by comparing the
 * list size with the server's total.
 */
package club.gallator.zhubao.activity.relationship;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.relationship.RelationshipMsgAdapter;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.relationship.RelationshipMsg;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.JwtUtils;
import club.gallator.zhubao.view.TitleBarNormal;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.http.ApiService;
import app.http.HttpManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RelationshipMsgActivity extends BaseActivity {
    @BindView(R.id.tb_title_bar)
    TitleBarNormal mTitleBar;
    @BindView(R.id.srl_message_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_msg_list)
    RecyclerView mMsgListView;
    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;

    /**
     * Shared by reference with the adapter and changed in place, followed by notifyDataSetChanged,
     * so it must be created before initRecyclerView and never reassigned afterwards.
     */
    private List<RelationshipMsg.DataBean> msgList;

    /**
     * One-based page index: 1 means a refresh that replaces the list, and anything higher means a
     * load-more that appends to it.
     */
    private int page = 1;
    /**
     * Total item count from the server, read only from page 1 responses; compared with
     * msgList.size() to decide whether more pages remain.
     */
    private int total;
    /**
     * 1 picks the first kind for the title and item layout; any other value picks the second kind.
     */
    private int msgType = 1;

    private RelationshipMsgAdapter adapter;

    /**
     * Requests page `page` of type msgType, 10 items per page, on the IO scheduler and handles the
     * result on the main thread; the subscription is kept in disposables.
     */
    private void loadMessages() {
        String token = UserDaoHelper.getToken();
        ApiService apiService = HttpManager.getInstance().getApiService();
        Observable<RelationshipMsg> relationshipMsgObservable = apiService.getBlessRecords(JwtUtils.generateToken(), token, msgType, page, 10);
        relationshipMsgObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RelationshipMsg>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(RelationshipMsg relationshipMsg) {
                        if (relationshipMsg != null) {
                            // A first page replaces the old contents and refreshes the total;
                            // later pages keep the total read from page 1.
                            if (page == 1) {
                                msgList.clear();
                                total = relationshipMsg.getTotal();
                            }
                            List<RelationshipMsg.DataBean> dataList = relationshipMsg.getData();
                            msgList.addAll(dataList);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logException(e);
                        // Undoes the increment made by the load-more listener, so the next pull-up
                        // asks for the same page again; page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                        mAnimationView.getIndeterminateDrawable().stop();
                        mAnimationView.setVisibility(View.GONE);
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        mAnimationView.getIndeterminateDrawable().stop();
                        mAnimationView.setVisibility(View.GONE);
                        // Example with total 25: after page 1 the size is 10 < 25, so
                        // resetNoMoreData re-enables load-more; after page 3 the size is 25 >= 25,
                        // so further loading is switched off.
                        if (page == 1) {
                            mRefreshLayout.finishRefresh();
                            if (msgList.size() >= total) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                mRefreshLayout.resetNoMoreData();
                            }
                        } else {
                            if (msgList.size() >= total) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                mRefreshLayout.finishLoadMore();
                            }
                        }
                    }
                });
    }

    private void initRecyclerView() {
        mMsgListView.setLayoutManager(new LinearLayoutManager(context));
        int itemType;
        // Maps the message type to the adapter's item type: 1 stays 1, and every other value
        // becomes 2.
        if (msgType == 1) {
            itemType = 1;
        } else {
            itemType = 2;
        }
        adapter = new RelationshipMsgAdapter(context, msgList, itemType);
        mMsgListView.setAdapter(adapter);
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Restarts at the first page; onNext then clears the list before adding the new rows.
            page = 1;
            loadMessages();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Raised before the request goes out and rolled back in onError, so a failed
            // load-more is retried on the same page.
            page++;
            loadMessages();
        });
    }

    private void setTitleByType() {
        if (msgType == 1) {
            mTitleBar.setTitle("我发送的");
        } else {
            mTitleBar.setTitle("我收到的");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        msgList = new ArrayList<>();

        // A missing extra falls back to 1.
        msgType = getIntent().getIntExtra("type_relation_msg", 1);

        setTitleByType();

        // The listeners and adapter are set up before the first load, so the first response has an
        // adapter to notify.
        initRefreshLayout();
        initRecyclerView();

        loadMessages();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relationship_msg;
    }
}
