/*
 * Lists the products for the id received in the scan_result extra. Tapping a product opens its
 * detail page, and the title-bar button opens the shopping bag. onCreate reads the id, builds the
 * title bar and list, then makes a single request. The response replaces the contents of the list
 * the adapter already holds, and an empty-state layout is shown when no products come back.
 */
package club.gallator.zhubao.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.ScanGoodsAdapter;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.GoodsList;
import club.gallator.zhubao.bean.GoodsNormal;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.ToastUtils;
import club.gallator.zhubao.view.TitleBarNormal;

import com.github.ybq.android.spinkit.SpinKitView;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import app.http.HttpManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ScanResultActivity extends BaseActivity {
    @BindView(R.id.tb_title_bar)
    TitleBarNormal mTitleBar;
    @BindView(R.id.rv_goods_list)
    RecyclerView mGoodsListView;
    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;
    @BindView(R.id.ll_empty_layout)
    LinearLayout mEmptyLayout;
    /**
     * Shared with ScanGoodsAdapter.
     */
    List<GoodsNormal> goodsList;
    private ScanGoodsAdapter goodsAdapter;
    /**
     * The extra defaults to -1, and that value is still sent when the extra is missing.
     */
    private int scanResultId;

    private void setupGoodsList() {
        mGoodsListView.setLayoutManager(new LinearLayoutManager(context));
        mGoodsListView.addItemDecoration(new DefaultItemDecoration(Color.WHITE,
                -1, DensityUtils.dp2px(context, 15.0F)));
        goodsAdapter = new ScanGoodsAdapter(context, goodsList);
        mGoodsListView.setAdapter(goodsAdapter);
        // The click position indexes goodsList, so it must match the adapter's contents.
        goodsAdapter.setOnItemClickListener((view, position) -> ActivityJumper.with(context, GoodsInfoActivity.class)
                .putExtra("goods_id", goodsList.get(position).getId()).start());
    }

    private void setupTitleBar() {
        mTitleBar.getMsgBtn().setImageResource(R.mipmap.my_shopping_bag);
        mTitleBar.setOnMsgBtnClickListener(view -> ActivityJumper.with(context, ShoppingBagActivity.class).start());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goodsList = new ArrayList<>();
        Intent intent = getIntent();
        scanResultId = intent.getIntExtra("scan_result", -1);
        setupTitleBar();
        // goodsList must exist before setupGoodsList passes it to the adapter.
        setupGoodsList();
        loadGoods();
    }

    private void loadGoods() {
        Observable<GoodsList> observable = HttpManager.getInstance().getApiService().getProductsByCategory(scanResultId);
        Observer<GoodsList> observer = new Observer<GoodsList>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(GoodsList response) {
                // The spinner is hidden on any response, before the code is checked.
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                // Only code 0 updates the list. Any other code leaves the list and empty view as
                // they were and shows nothing.
                if (response.getCode() == 0) {
                    List<GoodsNormal> goodsNormals = response.getData();
                    goodsList.clear();
                    // Contents are replaced in place so the adapter keeps the same list. getData
                    // must not be null here.
                    goodsList.addAll(goodsNormals);
                    if (goodsList.isEmpty()) {
                        mEmptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        mEmptyLayout.setVisibility(View.GONE);
                    }
                    goodsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                // Unlike a non-zero code, a network failure shows a request-failed toast.
                ToastUtils.showRequestFailedToast(context);
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
