/*
 * Feeds the home page's series modules into a RecyclerView and picks one of six layouts from each
 * SeriesHome's style id. onCreateViewHolder builds a holder per style. onBindViewHolder stores the
 * module on the holder, sets its title and starts that holder's own load: a category request for
 * style 1, a goods request for styles 3 to 6, or a list update for style 2. Goods answers pass
 * through the adapter's loadGoods, which trims them to four and calls back on the main thread,
 * where a module that ends up with no goods is removed from the shared seriesHomes list. Every
 * request's subscription joins one CompositeDisposable that dispose() cancels.
 */
package club.gallator.zhubao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.ClassificationResultActivity;
import club.gallator.zhubao.activity.GoodsInfoActivity;
import club.gallator.zhubao.activity.SeriesActivity;
import club.gallator.zhubao.bean.CategoryListBean;
import club.gallator.zhubao.bean.GoodsList;
import club.gallator.zhubao.bean.GoodsNormal;
import club.gallator.zhubao.bean.SeriesBean;
import club.gallator.zhubao.bean.SeriesHome;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.ImageLoader;

import com.annimon.stream.Stream;
import com.yanzhenjie.recyclerview.widget.BorderItemDecoration;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import app.http.ApiService;
import app.http.HttpManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页系列模块 Adapter
 *
 */

public class HomeSeriesModuleAdapter extends RecyclerView.Adapter<HomeSeriesModuleAdapter.HomeSeriesModuleHolder> {
    private final ApiService dataService; // API 对象
    private Context context; // 上下文

    private LayoutInflater inflater; // 布局装载器对象

    private List<SeriesHome> seriesHomes; // 首页系列模块集合
    /**
     * Collects the subscription of every category and goods request the holders start. dispose()
     * cancels them all, and under RxJava's rules a subscription added after that is disposed at
     * once.
     */
    private CompositeDisposable disposables; // 用于管理 RxJava 事件


    public HomeSeriesModuleAdapter(Context context, List<SeriesHome> seriesHomes) {
        this.context = context;
        // The caller's list itself is kept, and loadGoods later removes modules from this same
        // list.
        this.seriesHomes = seriesHomes;
        inflater = LayoutInflater.from(context);

        // One API service is fetched here and shared by every request made through this adapter.
        dataService = HttpManager.getInstance().getApiService();
        disposables = new CompositeDisposable();
    }
    @Override
    public int getItemCount() {
        // Counts the modules still in seriesHomes, so the count drops by one each time a goods
        // module is removed.
        return seriesHomes.size();
    }


    @Override
    public int getItemViewType(int position) {
        // The module's style id is the view type itself. For example, a module with style 4
        // reaches onCreateViewHolder as viewType 4 and gets a HomeSeriesModule4Holder.
        return seriesHomes.get(position).getStyleId();
    }

    @NonNull
    @Override
    public HomeSeriesModuleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;

        // Styles 3 and 5 show goods in one horizontal row and styles 4 and 6 in a two-column grid,
        // chosen by their getLayoutType values 1 and 2.
        switch (viewType) {
            case 1:
                view = inflater.inflate(R.layout.layout_home_module_1, parent, false);
                return new HomeSeriesModule1Holder(view);
            case 2:
                view = inflater.inflate(R.layout.layout_home_module_2, parent, false);
                return new HomeSeriesModule2Holder(view);
            case 3:
                view = inflater.inflate(R.layout.layout_home_module_3, parent, false);
                return new HomeSeriesModule3Holder(view);
            case 4:
                view = inflater.inflate(R.layout.layout_home_module_4, parent, false);
                return new HomeSeriesModule4Holder(view);
            case 5:
                view = inflater.inflate(R.layout.layout_home_module_5, parent, false);
                return new HomeSeriesModule5Holder(view);
            case 6:
                view = inflater.inflate(R.layout.layout_home_module_6, parent, false);
                return new HomeSeriesModule6Holder(view);
        }

