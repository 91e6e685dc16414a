/*
 * Shows the locally stored shopping cart as a list and lets the user select rows, change quantity
 * or attributes, delete rows and go to checkout. onCreate creates the shared lists and wires the
 * adapter callbacks in setupList, and each onResume reloads the rows through refreshCart.
 * refreshCart also requests stock for every row, and the result fills stockMap, which both the
 * adapter and the edit dialog read. Every selection change from the adapter recomputes the total
 * and copies the selected ids into selectedIds, which placeOrder later turns into PayGoods.
 * Turning the edit toggle off reloads the rows from the helper so that saved edits appear.
 */
package club.gallator.zhubao.activity;

import io.reactivex.schedulers.Schedulers;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.ShoppingBagAdapter;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.base.LazyLoadFragment;
import club.gallator.zhubao.bean.GoodsInfo;
import club.gallator.zhubao.bean.GoodsMultiDesc;
import club.gallator.zhubao.bean.PayGoods;
import club.gallator.zhubao.bean.StandardAllBean;
import club.gallator.zhubao.bean.StandardBean;
import club.gallator.zhubao.dao.entity.GoodsDetail;
import club.gallator.zhubao.dao.helper.ShoppingBagHelper;
import club.gallator.zhubao.dialog.EditGoodsDialog;
import club.gallator.zhubao.fragment.GuessFragment;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.LogUtils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import app.http.ApiService;
import app.http.HttpManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ShoppingBagActivity extends BaseActivity {
    @BindView(R.id.rv_goods_list)
    RecyclerView mGoodsListView;
    @BindView(R.id.fl_guess)
    FrameLayout mGuessLayout;
    @BindView(R.id.btn_shopping_bag_edit)
    ToggleButton mEditBtn;
    @BindView(R.id.cb_check_all)
    CheckBox mCheckAllBtn;
    @BindView(R.id.tv_settlement_button)//结算
    TextView mSettlementBtn;
    @BindView(R.id.tv_goods_price)//结算价格
    TextView mSettlementPriceTv;//结算价格
    @BindView(R.id.empty_tip)
    View mEmptyTip;//无商品提示
    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;

    /**
     * Created in onCreate, handed to the adapter constructor, and after that only cleared and
     * refilled in place, never reassigned; adapter callback positions index into it.
     */
    private List<GoodsDetail> cartItems;
    private ShoppingBagAdapter adapter;
    /**
     * Mirrors the check-all box so that checkAll can tell a real change from a repeated one.
     */
    private boolean allChecked = false;

    /**
     * Replaced on each showEditDialog; the loadStandards callback writes into whichever dialog
     * this field holds when the response arrives.
     */
    private EditGoodsDialog editGoodsDialog;


    /**
     * Goods id to product stock from the last stock responses; entries are overwritten but never
     * removed, and a missing id reads as 0.
     */
    private SparseIntArray stockMap;

    /**
     * Copy of the adapter's latest selection, read by placeOrder.
     */
    private List<Long> selectedIds;

    private ApiService goodsService;

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    /**
     * When the row listener in setupList calls setChecked, it has already updated allChecked, so
     * this guard skips selectAll and clearSelection and only a direct tap on the box reaches them.
     */
    @OnCheckedChanged(R.id.cb_check_all)
    public void checkAll(CompoundButton button, boolean check) {
        if (allChecked != check) {
            if (check) {
                adapter.selectAll();

                allChecked = true;
            } else {
                adapter.clearSelection();

                allChecked = false;
            }
        }
    }

    /**
     * Turning edit mode on only switches the adapter; turning it off also reloads the rows from
     * the helper.
     */
    @OnCheckedChanged(R.id.btn_shopping_bag_edit)
    public void editGoods(CompoundButton button, boolean check) {
        adapter.setSelectMode(check);

        if (!check) {
            //刷新商品列表,以及显示状态
            reloadCartItems();
        }
    }

    /**
     * Replaces the rows with the helper's descending load and toggles the empty tip; unlike
     * refreshCart it does not request stock again.
     */
    public void reloadCartItems() {
        List<GoodsDetail> goodsDetails = ShoppingBagHelper.loadDescending();

        cartItems.clear();
        cartItems.addAll(goodsDetails);
        adapter.notifyDataSetChanged();
        if (cartItems.isEmpty()) {
            mEmptyTip.setVisibility(View.VISIBLE);
        } else {
            mEmptyTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Unchecking the edit toggle fires editGoods with false, which leaves select mode and
        // reloads the rows.
        mEditBtn.setChecked(false);//退出页面清楚选择
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping_bag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These must exist before setupList passes cartItems to the adapter and before onResume
        // calls refreshCart.
        cartItems = new ArrayList<>();
        stockMap = new SparseIntArray();
        selectedIds = new ArrayList<>();
        goodsService = HttpManager.getInstance().getApiService();

        setupList();
    }


    /**
     * goodsIds is a comma-joined id list such as "12,7". A response with code 0 writes each id and
     * stock into stockMap and passes the map to the adapter; other codes are ignored, and errors
     * are only logged.
     */
    private void loadProductStock(String goodsIds) {
        io.reactivex.Observable<GoodsMultiDesc> request = goodsService.getGoodsDescriptionsByIds(goodsIds);
        io.reactivex.Observer<GoodsMultiDesc> observer = new io.reactivex.Observer<GoodsMultiDesc>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                ShoppingBagActivity.this.disposables.add(disposable);
            }

            @Override
            public void onNext(GoodsMultiDesc result) {
                if (result.getCode() == 0) {
                    for (GoodsMultiDesc.DataBean bean : result.getData()) {
                        int stock = bean.getProductStock();
                        int id = bean.getId();
                        // A later response for the same id overwrites the earlier stock.
                        stockMap.put(id, stock);
                    }
                    adapter.setStockMap(stockMap);
                }
            }

            @Override
            public void onError(Throwable t) {
                LogUtils.logException(t);
            }

            @Override
            public void onComplete() {

            }
        };
        // The request runs on the scheduler from Schedulers.io() and its result is
        // delivered on the scheduler from AndroidSchedulers.mainThread(). The subscription goes into the activity's
        // disposables.
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private void setupList() {
        mGoodsListView.setLayoutManager(new LinearLayoutManager(context));
        mGoodsListView.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.color_F2F2F2), -1, DensityUtils.dp2px(context, 5.0F)));
        adapter = new ShoppingBagAdapter(context, cartItems);
        mGoodsListView.setAdapter(adapter);

        // Outside edit mode a tap opens the goods page, passing getStock() as goods_id, the same
        // value used as the id for stock lookups; in edit mode it opens the edit dialog for that
        // row.
        adapter.setItemClickListener((view, position, editMode) -> {
            if (!editMode) {
                //打开商品详情
                ActivityJumper.with(context, GoodsInfoActivity.class)
                        .putExtra("goods_id", cartItems.get(position).getStock())
                        .start();
            } else {
                showEditDialog(cartItems.get(position));
            }
        });
        // Unchecking any row clears check-all, and check-all is set again once the selected count
        // equals the row count, for example 3 of 3.
        adapter.setCheckedChangeListener((buttonView, position, isChecked, items) -> {
            if (!isChecked) {
                //取消选择后,会回调此方法,直接更新是否选中全部
                allChecked = false;
                mCheckAllBtn.setChecked(false);
            }

            if ((items.size() == cartItems.size())) {
                //全选时 选定列表内可增该列表长度相同
                allChecked = true;
                mCheckAllBtn.setChecked(true);
            }

        });

        adapter.setCountChangeListener((new ShoppingBagAdapter.CountChangeListener() {
            @Override
            public void onCountChange(int currentCount, int position) {
                // The quantity is stored in the status field and saved at once, so later total and
                // order code reads it from the helper.
                GoodsDetail detail = cartItems.get(position);
                detail.setStatus(currentCount);
                ShoppingBagHelper.updateMerged(detail);
            }
        }));

        adapter.setDeleteListener((new ShoppingBagAdapter.ItemDeleteListener() {
            @Override
            public void onItemDelete(int position, List<Long> list) {
                // The row is deleted in the helper first, then removed from the list with an
                // animation, and then the whole list is reloaded from the helper, which replaces
                // it again.
                ShoppingBagHelper.deleteEntities(cartItems.get(position));

                cartItems.remove(position);
                adapter.notifyItemRemoved(position);

                reloadCartItems();
            }
        }));

        adapter.setSelectionListener(new ShoppingBagAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged(List<Long> list) {
                // Total is the sum over selected ids of price times getStatus(), the field
                // onCountChange writes the quantity into. Example: 19.5 x 2 + 10 x 1 = 49, shown as
                // "¥49"; 19.5 x 1 = 19.5, shown as "¥19.50".
                float totalPrice = 0;
                // Each id is loaded again from the helper, so the total uses the saved quantity
                // and price, not the adapter's row state.
                for (Long id : list) {
                    //计算结算金额
                    GoodsDetail detail = ShoppingBagHelper.loadById(id);
                    totalPrice += detail.getPrice() * detail.getStatus();
                }
                //结算按钮显示结算个数和价格
                mSettlementBtn.setText(String.format(Locale.getDefault(), "结算(%d)", list.size()));
                // A total with no fractional part prints with no decimals; any other total prints
                // with two.
                if (totalPrice % 1 == 0) {
                    mSettlementPriceTv.setText(String.format(Locale.getDefault(), "¥%.0f", totalPrice));
                } else {
                    mSettlementPriceTv.setText(String.format(Locale.getDefault(), "¥%.2f", totalPrice));
                }

                //记录选中项的代index
                selectedIds.clear();
                // Copied so that placeOrder works from the last selection reported.
                selectedIds.addAll(list);
            }
        });
    }

    /**
     * Adds a GuessFragment into the guess container, marking it visible before the transaction
     * commits.
     */
    private void showGuessFragment() {
        LazyLoadFragment fragment = new GuessFragment();
        fragment.setUserVisibleHint(true);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_guess, fragment)
                .commit();
    }

    /**
     * Reloads the rows, joins every row's getStock() into one comma list, requests stock for it,
     * and hides the loading spinner.
     */
    private void refreshCart() {

        //加载本地数据库中的购物车数据
        List<GoodsDetail> goodsDetails = ShoppingBagHelper.loadDescending();

        cartItems.clear();
        cartItems.addAll(goodsDetails);
        adapter.notifyDataSetChanged();
        if (cartItems.isEmpty()) {
            mEmptyTip.setVisibility(View.VISIBLE);
        } else {
            mEmptyTip.setVisibility(View.GONE);
        }

        StringBuilder sb = new StringBuilder();
        // Every item except the last is followed by a comma; stock values 12 and 7 give "12,7".
        for (int i = 0; i < goodsDetails.size(); i++) {
            GoodsDetail item = goodsDetails.get(i);
            if (i == (goodsDetails.size() - 1)) {
                sb.append(item.getStock());
            } else {
                sb.append(item.getStock()).append(",");
            }
        }

        //查询商品库存
        loadProductStock(sb.toString());


        // The spinner is stopped as soon as the request is started, before any stock result
        // arrives.
        mAnimationView.getIndeterminateDrawable().stop();
        mAnimationView.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshCart();
    }

    @OnClick(R.id.tv_settlement_button)
    public void placeOrder() {
        // With nothing selected the tap does nothing.
        if (selectedIds.size() > 0) {
            //传递对象,需要转换
            ArrayList<PayGoods> payGoods = new ArrayList<>();
            for (Long id : selectedIds) {
                // Each order line is built from a fresh helper load, so quantity and attributes
                // reflect the latest saved edits.
                GoodsDetail detail = ShoppingBagHelper.loadById(id);

                PayGoods payGoodsItem = new PayGoods(detail.getId(),
                        detail.getStock(),
                        detail.getName(),
                        detail.getPrice(),
                        detail.getBrand(),
                        detail.getCover(),
                        detail.getStatus(),
                        detail.getSales(),
                        detail.getCreatedAt(),
                        detail.getAttrs());
                payGoods.add(payGoodsItem);
            }
            // Newest-added first. The add times are compared as longs.
            Collections.sort(payGoods, (o1, o2) -> Long.compare(o2.getAddTime(), o1.getAddTime()));
            ActivityJumper.with(context, PayActivity.class).putParcelableList("goods_list", payGoods)
                    .start();
        }
    }


    /**
     * Each entry of a code-0 response becomes one bean holding the entry's group name and a
     * one-item list with the entry's own name, so a group with several values yields several beans
     * with the same name. Errors are dropped.
     */
    private void loadStandards(int gid) {
        io.reactivex.Observable<StandardBean> group = goodsService.getStandardGroup(gid);
        io.reactivex.Observer<StandardBean> observer = new io.reactivex.Observer<StandardBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                ShoppingBagActivity.this.disposables.add(disposable);
            }

            @Override
            public void onNext(StandardBean data) {
                if (data.getCode() == 0) {
                    List<StandardAllBean.DataBean> standardAllBeans = new ArrayList<>();
                    for (StandardBean.DataBean oneGroup : data.getData()) {
                        StandardAllBean.DataBean bean = new StandardAllBean.DataBean();
                        bean.setName(oneGroup.getProductStandardGroupName());
                        List<String> items = new ArrayList<>();
                        items.add(oneGroup.getName());
                        bean.setItem(items);
                        standardAllBeans.add(bean);
                    }
                    editGoodsDialog.setStandards(standardAllBeans);
                }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
        };
        group.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * The dialog is filled from the row: its attributes, a standards request keyed by getStock(),
     * the basic goods info, and stock from stockMap.
     */
    private void showEditDialog(GoodsDetail item) {
        editGoodsDialog = EditGoodsDialog.getInstance(context);
        editGoodsDialog.refreshAttrs(item.getAttrs());

        int goodsId = item.getStock();
        loadStandards(goodsId);

        GoodsInfo info = new GoodsInfo(item.getName(), item.getCover(), item.getBrand(), item.getPrice(), item.getRating());
        editGoodsDialog.bindGoods(info);
        // Reads 0 while no stock response has arrived for this id.
        editGoodsDialog.setInventory(stockMap.get(goodsId));
        editGoodsDialog.setCommitListener(new EditGoodsDialog.CommitListener() {
            @Override
            public void onCommit(View view, GoodsInfo goodsInfo) {
                // Only the attributes are copied from the dialog result before the row is saved,
                // the dialog is closed and the list is reloaded.
                item.setAttrs(goodsInfo.getAttrs());
                ShoppingBagHelper.updateMerged(item);
                editGoodsDialog.cancel();
                //刷新加入购物车列表
                reloadCartItems();
            }
        });
        editGoodsDialog.show();
    }

}
