/*
 * Shows at most four recommended goods for one goods id in a two-column grid, and opens a goods
 * detail page when one is tapped. initData reads goods_id and the top-line flag from the
 * arguments, initView applies the flag and builds the grid over goodsList, and loadData requests
 * data only when a goods id was given. The response replaces goodsList and hides the title and top
 * line when it is empty.
 */
package club.gallator.zhubao.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.GoodsInfoActivity;
import club.gallator.zhubao.adapter.Goods2Adapter;
import club.gallator.zhubao.base.LazyLoadFragment;
import club.gallator.zhubao.bean.GoodsList;
import club.gallator.zhubao.bean.GoodsNormal;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.ToastUtils;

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

/**
 * 类 名 称： GuessFragment
 * <p>
 * 类 描 述： 猜你喜欢
 */
public class GuessFragment extends LazyLoadFragment {

    @BindView(R.id.rv_goods_guess)
    RecyclerView mGuessGoodsListView;
    @BindView(R.id.ll_guess_title)
    LinearLayout mTitleLayout;
    @BindView(R.id.line_top)
    View mTopLine;

    private List<GoodsNormal> goodsList;
    private Goods2Adapter adapter;

    /**
     * -1 means no goods id was passed; loadData then sends no request and the grid stays empty.
     */
    private int goodsId = -1;
    private boolean showTopLine;

    /**
     * 加载猜你喜欢的商品（最多4个）
     */
    private void loadGuessGoods() {
        ApiService service = HttpManager.getInstance().getApiService();

        Observable<GoodsList> products = service.getGuessGoods(goodsId);
        Observer<GoodsList> observer = new Observer<GoodsList>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(GoodsList result) {
                // Success here is code 0. Other codes leave the list as it was, without a message.
                if (result.getCode() == 0) {
                    List<GoodsNormal> list = result.getData();

                    // An empty result hides both the title and the top line, even when the
                    // arguments asked for the line. Nothing here shows them again.
                    if (list.isEmpty()) {
                        mTitleLayout.setVisibility(View.GONE);
                        mTopLine.setVisibility(View.GONE);
                    }

                    goodsList.clear();

                    // Only the first four items are kept; a result of 7 keeps indices 0–3.
                    if (list.size() > 4) {
                        goodsList.addAll(list.subList(0, 4));
                    } else {
                        goodsList.addAll(list);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);

                ToastUtils.showRequestFailedToast(context);
            }

            @Override
            public void onComplete() {

            }
        };

        products.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 初始化商品列表
     */
    private void setupGoodsList() {
        // 设置两列网格和间隔
        mGuessGoodsListView.setLayoutManager(new GridLayoutManager(context, 2));
        // The same 15 dp converted to pixels is used for both spacing arguments of the white
        // border decoration.
        int space = DensityUtils.dipToPx(
                context,
                15.0F);
        mGuessGoodsListView.addItemDecoration(new BorderItemDecoration(
                Color.WHITE,
                space,
                space));

        // 设置适配器
        adapter = new Goods2Adapter(context, goodsList);
        mGuessGoodsListView.setAdapter(adapter);
        adapter.setOnItemClickListener((v, position) -> {
            // The position comes from the adapter and indexes goodsList, the same list the adapter
            // was built with.
            GoodsNormal goods = goodsList.get(position);
            // 跳转至商品详情页面
            ActivityJumper.with(context, GoodsInfoActivity.class)
                    .putExtra("goods_id", goods.getId())
                    .start();
        });
    }

    @Override
    protected void initData() {
        goodsList = new ArrayList<>();

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments the defaults stay -1 and false, so nothing is loaded and the line
            // stays hidden.
            goodsId = bundle.getInt("goods_id", -1);
            showTopLine = bundle.getBoolean("guess_top_line_show", false);
        }
    }

    @Override
    protected void loadData() {
        if (goodsId != -1) {
            loadGuessGoods();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // adapter is null until initView has run. After that, every resume redraws all visible
        // items.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initView(View view) {
        // showTopLine is set in initData, so initData must run before initView for the flag to
        // take effect.
        mTopLine.setVisibility(showTopLine ? View.VISIBLE : View.GONE);

        // 为适配器设置数据，设置点击监听器
        setupGoodsList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guess;
    }
}