        // 如果实在无法对应布局, 默认返回布局 2
        view = inflater.inflate(R.layout.layout_home_module_2, parent, false);
        // A fallback holder still gets the style 2 handling in onBindViewHolder through
        // instanceof, but its title shows the series name because its style id is not 2.
        return new HomeSeriesModule2Holder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull HomeSeriesModuleHolder holder, int position) {
        // setSeries must run before the loads below: goods holders copy seriesId and seriesName
        // from it, and both loadGoods and loadCategories read getSeries().
        SeriesHome series = seriesHomes.get(position);
        holder.setSeries(series);

        // 标题
        if (series.getStyleId() != 2) {
            // Every style except 2 takes its title from the nested series; style 2 gets the fixed
            // heading on the other branch.
            holder.mSeriesTitleTv.setText(series.getSeries().getName());
        } else {
            holder.mSeriesTitleTv.setText("热门系列");
        }

        // 布局 1
        if (holder instanceof HomeSeriesModule1Holder) {
            // Style 1 shows the series picture, then refills its category grid from a new category
            // request on every bind.
            ImageLoader.loadWithOptions(context, series.getSeries().getImg(),
                    ImageLoader.placeholderOptions(),
                    ((HomeSeriesModule1Holder) holder).mSeriesImgView);
            ((HomeSeriesModule1Holder) holder).loadCategories();
        }

        // 布局 2
        if (holder instanceof HomeSeriesModule2Holder) {
            ((HomeSeriesModule2Holder) holder).updateSeriesList(series.getSeriesList());
        }

        // 布局 3
        if (holder instanceof HomeSeriesModule3Holder) {
            ((HomeSeriesModule3Holder) holder).loadGoods();
        }

        // 布局 4
        if (holder instanceof HomeSeriesModule4Holder) {
            // The picture is set first and the goods load second; the goods answer may later
            // remove this module from the list.
            ImageLoader.loadWithOptions(context, series.getSeries().getImg(),
                    ImageLoader.placeholderOptions(),
                    ((HomeSeriesModule4Holder) holder).mSeriesImgView);
            ((HomeSeriesModule4Holder) holder).loadGoods();
        }

        // 布局 5
        if (holder instanceof HomeSeriesModule5Holder) {
            ImageLoader.loadWithOptions(context, series.getSeries().getImg(),
                    ImageLoader.placeholderOptions(),
                    ((HomeSeriesModule5Holder) holder).mSeriesImgView);
            ((HomeSeriesModule5Holder) holder).loadGoods();
        }

        // 布局 6
        if (holder instanceof HomeSeriesModule6Holder) {
            ((HomeSeriesModule6Holder) holder).loadGoods();
        }


        // 展示商品时的列表尾部分隔线
        if (holder instanceof HomeSeriesModuleGoodsHolder) {
            // Only the last module hides its footer line. The else branch shows it again because a
            // recycled holder may have been last before.
            if (position == getItemCount() - 1) {
                ((HomeSeriesModuleGoodsHolder) holder).mFooterLine.setVisibility(View.INVISIBLE);
            } else {
                ((HomeSeriesModuleGoodsHolder) holder).mFooterLine.setVisibility(View.VISIBLE);
            }
        }

        // 最后一个 Item 增加底部间隔
        if (position == getItemCount() - 1) {
            // Gives only the last module extra bottom space.
            holder.itemView.setPadding(0, 0, 0, DensityUtils.dp2px(context, 20));
        }
    }


    /**
     * 释放资源
     */
    public void dispose() {
        // Cancels every pending category and goods request, so their callbacks no longer reach the
        // holders or seriesHomes.
        disposables.dispose();
    }


    /**
     * 通用布局
     * 展示几列商品
     */
    abstract class HomeSeriesModuleGoodsHolder extends HomeSeriesModuleHolder {
        @BindView(R.id.rv_goods_list)
        RecyclerView mGoodsListView; // 列表视图
        @BindView(R.id.line_footer)
        View mFooterLine; // 列表底部的线

        /**
         * seriesId and seriesName are copied from the bound module in setSeries; 0 and null stand
         * until the first bind.
         */
        protected int seriesId = 0; // 系列的 Id
        protected String seriesName = null; // 系列的名字

        /**
         * Read once in the constructor: 1 gives a horizontal row with an extra trailing entry, 2
         * gives a two-column grid.
         */
        private int layoutType;
        /**
         * Handed to goodsAdapter in setupRecyclerView; loadGoods refills this same list and then
         * notifies the adapter.
         */
        private List<GoodsNormal> goods; // 具体商品集合
        private HomeGoodsAdapter goodsAdapter; // 商品 Adapter 对象


        public HomeSeriesModuleGoodsHolder(@NonNull View itemView) {
            super(itemView);

            goods = new ArrayList<>();
            // layoutType must be set before setupRecyclerView, which picks the layout manager and
            // builds the adapter from it. getLayoutType runs here, before the subclass constructor
            // body, which is possible because every override returns a constant.
            layoutType = getLayoutType();

            setupRecyclerView();
        }

        /**
         * 初始化 RecyclerView
         */
        private void setupRecyclerView() {
            // 设置布局类型
            if (layoutType == 1) {
                // 横向布局
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                mGoodsListView.setLayoutManager(linearLayoutManager);
            } else {
                // 两列
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
                mGoodsListView.setLayoutManager(gridLayoutManager);
            }

            // 设置间距
            int space = DensityUtils.dp2px(context, 10);
            // Both spacings are 10 dp in a transparent colour, so items are separated by empty
            // space only.
            DefaultItemDecoration decoration = new DefaultItemDecoration(Color.TRANSPARENT, space, space);
            mGoodsListView.addItemDecoration(decoration);

            // 设置适配器
            goodsAdapter = new HomeGoodsAdapter(context, goods, layoutType);
            mGoodsListView.setAdapter(goodsAdapter);

            // 设置监听器
            goodsAdapter.setOnItemClickListener((view, position) -> {
                // In layout type 1 the last position is the empty GoodsNormal appended in
                // loadGoods, and it opens the series page instead of a goods page.
                if (layoutType == 1 && position == goods.size() - 1) {
                    ActivityJumper.with(context, SeriesActivity.class)
                            .putExtra("series_name", seriesName)
                            .putExtra("series_id", seriesId)
                            .start();
                } else {
                    // Any other position maps straight into goods; for example, in a grid,
                    // position 3 opens the page of the fourth goods item.
                    int goodsId = goods.get(position).getId();

                    ActivityJumper.with(context, GoodsInfoActivity.class)
                            .putExtra("goods_id", goodsId)
                            .start();
                }
            });
        }

        @Override
        public void setSeries(SeriesHome series) {
            super.setSeries(series);

            // Caches the id and name for the click handlers and for loadGoods, which requests
            // goods by seriesId.
            seriesId = series.getSeries().getId();
            seriesName = series.getSeries().getName();
        }

        /**
         * 加载对应的商品
         */
        protected void loadGoods() {
            // Both callbacks arrive on the main thread, so goods and seriesHomes are only changed
            // there. A holder rebound to another module meanwhile ignores the old answer; its
            // new bind has started a load of its own.
            SeriesHome series = getSeries();
            // The module is captured at request time, so each callback compares it with
            // getSeries() when the answer arrives.
            HomeSeriesModuleAdapter.this.loadGoods(seriesId, new GoodsCallback() {
                @Override
                public void onGoodsLoaded(List<GoodsNormal> goodsNormalList) {
                    if (series != getSeries()) {
                        return;
                    }
                    // Replaces the old contents, because a recycled holder still holds the goods
                    // of the module it showed before.
                    goods.clear();
                    goods.addAll(goodsNormalList);

                    if (goods.isEmpty()) {
                        // 直接删除
                        int removePos = seriesHomes.indexOf(getSeries());
                        seriesHomes.remove(getSeries());

                        // removePos equals the new size only when the removed module was last. For
                        // example, five modules with this one at index 4 leave size 4, so
                        // everything is refreshed: the visible modules are rebound and the new
                        // last one hides its footer line and gets the bottom padding, which
                        // notifyItemRemoved would not redo. Each rebound goods holder starts a new
                        // request.
                        if (removePos == seriesHomes.size()) {
                            notifyDataSetChanged();
                        } else {
                            notifyItemRemoved(removePos);
                        }
                    } else {
                        itemView.setVisibility(View.VISIBLE);

                        if (layoutType == 1) {
                            // For example, four goods become five entries, and position 4 is the
                            // blank one.
                            goods.add(new GoodsNormal());
                        }

                        goodsAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A failure removes the module only when its goods list is empty; a holder
                    // that already shows goods keeps them.
                    if (series != getSeries()) {
                        return;
                    }
                    // 直接删除
                    if (goods.isEmpty()) {
                        int removePos = seriesHomes.indexOf(getSeries());
                        seriesHomes.remove(getSeries());

                        // Unlike onGoodsLoaded, this path always uses notifyItemRemoved, even when
                        // the removed module was last.
                        notifyItemRemoved(removePos);
                    } else {
                        itemView.setVisibility(View.VISIBLE);

                        if (layoutType == 1) {
                            goods.add(new GoodsNormal());
                        }

                        goodsAdapter.notifyDataSetChanged();
                    }
                }
            });
        }

        /**
         * 返回布局的类型
         *
         * @return 1: 单行商品模块 2: 两列商品模块
         */
        public abstract int getLayoutType();
    }

    /**
     * 布局 1
     * 系列图片和三列分类
     */
    class HomeSeriesModule1Holder extends HomeSeriesModuleHolder {
        @BindView(R.id.rv_series_list)
        RecyclerView mSeriesListView; // 分类列表视图
        @BindView(R.id.iv_series_img)
        ImageView mSeriesImgView; // 系列图片视图

        /**
         * Filled from the matching category's children in loadCategories and shared with
         * goldAdapter; grid positions index straight into it.
         */
        private List<CategoryListBean.DataBean.ChildesBean> classifications; // 当前系列对应分类的子类集合
        private HomeGoldClassificationAdapter goldAdapter; // 子分类 Adapter 对象


        public HomeSeriesModule1Holder(@NonNull View itemView) {
            super(itemView);

            classifications = new ArrayList<>();

            setupRecyclerView();
        }

        /**
         * 图片点击事件
         */
        @OnClick(R.id.iv_series_img)
        public void toSeriesGoods() {
            // Reads the name and id from getSeries() at click time, whereas the goods holders use
            // the values cached in setSeries.
            ActivityJumper.with(context, SeriesActivity.class)
                    .putExtra("series_name", getSeries().getSeries().getName())
                    .putExtra("series_id", getSeries().getSeries().getId())
                    .start();
        }

        /**
         * 读取分类
         */
        private void loadCategories() {
            // Fetches the whole category list on every bind and keeps only the children of the
            // category whose id equals this series' id.
            Observable<CategoryListBean> obs = dataService.getCategoryList();
            Observer<CategoryListBean> observer = new Observer<CategoryListBean>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Like the goods requests, this subscription joins the adapter's disposables,
                    // so dispose() cancels it.
                    disposables.add(d);
                }

                // The filter reads getSeries() when the answer arrives, so it matches the module
                // the holder is bound to then, not the one it had at request time.
                @Override
                public void onNext(CategoryListBean categoryListBean) {
                    // Code 0 means success, and any other code leaves the grid unchanged, as does
                    // a list with no entry for this series' id.
                    if (categoryListBean.getCode() == 0) {
                        // 找到与当前系列对应的分类
                        List<CategoryListBean.DataBean> matches = Stream.of(categoryListBean.getData())
                                .filter(data -> data.getId() == getSeries().getSeries().getId())
                                .toList();
                        if (matches.isEmpty()) {
                            return;
                        }
                        // When several categories share the id, only the first one's children are
                        // shown.
                        CategoryListBean.DataBean dataBean = matches.get(0);
                        List<CategoryListBean.DataBean.ChildesBean> childes = dataBean.getChildes();

                        classifications.clear();
                        classifications.addAll(childes);

                        goldAdapter.notifyDataSetChanged();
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

            // The request runs on the IO scheduler and its callbacks on the main thread, so
            // classifications and goldAdapter are only touched there.
            obs.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }

        /**
         * 初始化 RecyclerView
         */
        private void setupRecyclerView() {
            // 设置为 GridView
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            mSeriesListView.setLayoutManager(gridLayoutManager);

            // 设置 Item 间的间隔
            int space = DensityUtils.dp2px(context, 10);
            // Cells in the three columns are spaced 10 dp apart by a transparent decoration.
            BorderItemDecoration decoration = new BorderItemDecoration(Color.TRANSPARENT, space, space);
            mSeriesListView.addItemDecoration(decoration);

            // 设置适配器
            goldAdapter = new HomeGoldClassificationAdapter(context, classifications);

            // 设置点击事件
            mSeriesListView.setAdapter(goldAdapter);
            // position indexes classifications directly; for example, tapping the second cell
            // opens the results for classifications.get(1).
            goldAdapter.setOnItemClickListener((view, position) -> {
                CategoryListBean.DataBean.ChildesBean classification = classifications.get(position);

                ActivityJumper.with(context, ClassificationResultActivity.class)
                        .putExtra("category_id", classification.getId())
                        .putExtra("category_name", classification.getCategoryName())
                        .start();
            });
        }
    }

    /**
     * 布局 2
     * 一行一个热门系列
     */
    class HomeSeriesModule2Holder extends HomeSeriesModuleHolder {
        @BindView(R.id.rv_series_list)
        RecyclerView mSeriesListView;

        private HomeSeriesAdapter seriesAdapter; // 系列 Adapter 对象
        private List<SeriesBean.DataBean> seriesList; // 系列集合


        public HomeSeriesModule2Holder(@NonNull View itemView) {
            super(itemView);

            seriesList = new ArrayList<>();

            setupRecyclerView();
        }

        /**
         * 初始化 RecyclerView
         */
        private void setupRecyclerView() {
            // 设置为 ListView
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            mSeriesListView.setLayoutManager(linearLayoutManager);

            // 设置 Item 间的间隔
            int space = DensityUtils.dp2px(context, 5);
            // Rows are separated by 5 dp lines in the color_EEE5DC colour.
            DefaultItemDecoration decoration = new DefaultItemDecoration(context.getResources().getColor(R.color.color_EEE5DC), -1, space);
            mSeriesListView.addItemDecoration(decoration);

            // 设置适配器
            seriesAdapter = new HomeSeriesAdapter(context, seriesList);

            // 设置点击事件
            mSeriesListView.setAdapter(seriesAdapter);
            // Opens the tapped series, reading it from seriesList, which updateSeriesList keeps in
            // step with the adapter.
            seriesAdapter.setItemClickListener((view, position) -> {
                ActivityJumper.with(context, SeriesActivity.class)
                        .putExtra("series_name", seriesList.get(position).getName())
                        .putExtra("series_id", seriesList.get(position).getId())
                        .start();
            });
        }

        /**
         * 更新系列列表
         *
         * @param newList 新的系列列表
         */
        private void updateSeriesList(List<SeriesBean.DataBean> newList) {
            // The list is cleared and then refilled in place, because the adapter renders this
            // same list and a recycled holder must not keep rows of an earlier module. The rows
            // come from the bound module, not from a request.
            seriesList.clear();
            seriesList.addAll(newList);

            seriesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 布局 3
     * 单行横向商品
     */
    class HomeSeriesModule3Holder extends HomeSeriesModuleGoodsHolder {
        public HomeSeriesModule3Holder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public int getLayoutType() {
            // 1 selects the single-row setup and the trailing series entry.
            return 1;
        }
    }

    /**
     * 布局 4
     * 两列商品, 有系列图片和全部按钮
     */
    class HomeSeriesModule4Holder extends HomeSeriesModuleGoodsHolder {
        @BindView(R.id.iv_series_img)
        ImageView mSeriesImgView; // 系列图片视图


        public HomeSeriesModule4Holder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * 跳转到对应系列商品
         */
        @OnClick({R.id.iv_series_img, R.id.tv_goods_all})
        public void toSeriesGoods() {
            // Both the picture and the 'all' text call this through their bound listeners, using
            // the id and name cached in setSeries.
            ActivityJumper.with(context, SeriesActivity.class)
                    .putExtra("series_name", seriesName)
                    .putExtra("series_id", seriesId)
                    .start();
        }

        @Override
        public int getLayoutType() {
            // 2 selects the two-column grid with no trailing entry.
            return 2;
        }
    }

    /**
     * 布局 5
     * 单行横向商品, 有系列图片
     */
    class HomeSeriesModule5Holder extends HomeSeriesModuleGoodsHolder {
        @BindView(R.id.iv_series_img)
        ImageView mSeriesImgView; // 系列图片视图


        public HomeSeriesModule5Holder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * 跳转到对应系列商品
         */
        @OnClick(R.id.iv_series_img)
        public void toSeriesGoods() {
            // Only the picture triggers this; it uses the values cached in setSeries.
            ActivityJumper.with(context, SeriesActivity.class)
                    .putExtra("series_name", seriesName)
                    .putExtra("series_id", seriesId)
                    .start();
        }

        @Override
        public int getLayoutType() {
            // Same single-row setup as style 3; this holder adds only the picture and its click.
            return 1;
        }
    }

    /**
     * 布局 6
     * 两列商品, 有更多按钮
     */
    class HomeSeriesModule6Holder extends HomeSeriesModuleGoodsHolder {
        public HomeSeriesModule6Holder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * 点击更多跳转到对应页面
         */
        @OnClick(R.id.tv_goods_more)
        public void toSeriesGoods() {
            // Triggered by the 'more' text only, since this layout binds no picture.
            ActivityJumper.with(context, SeriesActivity.class)
                    .putExtra("series_name", seriesName)
                    .putExtra("series_id", seriesId)
                    .start();
        }

        @Override
        public int getLayoutType() {
            return 2;
        }
    }


    /**
     * 基本布局
     * 包含一个标题
     */
    class HomeSeriesModuleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_series_title)
        TextView mSeriesTitleTv; // 系列标题视图

        /**
         * Set at the start of every bind; goods holders compare it in their callbacks to spot a
         * rebind.
         */
        private SeriesHome series; // 当前的系列模块对象


        public HomeSeriesModuleHolder(@NonNull View itemView) {
            super(itemView);

            // ButterKnife.bind fills the @BindView fields and wires the @OnClick methods here in
            // the base constructor. Subclass constructors can therefore use those views, for
            // example in setupRecyclerView.
            ButterKnife.bind(this, itemView);
        }


        public SeriesHome getSeries() {
            return series;
        }

        /**
         * Goods holders override this to also cache the series id and name.
         */
        public void setSeries(SeriesHome series) {
            this.series = series;
        }
    }

    /**
     * Shared request path for all goods holders: it asks getProductShare for the series, trims the
     * answer to four items and passes it to the callback on the main thread.
     */
    private void loadGoods(int seriesId, @NonNull GoodsCallback callback) {
        Observable<GoodsList> obs = dataService.getProductShare(seriesId);
        Observer<GoodsList> observer = new Observer<GoodsList>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(GoodsList goodsList) {
                // A non-zero code calls neither callback, so the holder keeps the goods it already
                // shows and stays in the list.
                if (goodsList.getCode() == 0) {
                    List<GoodsNormal> goods = goodsList.getData();
                    List<GoodsNormal> finalGoods = new ArrayList<>();

                    // 只取4个商品的信息
                    if (goods.size() > 4) {
                        // For example, seven goods are cut to the first four; four or fewer pass
                        // through whole, including an empty list.
                        finalGoods.addAll(goods.subList(0, 4));
                    } else {
                        finalGoods.addAll(goods);
                    }

                    callback.onGoodsLoaded(finalGoods);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The error is logged before it is passed on, so the holder's onError only has to
                // decide whether to keep or remove the module.
                LogUtils.logException(e);
                callback.onError(e);
            }

            @Override
            public void onComplete() {

            }
        };

        obs.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * 商品回调接口
     */
    private interface GoodsCallback {
        /**
         * Called on the main thread with at most four goods; the list may be empty.
         */
        void onGoodsLoaded(List<GoodsNormal> goodsNormalList);

        /**
         * Called on the main thread when the request fails.
         */
        void onError(Throwable e);
    }
}
