/*
 * Lists the user's collected goods in a two-column grid, ten per page, and lets the user select
 * entries and remove them. loadCollection fetches a page for the user and appends it to goodsItems,
 * the same list the GoodsListAdapter holds. Pull-to-refresh resets page to 1, and the other
 * refresh listener moves on to the next page. Edit mode is kept only in the edit button's text.
 * The adapter's check callback fills selectedPositions, and cancelCollection removes
 * those positions once the server accepts the delete.
 */
package club.gallator.zhubao.activity;

import io.reactivex.schedulers.Schedulers;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.GoodsListAdapter;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.CommonResult;
import club.gallator.zhubao.bean.GoodsBean;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.dialog.ConfirmDialog;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.JwtUtils;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.ToastUtils;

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
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 收藏界面
 */
public class CollectionActivity extends BaseActivity {
    @BindView(R.id.tv_collection_edit)
    TextView mEditBtn;
    @BindView(R.id.rv_collection_list)
    RecyclerView mCollectionListView;
    @BindView(R.id.srl_collection_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;
    @BindView(R.id.ll_collection_empty)
    LinearLayout mCollectionLayout;

    /**
     * Holds positions in goodsItems and is replaced as a whole on every check change.
     */
    private List<Integer> selectedPositions;
    private ArrayList<GoodsBean.GoodsItemBean> goodsItems;
    private GoodsListAdapter adapter;
    /**
     * Set only from the first page's response and compared with goodsItems.size() to choose how
     * the refresh layout ends.
     */
    private int total;//数据总量
    private int page = 1;//页码

    private ApiService api;
    private String userToken;

    /**
     * 是否在编辑状态
     */
    private boolean isInEditMode() {
        // Any text other than "编辑" counts as editing, so both "取消" and "删除(n)" mean edit mode.
        return !"编辑".equals(mEditBtn.getText().toString());
    }

    /**
     * 用于更新编辑按钮的文本
     */
    private void updateEditButton(int num) {
        String text;
        // With three items checked the text becomes "删除(3)". Unchecking all of them shows "取消",
        // which still counts as edit mode.
        if (num == 0) text = "取消";
        else text = String.format(Locale.getDefault(), "删除(%d)", num);

        mEditBtn.setText(text);
    }

    /**
     * 用于设置编辑按钮的状态
     */
    private void setEditMode(boolean mode) {
        String text;
        if (!mode) text = "编辑";
        else text = "取消";

        mEditBtn.setText(text);
    }

    /**
     * 更新空布局的可见状态
     */
    private void updateEmptyState() {
        // With an empty list the button is greyed and unclickable, so edit mode cannot start with
        // nothing to select.
        if (goodsItems.size() == 0) {
            mEditBtn.setClickable(false);
            mEditBtn.setTextColor(getResources().getColor(R.color.black_6));
            mCollectionLayout.setVisibility(View.VISIBLE);
        } else {
            mEditBtn.setClickable(true);
            mEditBtn.setTextColor(getResources().getColor(R.color.black));
            mCollectionLayout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_collection_edit)
    public void editCollectionList() {
        if (isInEditMode()) {
            // With nothing selected, a tap leaves edit mode instead of opening the dialog.
            if (selectedPositions.size() == 0) {
                setEditMode(false);
                adapter.setEditMode(false);
            } else {
                ConfirmDialog dialog = ConfirmDialog.getInstance(context);
                dialog.setMessage("真的忍心放弃收藏我吗");
                dialog.setImageRes(R.mipmap.ic_sad);
                dialog.setCancelButton("取消收藏", v1 -> {
                    StringBuilder goodsIds = new StringBuilder();
                    // Joins ids with commas and no trailing comma: positions [0, 2] whose items
                    // have ids 11 and 15 give "11,15".
                    for (int i = 0; i < selectedPositions.size(); i++) {
                        Integer position = selectedPositions.get(i);
                        int goodsId = goodsItems.get(position).getId();
                        if (i == selectedPositions.size() - 1) {
                            goodsIds.append(goodsId);
                        } else {
                            goodsIds.append(goodsId).append(",");
                        }
                    }
                    cancelCollection(goodsIds.toString());
                    // The button stays disabled until the request ends; onComplete or the failure
                    // handler turns it back on.
                    mEditBtn.setClickable(false);
                    dialog.cancel();
                });
                // "继续收藏" only closes the dialog, keeping the selection and edit mode as they were.
                dialog.setCommitButton("继续收藏", v1 -> dialog.cancel());
                dialog.show();
            }
        } else {
            adapter.setEditMode(true);
            setEditMode(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    public void onBackPressed() {
        // Back in edit mode leaves edit mode and clears the selection instead of closing the
        // screen.
        if (isInEditMode()) {
            setEditMode(false);
            adapter.setEditMode(false);
            selectedPositions.clear();
        } else super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both lists are created before initRecyclerView because the adapter keeps the goodsItems
        // reference.
        selectedPositions = new ArrayList<>();
        goodsItems = new ArrayList<>();
        api = HttpManager.getInstance().getApiService();
        // The login token from UserDaoHelper.getToken() is sent with both the load and the delete
        // request.
        userToken = UserDaoHelper.getToken();
        initRecyclerView();
        initRefresh();
        loadCollection();
    }

    private void cancelCollection(String goodsIds) {
        io.reactivex.Observable<CommonResult> observable = api.deleteGoods(JwtUtils.generateToken(), userToken, goodsIds);
        io.reactivex.Observer<CommonResult> observer = new io.reactivex.Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onComplete() {
                updateEmptyState();
            }

            @Override
            public void onNext(CommonResult commonResult) {
                // Code 1 means the delete succeeded; any other code only shows the server's
                // message and leaves the list and selection unchanged.
                if (commonResult.getCode() == 1) {
                    // Descending order keeps lower positions valid. For [1, 3] in a five-item
                    // list, 3 is removed and then 1. Ascending would remove 1 first, and index 3
                    // would then point at the old fourth-index item. Unboxing to int makes
                    // remove(int) run by index rather than remove(Object).
                    Collections.sort(selectedPositions, (o1, o2) -> o2 - o1);
                    for (int i : selectedPositions) {
                        goodsItems.remove(i);
                    }
                    selectedPositions.clear();
                    // The adapter and the button both leave edit mode, so the text returns to
                    // "编辑".
                    adapter.setEditMode(false);
                    adapter.notifyDataSetChanged();
                    setEditMode(false);
                    updateEmptyState();
                } else ToastUtils.showToast(context, commonResult.getMsg());
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                ToastUtils.showRequestFailedToast(context);
                mEditBtn.setClickable(true);
            }
        };
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 加载收藏的商品数据
     */
    private void loadCollection() {
        // Requests page number page with ten items per page.
        io.reactivex.Observable<GoodsBean> observable = api.getCollectedGoods(JwtUtils.generateToken(), userToken, page, 10);
        io.reactivex.Observer<GoodsBean> observer = new io.reactivex.Observer<GoodsBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onComplete() {
                // The first page calls finishRefresh(), then finishLoadMoreWithNoMoreData() when
                // every item is loaded, else resetNoMoreData(); later pages choose between
                // finishLoadMoreWithNoMoreData() and finishLoadMore(). With total 23, page 3 brings
                // the list to 23, and 23 >= 23 takes finishLoadMoreWithNoMoreData().
                if (page == 1) {
                    mRefreshLayout.finishRefresh();
                    if (goodsItems.size() >= total) mRefreshLayout.finishLoadMoreWithNoMoreData();
                    else mRefreshLayout.resetNoMoreData();
                } else {
                    if (goodsItems.size() >= total) mRefreshLayout.finishLoadMoreWithNoMoreData();
                    else mRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onNext(GoodsBean goodsBean) {
                //隐藏动画
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                // Only code 1 is applied. The first page clears the list and records total, so a
                // refresh replaces items rather than appending them.
                if (goodsBean.getCode() == 1) {
                    if (page == 1) {
                        goodsItems.clear();
                        total = goodsBean.getTotal();
                    }
                    goodsItems.addAll(goodsBean.getData());
                    adapter.notifyDataSetChanged();
                    //更新空布局的状态
                    updateEmptyState();
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure goodsItems stays as it was; a log, a toast, hiding the spinner and
                // ending the refresh layout happen, and a failed later page steps page back.
                LogUtils.logException(e);
                ToastUtils.showRequestFailedToast(context);
                //隐藏动画
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                if (page == 1) {
                    mRefreshLayout.finishRefresh(false);
                } else {
                    page -= 1;
                    mRefreshLayout.finishLoadMore(false);
                }
            }
        };
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void initRecyclerView() {
        mCollectionListView.setLayoutManager(new GridLayoutManager(context, 2));
        mCollectionListView.addItemDecoration(new BorderItemDecoration(Color.WHITE,
                DensityUtils.dp2px(context, 15.0F), DensityUtils.dp2px(context, 15.0F)));
        adapter = new GoodsListAdapter(context, goodsItems);
        mCollectionListView.setAdapter(adapter);
        // Opens the goods screen with the item's getGoods_id() as "goods_id".
        adapter.setItemClickListener((v, position) -> {
            ActivityJumper
                    .with(context, GoodsInfoActivity.class)
                    .putExtra("goods_id", goodsItems.get(position).getGoods_id())
                    .start();
        });
        // goodsPositions is the adapter's whole current selection, so selectedPositions is cleared and
        // copied from it rather than added to.
        adapter.setCheckListener((v, position, isChecked, goodsPositions) -> {
            updateEditButton(goodsPositions.size());
            selectedPositions.clear();
            selectedPositions.addAll(goodsPositions);
        });
    }

    private void initRefresh() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Resetting page to 1 makes the result handler clear the list and read total again.
            page = 1;
            loadCollection();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // page is advanced before the request, so going from 2 to 3 asks for the third page of
            // ten.
            page += 1;
            loadCollection();
        });
    }
}
