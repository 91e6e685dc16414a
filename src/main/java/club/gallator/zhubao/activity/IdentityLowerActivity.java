/*
 * Shows one sub-user's header and a paged list of the goods that user bought. The sub-user arrives
 * as a parcelable intent extra and fills the avatar, nickname, optional level nameplate and
 * purchase count. Every page load first fetches a CORS token and then requests ten orders for
 * pageIndex. The two refresh-layout handlers only change pageIndex before starting that same
 * chain. Results are added to the orders list the adapter also holds, and totalCount from page 1
 * decides when paging stops.
 */
package club.gallator.zhubao.activity;

import io.reactivex.schedulers.Schedulers;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.CorsBean;
import club.gallator.zhubao.bean.SpecialtySubUserOrder;
import club.gallator.zhubao.bean.SubUserInfo;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.ImageLoader;

import com.github.ybq.android.spinkit.SpinKitView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import app.http.CorsConfigLoader;
import app.http.HttpManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class IdentityLowerActivity extends BaseActivity {
    @BindView(R.id.riv_user_avatar)
    RoundedImageView mAvatarView;
    @BindView(R.id.tv_identity_nickname)
    TextView mNicknameTv;
    @BindView(R.id.tv_identity_nameplate)
    TextView mNameplateTv;
    @BindView(R.id.tv_identity_user_count)
    TextView mUserCountTv;
    @BindView(R.id.srl_order_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_order_list)
    RecyclerView mOrderListView;
    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;

    /**
     * The same list instance the adapter displays, so it is only cleared and appended to, never
     * replaced.
     */
    private List<SpecialtySubUserOrder.PageBean.ContentBean> orders;
    private SpecialtySubUserOrderAdapter adapter;
    private int userId;
    /**
     * One-based page number, reset to 1 by one refresh handler and increased by the other.
     */
    private int pageIndex = 1;
    /**
     * The total taken from page 1's response; every later page is compared against this value.
     */
    private int totalCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identity_lower;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orders = new ArrayList<>();
        SubUserInfo user = getIntent().getParcelableExtra("sub_user_data");
        if (user != null) {
            // Without the extra, userId stays 0 and that value is still sent with the order
            // request.
            userId = user.getUserId();
            ImageLoader.loadWithOptions(context, user.getAvatar(), ImageLoader.avatarOptions(), mAvatarView);
            mNicknameTv.setText(user.getName());
            // A null or empty level hides the nameplate rather than showing a blank badge.
            if (!TextUtils.isEmpty(user.getLevel())) {
                mNameplateTv.setVisibility(View.VISIBLE);
                mNameplateTv.setText(user.getLevel());
            } else {
                mNameplateTv.setVisibility(View.GONE);
            }
            mUserCountTv.setText(String.format(Locale.getDefault(), "已购买%d件星河设计商品", user.getCount()));
        }

        setupRecyclerView();
        setupRefresh();
        requestToken();
    }

    // fetches a CORS token, then loads the current page of orders
    private void requestToken() {
        CorsConfigLoader.create("https://test.mall-order.example", new CorsConfigLoader.CorsConfigCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(CorsBean corsInfo) {
                if (corsInfo != null) {
                    String accessToken = corsInfo.getToken();
                    loadOrders(accessToken);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                LogUtils.logException(throwable);
                if (pageIndex > 1) {
                    pageIndex--;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
            }
        }).deliverDefaultCors();
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mOrderListView.setLayoutManager(layoutManager);
        int space = DensityUtils.dpToPx(context, 10.0f);
        // Gives a transparent gap of space pixels, 10dp converted, between rows.
        DefaultItemDecoration decoration = new DefaultItemDecoration(Color.TRANSPARENT, -1, space);
        mOrderListView.addItemDecoration(decoration);
        adapter = new SpecialtySubUserOrderAdapter(context, orders);
        mOrderListView.setAdapter(adapter);
    }

    private void setupRefresh() {
        // This handler restarts from page 1, so the next result clears the list before adding
        // rows.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageIndex = 1;
            requestToken();
        });
        // This handler moves to the next page, whose rows are appended to the existing ones.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageIndex++;
            requestToken();
        });
    }

    /**
     * Reads the stored login token afresh on each call and pairs it with the access token just
     * fetched.
     */
    private void loadOrders(String accessToken) {
        String token = UserDaoHelper.getToken();
        io.reactivex.Observable<SpecialtySubUserOrder> order =
                HttpManager.getInstance().getApiService().getUserBuyGoods(accessToken, token, pageIndex, 10, userId);
        io.reactivex.Observer<SpecialtySubUserOrder> orderObserver = new io.reactivex.Observer<SpecialtySubUserOrder>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(SpecialtySubUserOrder goods) {
                // The spinner is stopped and hidden on every result, including a null one, and
                // also on failure.
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                if (goods != null) {
                    // Only page 1 clears the existing rows and captures the total.
                    if (pageIndex == 1) {
                        orders.clear();
                        totalCount = goods.getPage().getTotalElements();
                    }
                    List<SpecialtySubUserOrder.PageBean.ContentBean> content =
                            goods.getPage().getContent();
                    orders.addAll(content);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                if (pageIndex > 1) {
                    pageIndex--;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
                // once every order is loaded, no further pages are offered
                if (pageIndex == 1) {
                    mRefreshLayout.finishRefresh();
                    if (orders.size() >= totalCount) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.resetNoMoreData();
                    }
                } else {
                    // For example, with totalCount 23, page 2 leaves 20 < 23 so another page stays
                    // available, and page 3 reaches 23 >= 23.
                    if (orders.size() >= totalCount) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }
        };

        order.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(orderObserver);
    }
}
