/*
 * Lists the user's coupons page by page, either usable ones or, when the "coupons_status" argument
 * is set, NEGATIVE ones. In selector mode it loads every coupon in one request and keeps only
 * those the order price allows. A tap then returns the chosen coupon to the calling activity. Each
 * load first obtains a token through CorsConfigLoader and then calls getCouponsByUseStatus with
 * it. Refresh resets pageNum to 1 and load-more increments it, while finishLoading undoes the
 * increment and ends the spinner and refresh states on failure. contents is shared with the
 * adapter, and total from the first page decides when load-more ends.
 */
package club.gallator.zhubao.fragment;

import io.reactivex.schedulers.Schedulers;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.CouponsAdapter;
import club.gallator.zhubao.base.LazyLoadFragment;
import club.gallator.zhubao.bean.CorsBean;
import club.gallator.zhubao.bean.CouponsBean;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.LogUtils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.http.CorsConfigLoader;
import app.http.HttpManager;

import com.annimon.stream.Stream;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券
 */

public class CouponsFragment extends LazyLoadFragment {

    @BindView(R.id.rv_coupons_list)
    RecyclerView mCouponsListView;

    @BindView(R.id.srl_coupons_list)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;

    /**
     * True requests NEGATIVE coupons and false requests POSITIVE ones.
     */
    private boolean couponsStatus = false; //true即失效、已使用、

    private List<CouponsBean.ContentBean> contents;
    private int pageNum = 1;
    private int total;
    private CouponsAdapter adapter;
    private boolean selectorMode = false; //是否是选择优惠券模式
    /**
     * In selector mode, coupons whose getMoreThanAmountAvailable exceeds this are dropped. It
     * defaults to 0 when the argument is missing.
     */
    private float orderPrice;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupons;
    }

    private void fetchTokenAndLoadCoupons() {
        // On success the token from the returned config is passed on to loadCoupons, so every page
        // load, including refresh and load-more, goes through this step.
        CorsConfigLoader.create("https://test.member.example", new CorsConfigLoader.CorsConfigCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(CorsBean cors) {
                // A null config skips loading and ends the spinner and refresh state.
                if (cors != null) {
                    String token = cors.getToken();
                    loadCoupons(token);
                } else {
                    finishLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                finishLoading();
            }
        }).deliverDefaultCors();
    }

    /**
     * Undoes a load-more increment: a failed request for page 3 returns pageNum to 2, so the next
     * load-more retries it.
     */
    private void finishLoading() {
        if (pageNum > 1) {
            pageNum--;
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        mAnimationView.getIndeterminateDrawable().stop();
        mAnimationView.setVisibility(View.GONE);
    }

    private void setupCouponsList() {
        mCouponsListView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CouponsAdapter(context, contents, couponsStatus);
        mCouponsListView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, index) -> {
            if (selectorMode) {
                CouponsBean.ContentBean content = contents.get(index);
                Intent intent = new Intent();
                intent.putExtra("coupons_data", content);
                if (getActivity() != null) {
                    // The coupon is returned with result code 885 under "coupons_data", but only
                    // in selector mode and only while an activity is attached.
                    getActivity().setResult(885, intent);
                    getActivity().finish();
                }
            }
        });
    }

    private void setupRefresh() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            fetchTokenAndLoadCoupons();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageNum++;
            fetchTokenAndLoadCoupons();
        });
    }

    @Override
    protected void loadData() {
        fetchTokenAndLoadCoupons();
    }

    @Override
    protected void initData() {
        // The list is filled and cleared in place, never reassigned, because the adapter holds
        // this same instance.
        contents = new ArrayList<>();
    }

    /**
     * 查询优惠券
     */
    private void loadCoupons(String token) {
        String userToken = UserDaoHelper.getToken();
        String useStatus = couponsStatus ? "NEGATIVE" : "POSITIVE";
        // Selector mode asks for one very large page so that all coupons arrive in a single
        // response before filtering.
        int pageSize = selectorMode ? 999999 : 10;
        Observable<CouponsBean> couponsCall = HttpManager.getInstance().getApiService().getCouponsByUseStatus(token, userToken, useStatus, pageNum, pageSize);
        Observer<CouponsBean> observer = new Observer<CouponsBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(CouponsBean couponsBean) {
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                // A null body adds nothing, but onComplete still ends the refresh states.
                if (couponsBean != null) {
                    if (pageNum == 1) {
                        contents.clear();
                        total = couponsBean.getTotalElements();
                    }
                    List<CouponsBean.ContentBean> contentBeans = couponsBean.getContent();
                    if (selectorMode) {
                        // For example, with orderPrice 100 and thresholds 50, 100 and 150, the
                        // first two are kept.
                        List<CouponsBean.ContentBean> filters = Stream.of(contentBeans)
                                .filter(item -> item.getMoreThanAmountAvailable() <= orderPrice)
                                .toList();
                        contents.addAll(filters);
                        adapter.notifyDataSetChanged();
                    } else {
                        contents.addAll(contentBeans);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                finishLoading();
            }

            @Override
            public void onComplete() {
                if (pageNum == 1) {
                    mRefreshLayout.finishRefresh();
                    // totalElements counts unfiltered coupons, so selector mode, which gets
                    // everything on one page, closes load more directly.
                    if (selectorMode || contents.size() >= total) {
                        // The no-more-data state is reset on a normal first page so that load-more
                        // works again after an earlier end.
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.resetNoMoreData();
                    }
                } else {
                    if (selectorMode || contents.size() >= total) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }
        };
        couponsCall.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    protected void initView(View view) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Arguments are read before the adapter is built because CouponsAdapter takes
            // couponsStatus at construction.
            couponsStatus = arguments.getBoolean("coupons_status");
            selectorMode = arguments.getBoolean("coupons_selector");
            orderPrice = arguments.getFloat("order_price", 0);
        }
        setupCouponsList();
        setupRefresh();
    }
}
