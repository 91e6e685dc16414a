/*
 * Shows a two-column grid of goods loaded from the API and, when one is tapped, returns it to the
 * calling screen as a PayGoods result with a computed commission. onCreate creates goodsList
 * before initGoodsList hands it to the adapter, so loadGoods can refill that same list in place
 * and then only needs to call notifyDataSetChanged. Pull-to-refresh reruns loadGoods, and loading
 * more is turned off. The request runs on the IO scheduler and its callbacks run on the main
 * thread, where the list, adapter and refresh layout are touched.
 */
package club.gallator.zhubao.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.GoodsNew2Adapter;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.GoodsList;
import club.gallator.zhubao.bean.GoodsNormal;
import club.gallator.zhubao.bean.GoodsRate;
import club.gallator.zhubao.bean.PayGoods;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.GsonUtils;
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

public class OrderActivity extends BaseActivity {

    @BindView(R.id.rv_order_list)
    RecyclerView mGoodsListView;
    @BindView(R.id.srl_order_list)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;

    private GoodsNew2Adapter goodsAdapter;
    /**
     * Backing list shared by reference with goodsAdapter and the click listener; after onCreate it
     * is only changed in place with clear and addAll, so the adapter keeps seeing the current
     * data.
     */
    private List<GoodsNormal> goodsList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must exist before initGoodsList, which passes this list to the adapter and reads it in
        // the click listener.
        goodsList = new ArrayList<>();

        initGoodsList();
        initRefresh();
        // Initial load; pull-to-refresh calls the same method later.
        loadGoods();
    }

    private void initGoodsList() {
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        mGoodsListView.setLayoutManager(manager);
        //设置item自定义分割线
        BorderItemDecoration decoration = new BorderItemDecoration(
                Color.TRANSPARENT, DensityUtils.dp2px(context, 15.0F), DensityUtils.dp2px(context, 15.0F));
        mGoodsListView.addItemDecoration(decoration);

        goodsAdapter = new GoodsNew2Adapter(context, goodsList);
        mGoodsListView.setAdapter(goodsAdapter);

        goodsAdapter.setItemClickListener((itemView, position) -> {
            // The position indexes goodsList directly, because the adapter renders that same list.
            GoodsNormal goods = goodsList.get(position);

            // 商品金额
            float sellingPrice = goods.getSellingPrice();
            // 分佣金额
            Float brokeragePrice = goods.getBrokeragePrice();

            // The commission is chosen in this order: a non-null brokerage price is used as is;
            // otherwise the rate is the first-level value from the JSON commission rate, or 0 when
            // parsing gives no object. That rate is multiplied by the default brokerage if there
            // is one, else by the selling price and the distribution ratio. Example: rate 0.1,
            // price 200 and ratio 0.5 give 10; brokerage 50 with rate 0.2 also gives 10.
            float commission = 0;

            if (brokeragePrice != null) {
                // 有分佣金额时直接使用
                commission = brokeragePrice;
            } else {
                // 默认分佣金额
                Float brokerage = goods.getBrokerage();
                // 分佣比例(JSON)
                String jsonRate = goods.getCommissionRate();
                GoodsRate rateBean = GsonUtils.createDefaultGson().fromJson(jsonRate, GoodsRate.class);

                final float rate;
                if (rateBean != null) {
                    rate = rateBean.getFirstLevel();
                } else {
                    rate = 0;
                }

                if (brokerage == null) {
                    // 按售价与分销比例计算
                    commission = rate * sellingPrice * goods.getDistributionRatio();
                } else {
                    // 按默认分佣金额计算
                    commission = brokerage * rate;
                }
            }

            PayGoods payGoods = new PayGoods(
                    goods.getId(),
                    goods.getImg(),
                    sellingPrice,
                    commission,
                    goods.getProductName(),
                    goods.getProductContent()
            );

            // 将所选商品返回给上一页面
            Intent data = new Intent();
            data.putExtra("order_info", payGoods);
            // The caller has to match result code 0x377 and the "order_info" extra to read the
            // chosen goods.
            setResult(0x377, data);

            this.finish();

        });
    }

    private void initRefresh() {
        // Only pull-to-refresh is used, and each refresh fetches the whole list in one request.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadGoods();
        });
    }

    private void loadGoods() {
        Observable<GoodsList> observable = HttpManager.getInstance().getApiService().getGoodsList();
        Observer<GoodsList> observer = new Observer<GoodsList>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // The spinner is stopped and hidden as soon as the request is subscribed, not when
                // data arrives.
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);

                // The subscription is stored in the base class's disposables together with the
                // others.
                disposables.add(disposable);
            }

            @Override
            public void onNext(GoodsList mallGoodsNormalList) {
                if (null != mallGoodsNormalList) {
                    List<GoodsNormal> dataList = mallGoodsNormalList.getData();
                    // A null response, or null or empty data, leaves the current list on screen
                    // instead of clearing it.
                    if (dataList != null && !dataList.isEmpty()) {
                        goodsList.clear();
                        goodsList.addAll(dataList);
                        goodsAdapter.notifyDataSetChanged();
                    }
                }

                // Ends the pull-to-refresh animation on success; onError does the same on failure.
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

        // Network work runs on the IO scheduler, and results are delivered on the main thread
        // because the observer updates views.
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
        ;
    }
}
