/*
 * Tests share sheets and poster dialogs on the browser, article, goods and Me pages. A tap counts
 * as a success when the latest toast reads 分享成功 or 保存成功. Article shares are checked against the
 * count held in the test server's store, and saved posters by counting files in the public DCIM
 * folder before and after.
 */
package club.gallator.zhubao.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.Environment;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.ArticleBusinessActivity;
import club.gallator.zhubao.activity.BrowserActivity;
import club.gallator.zhubao.activity.GoodsInfoActivity;
import club.gallator.zhubao.activity.MainActivity;
import club.gallator.zhubao.dialog.ImgShareDialog2;
import club.gallator.zhubao.dialog.MyQrCodeDialog;
import club.gallator.zhubao.view.TitleBarNormal;

import com.google.gson.JsonObject;

import e.a.b.webbridge.JsBridge;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Share sheets (links to WeChat, Moments, QQ) and posters with a QR code, shared or saved. */
public class ShareTest extends WebTestCase {

    /**
     * The article's share count in the server store, with a missing share property read as 0.
     */
    private static int shares(int articleId) {
        JsonObject a = server.store.find("articles", "id", articleId);
        return a.has("share") ? a.get("share").getAsInt() : 0;
    }

    /** Saved pictures go to the camera folder, which a device always has. */
    private static int saved() {
        // mkdirs comes first because File.list returns null for a folder that does not exist, and
        // .length would then throw.
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        return dcim.list().length;
    }

    @Test
    public void sheetsShareToEachPlatformAndArticleSharesAreCounted() {
        signIn(1);
        BrowserActivity b = open(BrowserActivity.class, "url_web", "https://shop.example/static/hot.html");
        JsBridge page = bridge(b, R.id.web_view, "file");
        // Each round opens a fresh sheet through the bridge's shareNormal and taps position 0, 1
        // and then 2.
        for (int i = 0; i < 3; i++) {
            page.shareNormal("Hot picks", "", "", "https://shop.example/static/hot.html");
            // Clears toasts so the check sees the toast from this tap and not the previous
            // round's.
            ShadowToast.reset();
            click(button(sheet(), i));
            assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        }

        // Read first, so the check holds whatever count the store starts with for article 4.
        int before = shares(4);
        ArticleBusinessActivity a = open(ArticleBusinessActivity.class, "article_id", 4);
        await(() -> text(a.getWindow().getDecorView(), R.id.tv_community_title).equals("Morning Star boutique opening"));
        click(a.findViewById(R.id.tv_share));
        // Position 2 on the article's sheet; afterwards the count on screen and in the store must
        // both be one higher.
        click(button(sheet(), 2));
        await(() -> text(a.getWindow().getDecorView(), R.id.tv_share).equals(String.valueOf(before + 1)));
        assertEquals(before + 1, shares(4));
    }

    @Test
    public void goodsPosterFromGoodsInfoIsSaved() {
        signIn(1);
        int files = saved();
        GoodsInfoActivity g = open(GoodsInfoActivity.class, "goods_id", 101);
        await(() -> text(g, R.id.tv_goods_title).equals("Rose Gold Love Necklace"));
        click(((TitleBarNormal) g.findViewById(R.id.tb_title_bar)).getShareBtn());
        // Position 3 on the goods sheet opens the poster dialog ImgShareDialog2.
        click(button(sheet(), 3));
        awaitDialog(ImgShareDialog2.class);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_download_image));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(files + 1, saved());
        // Saving the poster also closes the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void invitePosterFromTheMePageIsSharedAndSaved() {
        signIn(1);
        int files = saved();
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(main.findViewById(R.id.rd_my));
        click(main.findViewById(R.id.tv_my_share));
        awaitDialog(MyQrCodeDialog.class);
        ShadowToast.reset();
        // In the invite poster's sheet, position 1 shares and position 2 saves one file into DCIM.
        click(button(sheet(), 1));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        click(button(sheet(), 2));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(files + 1, saved());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
