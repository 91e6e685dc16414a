/*
 * Shows category browsing: a list of top-level categories, a two-column grid of the selected
 * category's children, and a search box. onCreate creates categories before setupMenu and
 * setupSubMenu hand the lists to their adapters. loadCategories then fills both lists in place and
 * notifies the adapters. Tapping a category copies its children into subCategories. Tapping a
 * child opens ClassificationResultActivity with its id and name, and a search records the keyword
 * before opening SearchResultActivity.
 */
package club.gallator.zhubao.activity;

import io.reactivex.schedulers.Schedulers;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.CategoryAdapter;
import club.gallator.zhubao.adapter.CategorySubAdapter;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.CategoryListBean;
import club.gallator.zhubao.dao.entity.SearchHistory;
import club.gallator.zhubao.dao.helper.SearchKeysHelper;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.ToastUtils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.yanzhenjie.recyclerview.widget.BorderItemDecoration;

import app.http.ApiService;
import app.http.HttpManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ClassificationActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText mSearchInputView;
    @BindView(R.id.rv_menu)
    RecyclerView mMenuListView;
    @BindView(R.id.rv_sub_menu)
    RecyclerView mSubMenuListView;
    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;

    /**
     * Shared by reference with categoryAdapter; it is cleared and refilled in place, so the
     * adapter always sees the same list object.
     */
    private List<CategoryListBean.DataBean> categories;

    private CategoryAdapter categoryAdapter;

    /**
     * Shared with subCategoryAdapter and rewritten both by menu clicks and by the first load.
     */
    private List<CategoryListBean.DataBean.ChildesBean> subCategories;

    private CategorySubAdapter subCategoryAdapter;

    /**
     * Either the IME search action or an Enter key event starts a search, and other actions return
     * false. An empty keyword still opens the result screen but is not saved.
     */
    private void setupSearch() {
        mSearchInputView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                    (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                //获取输入
                String keyword = mSearchInputView.getText().toString().trim();
                saveSearchHistory(keyword);

                Intent intent = new Intent(context, SearchResultActivity.class);
                intent.putExtra("search_keyword", keyword);
                startActivity(intent);
                return true;
            }
            return false;
        });
    }

    /**
     * The click listener uses subCategoryAdapter, which setupSubMenu creates right after this call
     * in onCreate, before any tap can happen.
     */
    private void setupMenu() {
        mMenuListView.setLayoutManager(new LinearLayoutManager(context));
        categoryAdapter = new CategoryAdapter(context, categories);
        mMenuListView.setAdapter(categoryAdapter);
        categoryAdapter.setItemClickListener((view, position) -> {
            subCategories.clear();
            subCategories.addAll(categories.get(position).getChildes());
            subCategoryAdapter.notifyDataSetChanged();
        });
    }

    private void setupSubMenu() {
        // Two columns with a 10dp white border on both axes around the items.
        mSubMenuListView.setLayoutManager(new GridLayoutManager(context, 2));
        BorderItemDecoration divider = new BorderItemDecoration(
                Color.WHITE,
                DensityUtils.dipToPx(context, 10.0F),
                DensityUtils.dipToPx(context, 10.0F));
        mSubMenuListView.addItemDecoration(divider);

        subCategories = new ArrayList<>();
        subCategoryAdapter = new CategorySubAdapter(context, subCategories);
        mSubMenuListView.setAdapter(subCategoryAdapter);
        subCategoryAdapter.setItemClickListener((view, position) -> {
            Intent intent = new Intent(context, ClassificationResultActivity.class);
            CategoryListBean.DataBean.ChildesBean bean = subCategories.get(position);
            intent.putExtra("category_id", bean.getId());
            intent.putExtra("category_name", bean.getCategoryName());
            startActivity(intent);
        });
    }

    /**
     * Hides the spinner on success or error. On code 0 it fills the menu and shows the first
     * category's children; any other code leaves both lists empty without a message.
     */
    private void loadCategories() {
        ApiService apiService = HttpManager.getInstance().getApiService();
        io.reactivex.Observable<CategoryListBean> ob = apiService.getCategoryList();
        io.reactivex.Observer<CategoryListBean> observer = new io.reactivex.Observer<CategoryListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(CategoryListBean cr) {
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                if (cr.getCode() == 0) {
                    List<CategoryListBean.DataBean> dataBeans = cr.getData();
                    categories.clear();
                    categories.addAll(dataBeans);
                    categoryAdapter.notifyDataSetChanged();

                    // The grid starts with the first category's children, so it is not empty
                    // before the first tap.
                    if (!dataBeans.isEmpty()) {
                        List<CategoryListBean.DataBean.ChildesBean> subCategories = dataBeans.get(0).getChildes();
                        ClassificationActivity.this.subCategories.clear();
                        ClassificationActivity.this.subCategories.addAll(subCategories);
                        subCategoryAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                ToastUtils.showRequestFailedToast(context);
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
            }
        };

        ob.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @OnClick(R.id.iv_back)
    public void backClick() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classification;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        categories = new ArrayList<>();

        setupSearch();

        setupMenu();

        setupSubMenu();

        loadCategories();
    }

    /**
     * History type 1 scopes these entries to this search box. A repeated keyword is deleted and
     * saved again, not left in place. For a new keyword when 10 are stored, the first entry
     * loadByType returns is deleted before the new one is saved.
     */
    private void saveSearchHistory(final String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            // Keeps at most 10 entries; an existing keyword is moved to the end
            List<SearchHistory> sameKeyEntries = SearchKeysHelper.loadByTypeAndKey(1, keyword);
            if (sameKeyEntries.isEmpty()) {
                List<SearchHistory> entries = SearchKeysHelper.loadByType(1);
                if (entries.size() == 10) {
                    SearchKeysHelper.delete(entries.get(0));
                    SearchKeysHelper.save(new SearchHistory(null, keyword, 1));
                } else {
                    SearchKeysHelper.save(new SearchHistory(null, keyword, 1));
                }
            } else {
                SearchKeysHelper.delete(sameKeyEntries.get(0));
                SearchKeysHelper.save(new SearchHistory(null, keyword, 1));
            }
        }
    }
}
