/*
 * Takes one article from the template list through the editor to publishing, then reads it back
 * through the app's own API client. The editor is a web view whose page hands its HTML back over a
 * JavaScript interface named "file". After a preview or send tap, the test calls sendHtml on that
 * object itself, as the page's script would. openEditor has to follow a tap that starts the
 * template screen, because it opens the screen from the next started intent.
 */
package club.gallator.zhubao.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.ArticleCreateActivity;
import club.gallator.zhubao.activity.ArticlePreviewActivity;
import club.gallator.zhubao.activity.ArticleTemplateActivity;
import club.gallator.zhubao.activity.MainActivity;
import club.gallator.zhubao.activity.OrderActivity;
import club.gallator.zhubao.bean.ArticleFollowBean;
import club.gallator.zhubao.utils.JwtUtils;

import app.http.HttpManager;

import com.google.gson.JsonObject;
import com.tencent.smtt.sdk.WebView;

import e.a.b.webbridge.JsBridge;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Writing an article from a template: editor page, cover photo, linked goods, preview, publish. */
public class PublishTest extends CommunityTestCase {

    /** The editor page's side of the "file" bridge, as its getContent() script would call it. */
    private static JsBridge editorBridge(ArticleCreateActivity create) {
        // The cast to the platform WebView lets shadowOf reach the interface objects registered on
        // it. The bridge is fetched afresh on each call instead of being kept.
        WebView editor = create.findViewById(R.id.web_view);
        return (JsBridge) shadowOf((android.webkit.WebView) editor.getView()).getJavascriptInterface("file");
    }

    private static ArticleCreateActivity openEditor() {
        ArticleTemplateActivity templates = open(ArticleTemplateActivity.class, nextScreen());
        RecyclerView list = templates.findViewById(R.id.rv_template_list);
        // Three templates are expected with "Goods review" first, and tapping that first row
        // starts the editor.
        await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("Goods review", ((TextView) row(list, 0).findViewById(R.id.tv_template_name)).getText().toString());
        click(row(list, 0));
        return open(ArticleCreateActivity.class, nextScreen());
    }

    @Test
    public void writeFromATemplateWithCoverAndGoodsThenPreviewAndPublish() throws Exception {
        signIn(1);
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(main.findViewById(R.id.rd_community));
        click(main.findViewById(R.id.tv_new_speech_btn));
        ArticleCreateActivity create = openEditor();
        WebView editor = create.findViewById(R.id.web_view);
        String page = shadowOf((android.webkit.WebView) editor.getView()).getLastLoadedUrl();
        // The editor URL carries id=1 from the template chosen in openEditor. The served page must
        // contain the file.sendHtml( call the bridge is driven through.
        assertTrue(page, page.startsWith(server.url() + "/api/v1/article/editor?id=1"));
        assertTrue(fetch(page).contains("file.sendHtml("));

        ((EditText) create.findViewById(R.id.et_discuss_title)).setText("My pearl week");
        click(create.findViewById(R.id.ll_cover_add));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_pic_camera));
        File photo = File.createTempFile("cover", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // No camera runs, so the photo result is delivered to the activity directly with the
        // request code and the camera_result path it reads. The three-byte temp file gives that
        // path a real file.
        shadowOf(create).receiveResult(nextScreen(), 0x379, new Intent().putExtra("camera_result", photo.getPath()));
        await(() -> create.findViewById(R.id.iv_cover_img).getVisibility() == View.VISIBLE);

        click(create.findViewById(R.id.tv_discuss_goods_add_btn));
        Intent pick = nextScreen();
        OrderActivity order = open(OrderActivity.class, pick);
        RecyclerView goods = order.findViewById(R.id.rv_order_list);
        await(() -> goods.getAdapter().getItemCount() > 0);
        click(row(goods, 0));
        // Robolectric does not pass the order screen's result back on its own, so its result code
        // and intent are forwarded to the editor by hand.
        shadowOf(create).receiveResult(pick, shadowOf(order).getResultCode(), shadowOf(order).getResultIntent());
        assertEquals(1, ((RecyclerView) create.findViewById(R.id.rv_goods_add_list)).getAdapter().getItemCount());
        // The first stored goods row is taken as the one picked, matching the tap on row 0 of the
        // order list. The published article's goods array must hold its id.
        String goodsId = server.store.list("goods").get(0).getAsJsonObject().get("id").getAsString();

        click(create.findViewById(R.id.tv_collection_edit));
        // The preview tap alone opens nothing. The preview screen is expected only after the
        // page's HTML arrives through the bridge, so the tap and this call must come in this
        // order.
        editorBridge(create).sendHtml("<p>Seven days of pearls</p>");
        ArticlePreviewActivity preview = open(ArticlePreviewActivity.class, nextScreen());
        assertEquals("My pearl week", ((TextView) preview.findViewById(R.id.tv_community_title)).getText().toString());

        click(create.findViewById(R.id.tv_discuss_send_btn));
        // Send follows the same two steps as preview. Once the HTML arrives, the editor finishes,
        // shows its success toast and stores the article.
        editorBridge(create).sendHtml("<p>Seven days of pearls</p>");
        await(create::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        JsonObject article = server.store.where("articles", a -> a.get("title").getAsString().equals("My pearl week")).get(0);
        assertEquals(1, article.get("user_id").getAsInt());
        assertEquals("<p>Seven days of pearls</p>", article.get("content").getAsString());
        assertEquals(goodsId, article.getAsJsonArray("goods").get(0).getAsString());
        // The cover URL starts with the server's base URL, so the photo was uploaded rather than
        // kept as a local path.
        assertTrue(article.getAsJsonArray("file").get(0).getAsString().startsWith(server.url()));
        // Bob follows Alice: the article is in his followed feed.
        String bob = server.store.login(server.store.find("users", "id", 2));
        ArticleFollowBean feed = HttpManager.getInstance().getApiService()
                .getArticleRecommendV2(JwtUtils.generateToken(), bob, 1, 10, 1).blockingFirst();
        assertTrue(feed.getData().stream().anyMatch(d -> d.getTitle().equals("My pearl week")));
    }
}
