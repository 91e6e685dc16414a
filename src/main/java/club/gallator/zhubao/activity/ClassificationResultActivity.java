/*
 * Shows the goods of one category in a two-column grid, with four sort headers above it. onCreate
 * reads the category id and name from the intent, builds the list and refresh handling, then calls
 * loadGoods. loadGoods fetches by category id and replaces goodsList wholesale. goodsList is the
 * same instance the Goods2Adapter was given, so changes to it appear after notifyDataSetChanged.
 * Taps on the headers change only selection and arrow visibility, and each pull-to-refresh runs
 * loadGoods again.
 */
package club.gallator.zhubao.activity;

import io.reactivex.schedulers.Schedulers;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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

import app.http.HttpManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ClassificationResultActivity extends BaseActivity {
    @BindView(R.id.tb_title_bar)
    TitleBarNormal mTitleBar;
    @BindView(R.id.rv_goods_list)
    RecyclerView mClassificationListView;
    @BindView(R.id.tv_up_date)
    TextView mUpdateView;
    @BindView(R.id.ll_sales_volume)
    LinearLayout mSalesVolumeView;
    @BindView(R.id.ll_price)
    LinearLayout mPriceView;
    @BindView(R.id.ll_discount)
    LinearLayout mDiscountView;
    @BindView(R.id.iv_sales_volume_d)
    ImageView mSalesVolumeDView;
    @BindView(R.id.iv_sales_volume_u)
    ImageView mSalesVolumeUView;
    @BindView(R.id.iv_price_d)
    ImageView mPriceDView;
    @BindView(R.id.iv_price_u)
    ImageView mPriceUView;
    @BindView(R.id.iv_discount_d)
    ImageView mDiscountDView;
    @BindView(R.id.iv_discount_u)
    ImageView mDiscountUView;
    @BindView(R.id.srl_goods_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;

    /**
     * Shared with the adapter, which keeps this exact list; it is created in onCreate before
     * initRecyclerView so the adapter never receives null.
     */
    private List<GoodsNormal> goodsList;
    private Goods2Adapter adapter;
    /**
     * Holds -1 when the intent has no "category_id" extra, and that value is sent to the request
     * unchanged.
     */
    private int categoryId;
    private String categoryName;

    private void loadGoods() {
        io.reactivex.Observable<GoodsList> observable = HttpManager.getInstance().getApiService().getProductsByCategory(categoryId);
        io.reactivex.Observer<GoodsList> observer = new io.reactivex.Observer<GoodsList>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(GoodsList result) {
                // The spinner is stopped and hidden whatever the result code, so it never outlives
                // the first response.
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                // Only code 0 replaces the list; any other code keeps the goods already shown, but
                // finishRefresh() still runs below.
                if (result.getCode() == 0) {
                    List<GoodsNormal> data = result.getData();
                    // Clearing and refilling instead of reassigning keeps the adapter's reference
                    // valid; a new list object here would leave the grid showing the old one.
                    goodsList.clear();
                    goodsList.addAll(data);
                    adapter.notifyDataSetChanged();
                }
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onError(Throwable e) {
                // The failure path mirrors the result path: finishRefresh() runs and the spinner is stopped
                // and hidden, with a request-failed toast added.
                LogUtils.logException(e);
                mRefreshLayout.finishRefresh();
                ToastUtils.showRequestFailedToast(context);
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {

            }
        };
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void initRecyclerView() {
        // Two columns, with a white 15dp border in both directions between cells.
        mClassificationListView.setLayoutManager(new GridLayoutManager(context, 2));
        mClassificationListView.addItemDecoration(new BorderItemDecoration(Color.WHITE,
                DensityUtils.dp2px(context, 15.0F), DensityUtils.dp2px(context, 15.0F)));
        adapter = new Goods2Adapter(context, goodsList);
        mClassificationListView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent(ClassificationResultActivity.this, GoodsInfoActivity.class);
            // The position indexes goodsList directly, which holds because the adapter renders
            // this same list.
            intent.putExtra("goods_id", goodsList.get(position).getId());
            startActivity(intent);
        });
    }

    private void initRefresh() {
        mRefreshLayout.setEnableLoadMore(false);
        // Every refresh reloads the whole category, since loadGoods has no page number and always
        // replaces the list.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadGoods();
        });
    }

    @OnClick({R.id.tv_up_date, R.id.ll_sales_volume, R.id.ll_price, R.id.ll_discount})
    public void clickListener(View v) {
        // The four headers are mutually exclusive: each case selects its own view and deselects
        // the other three.
        switch (v.getId()) {
            case R.id.tv_up_date:
                // This header has no arrow images, so the other headers' arrows keep whatever
                // state they had.
                mUpdateView.setSelected(true);
                mSalesVolumeView.setSelected(false);
                mPriceView.setSelected(false);
                mDiscountView.setSelected(false);
                break;
            case R.id.ll_sales_volume:
                mUpdateView.setSelected(false);
                mSalesVolumeView.setSelected(true);
                mPriceView.setSelected(false);
                mDiscountView.setSelected(false);

                // Each tap flips which arrow shows. If the down arrow is visible, the tap shows
                // the up arrow, and the next tap shows the down arrow again. isShown is also false
                // when an ancestor is hidden, which sends the tap to the else branch.
                if (mSalesVolumeDView.isShown()) {
                    mSalesVolumeDView.setVisibility(View.GONE);
                    mSalesVolumeUView.setVisibility(View.VISIBLE);
                } else {
                    mSalesVolumeDView.setVisibility(View.VISIBLE);
                    mSalesVolumeUView.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_price:
                mUpdateView.setSelected(false);
                mSalesVolumeView.setSelected(false);
                mPriceView.setSelected(true);
                mDiscountView.setSelected(false);

                if (mPriceDView.isShown()) {
                    mPriceDView.setVisibility(View.GONE);
                    mPriceUView.setVisibility(View.VISIBLE);
                } else {
                    mPriceDView.setVisibility(View.VISIBLE);
                    mPriceUView.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_discount:
                mUpdateView.setSelected(false);
                mSalesVolumeView.setSelected(false);
                mPriceView.setSelected(false);
                mDiscountView.setSelected(true);

                if (mDiscountDView.isShown()) {
                    mDiscountDView.setVisibility(View.GONE);
                    mDiscountUView.setVisibility(View.VISIBLE);
                } else {
                    mDiscountDView.setVisibility(View.VISIBLE);
                    mDiscountUView.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classification_result;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goodsList = new ArrayList<>();
        Intent intent = getIntent();
        categoryId = intent.getIntExtra("category_id", -1);
        // getStringExtra returns null when the extra is absent, and setTitle then receives null.
        String title = intent.getStringExtra("category_name");
        // mTitleBar is used right after super.onCreate, so the views must already be bound by then
        // or this line throws.
        mTitleBar.setTitle(title);
        // The order matters: goodsList must exist before the adapter is built, and the adapter
        // before loadGoods notifies it.
        initRecyclerView();
        initRefresh();
        loadGoods();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This redraws rows from the current goodsList each time the activity comes back to the
        // foreground. The null check covers a resume before the adapter exists.
        if (adapter != null) adapter.notifyDataSetChanged();
    }
}
