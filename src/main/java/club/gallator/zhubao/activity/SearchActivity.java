/*
 * Search entry screen for goods or articles, chosen by the search_type extra, which defaults to 1.
 * It shows suggestion labels loaded from the server and local history labels for the current type.
 * The history is reloaded on every onResume, so a keyword saved before opening a result screen
 * appears on return. The search button, keyboard action and both label lists all go through
 * searchAndOpen. That method first saves the keyword to history, then opens the result screen
 * matching the type.
 */
package club.gallator.zhubao.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.ArticleKeys;
import club.gallator.zhubao.bean.SearchHotKey;
import club.gallator.zhubao.dao.helper.SearchKeysHelper;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.dao.entity.SearchHistory;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.JwtUtils;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.ToastUtils;

import com.donkingliang.labels.LabelsView;

import app.http.ApiService;
import app.http.HttpManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.tv_no_search)
    TextView mNoKeyTip;
    @BindView(R.id.hot_search_ftl)
    LabelsView mSearchLabels;
    @BindView(R.id.hot_search_ft2)
    LabelsView mSearchHistoryLabels;
    @BindView(R.id.et_search)
    EditText mSearchInputView;
    private ApiService searchApi;
    /**
     * Selects the suggestion source, the history entries shown or cleared, and the result screen
     * opened.
     */
    private int searchType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @OnClick(R.id.iv_back)
    public void backClick() {
        finish();
    }

    @OnClick(R.id.tv_search)
    public void search() {
        // The button rejects an empty keyword with a toast. The keyboard path below has no such
        // check.
        String keyword = mSearchInputView.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showToast(context, "请输入搜索关键词");
            return;
        }
        searchAndOpen(keyword);
    }

    @OnClick(R.id.tv_clear_keys)
    public void clearKeys() {
        // Deletes only the history for the current type, then redraws the labels and the
        // no-history tip.
        SearchKeysHelper.deleteByType(searchType);
        refreshHistoryLabels();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchType = getIntent().getIntExtra("search_type", 1);
        searchApi = HttpManager.getInstance().getApiService();
        bindSearchInput();
        bindLabelClicks();
        loadSuggestions();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including the first start after onCreate.
        refreshHistoryLabels();
    }

    // search type 1 is the goods search, any other value the article search
    private void loadSuggestions() {
        if (searchType == 1) {
            loadHotKeys();
        } else {
            loadArticleKeys();
        }
    }

    private void bindLabelClicks() {
        mSearchLabels.setOnLabelClickListener((label, data, position) -> {
            String keyword = (String) data;
            searchAndOpen(keyword);
        });
        mSearchHistoryLabels.setOnLabelClickListener((label, data, position) -> {
            String keyword = (String) data;
            searchAndOpen(keyword);
        });
    }

    private void refreshHistoryLabels() {
        List<SearchHistory> searchHistories = SearchKeysHelper.loadByType(searchType);
        if (searchHistories.isEmpty()) {
            mNoKeyTip.setVisibility(View.VISIBLE);
        } else {
            mNoKeyTip.setVisibility(View.GONE);
        }
        List<String> keywords = new ArrayList<>();
        for (SearchHistory searchHistory : searchHistories) {
            String keyword = searchHistory.getKeyword();
            keywords.add(keyword);
        }
        // Reversed so the last stored keyword is shown first.
        Collections.reverse(keywords);
        mSearchHistoryLabels.setLabels(keywords);
    }

    private void loadHotKeys() {
        Observable<SearchHotKey> hotKeyObservable = searchApi.getPopularSearchKeys();
        Observer<SearchHotKey> hotKeyObserver = new Observer<SearchHotKey>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(SearchHotKey searchHotKey) {
                if (searchHotKey != null) {
                    // Goods hot keys are used without a status-code check, unlike article keys.
                    mSearchLabels.setLabels(searchHotKey.getData());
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
        hotKeyObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hotKeyObserver);
    }

    private void loadArticleKeys() {
        Observable<ArticleKeys> articleKeysObservable = searchApi.getArticleSearchKeys(JwtUtils.generateToken(), UserDaoHelper.getToken());
        Observer<ArticleKeys> articleKeysObserver = new Observer<ArticleKeys>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(ArticleKeys articleKeys) {
                // Article keys count as successful only with code 1. Otherwise the server message
                // is shown as a toast.
                if (articleKeys.getCode() == 1) {
                    ArticleKeys.DataBean data = articleKeys.getData();
                    List<String> hotKeys = new ArrayList<>();
                    if (data != null) {
                        // When data is null, an empty list is set, which clears any shown labels.
                        hotKeys = data.getHot();
                    }
                    mSearchLabels.setLabels(hotKeys);
                } else {
                    String message = articleKeys.getMsg();
                    ToastUtils.showToast(context, message);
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
        articleKeysObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(articleKeysObserver);
    }

    private void bindSearchInput() {
        mSearchInputView.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // Either the IME search action or an Enter key event triggers a search. Returning true
            // consumes the event.
            boolean isSearch = actionId == EditorInfo.IME_ACTION_SEARCH ||
                    (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER);
            if (isSearch) {
                if (keyEvent != null && keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                String keyword = mSearchInputView.getText().toString().trim();
                // An empty keyword still opens the result screen, but saveSearchHistory then
                // stores nothing.
                searchAndOpen(keyword);
                return true;
            }
            return false;
        });
    }

    private void searchAndOpen(String keyword) {
        saveSearchHistory(keyword);
        if (searchType == 1) {
            ActivityJumper.with(context, SearchResultActivity.class)
                    .putExtra("search_keyword", keyword).start();
        } else {
            ActivityJumper.with(context, ArticleSearchResultActivity.class)
                    .putExtra("search_keyword", keyword).start();
        }
    }

    /**
     * Saves a keyword as the newest history entry for the current type. An existing entry with the
     * same type and keyword is deleted and saved again, so it moves to the end instead of being
     * duplicated. The cap of 10 counts entries of all types, because loadAll is used. When exactly
     * 10 are stored, the first one loaded is removed before the new one is saved, keeping the
     * count at 10.
     */
    private void saveSearchHistory(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            List<SearchHistory> searchHistories = SearchKeysHelper.loadByTypeAndKey(searchType, keyword);
            if (searchHistories.isEmpty()) {
                List<SearchHistory> histories = SearchKeysHelper.loadAll();
                int historySize = histories.size();
                final int HISTORY_COUNT = 10;
                if (historySize == HISTORY_COUNT) {
                    SearchHistory searchHistory = histories.get(0);
                    SearchKeysHelper.delete(searchHistory);
                    SearchKeysHelper.save(new SearchHistory(null, keyword, searchType));
                } else {
                    SearchKeysHelper.save(new SearchHistory(null, keyword, searchType));
                }
            } else {
                SearchHistory searchHistory = searchHistories.get(0);
                SearchKeysHelper.delete(searchHistory);
                SearchKeysHelper.save(new SearchHistory(null, keyword, searchType));
            }
        }
    }
}
