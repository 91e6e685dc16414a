/*
 * Walks the browsing screens against the test server's data: the category menu, the sorted
 * category results, series tabs, the home goods lists, a theme article with its topic, and the
 * hot, new and gift grids. Each test opens a screen with extras, waits until its lists reach known
 * sizes, checks the names in chosen rows, and then checks the Intent that a tap produces.
 * Collecting is checked both on screen and by counting the server's records.
 */
package club.gallator.zhubao.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.ClassificationActivity;
import club.gallator.zhubao.activity.ClassificationResultActivity;
import club.gallator.zhubao.activity.ExplosiveGoodsActivity;
import club.gallator.zhubao.activity.GoodsInfoActivity;
import club.gallator.zhubao.activity.HomeGoodsActionActivity;
import club.gallator.zhubao.activity.HomeGoodsArticleActivity;
import club.gallator.zhubao.activity.HomeGoodsListActivity;
import club.gallator.zhubao.activity.NewGoodsActivity;
import club.gallator.zhubao.activity.SeriesActivity;
import club.gallator.zhubao.activity.ThemeGiftActivity;

import com.google.android.material.tabs.TabLayout;

import e.a.b.webbridge.JsBridge;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Categories, series, theme lists and topics, and the hot, new and gift grids. */
public class BrowseTest extends GoodsTestCase {

    /**
     * Counts the server's collection records of type 1 that match this user and goods. Within
     * these tests that count toggles between 0 and 1.
     */
    private static int collects(int userId, int goodsId) {
        return server.store.where("collections", k -> k.get("userId").getAsInt() == userId
                && k.get("type").getAsInt() == 1 && k.get("targetId").getAsInt() == goodsId).size();
    }

    @Test
    public void categoriesOpenTheGoodsOfASubCategory() {
        ClassificationActivity c = open(ClassificationActivity.class);
        RecyclerView menu = c.findViewById(R.id.rv_menu);
        RecyclerView sub = c.findViewById(R.id.rv_sub_menu);
        // At first the sub-menu shows the three sub-categories of the first top category.
        await(() -> count(menu) == 2 && count(sub) == 3);
        // Picking the second top category swaps the sub-menu to that category's two entries.
        click(row(menu, 1).findViewById(R.id.tv_category));
        assertEquals(2, count(sub));
        assertEquals("Bangles", text(row(sub, 1), R.id.tv_category_name));
        clickRow(sub, 1);
        Intent next = nextScreen();
        assertEquals(ClassificationResultActivity.class.getName(), next.getComponent().getClassName());
        // The sub-category tapped carries id 22 into the result screen.
        assertEquals(22, next.getIntExtra("category_id", 0));

        ClassificationResultActivity r = Robolectric.buildActivity(ClassificationResultActivity.class, next).setup().get();
        RecyclerView goods = r.findViewById(R.id.rv_goods_list);
        await(() -> count(goods) == 1);
        assertEquals("Jade Bangle", text(row(goods, 0), R.id.tv_goods_name));
    }

    @Test
    public void aTopCategoryListsTheGoodsOfItsSubCategoriesAndSortHeadersSwitch() {
        // Category 1 is a top category, so its four goods come from its sub-categories rather than
        // from itself.
        ClassificationResultActivity r = open(ClassificationResultActivity.class, "category_id", 1, "category_name", "Gold");
        RecyclerView goods = r.findViewById(R.id.rv_goods_list);
        await(() -> count(goods) == 4);
        View price = r.findViewById(R.id.ll_price);
        click(price);
        assertTrue(price.isSelected());
        // Records the arrow direction after the first tap without depending on which way it
        // starts.
        boolean down = r.findViewById(R.id.iv_price_d).getVisibility() == View.VISIBLE;
        click(price);
        // A second tap on the price header flips the direction: the down arrow takes the opposite
        // state and the up arrow takes the old down state.
        assertEquals(!down, r.findViewById(R.id.iv_price_d).getVisibility() == View.VISIBLE);
        assertEquals(down, r.findViewById(R.id.iv_price_u).getVisibility() == View.VISIBLE);
        click(r.findViewById(R.id.ll_sales_volume));
        // Picking sales volume deselects price, so only one sort header is selected at a time.
        assertTrue(!price.isSelected() && r.findViewById(R.id.ll_sales_volume).isSelected());
    }

    @Test
    public void seriesShowsATabPerTitleWithItsGoods() {
        SeriesActivity s = open(SeriesActivity.class, "series_id", 2, "series_name", "Pearl Garden");
        TabLayout tabs = s.findViewById(R.id.tl_series_tab);
        await(() -> tabs.getTabCount() == 3);
        assertEquals("Earrings", tabs.getTabAt(0).getText().toString());
        // inFragment counts only the fragments that hold this list. Index 0 is the first tab's
        // page, which here has one goods.
        await(() -> count(inFragment(s, 0, R.id.rv_series_list)) == 1);
        assertEquals("Freshwater Pearl Earrings", text(row(inFragment(s, 0, R.id.rv_series_list), 0), R.id.tv_goods_name));
        // Selecting the third tab creates its page. It holds two goods, one of them the Jade
        // Bangle also seen under categories.
        tabs.getTabAt(2).select();
        await(() -> count(inFragment(s, 2, R.id.rv_series_list)) == 2);
        RecyclerView shared = inFragment(s, 2, R.id.rv_series_list);
        assertEquals("Jade Bangle", text(row(shared, 0), R.id.tv_goods_name));
    }

