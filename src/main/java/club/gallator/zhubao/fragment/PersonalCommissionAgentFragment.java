/*
 * Shows an agent's commission balance, the total already withdrawn and a paged list of withdrawal
 * records, plus a button that opens WithdrawActivity. Every load goes through loadByType, which
 * first obtains a token from CorsConfigLoader. Type 1026 then fetches the capital statistics and
 * the agent profile for the two amount texts, and type 1027 fetches one page of withdrawal
 * records. The first load, each onResume and each pull-to-refresh request both types, with
 * currentPage reset to 1 where the code sets it; load-more increments currentPage and requests
 * only type 1027. items is shared with CapitalAdapter, and totalCount from page 1 decides when
 * load-more is exhausted.
 */
package club.gallator.zhubao.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.WithdrawActivity;
import club.gallator.zhubao.adapter.CapitalAdapter;
import club.gallator.zhubao.base.LazyLoadFragment;
import club.gallator.zhubao.bean.AgentProfile;
import club.gallator.zhubao.bean.CapitalCommon;
import club.gallator.zhubao.bean.CapitalItemBean;
import club.gallator.zhubao.bean.CorsBean;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.LogUtils;

import com.github.ybq.android.spinkit.SpinKitView;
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
import java.util.Locale;

public class PersonalCommissionAgentFragment extends LazyLoadFragment {

    @BindView(R.id.rv_commission_withdraw_list)
    RecyclerView mWithdrawListView;
    @BindView(R.id.srl_commission_order)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_commission_price)
    TextView mCommissionTv;
    @BindView(R.id.tv_commission_withdraw)
    TextView mWithdrawTv;
    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;

    /**
     * Backing list of CapitalAdapter, passed by reference, so it is only cleared and appended to
     * in place.
     */
    private List<CapitalItemBean.ContentBean> items;
    private CapitalAdapter adapter;

    /**
     * 当前分页
     */
    private int currentPage = 1;
    /**
     * Total withdrawal records reported with page 1; compared with items.size() to decide when
     * load-more ends.
     */
    private int totalCount = 0;
    /**
     * Login token read once in initData and sent as the second credential with every request.
     */
    private String userToken;
    private ApiService apiService;

    private void setupRefresh() {

        // A refresh restarts at page 1 and reloads both amounts and the list.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            currentPage = 1;
            loadByType(1026);
            loadByType(1027);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is advanced before the request, and both error paths step it back so that
            // the next load-more asks for the same page again.
            ++currentPage;
            loadByType(1027);
        });
    }

    private void setupWithdrawList() {
        mWithdrawListView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CapitalAdapter(context, items, 2);
        mWithdrawListView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        items = new ArrayList<>();
        apiService = HttpManager.getInstance().getApiService();
        userToken = UserDaoHelper.getToken();
    }

    @Override
    protected void initView(View rootView) {
        setupWithdrawList();
        setupRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_commission_agent;
    }

    @Override
    protected void loadData() {
        loadByType(1026);
        loadByType(1027);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts at page 1 and reloads everything, so the amounts are fetched again
        // whenever the fragment comes back to the foreground.
        currentPage = 1;
        loadByType(1026);
        loadByType(1027);
    }

    /**
     * Invoked through the debounced click listener set up in the ViewBinding.
     */
    @OnClick(R.id.tv_commission_withdraw_btn)
    public void withDraw() {
        ActivityJumper.with(context, WithdrawActivity.class)
                .start();
    }

    private void loadBalance(String token) {
        Observable<CapitalCommon> observable = apiService.getCapitalStatistics(token, userToken, null);
        Observer<CapitalCommon> observer = new Observer<CapitalCommon>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(CapitalCommon capitalCommon) {
                if (capitalCommon != null) {
                    // The absolute value is shown, so a negative sum appears positive. Whole
                    // amounts drop the decimals: 25.0 shows as ¥25 and 25.5 as ¥25.50.
                    float totalWithdraw = Math.abs(capitalCommon.getValue().getNumberSubmissionsMoney());
                    if (totalWithdraw % 1 == 0) {
                        mWithdrawTv.setText(String.format(Locale.getDefault(), "已提现¥%.0f", totalWithdraw));
                    } else {
                        mWithdrawTv.setText(String.format(Locale.getDefault(), "已提现¥%.2f", totalWithdraw));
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

    private void loadProfile(String memberToken) {
        Observable<AgentProfile> observable = apiService.getAgentProfile(memberToken, userToken);
        Observer<AgentProfile> observer = new Observer<AgentProfile>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(AgentProfile profile) {
                if (profile != null) {
                    // Same whole-number rule as the withdrawn total, without the absolute value:
                    // 100.0 gives ¥100 and 99.9 gives ¥99.90.
                    float commission = profile.getCommissionBalance();
                    if (commission % 1 == 0) {
                        mCommissionTv.setText(String.format(Locale.getDefault(), "¥%.0f", commission));
                    } else {
                        mCommissionTv.setText(String.format(Locale.getDefault(), "¥%.2f", commission));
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

    private void loadWithdrawals(String memberToken) {
        // Requests cash-withdrawal flows in the three listed statuses, 10 per page.
        String[] capitalStatus = new String[]{"COMPLETE", "WAI_FOR", "FAIL"};
        String[] flowTypes = new String[]{"CASH_WITHDRAWAL"};

        Observable<CapitalItemBean> observable = apiService.getCapitalStreamByCondition(memberToken, userToken, currentPage, 10,
                capitalStatus, flowTypes);
        Observer<CapitalItemBean> observer = new Observer<CapitalItemBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onComplete() {
                // Exhaustion is judged by count rather than by pages. With totalCount 23, items
                // reach 23 after the third page of 10, and load-more is marked as having no more
                // data.
                if (currentPage == 1) {
                    mRefreshLayout.finishRefresh();
                    if (items.size() >= totalCount) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.resetNoMoreData();
                    }
                } else {

                    if (items.size() >= totalCount) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }

            @Override
            public void onNext(CapitalItemBean itemBean) {
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                if (itemBean != null) {
                    // Page 1 replaces the list and records totalCount; later pages only append.
                    if (currentPage == 1) {
                        items.clear();
                        totalCount = itemBean.getTotalElements();
                    }

                    List<CapitalItemBean.ContentBean> beans = itemBean.getContent();
                    items.addAll(beans);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                // Undoes the page advance made by load-more so that a retry asks for the same
                // page; page 1 is never lowered to 0.
                if (currentPage > 1) {
                    --currentPage;
                }

                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private void loadByType(final int type) {
        CorsConfigLoader.create("https://test.member.example", new CorsConfigLoader.CorsConfigCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onSuccess(CorsBean bean) {
                if (bean != null) {
                    String token = bean.getToken();
                    // The two types are checked separately. 1026 starts two requests that share
                    // this token, 1027 starts one, and any other value does nothing.
                    if (type == 1026) {
                        loadBalance(token);
                        loadProfile(token);
                    }
                    if (type == 1027) {
                        loadWithdrawals(token);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                // Only a failed list load rolls back paging and closes the refresh layout; a
                // failure for 1026 is just logged.
                if (type == 1027) {
                    if (currentPage > 1) {
                        --currentPage;
                    }
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
        }).deliverDefaultCors();
    }
}
