/*
 * Shows the recommended items of one theme topic in a two-column staggered grid with
 * pull-to-refresh and load-more turned off. Fragment arguments choose the theme type and id,
 * loadData requests the topic, and a successful reply refills recommendList in place before the
 * adapter is told to redraw. Tapping an entry opens either a goods page or an article page
 * depending on its article id. Tapping its collect button sends the opposite state to the server
 * and changes the entry only after the server answers with code 1.
 */
package club.gallator.zhubao.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.GoodsInfoActivity;
import club.gallator.zhubao.activity.HomeGoodsArticleActivity;
import club.gallator.zhubao.adapter.HomeGoodsListSubAdapter;
import club.gallator.zhubao.base.LazyLoadFragment;
import club.gallator.zhubao.bean.CommonResult;
import club.gallator.zhubao.bean.ThemeTopic;
import club.gallator.zhubao.bean.ThemeTopic.DataBean;
import club.gallator.zhubao.bean.ThemeTopic.DataBean.RecommendBean;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.JwtUtils;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.ToastUtils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.widget.BorderItemDecoration;

import app.http.ApiService;
import app.http.HttpManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/** 主题商品列表页. */
public class HomeGoodsListFragment extends LazyLoadFragment {
  @BindView(R.id.rv_goods_list)
  RecyclerView mGoodsListView;

  @BindView(R.id.srl_refresh)
  SmartRefreshLayout mRefreshLayout;

  // 主题类型.
  private int themeType = 1;

  // 主题id.
  private int themeId;

  // 推荐的商品列表.
  private List<RecommendBean> recommendList;

  // 列表适配器.
  private HomeGoodsListSubAdapter adapter;

  private ApiService apiService;

  // 用户的token.
  private String userToken;

  @Override
  protected void initData() {
    // recommendList is created here and afterwards only cleared and refilled, so the click
    // handlers below always index into the entries loadThemeGoods last stored.
    recommendList = new ArrayList<>();

    apiService = HttpManager.getInstance().getApiService();

    // 获取用户的token.
    userToken = UserDaoHelper.getToken();

    // Without arguments themeType stays 1 and themeId stays 0; with arguments but no id entry
    // themeId becomes -1. Both go into the topic request, and themeType is also handed to the
    // article page.
    Bundle args = getArguments();
    if (args != null) {
      themeType = args.getInt("type_theme_topic", 1);
      themeId = args.getInt("id_theme_topic", -1);
    }
  }

  @Override
  protected void loadData() {
    // loadThemeGoods is the only request started for the list; refresh is disabled, so nothing
    // else in this class reloads it.
    loadThemeGoods();
  }

  @Override
  protected void initView(View view) {
    // 初始化刷新控件.
    setupRefresh();

    setupGoodsList();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_home_goods_list;
  }

  /**
   * 初始化刷新控件.
   */
  private void setupRefresh() {
    mRefreshLayout.setEnableRefresh(false);

    // 禁用上拉加载功能.
    mRefreshLayout.setEnableLoadMore(false);
  }

