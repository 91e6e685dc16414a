/*
 * Shows one series of goods in a two-column grid, using the series id and title taken from the
 * fragment arguments. loadGoods checks whether the title contains "分享" and, if so, loads from the
 * shared-goods endpoint; otherwise it loads the series-goods endpoint. Either way the result
 * replaces the contents of one list that the adapter also holds, and the adapter is told to
 * redraw. Pull-to-refresh runs loadGoods again and load-more is off. Tapping an item opens the
 * goods detail screen for that item's id.
 */
package club.gallator.zhubao.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.GoodsInfoActivity;
import club.gallator.zhubao.adapter.SeriesGoodsAdapter;
import club.gallator.zhubao.base.LazyLoadFragment;
import club.gallator.zhubao.bean.GoodsList;
import club.gallator.zhubao.bean.GoodsNormal;
import club.gallator.zhubao.bean.SeriesGoodsBean;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.ToastUtils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.widget.BorderItemDecoration;

import app.http.ApiService;
import app.http.HttpManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class SeriesFragment extends LazyLoadFragment {
    @BindView(R.id.srl_series_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_series_list)
    RecyclerView mSeriesListView;
    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;
    /**
     * Read from the arguments; both endpoints take it.
     */
    private int seriesId;
    /**
     * The title argument as given; this is what the series endpoint receives, while the share test
     * uses getSeriesTitle.
     */
    private String seriesTitle;
    private List<GoodsNormal> goodsList;
    private SeriesGoodsAdapter adapter;
    private ApiService apiService;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_series;
    }


    @Override
    protected void initData() {
        goodsList = new ArrayList<>();
        Bundle bundle = getArguments();
        // This assumes the fragment was created with an arguments bundle; a null bundle would
        // throw here.
        seriesId = bundle.getInt("series_id");
        seriesTitle = bundle.getString("series_title");
        apiService = HttpManager.getInstance().getApiService();
    }

    @Override
    protected void loadData() {
        loadGoods();
    }

    @Override
    public void onResume() {
        super.onResume();
        // adapter stays null until initView has run, so the redraw is skipped before then.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initView(View view) {
        // 初始化刷新
        setupRefresh();
        // 初始化列表
        setupGoodsList();
    }

    /**
     * 初始化刷新
     */
    private void setupRefresh() {
        mRefreshLayout.setEnableLoadMore(false);
        //设置监听器，重新加载商品
        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadGoods());
    }

    /**
     * 加载系列货品
     */
    private void loadGoods() {
        // A null title, or one without that word, falls through to the series endpoint.
        if (getSeriesTitle() != null && getSeriesTitle().contains("分享")) {
            loadSharedGoods();
        } else {
            loadSeriesGoods();
        }
    }

    private String getSeriesTitle() {
        // A non-null title from getTitle takes precedence; only when it is null is the
        // series_title argument used.
        String title = getTitle();
        if (title != null) return title;
        Bundle args = getArguments();
        if (args != null) {
            return args.getString("series_title");
        }
        return null;
    }

    /**
     * 加载系列商品
     */
    private void loadSeriesGoods() {
        // The request carries the seriesTitle field, not the value returned by getSeriesTitle, so
        // the two can differ when getTitle returns something.
        Observable<SeriesGoodsBean> seriesGoodsBeanObservable = apiService.getSeriesGoods(seriesTitle, seriesId);

        Observer<SeriesGoodsBean> seriesGoodsBeanObserver = new Observer<SeriesGoodsBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(SeriesGoodsBean seriesGoodsBean) {
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                // Only code 0 counts as success. Other codes leave the list unchanged and show
                // nothing, although the spinner is still hidden.
                if (seriesGoodsBean.getCode() == 0) {
                    List<GoodsNormal> goodsNormalList = seriesGoodsBean.getData().getProducts();
                    // The whole list is replaced on each load because there is no paging.
                    goodsList.clear();
                    goodsList.addAll(goodsNormalList);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                ToastUtils.showErrorToast(context, e);
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onComplete() {
                // Refresh is ended here on completion, and in onError after an error.
                mRefreshLayout.finishRefresh();
            }
        };

        seriesGoodsBeanObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(seriesGoodsBeanObserver);
    }

    /**
     * 加载分享商品
     */
    private void loadSharedGoods() {
        // The shared endpoint takes only the series id.
        Observable<GoodsList> goodsListObservable = apiService.getProductShare(seriesId);
        Observer<GoodsList> goodsListObserver = new Observer<GoodsList>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(GoodsList result) {
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                // As in loadSeriesGoods, only code 0 replaces the list; any other code is ignored.
                if (result.getCode() == 0) {
                    List<GoodsNormal> normalList = result.getData();
                    goodsList.clear();
                    goodsList.addAll(normalList);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                ToastUtils.showErrorToast(context, e);
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onComplete() {
                mRefreshLayout.finishRefresh();
            }
        };
        goodsListObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(goodsListObserver);
    }

    /**
     * 初始化列表
     */
    private void setupGoodsList() {
        // Two columns, with white 15dp borders between cells.
        mSeriesListView.setLayoutManager(new GridLayoutManager(context, 2));
        mSeriesListView.addItemDecoration(new BorderItemDecoration(Color.WHITE
                ,
                DensityUtils.dp2px(context, 15.0F)
                ,
                DensityUtils.dp2px(context, 15.0F)));

        // Must use the same test as loadGoods, so the adapter's share mode matches the data
        // that was loaded.
        boolean isShare = getSeriesTitle() != null && getSeriesTitle().contains("分享");
        // The flag is fixed when the adapter is built. If getSeriesTitle later gave a different
        // answer, loadGoods would pick another endpoint but the adapter would keep this flag.
        adapter = new SeriesGoodsAdapter(context, goodsList, isShare);
        mSeriesListView.setAdapter(adapter);

        adapter.setOnItemClickListener((itemView, position) -> {
            Intent intent = new Intent(context, GoodsInfoActivity.class);
            // position indexes goodsList directly, which works because the adapter shows that same
            // list in the same order.
            int goodsId = goodsList.get(position).getId();
            intent.putExtra("goods_id", goodsId);
            startActivity(intent);
        });

    }
}
