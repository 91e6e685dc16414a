/*
 * Shows the sub-series of one goods series as a list and opens the goods list for a tapped entry.
 * onCreate reads the title and series id from the intent and sets up the list over an empty
 * seriesList. fetchToken then obtains a token through CorsConfigLoader and hands it to loadSeries.
 * loadSeries fetches on an io thread and replaces the list contents on the main thread. The
 * adapter shares seriesList, so the list must exist before setupList runs.
 */
package club.gallator.zhubao.activity;

import io.reactivex.schedulers.Schedulers;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.SpecialtyGoodsSeriesSubAdapter;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.CorsBean;
import club.gallator.zhubao.bean.SpecialtyGoodsSeriesSub;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.view.TitleBarNormal;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.http.CorsConfigLoader;
import app.http.HttpManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class SpecialtyGoodsSeriesActivity extends BaseActivity {
  @BindView(R.id.tb_title_bar) TitleBarNormal mTitleBar;
  @BindView(R.id.srl_refresh) SmartRefreshLayout mRefreshLayout;
  @BindView(R.id.rv_series_list) RecyclerView mSeriesListView;

  /**
   * Set from the "series_id" extra; it is -1 when the extra is absent, and it is sent to the
   * server unchanged.
   */
  private int seriesId;
  private List<SpecialtyGoodsSeriesSub> seriesList;
  private SpecialtyGoodsSeriesSubAdapter adapter;

  private void fetchToken() {
    CorsConfigLoader.create("https://test.mall.example",
        new CorsConfigLoader.CorsConfigCallback() {
          @Override
          public void onSubscribe(Disposable d) {
            disposables.add(d);
          }

          @Override
          public void onSuccess(CorsBean bean) {
            // A null bean ends the load with no request and nothing logged.
            if (bean != null) {
              String token = bean.getToken();
              loadSeries(token);
            }
          }

          @Override
          public void onError(Throwable e) {
            LogUtils.logException(e);
          }
        })
        .deliverDefaultCors();
  }

  private void loadSeries(String token) {
    Observable<List<SpecialtyGoodsSeriesSub>> observable = HttpManager.getInstance()
        .getApiService()
        .getSpecialtyGoodsSeriesSub(token, UserDaoHelper.getToken(), seriesId);
    Observer<List<SpecialtyGoodsSeriesSub>> observer = new Observer<List<SpecialtyGoodsSeriesSub>>() {
      @Override
      public void onSubscribe(Disposable d) {
        disposables.add(d);
      }

      @Override
      public void onNext(List<SpecialtyGoodsSeriesSub> subList) {
        if (subList != null) {
          // The contents are replaced in place because the adapter holds this same list object; a
          // null result leaves the previous rows showing.
          seriesList.clear();
          seriesList.addAll(subList);
          adapter.notifyDataSetChanged();
        }
      }

      @Override
      public void onError(Throwable e) {
        LogUtils.logException(e);
      }

      @Override
      public void onComplete() {
      }
    };
    observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
  }

  private void setupRefresh() {
    // 禁用上拉和下拉刷新
    mRefreshLayout.setEnableRefresh(false);
    mRefreshLayout.setEnableLoadMore(false);
  }

  private void setupList() {
    mSeriesListView.setLayoutManager(new LinearLayoutManager(context));
    adapter = new SpecialtyGoodsSeriesSubAdapter(context, seriesList);
    mSeriesListView.setAdapter(adapter);

    // 添加监听
    adapter.setOnItemClickListener((view, position) -> {
      // position indexes seriesList directly, which works only because the adapter was built over
      // this same list.
      SpecialtyGoodsSeriesSub series = seriesList.get(position);
      ActivityJumper.with(context, SpecialtyGoodsListActivity.class)
          .putExtra("page_title", series.getName())
          .putExtra("series_id", series.getId())
          .start();
    });
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_specialty_goods_series;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Created before setupList so the adapter gets the list it will display, which loadSeries
    // later fills in place.
    seriesList = new ArrayList<>();

    // 初始化变量
    Intent intent = getIntent();
    String pageTitle = intent.getStringExtra("page_title");
    seriesId = intent.getIntExtra("series_id", -1);

    // 设置标题
    mTitleBar.setTitle(pageTitle);
    // 设置刷新
    setupRefresh();
    // 设置列表
    setupList();
    // 加载数据
    fetchToken();
  }
}
