/*
 * Lists the goods for one home category, chosen by the type_home_goods_list intent extra, using a
 * banner carousel, a featured card and a two-column staggered grid. onCreate sets up the search
 * bar, the banner and the grid, then requests the banners and the unfiltered goods list. Each
 * request runs on the io scheduler, delivers on the main thread and adds its disposable to the
 * inherited disposables, and only responses with code 1 change the screen. goodsList is shared
 * with the adapter, so it is cleared and refilled in place and never reassigned. Items open either
 * a goods page or an article depending on article_id, and the collect button toggles an item's
 * collected state on the server.
 */
package club.gallator.zhubao.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.HomeGoodsListAdapter;
import club.gallator.zhubao.adapter.ThemeGoodsBannerHolder;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.CommonResult;
import club.gallator.zhubao.bean.ThemeGoodsBanner;
import club.gallator.zhubao.bean.ThemeGoodsItem;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.ImageLoader;
import club.gallator.zhubao.utils.JwtUtils;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.ToastUtils;
import club.gallator.zhubao.view.SearchBarNormal;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ms.banner.Banner;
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
import java.util.Locale;

public class HomeGoodsListActivity extends BaseActivity {

    /**
     * The same list instance the adapter displays. It holds only the grid items, without the
     * featured first item of an unfiltered load.
     */
    private List<ThemeGoodsItem.DataBean> goodsList;
    private HomeGoodsListAdapter adapter;
    private int goodsType;
    private String token;
    /**
     * The featured item from the last unfiltered load that returned any goods; it stays null until
     * such a load happens.
     */
    private ThemeGoodsItem.DataBean firstGoods;
    private ApiService apiService;

    @BindView(R.id.sbn_searchBar)
    SearchBarNormal mSearchBar;

    @BindView(R.id.banner)
    Banner mBanner;

    @BindView(R.id.cl_goods_first)
    ConstraintLayout mFirstGoodsLayout;

    @BindView(R.id.riv_goods_img_first)
    RoundedImageView mFirstGoodsImgView;

    @BindView(R.id.tv_goods_name)
    TextView mFirstGoodsNameTv;

    @BindView(R.id.tv_goods_des)
    TextView mFirstGoodsDesTv;

    @BindView(R.id.tv_goods_price)
    TextView mFirstGoodsPriceTv;

