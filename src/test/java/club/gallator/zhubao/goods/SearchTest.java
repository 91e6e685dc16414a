/*
 * Checks searching from the home search box and from the search screen. It covers empty-keyword
 * toasts, the result screen with and without a keyword, the server's per-keyword search counter,
 * and the local type-1 history of at most ten keys. History order is read through
 * SearchKeysHelper, which returns the oldest first, while the screen shows its labels newest
 * first.
 */
package club.gallator.zhubao.goods;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.MainActivity;
import club.gallator.zhubao.activity.SearchActivity;
import club.gallator.zhubao.activity.SearchResultActivity;
import club.gallator.zhubao.dao.entity.SearchHistory;
import club.gallator.zhubao.dao.helper.SearchKeysHelper;
import club.gallator.zhubao.view.TitleBarNormal;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Searching goods from the home box and from the search screen, with the local history. */
public class SearchTest extends GoodsTestCase {

    /**
     * Adds up the server's search counters for this keyword, ignoring case.
     */
    private static int searches(String keyword) {
        return server.store.where("searchKeys", k -> k.get("keyword").getAsString().equalsIgnoreCase(keyword))
                .stream().mapToInt(k -> k.get("count").getAsInt()).sum();
    }

    /**
     * Reads the label texts in view order. Every child of the container is taken to be a TextView.
     */
    private static List<String> labels(ViewGroup labels) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < labels.getChildCount(); i++) {
            out.add(((TextView) labels.getChildAt(i)).getText().toString());
        }
        return out;
    }

    @Test
    public void homeSearchBoxOpensTheResultsOfTheKeyword() {
        signIn(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EditText box = main.findViewById(R.id.et_search);
        // An empty box only shows the toast and opens no screen.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
        box.setText("pearl");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = nextScreen();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        // The keyword is saved in the local type-1 history before the results load.
        assertEquals("pearl", SearchKeysHelper.loadByType(1).get(0).getKeyword());

        int before = searches("pearl");
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, next).setup().get();
        RecyclerView list = result.findViewById(R.id.rv_goods_list);
        await(() -> count(list) == 2);
        assertEquals("Freshwater Pearl Earrings", text(row(list, 0), R.id.tv_goods_name));
        assertEquals("pearl", ((TitleBarNormal) result.findViewById(R.id.tb_title_bar)).getTitleView().getText().toString());
        // The server counts the search once the result screen loads, not when the box is
        // submitted.
        assertEquals(before + 1, searches("pearl"));
    }

    @Test
    public void noKeywordListsAllGoods() {
        // Without a keyword the result screen lists every goods under the title "所有商品".
        SearchResultActivity result = open(SearchResultActivity.class);
        RecyclerView list = result.findViewById(R.id.rv_goods_list);
        await(() -> count(list) >= 6);
        assertEquals("所有商品", ((TitleBarNormal) result.findViewById(R.id.tb_title_bar)).getTitleView().getText().toString());
    }

    @Test
    public void searchScreenShowsHotKeysAndHistoryAndSearches() {
        SearchKeysHelper.save(new SearchHistory(null, "ring", 1));
        SearchKeysHelper.save(new SearchHistory(null, "jade", 1));
        // The type-2 entry belongs to another history, so this type-1 screen leaves it out.
        SearchKeysHelper.save(new SearchHistory(null, "an article", 2));
        SearchActivity s = open(SearchActivity.class, "search_type", 1);
        ViewGroup hot = s.findViewById(R.id.hot_search_ftl);
        await(() -> hot.getChildCount() > 0);
        assertEquals("Necklace", labels(hot).get(0));
        // The history labels show newest first: "jade" was saved after "ring".
        assertEquals(List.of("jade", "ring"), labels(s.findViewById(R.id.hot_search_ft2)));

        click(s.findViewById(R.id.tv_search));
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
        // A search with an empty box stores nothing, so the two saved keys stay.
        assertEquals(2, SearchKeysHelper.loadByType(1).size());

        click(hot.getChildAt(1));
        Intent next = nextScreen();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        // A hot key's label becomes the search_keyword extra of the result screen.
        assertEquals(labels(hot).get(1), next.getStringExtra("search_keyword"));
    }

    @Test
    public void historyKeepsTheTenNewestAndMovesARepeatToTheFront() {
        SearchActivity s = open(SearchActivity.class, "search_type", 1);
        EditText box = s.findViewById(R.id.et_search);
        // Eleven distinct keys pass the cap of ten, so key1, the oldest, is dropped.
        for (int i = 1; i <= 11; i++) {
            box.setText("key" + i);
            click(s.findViewById(R.id.tv_search));
        }
        // Searching key5 again removes its old entry and stores it as the newest. In stored order
        // that puts it last.
        box.setText("key5");
        click(s.findViewById(R.id.tv_search));
        List<String> keys = new ArrayList<>();
        for (SearchHistory h : SearchKeysHelper.loadByType(1)) {
            keys.add(h.getKeyword());
        }
        assertEquals(List.of("key2", "key3", "key4", "key6", "key7", "key8", "key9", "key10", "key11", "key5"), keys);

        // Clearing empties the type-1 history.
        click(s.findViewById(R.id.tv_clear_keys));
        assertEquals(0, SearchKeysHelper.loadByType(1).size());
    }
}
