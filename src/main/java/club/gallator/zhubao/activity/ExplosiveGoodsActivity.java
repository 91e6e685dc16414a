/*
 * Shows a two-column grid of goods fetched from the API's getExplosiveGoods call, with a loading
 * spinner and a refresh layout that reloads the list. onCreate creates the shared goodsList before
 * it sets up the refresh layout and the grid, then starts the first load. The adapter and the
 * loader work on that same list instance, so the loader refills it in place. Tapping a grid item
 * opens GoodsInfoActivity with the tapped goods id.
 */
package club.gallator.zhubao.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.Goods2Adapter;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.GoodsList;
import club.gallator.zhubao.bean.GoodsNormal;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.DensityUtils;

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

public class ExplosiveGoodsActivity extends BaseActivity {

    @BindView(R.id.srl_goods_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_goods_list)
    RecyclerView mGoodsListView;
    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;

    /**
     * Backing list shared with goodsAdapter. It is created once in onCreate and is only cleared
     * and refilled, never reassigned, so the adapter always reads the current contents.
     */
    private List<GoodsNormal> goodsList;

    private Goods2Adapter goodsAdapter;

    /**
     * Serves both the first load and every pull to refresh. Each reply, or error, stops and hides
     * the spinner, and only a successful reply replaces the list contents.
     */
    private void loadGoods() {
        Observable<GoodsList> observable = HttpManager.getInstance().getApiService().getExplosiveGoods();

        Observer<GoodsList> observer = new Observer<GoodsList>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(GoodsList goodsResult) {
                // The spinner is stopped on every reply, whatever its code, and also in onError,
                // so it does not stay visible after the first response.
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                // Only code 0 with non-null data replaces the list. Any other code, or null data,
                // leaves the previous items on screen unchanged.
                if (goodsResult.getCode() == 0) {
                    List<GoodsNormal> data = goodsResult.getData();
                    if (data != null) {
                        goodsList.clear();
                        goodsList.addAll(data);
                        goodsAdapter.notifyDataSetChanged();
                    }
                }

                // Called on the success path and the error path alike, whatever the code.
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

        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void initGoodsList() {
        // The grid has two columns, and the 15 dp spacing is converted to pixels by
        // DensityUtils.dp2px before it goes to the border decoration.
        mGoodsListView.setLayoutManager(new GridLayoutManager(context, 2));
        int space = DensityUtils.dp2px(context, 15);
        mGoodsListView.addItemDecoration(new BorderItemDecoration(Color.TRANSPARENT, space, space));
        goodsAdapter = new Goods2Adapter(context, goodsList);
        mGoodsListView.setAdapter(goodsAdapter);
        // The click position indexes goodsList directly, so the list and the adapter must stay in
        // step. The goods id travels to the next screen as the goods_id extra.
        goodsAdapter.setOnItemClickListener((view, position) -> ActivityJumper
                .with(context, GoodsInfoActivity.class)
                .putExtra("goods_id", goodsList.get(position).getId())
                .start());
    }

    private void initRefreshLayout() {
        mRefreshLayout.setEnableLoadMore(false);
        // Each refresh calls loadGoods again.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadGoods());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // goodsList must exist before initGoodsList hands it to the adapter and before loadGoods
        // fills it, which is why it is created first.
        goodsList = new ArrayList<>();
        initRefreshLayout();
        initGoodsList();
        loadGoods();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_explosive_goods;
    }
}
