/*
 * Shows the user's cash-withdrawal records as a paged list with pull-to-refresh and load-more.
 * Every load first fetches a token through CorsConfigLoader, then requests one page of 10 records
 * of type CASH_WITHDRAWAL using that token and the stored user token. Page 1 replaces the list and
 * records the server's total count, and later pages append to it. Completion compares the loaded
 * size with that total to end paging or allow more. Errors roll back the page index and stop the
 * indicators. Tapping a row opens CapitalInfoActivity with a CapitalInfo built from that row.
 */
package club.gallator.zhubao.activity;

import io.reactivex.schedulers.Schedulers;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.CapitalAdapter2;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.CapitalInfo;
import club.gallator.zhubao.bean.CapitalItemBean;
import club.gallator.zhubao.bean.CorsBean;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.LogUtils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.http.CorsConfigLoader;
import app.http.HttpManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class WithdrawHistoryActivity extends BaseActivity {

    @BindView(R.id.rv_withdraw_list)
    RecyclerView mWithdrawListView;

    @BindView(R.id.srl_withdraw_list)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;

    /**
     * 1-based page to request next. Refresh sets it to 1, load-more increments it before the
     * request, and either error path decrements it back.
     */
    private int pageIndex = 1;
    /**
     * Taken only from the first page's getTotalElements and compared with contentList's size to
     * decide whether more pages exist.
     */
    private int totalCount = 0;
    private CapitalAdapter2 adapter;
    /**
     * The same list instance is handed to the adapter, so it is changed in place and never
     * reassigned once setupRecyclerView has run.
     */
    private List<CapitalItemBean.ContentBean> contentList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_history;
    }

    /**
     * 获取token
     */
    private void requestToken() {
        CorsConfigLoader.CorsConfigCallback callback = new CorsConfigLoader.CorsConfigCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Token-request subscriptions join the activity's disposables alongside the list
                // requests.
                disposables.add(disposable);
            }

            @Override
            public void onSuccess(CorsBean bean) {
                // A null bean stops here without requesting the list.
                if (bean != null) {
                    String token = bean.getToken();
                    loadWithdrawList(token);
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                // Load-more already advanced the page, so stepping back lets the next attempt ask
                // for the same page again, e.g. a failed page 3 returns the index to 2. Page 1 is
                // never decremented.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                // Both indicators are finished because the callback cannot tell whether a refresh
                // or a load-more started it.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
            }
        };
        CorsConfigLoader.create("https://test.member.example", callback).deliverDefaultCors();
    }

    private void setupRecyclerView() {
        mWithdrawListView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter receives contentList itself, which is why later page results only need
        // notifyDataSetChanged.
        adapter = new CapitalAdapter2(context, contentList);
        mWithdrawListView.setAdapter(adapter);
        adapter.setItemClickListener(((view, position) -> {
            // The position indexes straight into contentList, which the adapter also renders.
            CapitalInfo capitalInfo = buildCapitalInfo(position);
            ActivityJumper.with(context, CapitalInfoActivity.class)
                    .putExtra("capital_data", capitalInfo).start();
        }));
    }

    private void setupRefresh() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // A refresh restarts from the first page, which clears the list and re-reads the total
            // when results arrive.
            pageIndex = 1;
            requestToken();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The index is incremented before the request, and the error handlers undo this on
            // failure.
            pageIndex++;
            requestToken();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list must exist before setupRecyclerView, because the adapter is built around it.
        contentList = new ArrayList<>();
        setupRecyclerView();
        setupRefresh();
        // Initial load of page 1, with the spinner still showing until the first result or error.
        requestToken();
    }

    /**
     * 请求列表
     */
    private void loadWithdrawList(String token) {
        // Only withdrawal-type records are requested, with a page size of 10 and the CORS token
        // and stored user token passed together.
        String[] typeArray = {"CASH_WITHDRAWAL"};
        io.reactivex.Observable<CapitalItemBean> observable =
                HttpManager.getInstance().getApiService()
                        .getCapitalList(token, UserDaoHelper.getToken(), pageIndex, 10, null, typeArray);
        io.reactivex.Observer<CapitalItemBean> observer = new io.reactivex.Observer<CapitalItemBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onComplete() {
                // 根据已加载数量与总数决定是否还有更多数据
                if (pageIndex == 1) {
                    mRefreshLayout.finishRefresh();
                    if (contentList.size() >= totalCount) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        // A refresh can re-enable load-more after an earlier load reached the end.
                        mRefreshLayout.resetNoMoreData();
                    }
                } else {
                    if (contentList.size() >= totalCount) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }

            }

            @Override
            public void onNext(CapitalItemBean capitalItemBean) {
                // The spinner is hidden on the first result, so it only covers the initial load.
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                if (capitalItemBean != null) {
                    // Old rows are dropped and the total refreshed only for page 1, and later
                    // pages append to what is already loaded.
                    if (pageIndex == 1) {
                        contentList.clear();
                        totalCount = capitalItemBean.getTotalElements();
                    }
                    List<CapitalItemBean.ContentBean> content = capitalItemBean.getContent();
                    contentList.addAll(content);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                if (pageIndex > 1) {
                    // Same rollback as the token error path, so a failed load-more can be retried
                    // on the same page.
                    pageIndex--;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
            }
        };
        // The request runs on the IO scheduler and results are observed on the main thread, so the
        // callbacks can touch views and the list directly.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 构建CapitalInfo实例
     */
    private CapitalInfo buildCapitalInfo(int position) {
        CapitalItemBean.ContentBean contentBean = contentList.get(position);
        contentBean.getOrder();
        CapitalInfo capitalInfo = new CapitalInfo();
        // Every record opened from this list gets the fixed type value 2.
        capitalInfo.setType(2);
        capitalInfo.setTime(contentBean.getCreateTime());
        capitalInfo.setMoney(contentBean.getMoney());
        capitalInfo.setStatus(contentBean.getCapitalStreamStatus());
        // The withdraw type is filled from the row's getPaymentPass value.
        capitalInfo.setWithdrawType(contentBean.getPaymentPass());
        return capitalInfo;
    }

}
