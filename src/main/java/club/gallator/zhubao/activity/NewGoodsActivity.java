/*
 * Lists new products in a two-column grid. onCreate wires pull-to-refresh and the grid, then calls
 * fetchGoods, and each pull calls fetchGoods again. A response hides the loading spinner, replaces
 * goodsList in place when the code is 0 and data is present, and ends the refresh animation. An
 * error hides the spinner and ends the refresh too. Tapping a product opens its details marked as
 * a new product.
 */
package club.gallator.zhubao.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.GoodsNewAdapter;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.GoodsList;
import club.gallator.zhubao.bean.GoodsNormal;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.LogUtils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.widget.BorderItemDecoration;

import app.http.HttpManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class NewGoodsActivity extends BaseActivity {
    private List<GoodsNormal> goodsList;
    private GoodsNewAdapter goodsAdapter;
    @BindView(R.id.srl_goods_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_goods_list)
    RecyclerView mGoodsListView;
    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_goods;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before setupList, because the adapter is given this list and later responses
        // refill it in place.
        goodsList = new ArrayList<>();

        setupRefresh();
        setupList();
        fetchGoods();
    }

    private void fetchGoods() {
        Observable<GoodsList> result = HttpManager.getInstance().getApiService()
                .getNewProducts();

        Observer<GoodsList> observer = new Observer<GoodsList>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(GoodsList list) {
                // The spinner is stopped and hidden on the first result and stays hidden on later
                // refreshes.
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                // Any code other than 0, or null data, keeps the current list.
                if (list.getCode() == 0) {
                    List<GoodsNormal> tmp_goods = list.getData();
                    if (tmp_goods != null) {
                        goodsList.clear();
                        goodsList.addAll(tmp_goods);
                        goodsAdapter.notifyDataSetChanged();
                    }
                }
                // Called in onNext and onError alike, so the refresh indicator ends either way.
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onComplete() {
            }
        };

        result.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void setupList() {
        mGoodsListView.setLayoutManager(new GridLayoutManager(context, 2));
        // Transparent borders of 15 dp, converted to pixels, space the grid cells in both
        // directions.
        mGoodsListView.addItemDecoration(new BorderItemDecoration(
                Color.TRANSPARENT,
                DensityUtils.dpToPx(context, 15.0F),
                DensityUtils.dpToPx(context, 15.0F)
        ));
        goodsAdapter = new GoodsNewAdapter(context, goodsList);
        mGoodsListView.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener((v, position) -> {
            // Passes the tapped product's id with is_new_goods set to true.
            ActivityJumper.with(context, GoodsInfoActivity.class)
                    .putExtra("goods_id", goodsList.get(position).getId())
                    .putExtra("is_new_goods", true)
                    .start();
        });
    }

    private void setupRefresh() {
        // Only pull-to-refresh is on; with load-more off, the grid holds a single response.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            fetchGoods();
        });
    }
}
