/*
 * Opens the browser, mall list, article and preview screens against the test server, then calls
 * the JavaScript bridge objects they register, the way their pages would, and checks the sheets
 * and screens that result. Pages are read back after loading to check what the server served for
 * each kind of list. The helper titles turns the open bottom sheet into one line of button titles
 * for comparison.
 */
package club.gallator.zhubao.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.ArticlePreviewActivity;
import club.gallator.zhubao.activity.BrowserActivity;
import club.gallator.zhubao.activity.GoodsInfoActivity;
import club.gallator.zhubao.activity.HomeGoodsActionActivity;
import club.gallator.zhubao.activity.HomeGoodsArticleActivity;
import club.gallator.zhubao.activity.HomeGoodsBrowserActivity;
import club.gallator.zhubao.dialog.BottomDialog;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.view.TitleBarNormal;

import e.a.b.webbridge.JsBridge;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The in-app browser and the mall pages, loaded from the server, and the calls their pages make. */
public class BrowserTest extends WebTestCase {

    /**
     * Joins each sheet item's title in list order with single spaces and trims the end, so four
     * share actions give "A B C D".
     */
    private static String titles() {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < sheet().getAdapter().getItemCount(); i++) {
            b.append(text(button(sheet(), i), R.id.tv_btn_title)).append(' ');
        }
        return b.toString().trim();
    }

    @Test
    public void bannerPageLoadsFromTheServerAndOpensItsGoods() throws Exception {
        signIn(1);
        BrowserActivity b = open(BrowserActivity.class, "url_web", "https://shop.example/static/spring.html");
        // The external host in the URL is replaced by the test server, keeping the path.
        assertEquals(server.url() + "/static/spring.html", shadowOf(web(b, R.id.web_view)).getLastLoadedUrl());
        String html = page(b, R.id.web_view);
        assertTrue(html.contains("<title>Spring sale</title>") && html.contains("file.productDetail(102)"));

        // Calling productDetail as the page does opens the goods screen with goods_id 102.
        bridge(b, R.id.web_view, "file").productDetail(102);
        assertEquals(102, next(GoodsInfoActivity.class).getIntExtra("goods_id", 0));
    }

    @Test
    public void mallPagesListTheGoodsOfTheirKind() throws Exception {
        String token = signIn(2);
        HomeGoodsBrowserActivity fresh = open(HomeGoodsBrowserActivity.class, "type_home_goods_list", 1);
        assertEquals("新品预售", ((TitleBarNormal) fresh.findViewById(R.id.tb_title_bar)).getTitleView().getText().toString());
        // The list URL carries the signed-in token, the platform, the list type 1 and the
        // "#/ThemeGift" route.
        assertEquals(server.url() + "/?token=" + token + "&pla=android&type=1#/ThemeGift",
                shadowOf(web(fresh, R.id.web_view)).getLastLoadedUrl());
        String html = page(fresh, R.id.web_view);
        // The type 1 list includes one product and leaves out the other.
        assertTrue(html.contains("Classic Solitaire Diamond Ring") && !html.contains("Rose Gold Love Necklace"));
        bridge(fresh, R.id.web_view, "file").productDetail(103);
        Intent goods = next(GoodsInfoActivity.class);
        assertEquals(103, goods.getIntExtra("goods_id", 0));
        // Goods opened from the type 1 list are marked as new.
        assertTrue(goods.getBooleanExtra("is_new_goods", false));

        HomeGoodsBrowserActivity hot = open(HomeGoodsBrowserActivity.class, "type_home_goods_list", 2);
        html = page(hot, R.id.web_view);
        assertTrue(html.contains("<title>爆款商品</title>") && html.contains("Rose Gold Love Necklace"));
        assertFalse(html.contains("Freshwater Pearl Earrings"));
    }

    @Test
    public void pageCallsReachTheSheetsAndScreensTheyName() {
        signIn(1);
        BrowserActivity b = open(BrowserActivity.class, "url_web", "https://shop.example/static/spring.html");
        JsBridge page = bridge(b, R.id.web_view, "file");
        page.shareProduct("101", "Rose Gold Love Necklace", "https://img.example/goods/101.jpg", "Morning Star", 1299f, 129.9f);
        assertEquals("分享好友 分享朋友圈 分享QQ 生成图片", titles());
        // The commission of 129.9 is shown rounded to "¥130".
        assertEquals("¥130", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_agent_tv));
        page.shareNormal("Spring sale", "", "", "https://shop.example/static/spring.html");
        // A plain page share offers only the first three actions; the image action belongs to
        // product shares.
        assertEquals("分享好友 分享朋友圈 分享QQ", titles());
        page.share("102", "Classic Solitaire Diamond Ring", "https://img.example/goods/102.jpg");
        // share opens a BottomDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof BottomDialog);

        HomeGoodsArticleActivity theme = open(HomeGoodsArticleActivity.class, "article_id", 201, "type_home_goods_list", 3);
        JsBridge article = bridge(theme, R.id.web_view, "file");
        article.shareArticle("201", "Spring Love", "https://img.example/theme/a201.jpg");
        assertEquals("分享好友 分享朋友圈 分享QQ", titles());
        // kwDetail opens the topic screen with id_theme_topic 301.
        article.kwDetail(301);
        assertEquals(301, next(HomeGoodsActionActivity.class).getIntExtra("id_theme_topic", 0));

        ArticlePreviewActivity preview = open(ArticlePreviewActivity.class, "article_content", "<p>Hi</p>", "article_title", "Hi");
        ((JsBridge) shadowOf(web(preview, R.id.wv_community_content)).getJavascriptInterface("App")).resize(400);
        await(() -> preview.findViewById(R.id.wv_community_content).getLayoutParams().height == DensityUtils.dpToPx(preview, 400));
    }
}
