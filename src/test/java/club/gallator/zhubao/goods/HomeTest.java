/*
 * Checks the home pages and jewellery design against the test server: banner pages, series modules
 * and the screens their taps open. It also covers the nested design screens and the older home
 * fragment hosted on its own. Banner pages are reached by position inside the banner's first
 * child, and each tap is checked by the Intent it produces.
 */
package club.gallator.zhubao.goods;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.ArticleActivity;
import club.gallator.zhubao.activity.BrowserActivity;
import club.gallator.zhubao.activity.GoodsInfoActivity;
import club.gallator.zhubao.activity.MainActivity;
import club.gallator.zhubao.activity.SeriesActivity;
import club.gallator.zhubao.activity.SpecialtyGoodsActivity;
import club.gallator.zhubao.activity.SpecialtyGoodsListActivity;
import club.gallator.zhubao.activity.SpecialtyGoodsSeriesActivity;
import club.gallator.zhubao.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The home pages, their banners and series, and jewellery design. */
public class HomeTest extends GoodsTestCase {

    /**
     * Gets a banner's page by position inside the banner's first child container. getChildAt gives
     * null past the last page, so await can poll until a page exists.
     */
    private static View page(int bannerId, View root, int index) {
        return ((ViewGroup) ((ViewGroup) root.findViewById(bannerId)).getChildAt(0)).getChildAt(index);
    }

    @Test
    public void homePageShowsBannersAndSeriesAndOpensWhatTheyPointTo() {
        signIn(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = main.getWindow().getDecorView();
        RecyclerView modules = main.findViewById(R.id.rv_series_list);
        // Waits for the four modules and for both banners to have the pages used below.
        await(() -> count(modules) == 4 && page(R.id.banner, home, 1) != null && page(R.id.banner_action, home, 0) != null);
        assertEquals("Morning Star Gold", text(row(modules, 0), R.id.tv_series_title));
        // The last of the four modules is the one titled "热门系列".
        assertEquals("热门系列", text(row(modules, 3), R.id.tv_series_title));
        // Module 0 holds a nested series list of three, and module 1 holds a two-column goods list
        // of two.
        await(() -> count(row(modules, 0).findViewById(R.id.rv_series_list)) == 3
                && count(row(modules, 1).findViewById(R.id.rv_goods_list)) == 2);
        // the last goods of a two-column module opens that goods, not the series
        clickRow(row(modules, 1).findViewById(R.id.rv_goods_list), 1);
        assertEquals(GoodsInfoActivity.class.getName(), nextScreen().getComponent().getClassName());

        page(R.id.banner, home, 0).performClick();
        Intent next = nextScreen();
        assertEquals(GoodsInfoActivity.class.getName(), next.getComponent().getClassName());
        // The first banner page points at goods 102.
        assertEquals(102, next.getIntExtra("goods_id", 0));
        page(R.id.banner, home, 1).performClick();
        next = nextScreen();
        assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
        // The second banner page opens its web address in the browser screen.
        assertEquals("https://shop.example/static/spring.html", next.getStringExtra("url_web"));
        page(R.id.banner_action, home, 0).performClick();
        next = nextScreen();
        assertEquals(ArticleActivity.class.getName(), next.getComponent().getClassName());
        ArticleActivity article = open(ArticleActivity.class, next);
        // The article's title arrives after loading, so the test polls for it.
        await(() -> text(article, R.id.tv_community_title).equals("Pearls for every day"));

        click(main.findViewById(R.id.tv_design));
        assertEquals(SpecialtyGoodsActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void jewelleryDesignShowsSeriesSubSeriesAndTheirGoods() {
        signIn(1);
        SpecialtyGoodsActivity s = open(SpecialtyGoodsActivity.class);
        RecyclerView series = s.findViewById(R.id.rv_specialty_series);
        RecyclerView goods = s.findViewById(R.id.rv_specialty_goods);
        // One design series and four design goods show on the first screen.
        await(() -> count(series) == 1 && count(goods) == 4);
        assertEquals("Freshwater Pearl Earrings", text(row(goods, 1), R.id.tv_specialty_goods_name));
        clickRow(series, 0);
        Intent next = nextScreen();
        assertEquals(SpecialtyGoodsSeriesActivity.class.getName(), next.getComponent().getClassName());

        SpecialtyGoodsSeriesActivity sub = Robolectric.buildActivity(SpecialtyGoodsSeriesActivity.class, next).setup().get();
        RecyclerView subs = sub.findViewById(R.id.rv_series_list);
        await(() -> count(subs) == 2);
        // The second sub-series opens the list of its goods, which starts with the silver pendant.
        clickRow(subs, 1);
        next = nextScreen();
        assertEquals(SpecialtyGoodsListActivity.class.getName(), next.getComponent().getClassName());

        SpecialtyGoodsListActivity list = Robolectric.buildActivity(SpecialtyGoodsListActivity.class, next).setup().get();
        RecyclerView items = list.findViewById(R.id.rv_specialty_goods_list);
        await(() -> count(items) == 2);
        assertEquals("Silver Star Pendant", text(row(items, 0), R.id.tv_goods_name));
    }

    @Test
    public void olderHomePageListsSeriesGroupsAndOpensOne() {
        // A bare activity hosts the fragment, so the fragment is tested on its own.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeFragment home = new HomeFragment();
        home.setUserVisibleHint(true);
        // commitNow attaches the fragment at once, so getView is not null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        RecyclerView series = home.getView().findViewById(R.id.rv_home_series_list);
        await(() -> count(series) == 5);
        clickRow(series, 2);
        Intent next = nextScreen();
        assertEquals(SeriesActivity.class.getName(), next.getComponent().getClassName());
        // The third series group opens series id 3.
        assertEquals(3, next.getIntExtra("series_id", 0));
    }
}