  /**
   * 初始化商品列表.
   */
  private void setupGoodsList() {
    // 使用StaggeredGridLayoutManager.
    StaggeredGridLayoutManager layoutManager =
        new StaggeredGridLayoutManager(2,
            StaggeredGridLayoutManager.VERTICAL);
    mGoodsListView.setLayoutManager(layoutManager);

    // 商品之间的间距.
    int itemSpace = DensityUtils.dp2px(context, 5F);
    // Both size arguments get the same value, so the transparent gap is the same in both
    // directions.
    BorderItemDecoration dec = new BorderItemDecoration(Color.TRANSPARENT, itemSpace, itemSpace);
    mGoodsListView.addItemDecoration(dec);

    // 封装适配器.
    adapter = new HomeGoodsListSubAdapter(context, recommendList);
    mGoodsListView.setAdapter(adapter);
    // 设置列表子项点击事件.
    adapter.setItemClickListener((view, position) -> {
      // 判断此条目是商品还是文章.
      RecommendBean data = recommendList.get(position);
      // An article id of 0 marks a goods entry: article_id 0 with goods_id 7 opens
      // GoodsInfoActivity with goods_id 7, while article_id 5 opens HomeGoodsArticleActivity with
      // article_id 5 and the current themeType.
      int articleId = data.getArticle_id();
      if (articleId == 0) {
        // 文章的id为0，说明此项为商品.
        int goodsId = data.getGoods_id();
        ActivityJumper.with(context, GoodsInfoActivity.class)
            .putExtra("goods_id", goodsId)
            .start();
      } else {
        ActivityJumper.with(getActivity(), HomeGoodsArticleActivity.class)
            .putExtra("article_id", articleId)
            .putExtra("type_home_goods_list", themeType)
            .start();
      }
    });

    // 设置收藏按钮的点击事件.
    adapter.setCollectionClickListener((view, position) -> toggleCollect(position));

    // 设置错位问题的处理.
    mGoodsListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Runs on every scroll state change, clearing the staggered layout's item-to-column
        // assignments and requesting a new layout.
        layoutManager.invalidateSpanAssignments();
      }
    });
  }

  /**
   * 加载主题商品数据.
   */
  private void loadThemeGoods() {
    // 请求主题分类列表.
    Observable<ThemeTopic> observable = apiService
        .getThemeTopics(JwtUtils.generateToken(), userToken, themeType, themeId);

    // Each request carries a fresh token from JwtUtils plus the stored user token. Only code 1
    // with non-null data changes the list; any other code or null data leaves the current entries
    // on screen, and errors are only logged.
    Observer<ThemeTopic> observer = new Observer<ThemeTopic>() {
      @Override
      public void onSubscribe(Disposable d) {
        disposables.add(d);
      }

      @Override
      public void onNext(ThemeTopic topic) {
        int code = topic.getCode();
        if (code == 1) {
          DataBean dataBean = topic.getData();
          if (dataBean != null) {
            // The list is cleared and refilled rather than replaced, because the click handlers
            // read this same object by position.
            recommendList.clear();
            // 获取推荐数据.
            List<RecommendBean> goodsList = dataBean.getRecommend();
            recommendList.addAll(goodsList);
            adapter.notifyDataSetChanged();
          }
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
    // The request runs on an io thread and the observer on the main thread, which it needs because
    // it updates the adapter.
    observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
  }

  /**
   * 按下收藏时的处理.
   */
  private void toggleCollect(int position) {
    // info and currStatus are taken at tap time and used in the reply callback, so the reply
    // updates the entry that was tapped.
    RecommendBean info = recommendList.get(position);

    // 更改收藏状态.
    boolean currStatus = info.isIs_collect();
    // The flag asks for the opposite of the current state: 1 when the entry is not collected, 0
    // when it is.
    int collectFlag = 1;
    if (currStatus) {
      collectFlag = 0;
    }
    Observable<CommonResult> observable = apiService
        .setCollectStatus(JwtUtils.generateToken(), userToken, 1, info.getGoods_id(),
            collectFlag);

    Observer<CommonResult> observer = new Observer<CommonResult>() {
      @Override
      public void onSubscribe(Disposable d) {
        disposables.add(d);
      }

      @Override
      public void onNext(CommonResult result) {
        int code = result.getCode();
        if (code == 1) {
          // 更改收藏状态.
          info.setIs_collect(!currStatus);
          // 更改收藏数量.
          int collectNum = info.getCollect_num();
          // Example: an uncollected entry with collect_num 4 sends flag 1; on code 1 it becomes
          // collected with collect_num 5, and a second tap sends 0 and brings it back to 4.
          info.setCollect_num(info.isIs_collect() ? collectNum + 1 : collectNum - 1);

          // info is the same object already at this position, so set leaves the list as it was and
          // notifyItemChanged redraws just this row.
          recommendList.set(position, info);
          adapter.notifyItemChanged(position);
        } else {
          // Any other code shows the server's message and leaves the local state untouched.
          ToastUtils.showToast(context, result.getMsg());
        }
      }

      @Override
      public void onError(Throwable e) {
        LogUtils.logException(e);
        ToastUtils.showToast(context, "收藏失败");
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
