/*
 * Lists theme gift goods in a two-column grid with pull-to-refresh. onCreate creates the shared
 * goods list first, then the adapter that holds that same list, then starts the first load. Each
 * load replaces the list's contents in place, notifies the adapter, hides the loading spinner and
 * ends the refresh. Tapping an item opens its details marked as a gift good.
 */
package club.gallator.zhubao.activity;

import io.reactivex.schedulers.Schedulers;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.Goods2Adapter;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.GoodsList;
import club.gallator.zhubao.bean.GoodsNormal;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.LogUtils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.widget.BorderItemDecoration;

import app.http.ApiService;
import app.http.HttpManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ThemeGiftActivity extends BaseActivity {

  /**
   * Shared with the adapter, so it must be changed in place rather than reassigned, or the grid
   * stops reflecting it.
   */
  private List<GoodsNormal> goodsList;

  private Goods2Adapter adapter;

  @BindView(R.id.srl_goods_refresh)
  SmartRefreshLayout mRefreshLayout;
  @BindView(R.id.rv_goods_list)
  RecyclerView mGoodsListView;
  @BindView(R.id.spin_kit)
  SpinKitView mAnimationView;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_theme_gift;
  }

  private void loadGoods() {
    ApiService apiService = HttpManager.getInstance().getApiService();
    io.reactivex.Observable<GoodsList> observable = apiService.getStarGoods();
    io.reactivex.Observer<GoodsList> observer = new io.reactivex.Observer<GoodsList>() {
      @Override
      public void onSubscribe(Disposable d) {
        disposables.add(d);
      }

      @Override
      public void onNext(GoodsList data) {
        // Hiding the spinner on every reply is harmless after the first one, since it is already
        // gone.
        mAnimationView.getIndeterminateDrawable().stop();
        mAnimationView.setVisibility(View.GONE);
        // Only code 0 updates the grid; another code or a null list leaves the current items
        // shown, and the refresh still ends.
        if (data.getCode() == 0) {
          List<GoodsNormal> themeList = data.getData();
          if (themeList != null) {
            goodsList.clear();
            goodsList.addAll(themeList);
            adapter.notifyDataSetChanged();
          }
        }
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
      public void onComplete() {}
    };
    observable.subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(observer);
  }

  private void initRecyclerView() {
    mGoodsListView.setLayoutManager(new GridLayoutManager(context, 2));
    // Transparent 15 dp borders space the cells apart.
    mGoodsListView.addItemDecoration(new BorderItemDecoration(Color.TRANSPARENT, DensityUtils.dpToPx(context, 15), DensityUtils.dpToPx(context, 15)));
    adapter = new Goods2Adapter(context, goodsList);
    mGoodsListView.setAdapter(adapter);
    adapter.setOnItemClickListener((view, position) -> {
      // The position indexes the same list the adapter shows, so it maps directly to the tapped
      // goods' id.
      int goodsId = goodsList.get(position).getId();
      ActivityJumper.with(context, GoodsInfoActivity.class)
        .putExtra("goods_id", goodsId)
        .putExtra("is_gift_goods", true)
        .start();
    });
  }

  private void initRefreshLayout() {
    // Only pull-down refresh is used, and each pull reloads the whole list.
    mRefreshLayout.setEnableLoadMore(false);
    mRefreshLayout.setOnRefreshListener(refreshLayout -> {
      loadGoods();
    });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Must exist before initRecyclerView, which hands it to the adapter.
    goodsList = new ArrayList<>();

    initRefreshLayout();
    initRecyclerView();
    loadGoods();
  }
}
