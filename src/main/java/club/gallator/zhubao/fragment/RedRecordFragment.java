/*
 * Lists the user's red packet records five at a time, with load-more only. loadData restarts at
 * page 1, and each load-more increments pageIndex before calling loadRedRecords. That method's
 * observer clears the list and stores the total on page 1, appends each page, shows the server
 * message as a toast on a non-1 code, and marks no more data once the list reaches the total.
 * isForceLoad returns true to the base class.
 */
package club.gallator.zhubao.fragment;

import io.reactivex.schedulers.Schedulers;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.RedRecordAdapter;
import club.gallator.zhubao.base.LazyLoadFragment;
import club.gallator.zhubao.bean.RedRecord;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.JwtUtils;
import club.gallator.zhubao.utils.ToastUtils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import app.http.ApiService;
import app.http.HttpManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包
 */

public class RedRecordFragment extends LazyLoadFragment {

    @BindView(R.id.rv_red_list)
    RecyclerView mRedListView;
    @BindView(R.id.srl_red_list)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;
    private RedRecordAdapter adapter;
    /**
     * Shared with the adapter and only changed in place.
     */
    private List<RedRecord.DataBean> redRecords;
    private int pageIndex = 1;
    /**
     * Defaults to 0 until the first successful page 1 sets it.
     */
    private int totalCount;

    @Override
    protected void initData() {
        redRecords = new ArrayList<>();
    }

    @Override
    protected void loadData() {
        // Resets the page so the response clears the list instead of appending to it.
        pageIndex = 1;
        loadRedRecords();
    }

    private void loadRedRecords() {
        ApiService apiService = HttpManager.getInstance().getApiService();
        // The user token is read fresh on every call.
        String token = UserDaoHelper.getToken();
        // Page size 5. With total 12, sizes go 5, 10, 12, and the third page triggers no more
        // data.
        Observable<RedRecord> record = apiService.getRedRecords(JwtUtils.generateToken(), token, pageIndex, 5);
        Observer<RedRecord> observer = new Observer<RedRecord>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onComplete() {
                // Example: page 1 with 5 of 12 records calls resetNoMoreData. A later page
                // reaching 12 calls finishLoadMoreWithNoMoreData.
                if (pageIndex == 1) {
                    mRefreshLayout.finishRefresh();
                    if (redRecords.size() >= totalCount) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.resetNoMoreData();
                    }
                } else {
                    if (redRecords.size() >= totalCount) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }

            @Override
            public void onNext(RedRecord redRecord) {
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                // Only code 1 updates the list. Other codes surface the server message and keep
                // the current records.
                if (redRecord.getCode() == 1) {
                    if (pageIndex == 1) {
                        redRecords.clear();
                        totalCount = redRecord.getTotal();
                    }
                    List<RedRecord.DataBean> data = redRecord.getData();
                    redRecords.addAll(data);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(context, redRecord.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                // Ends both refresh and load-more on error; a failed load-more steps pageIndex
                // back so the same page is requested again.
                if (pageIndex > 1) {
                    // Without this step back, the failed page would be skipped on the next
                    // load-more.
                    pageIndex--;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
            }
        };
        record.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void setupRedList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        mRedListView.setLayoutManager(linearLayoutManager);
        int dividerHeight = DensityUtils.dp2px(context, 10.0F);
        // A transparent 10dp gap separates items rather than a visible line.
        DefaultItemDecoration decoration = new DefaultItemDecoration(Color.TRANSPARENT, -1, dividerHeight);
        mRedListView.addItemDecoration(decoration);
        adapter = new RedRecordAdapter(context, redRecords);
        mRedListView.setAdapter(adapter);
    }

    private void setupRefresh() {
        // Pull-to-refresh is turned off; new data arrives only through loadData or load-more.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageIndex ++;
            loadRedRecords();
        });
    }

    @Override
    protected void initView(View view) {
        setupRefresh();
        setupRedList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_red;
    }

    /**
     * Returns true to the base class, which decides what that changes.
     */
    @Override
    protected boolean isForceLoad() {
        return true;
    }
}
