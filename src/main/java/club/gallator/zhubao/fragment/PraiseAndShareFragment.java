/*
 * Pages through the user's thumb notices, 10 per request, with pull-to-refresh and load-more.
 * loadPraises sends pageIndex with a freshly generated JWT and the stored user token. Its observer
 * resets the list and total on page 1, appends later pages, and ends the spinners by comparing
 * praiseList.size() with total. The list and refresh handlers are set up in onViewCreated;
 * initView is left empty.
 */
package club.gallator.zhubao.fragment;

import io.reactivex.schedulers.Schedulers;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.MsgPraiseAdapter;
import club.gallator.zhubao.base.LazyLoadFragment;
import club.gallator.zhubao.bean.PraiseMsgBean;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.JwtUtils;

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
 * 赞与分享的fragment
 */

public class PraiseAndShareFragment extends LazyLoadFragment {

    @BindView(R.id.srl_praise_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_praise_list)
    RecyclerView mPraiseListView;
    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;
    /**
     * 1-based page number. Load-more increments it before the request, and onError steps it back.
     */
    private int pageIndex = 1;
    /**
     * Taken from the response only on page 1 and compared with praiseList.size() in onComplete.
     */
    private int total = 0;
    /**
     * Shared with the adapter and only modified in place.
     */
    private List<PraiseMsgBean.DataBean> praiseList;
    private MsgPraiseAdapter adapter;
    private String userToken;

    @Override
    protected void initData() {
        praiseList = new ArrayList<>();
        // Read once and reused for every page request.
        userToken = UserDaoHelper.getToken();
    }

    @Override
    protected void loadData() {
        loadPraises();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupPraiseList();
        setupRefresh();
    }

    /**
     * Sets up the list: layout manager, a 5dp divider and the adapter. It
     * must run before any response arrives, because onNext notifies the adapter.
     */
    private void setupPraiseList() {
        mPraiseListView.setLayoutManager(new LinearLayoutManager(context));
        mPraiseListView.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.color_F2F2F2), -1, DensityUtils.dp2px(context, 5.0F)));
        adapter = new MsgPraiseAdapter(context, praiseList);
        mPraiseListView.setAdapter(adapter);
    }

    private void setupRefresh() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Restarting at page 1 makes onNext clear the list and take a fresh total.
            pageIndex = 1;
            loadPraises();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageIndex++;
            loadPraises();
        });
    }

    private void loadPraises() {
        ApiService apiService = HttpManager.getInstance().getApiService();
        // A new JWT is generated for every request.
        String jwt = JwtUtils.generateToken();
        // Fixed page size 10. With total 23, pages 1 and 2 give 20 items and load-more stays open;
        // page 3 reaches 23 and shows no more data.
        Observable<PraiseMsgBean> thumbNotices = apiService.getThumbNotices(jwt, userToken, pageIndex, 10);
        Observer<PraiseMsgBean> observer = new Observer<PraiseMsgBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onComplete() {
                // Example: on refresh, 10 of 23 calls resetNoMoreData. On a later page, reaching
                // 23 calls finishLoadMoreWithNoMoreData.
                if (pageIndex == 1) {
                    mRefreshLayout.finishRefresh();
                    if (praiseList.size() >= total) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.resetNoMoreData();
                    }
                } else {
                    if (praiseList.size() >= total) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }

            @Override
            public void onNext(PraiseMsgBean praiseMsgBean) {
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                // Only code 1 changes the list; any other code leaves it as it was, and onComplete
                // still ends the spinners.
                if (praiseMsgBean.getCode() == 1) {
                    if (pageIndex == 1) {
                        praiseList.clear();
                        total = praiseMsgBean.getTotal();
                    }
                    // Later pages are appended after earlier ones, so the list grows across
                    // load-more calls.
                    praiseList.addAll(praiseMsgBean.getData());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                // On failure both refresh and load-more are ended, so neither spinner hangs;
                // pageIndex is rolled back after a failed load-more so the same page is retried.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
            }
        };
        // The request is subscribed on IO and observed on the main thread, because the callbacks
        // update views.
        thumbNotices.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Intentionally empty; the view setup runs in onViewCreated.
     */
    @Override
    protected void initView(View view) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_praise_and_share;
    }
}
