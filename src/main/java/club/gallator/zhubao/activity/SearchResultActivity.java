/*
 * Shows a two-column grid of goods for the search keyword in the launching intent, or all goods
 * when that keyword is null or empty. onCreate creates the list, reads the keyword and API
 * service, and then calls initRefresh, initGoodsList and loadGoods in that order, because
 * loadGoods fills the list and adapter that initGoodsList sets up. The request runs on an IO
 * thread, and its response is handled on the main thread, where it replaces the contents of
 * goodsList. Tapping a cell opens GoodsInfoActivity with that item's id.
 */
package club.gallator.zhubao.activity;

import io.reactivex.schedulers.Schedulers;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.Goods2Adapter;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.GoodsList;
import club.gallator.zhubao.bean.GoodsNormal;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.ToastUtils;
import club.gallator.zhubao.view.TitleBarNormal;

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

public class SearchResultActivity extends BaseActivity {

  /**
   * Null or empty selects the all-goods request; any other value is shown as the title and
   * searched for.
   */
  private String keyword;

  @BindView(R.id.tb_title_bar)
  TitleBarNormal mTitleBar;

  @BindView(R.id.rv_goods_list)
  RecyclerView mGoodsListView;

  @BindView(R.id.srl_goods_refresh)
  SmartRefreshLayout mRefreshLayout;

  @BindView(R.id.spin_kit)
  SpinKitView mAnimationView;

  private ApiService apiService;

  /**
   * The same list object is handed to the adapter and is only cleared and refilled in place, never
   * reassigned.
   */
  private List<GoodsNormal> goodsList;

  private Goods2Adapter goodsAdapter;

  private void initGoodsList() {
    // Two columns; the border decoration gets white and two sizes of 15dp, each converted to
    // pixels for the screen density.
    RecyclerView.LayoutManager layoutManager = new GridLayoutManager(context, 2);
    mGoodsListView.setLayoutManager(layoutManager);
    RecyclerView.ItemDecoration itemDecoration = new BorderItemDecoration(Color.WHITE,
        DensityUtils.dp2px(context, 15.0F), DensityUtils.dp2px(context, 15.0F));
    mGoodsListView.addItemDecoration(itemDecoration);
    goodsAdapter = new Goods2Adapter(context, goodsList);
    mGoodsListView.setAdapter(goodsAdapter);
    goodsAdapter.setOnItemClickListener((v, pos) -> {
      Intent intent = new Intent(this, GoodsInfoActivity.class);
      // pos indexes goodsList directly, so the list and the adapter's items must stay in step.
      intent.putExtra("goods_id", goodsList.get(pos).getId());
      startActivity(intent);
    });
  }

  private void initRefresh() {
    // Pull-to-refresh and load-more are both off, so goods load once per onCreate.
    mRefreshLayout.setEnableRefresh(false);
    mRefreshLayout.setEnableLoadMore(false);
  }

  private void loadGoods() {
    // Both observables are created, but only the one picked below is subscribed.
    io.reactivex.Observable<GoodsList> allGoods = apiService.getAllGoods();
    io.reactivex.Observable<GoodsList> searchResult = apiService
        .searchGoods(keyword);
    final io.reactivex.Observer<GoodsList> observer = new io.reactivex.Observer<GoodsList>() {
      @Override
      public void onSubscribe(Disposable disposable) {
        // The subscription goes into the disposables collection inherited from BaseActivity.
        disposables.add(disposable);
      }

      @Override
      public void onNext(GoodsList response) {
        // The spinner is hidden on any response, but only code 0 replaces the list; any other code
        // leaves the previous items and shows no message.
        mAnimationView.getIndeterminateDrawable().stop();
        mAnimationView.setVisibility(View.GONE);
        if (response.getCode() == 0) {
          List<GoodsNormal> list = response.getData();
          // Clear then addAll, rather than a new list, keeps the adapter's reference valid.
          goodsList.clear();
          goodsList.addAll(list);
          goodsAdapter.notifyDataSetChanged();
        }
      }

      @Override
      public void onError(Throwable e) {
        LogUtils.logException(e);
        ToastUtils.showRequestFailedToast(context);
        // The error path also hides the spinner, so it never keeps spinning after a failed
        // request.
        mAnimationView.getIndeterminateDrawable().stop();
        mAnimationView.setVisibility(View.GONE);
      }

      @Override
      public void onComplete() {

      }
    };
    // Without a keyword all goods are listed
    if (TextUtils.isEmpty(keyword)) {
      mTitleBar.setTitle("所有商品");
      allGoods.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    } else {
      mTitleBar.setTitle(keyword);
      searchResult.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    goodsList = new ArrayList<>();
    keyword = getIntent().getStringExtra("search_keyword");
    apiService = HttpManager.getInstance().getApiService();
    initRefresh();
    initGoodsList();
    loadGoods();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // goodsAdapter is null only before initGoodsList has run; otherwise the grid is redrawn from
    // goodsList on every resume.
    if (goodsAdapter != null) {
      goodsAdapter.notifyDataSetChanged();
    }
  }

  @Override
  protected int getLayoutId() {
    // This layout must contain the four ids bound by the fields above.
    return R.layout.activity_classification_result;
  }
}