    @BindView(R.id.rv_goods_list)
    RecyclerView mGoodsListView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_goods_list;
    }

    private void initBanner() {
        // 3000 ms between slides.
        mBanner.setDelayTime(3000);  // 设置轮播间隔时间
        mBanner.setIndicatorGravity(6);

        mBanner.setBannerStyle(1);

        // The banner starts with an empty page list, and loadBanner fills it later through update.
        ThemeGoodsBannerHolder holder = new ThemeGoodsBannerHolder();

        // 设置 holder 并将图片集合设置为空
        mBanner.setAutoPlay(true).setPages(new ArrayList<>(), holder).start();

        // 设置点击事件
        mBanner.setOnBannerClickListener((bannerList, position) -> {
            // The cast requires the pages to be ThemeGoodsBanner.DataBean, which is the data
            // loadBanner passes to update. jump_type 1 opens an article, 2 a goods page and 3 a
            // web page, and any other value does nothing.
            ThemeGoodsBanner.DataBean bannerBean = (ThemeGoodsBanner.DataBean) bannerList.get(position);
            int jumpType = bannerBean.getJump_type();

            if (jumpType == 1) {
                // 资讯
                int articleId = bannerBean.getTarget_id();
                ActivityJumper.with(context, HomeGoodsArticleActivity.class)
                        .putExtra("article_id", articleId)
                        .putExtra("type_home_goods_list", goodsType)
                        .start();
            }

            if (jumpType == 2) {
                // 商品
                Integer goodsId = bannerBean.getTarget_id();
                ActivityJumper.with(context, GoodsInfoActivity.class)
                        .putExtra("goods_id", goodsId)
                        .start();
            }

            if (jumpType == 3) {
                // 网址
                String url = bannerBean.getLink();
                ActivityJumper.with(context, BrowserActivity.class)
                        .putExtra("url_web", url)
                        .start();
            }
        });
    }

    private void initGoodsList() {
        // Two vertical columns whose items may have different heights.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mGoodsListView.setLayoutManager(layoutManager);

        // 5 dp, converted to pixels, is passed as both spacing arguments of the transparent border
        // decoration.
        int spacing = DensityUtils.dp2px(context, 5.0F);
        mGoodsListView.setItemAnimator(null);
        mGoodsListView.setHasFixedSize(true);
        BorderItemDecoration borderItemDecoration = new BorderItemDecoration(Color.TRANSPARENT, spacing, spacing);
        mGoodsListView.addItemDecoration(borderItemDecoration);

        adapter = new HomeGoodsListAdapter(context, goodsList);
        mGoodsListView.setAdapter(adapter);

        adapter.setOnItemClickListener((v, position) -> {
            // position indexes goodsList directly, which matches the adapter because both use the
            // same list. An article_id of 0 marks a product, and any other value is the article to
            // open.
            ThemeGoodsItem.DataBean item = goodsList.get(position);
            int articleId = item.getArticle_id();

            if (articleId == 0) {
                // 产品
                int goodsId = item.getId();
                ActivityJumper.with(context, GoodsInfoActivity.class)
                        .putExtra("goods_id", goodsId)
                        .putExtra("is_new_goods", goodsType == 1)
                        .start();
            } else {
                // 资讯
                ActivityJumper.with(context, HomeGoodsArticleActivity.class)
                        .putExtra("article_id", articleId)
                        .putExtra("type_home_goods_list", goodsType)
                        .start();
            }
        });

        adapter.setOnCollectClickListener((v, position) -> toggleCollect(position));

        // 滚动时重新分配瀑布流各项所在的列
        mGoodsListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                layoutManager.invalidateSpanAssignments();
            }
        });
    }

    private void initSearchBar() {
        // A search reloads the list filtered by the keywords and then hides the soft keyboard if
        // the input method is active.
        mSearchBar.setOnSearchListener(keywords -> {
            loadGoods(keywords);
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // 隐藏键盘
            if (imm != null && imm.isActive()) {
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // goodsList must exist before initGoodsList hands it to the adapter, and apiService, token
        // and goodsType must be set before the two requests below.
        goodsList = new ArrayList<>();
        apiService = HttpManager.getInstance().getApiService();
        token = UserDaoHelper.getToken();
        goodsType = getIntent().getIntExtra("type_home_goods_list", -1);

        // 初始化搜索栏
        initSearchBar();

        // 初始化轮播图
        initBanner();

        // 初始化产品列表
        initGoodsList();

        // 请求服务器获得广告和产品列表
        loadBanner();
        // null keywords request the unfiltered list, which is the only kind of load that fills the
        // featured card.
        loadGoods(null);
    }

    @OnClick(R.id.cl_goods_first)
    public void onFirstGoodsClick() {
        // This relies on firstGoods, which loadGoods sets at the same time it makes the card
        // visible.
        int articleId = firstGoods.getArticle_id();

        if (articleId == 0) {
            // 产品
            int goodsId = firstGoods.getId();
            ActivityJumper.with(context, GoodsInfoActivity.class)
                    .putExtra("goods_id", goodsId)
                    .putExtra("is_new_goods", goodsType == 1)
                    .start();
        } else {
            // 资讯
            ActivityJumper.with(context, HomeGoodsArticleActivity.class)
                    .putExtra("article_id", articleId)
                    .putExtra("type_home_goods_list", goodsType)
                    .start();
        }
    }

    private void loadGoods(String keywords) {
        // A fresh JWT is generated for every request and sent along with the stored user token and
        // goodsType.
        String jwtToken = JwtUtils.generateToken();
        Observable<ThemeGoodsItem> goodsListObservable = apiService.getThemeProducts(jwtToken, token, goodsType, keywords);

        Observer<ThemeGoodsItem> goodsListObserver = new Observer<ThemeGoodsItem>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(ThemeGoodsItem item) {
                // Responses with any other code leave the current list and card unchanged, and so
                // do errors.
                if (item.getCode() == 1) {
                    List<ThemeGoodsItem.DataBean> tempGoodsList = item.getData();

                    // 每次请求的结果替换原有列表
                    goodsList.clear();

                    // Without keywords (null or empty), the first result becomes the featured card
                    // and the rest go to the grid. So 5 results give 1 card and 4 grid items, a
                    // single result leaves the grid empty, and no results hide the card.
                    if (TextUtils.isEmpty(keywords)) {
                        int tempItemCount = tempGoodsList.size();

                        if (tempItemCount > 0) {
                            mFirstGoodsLayout.setVisibility(View.VISIBLE);

                            firstGoods = tempGoodsList.get(0);

                            ImageLoader.loadWithOptions(context, firstGoods.getImg(), ImageLoader.placeholderOptions(), mFirstGoodsImgView);

                            mFirstGoodsNameTv.setText(firstGoods.getProductName());

                            float firstGoodsPrice = firstGoods.getSellingPrice();
                            // Whole prices drop the decimals and other prices keep two: 199.0
                            // shows as "¥ 199" and 199.5 as "¥ 199.50".
                            if (firstGoodsPrice % 1.0f == 0) {
                                mFirstGoodsPriceTv.setText(String.format(Locale.getDefault(), "\u00a5 %.0f", firstGoodsPrice));
                            } else {
                                mFirstGoodsPriceTv.setText(String.format(Locale.getDefault(), "\u00a5 %.2f", firstGoodsPrice));
                            }

                            if (tempItemCount > 1) {
                                // subList is a view of the response list, and addAll copies its
                                // elements into goodsList.
                                List<ThemeGoodsItem.DataBean> subGoodsList = tempGoodsList.subList(1, tempItemCount);

                                goodsList.addAll(subGoodsList);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            mFirstGoodsLayout.setVisibility(View.GONE);

                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // A keyword search hides the featured card and shows every result in the
                        // grid, including the first one.
                        mFirstGoodsLayout.setVisibility(View.GONE);

                        goodsList.addAll(tempGoodsList);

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

        goodsListObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(goodsListObserver);
    }

    private void loadBanner() {
        String jwtToken = JwtUtils.generateToken();
        Observable<ThemeGoodsBanner> bannerObservable = apiService.getThemeBanners(jwtToken, token, goodsType);

        Observer<ThemeGoodsBanner> bannerObserver = new Observer<ThemeGoodsBanner>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(ThemeGoodsBanner item) {
                if (item.getCode() == 1) {
                    // update replaces the empty page list set in initBanner with the returned
                    // banners.
                    mBanner.update(item.getData());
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

        bannerObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bannerObserver);
    }

    /**
     * position is read from goodsList when the collect button is tapped, so the request targets
     * the item shown there at that moment.
     */
    private void toggleCollect(int position) {
        ThemeGoodsItem.DataBean goods = goodsList.get(position);
        String jwtToken = JwtUtils.generateToken();

        // type 0 表示取消收藏，1 表示收藏
        int type = goods.isIs_collect() ? 0 : 1;
        Observable<CommonResult> collectObservable = apiService.setCollectStatus(jwtToken, token, 1, goods.getId(), type);

        Observer<CommonResult> collectObserver = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(CommonResult item) {
                if (item.getCode() == 1) {
                    // 切换收藏状态
                    goods.setIs_collect(type == 1);

                    // 根据切换后的状态更新收藏数
                    int collectNum = goods.getCollect_num();
                    // The count follows the new state: an uncollected item with 10 becomes 11
                    // after a successful collect, and 11 goes back to 10 after uncollecting.
                    goods.setCollect_num(!goods.isIs_collect() ? collectNum - 1 : collectNum + 1);
                    // The index is looked up again because a search or reload may have refilled
                    // goodsList while the request was running. If the item is no longer there, no
                    // row is refreshed.
                    int index = goodsList.indexOf(goods);
                    if (index >= 0) {
                        goodsList.set(index, goods);
                        adapter.notifyItemChanged(index);
                    }
                } else {
                    // For failure codes the server's message is shown, and the item keeps its
                    // previous state.
                    ToastUtils.showToast(context, item.getMsg());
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

        collectObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(collectObserver);
    }
}
