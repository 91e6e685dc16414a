/*
 * Shows the goods of one series in a two-column grid inside a refresh layout with pull-to-refresh
 * and load-more both turned off; the title and id come as the intent extras page_title and
 * series_id. onCreate wires the adapter to goodsList and calls loadGoods once. Its observer
 * replaces the list on each emission and hides the loading spinner when the stream ends, whether
 * by completion or by error. A tapped cell opens GoodsInfoActivity with that goods' id.
 */
package club.gallator.zhubao.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.SpecialtyGoods2Adapter;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.SpecialtyGoodsBean;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.view.TitleBarNormal;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.http.HttpManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods of one specialty sub-series ("page_title", "series_id"), in two columns; a tap opens the
 * goods page.
 */
public class SpecialtyGoodsListActivity extends BaseActivity {
  /**
   * These views are used right after super.onCreate, so they must already be bound by then.
   */
  @BindView(R.id.tb_title_bar) TitleBarNormal mTitleBar;
  @BindView(R.id.srl_goods_refresh) SmartRefreshLayout mRefreshLayout;
  @BindView(R.id.rv_specialty_goods_list) RecyclerView mGoodsListView;
  @BindView(R.id.spin_kit) SpinKitView mAnimationView;

  private final List<SpecialtyGoodsBean.DataBean> goodsList = new ArrayList<>();
  private SpecialtyGoods2Adapter adapter;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_specialty_goods_list;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mTitleBar.setTitle(getIntent().getStringExtra("page_title"));
    mRefreshLayout.setEnableRefresh(false);
    mRefreshLayout.setEnableLoadMore(false);
    mGoodsListView.setLayoutManager(new GridLayoutManager(context, 2));
    adapter = new SpecialtyGoods2Adapter(context, goodsList, 1);
    mGoodsListView.setAdapter(adapter);
    adapter.setOnItemClickListener((view, position) -> ActivityJumper
        .with(context, GoodsInfoActivity.class)
        .putExtra("goods_id", goodsList.get(position).getId())
        .start());
    // Without a series_id extra the request still goes out, with -1 as the id.
    loadGoods(getIntent().getIntExtra("series_id", -1));
  }

  private void loadGoods(int seriesId) {
    HttpManager.getInstance().getApiService().getSpecialtyGoods(seriesId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<SpecialtyGoodsBean>() {
          @Override
          public void onSubscribe(Disposable d) {
            // The subscription is kept in the activity's shared disposables container.
            disposables.add(d);
          }

          @Override
          public void onNext(SpecialtyGoodsBean bean) {
            // The list is cleared before addAll, so each emission replaces it instead of
            // appending; null data keeps the old contents.
            if (bean.getData() != null) {
              goodsList.clear();
              goodsList.addAll(bean.getData());
              adapter.notifyDataSetChanged();
            }
          }

          @Override
          public void onError(Throwable e) {
            // The spinner is hidden on error as well, so it never stays up after a failed request;
            // the grid keeps what it had.
            LogUtils.logException(e);
            hideLoading();
          }

          @Override
          public void onComplete() {
            hideLoading();
          }
        });
  }

  private void hideLoading() {
    mAnimationView.setVisibility(View.GONE);
  }
}
