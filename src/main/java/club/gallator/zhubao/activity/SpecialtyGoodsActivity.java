/*
 * Builds the specialty goods screen: a title bar, wallet and identity shortcuts, an auto-playing
 * banner, a vertical series list and a two-column goods grid. It then starts three independent
 * network requests to fill them. Each list lives in the activity and is handed to its adapter by
 * reference, so a request callback appends to that same list and then notifies the adapter. Every
 * request goes through load, which fetches on the io scheduler, delivers on the main thread and
 * keeps the subscription in the inherited disposables. The requests have no order among them, and
 * each callback touches only its own view.
 */
package club.gallator.zhubao.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.SpecialtyBannerHolder;
import club.gallator.zhubao.adapter.SpecialtyGoodsAdapter;
import club.gallator.zhubao.adapter.SpecialtyGoodsSeriesAdapter;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.SpecialtyGoodsBean;
import club.gallator.zhubao.bean.SpecialtyGoodsSeries;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.view.TitleBarNormal;

import com.ms.banner.Banner;

import app.http.ApiService;
import app.http.HttpManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Specialty goods (珠宝设计, opened from the home page): banners, series, goods, and the wallet and
 * identity screens.
 */
public class SpecialtyGoodsActivity extends BaseActivity {
    /**
     * The same list object is given to the series adapter and indexed by click position, so it is
     * changed in place and must keep the order the adapter shows.
     */
    private final List<SpecialtyGoodsSeries> seriesList = new ArrayList<>();
    private final List<SpecialtyGoodsBean.DataBean> goodsList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_specialty_goods;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TitleBarNormal) findViewById(R.id.tb_title_bar)).setTitle("珠宝设计");
        findViewById(R.id.tv_specialty_wallet).setOnClickListener(v -> ActivityJumper.with(context, WalletActivity.class).start());
        findViewById(R.id.tv_specialty_identity).setOnClickListener(v -> ActivityJumper.with(context, IdentityActivity.class).start());

        Banner banner = findViewById(R.id.banner_specialty);
        // The banner starts with no pages; banner::update fills it when getSpecialtyBanners
        // answers.
        banner.setAutoPlay(true).setPages(new ArrayList<>(), new SpecialtyBannerHolder()).start();

        RecyclerView seriesView = findViewById(R.id.rv_specialty_series);
        seriesView.setLayoutManager(new LinearLayoutManager(context));
        SpecialtyGoodsSeriesAdapter seriesAdapter = new SpecialtyGoodsSeriesAdapter(context, seriesList);
        seriesView.setAdapter(seriesAdapter);
        // The position is looked up in seriesList only at click time, after the series request has
        // filled it.
        seriesAdapter.setOnItemClickListener((view, position) -> ActivityJumper.with(context, SpecialtyGoodsSeriesActivity.class)
                .putExtra("page_title", seriesList.get(position).getName())
                .putExtra("series_id", seriesList.get(position).getId())
                .start());

        RecyclerView goodsView = findViewById(R.id.rv_specialty_goods);
        goodsView.setLayoutManager(new GridLayoutManager(context, 2));
        SpecialtyGoodsAdapter goodsAdapter = new SpecialtyGoodsAdapter(context, goodsList, 1);
        goodsView.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener((view, position) -> ActivityJumper.with(context, GoodsInfoActivity.class)
                .putExtra("goods_id", goodsList.get(position).getId())
                .start());

        ApiService api = HttpManager.getInstance().getApiService();
        load(api.getSpecialtyBanners(), banner::update);
        // Results are appended to whatever the list already holds, and then the adapter is told
        // the whole data set changed.
        load(api.getSpecialtyGoodsSeries(), list -> {
            seriesList.addAll(list);
            seriesAdapter.notifyDataSetChanged();
        });
        // Called with null here, where the series list screen passes a series id; a response with
        // null data leaves the grid empty.
        load(api.getSpecialtyGoods(null), bean -> {
            if (bean.getData() != null) {
                goodsList.addAll(bean.getData());
                goodsAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Runs the request on Schedulers.io and calls onResult on the main thread, so onResult may
     * touch views. An error goes to LogUtils.logException instead of onResult, and the Disposable
     * is kept in disposables.
     */
    private <T> void load(Observable<T> request, Consumer<T> onResult) {
        disposables.add(request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onResult, LogUtils::logException));
    }
}