    @Test
    public void newGoodsBookingListsNewGoodsNewestFirstAndCollects() {
        signIn(3);
        HomeGoodsListActivity a = open(HomeGoodsListActivity.class, "type_home_goods_list", 1);
        RecyclerView list = a.findViewById(R.id.rv_goods_list);
        await(() -> count(list) == 2);
        // This lookup runs on the whole screen and finds a different name than row 0 of the list.
        assertEquals("Gold Lucky Bead Bracelet", text(a, R.id.tv_goods_name));
        View item = row(list, 0);
        assertEquals("Freshwater Pearl Earrings", text(item, R.id.tv_goods_name));
        // Stores the collection count shown before the tap, so the test can check +1 and then the
        // return to it.
        int shown = Integer.parseInt(text(item, R.id.tv_collection));
        click(item.findViewById(R.id.tv_collection));
        await(() -> text(row(list, 0), R.id.tv_collection).equals(String.valueOf(shown + 1)));
        // Row 0 is goods 103, so the tap adds a collection record for user 3 and goods 103, and
        // the second tap removes it.
        assertEquals(1, collects(3, 103));
        click(row(list, 0).findViewById(R.id.tv_collection));
        await(() -> text(row(list, 0), R.id.tv_collection).equals(String.valueOf(shown)));
        assertEquals(0, collects(3, 103));

        clickRow(list, 1);
        Intent next = nextScreen();
        assertEquals(GoodsInfoActivity.class.getName(), next.getComponent().getClassName());
        // Goods opened from this new-goods list are flagged as new goods.
        assertTrue(next.getBooleanExtra("is_new_goods", false));
    }

    @Test
    public void hotGoodsAndThemesListTheirItems() {
        // The type_home_goods_list extra picks the list: 2 is hot goods with three rows, and 3 is
        // themes, also three.
        HomeGoodsListActivity hot = open(HomeGoodsListActivity.class, "type_home_goods_list", 2);
        await(() -> count(hot.findViewById(R.id.rv_goods_list)) == 3);
        assertEquals("Silver Star Pendant", text(hot, R.id.tv_goods_name));
        HomeGoodsListActivity theme = open(HomeGoodsListActivity.class, "type_home_goods_list", 3);
        await(() -> count(theme.findViewById(R.id.rv_goods_list)) == 3);
        assertEquals("Spring Love Theme", text(theme, R.id.tv_goods_name));
        click(theme.findViewById(R.id.cl_goods_first));
        Intent next = nextScreen();
        assertEquals(HomeGoodsArticleActivity.class.getName(), next.getComponent().getClassName());
        // The first theme's card opens article 201.
        assertEquals(201, next.getIntExtra("article_id", 0));
    }

    @Test
    public void themeArticleOpensItsTopicWhoseTabsListGoods() {
        String token = signIn(2);
        // Adds collections of goods 102 by three other users before the topic loads, raising that
        // goods' collection count.
        for (int fan = 9001; fan <= 9003; fan++) {
            server.store.add("collections", com.google.gson.JsonParser.parseString(
                    "{\"userId\": " + fan + ", \"type\": 1, \"targetId\": 102}").getAsJsonObject());
        }
        HomeGoodsArticleActivity a = open(HomeGoodsArticleActivity.class, "article_id", 201, "type_home_goods_list", 3);
        // The WebView in the layout wraps a platform WebView, which is what the Robolectric shadow
        // works on.
        android.webkit.WebView web = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) a.findViewById(R.id.web_view)).getView();
        // The page is loaded with the signed-in user's token in its URL.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("token=" + token));
        ((JsBridge) shadowOf(web).getJavascriptInterface("file")).kwDetail(301);
        Intent next = nextScreen();
        assertEquals(HomeGoodsActionActivity.class.getName(), next.getComponent().getClassName());

        HomeGoodsActionActivity t = Robolectric.buildActivity(HomeGoodsActionActivity.class, next).setup().get();
        await(() -> text(t, R.id.tv_title).equals("Spring Love"));
        await(() -> count(inFragment(t, 0, R.id.rv_goods_list)) == 4);
        assertEquals("Gold Lucky Bead Bracelet", text(row(inFragment(t, 0, R.id.rv_goods_list), 0), R.id.tv_goods_name));
        // The right tab shows the same four goods on a second fragment page, in an order that
        // begins with the diamond ring.
        click(t.findViewById(R.id.rb_tab_right));
        await(() -> count(inFragment(t, 1, R.id.rv_goods_list)) == 4);
        RecyclerView most = inFragment(t, 1, R.id.rv_goods_list);
        assertEquals("Classic Solitaire Diamond Ring", text(row(most, 0), R.id.tv_goods_name));
    }

    @Test
    public void hotNewAndGiftGridsListTheirGoods() {
        // The three grid screens are opened without extras and show four, three and three goods.
        RecyclerView hot = open(ExplosiveGoodsActivity.class).findViewById(R.id.rv_goods_list);
        await(() -> count(hot) == 4);
        assertEquals("Silver Star Pendant", text(row(hot, 0), R.id.tv_goods_name));
        RecyclerView fresh = open(NewGoodsActivity.class).findViewById(R.id.rv_goods_list);
        await(() -> count(fresh) == 3);
        RecyclerView gifts = open(ThemeGiftActivity.class).findViewById(R.id.rv_goods_list);
        await(() -> count(gifts) == 3);
        clickRow(gifts, 0);
        // Goods opened from the gift grid are flagged as gift goods.
        assertTrue(nextScreen().getBooleanExtra("is_gift_goods", false));
    }
}
