/*
 * Drives the community screens against the test server, signed in as user 1, with authors and
 * articles made by newUser and newArticle. It covers an article with its goods, likes, collection,
 * follow, comment and share, and a merchant article with its play count and QR code. It also
 * covers the comment list with replies and comment likes, an author's page, and the older detail
 * screen and the composer with photos and goods. Each action is checked on screen and by counting
 * matching records in the server's store, where count takes a collection followed by field and
 * value pairs.
 */
package club.gallator.zhubao.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.ArticleActivity;
import club.gallator.zhubao.activity.ArticleBusinessActivity;
import club.gallator.zhubao.activity.CommunityUserActivity;
import club.gallator.zhubao.activity.DiscussActivity;
import club.gallator.zhubao.activity.RecommendActivity;
import club.gallator.zhubao.activity.SendDiscussActivity;
import club.gallator.zhubao.bean.PayGoods;
import club.gallator.zhubao.dialog.BusinessQrCodeDialog;
import club.gallator.zhubao.view.TitleBarNormal;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Reading articles, their comments and authors, and the older detail and composer screens. */
public class ArticleTest extends CommunityTestCase {

    private static Intent intent(Class<?> screen, String key, int value) {
        // Each screen here is started with one int extra, such as article_id or user_id.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, value);
    }

    @Test
    public void readArticleWithGoodsThenLikeCollectFollowCommentAndShare() {
        signIn(1);
        int author = newUser("Dave");
        // The goods JSON lists one inner goods and two related ones, which the two lists below
        // must show.
        int id = newArticle(author, "Dave's pearls", "{\"goods\": [101], \"relate_goods\": [102, 103]}").get("id").getAsInt();
        ArticleActivity a = open(ArticleActivity.class, intent(ArticleActivity.class, "article_id", id));
        await(() -> text(a, R.id.tv_community_title).equals("Dave's pearls"));
        assertEquals("Dave", text(a, R.id.tv_community_user_name));
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.rv_goods_related)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.rv_goods_inner_list)).getAdapter().getItemCount());
        // Opening the article must raise its stored view count to 1.
        await(() -> count("articles", "id", id, "view", 1) == 1);

        click(a.findViewById(R.id.cb_praise));
        click(a.findViewById(R.id.cb_collection));
        click(a.findViewById(R.id.cb_community_follow_btn));
        await(() -> text(a, R.id.cb_praise).equals("1") && text(a, R.id.cb_collection).equals("1")
                && text(a, R.id.cb_community_follow_btn).equals("已关注"));
        // A like of an article is stored as type 1 in articleLikes, and a collected article as
        // type 2 in collections.
        assertEquals(1, count("articleLikes", "userId", 1, "type", 1, "targetId", id));
        assertEquals(1, count("collections", "userId", 1, "type", 2, "targetId", id));
        assertEquals(1, count("follows", "userId", 1, "followUserId", author));

        click(a.findViewById(R.id.tv_discuss));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_discuss_input)).setText("So pretty");
        // The dialog sends its text as a new comment, after which the screen's comment counter
        // shows 1.
        click(input.findViewById(R.id.tv_discuss_send_btn));
        await(() -> text(a, R.id.tv_discuss).equals("1"));
        assertEquals(1, count("comments", "article_id", id, "user_id", 1, "content", "So pretty"));

        click(a.findViewById(R.id.tv_share));
        // Tapping the first share button raises the stored share count to 1.
        click(row(ShadowDialog.getLatestDialog().findViewById(R.id.rv_share_btns), 0));
        await(() -> text(a, R.id.tv_share).equals("1"));
        assertEquals(1, count("articles", "id", id, "share", 1));
    }

    @Test
    public void businessArticleCountsPlaysAndShowsTheMerchantQrCode() {
        signIn(1);
        // The seeded article 4's play count is read before opening, since the check expects it
        // raised by exactly one.
        int plays = server.store.find("articles", "id", 4).get("play").getAsInt();
        ArticleBusinessActivity a = open(ArticleBusinessActivity.class, intent(ArticleBusinessActivity.class, "article_id", 4));
        await(() -> text(a, R.id.tv_community_title).equals("Morning Star boutique opening"));
        assertEquals("021-55501234", text(a, R.id.tv_business_phone));
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.rv_goods_related)).getAdapter().getItemCount());
        await(() -> count("articles", "id", 4, "play", plays + 1) == 1);

        // On this screen the title bar's message button opens the merchant QR code dialog.
        click(((TitleBarNormal) a.findViewById(R.id.tb_title_bar)).getMsgBtn());
        await(() -> ShadowDialog.getLatestDialog() instanceof BusinessQrCodeDialog);
    }

    @Test
    public void readCommentsWriteOneReplyAndLike() {
        signIn(1);
        int author = newUser("Finn");
        int id = newArticle(author, "Finn's rings", "{}").get("id").getAsInt();
        // A top-level comment by the author is stored directly, with parent_id 0 marking it as not
        // a reply.
        JsonObject first = new JsonObject();
        first.addProperty("id", server.store.nextId());
        first.addProperty("article_id", id);
        first.addProperty("user_id", author);
        first.addProperty("parent_id", 0);
        first.addProperty("content", "First!");
        first.addProperty("created_at", "2026-04-01 11:00:00");
        server.store.add("comments", first);
        int firstId = first.get("id").getAsInt();

        DiscussActivity a = open(DiscussActivity.class, intent(DiscussActivity.class, "article_id", id));
        RecyclerView list = a.findViewById(R.id.rv_discuss_list);
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("共1条评论", text(a, R.id.tv_discuss_count));

        click(a.findViewById(R.id.tv_discuss_send_btn));
        // An empty send is refused with a toast and stores nothing, as the count stays at 1.
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(1, count("comments", "article_id", id));

        EditText input = a.findViewById(R.id.et_discuss_input);
        input.setText("Second");
        click(a.findViewById(R.id.tv_discuss_send_btn));
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(1, count("comments", "article_id", id, "user_id", 1, "parent_id", 0, "content", "Second"));

        // Newest first: Finn's comment is the second row; tapping its author starts a reply.
        click(row(list, 1).findViewById(R.id.tv_discuss_user_name));
        // Tapping a comment's author fills the input with a reply prefix of the name and two
        // spaces, and the reply text is appended after it.
        assertEquals("回复:Finn  ", input.getText().toString());
        input.append("Thanks");
        click(a.findViewById(R.id.tv_discuss_send_btn));
        // The reply appears in the nested list of Finn's row rather than as a new top-level row.
        await(() -> row(list, 1) != null && ((RecyclerView) row(list, 1).findViewById(R.id.rv_comment_sub_list)).getAdapter().getItemCount() == 1);
        assertEquals(1, count("comments", "parent_id", firstId, "user_id", 1, "content", "Thanks"));

        click(row(list, 1).findViewById(R.id.cb_discuss_praise_btn));
        // A like of a comment is stored in articleLikes as type 2, with the comment's id as
        // target.
        await(() -> count("articleLikes", "userId", 1, "type", 2, "targetId", firstId) == 1);
    }

    @Test
    public void authorPageListsTheirArticlesAndFollows() {
        signIn(1);
        int author = newUser("Gina");
        newArticle(author, "Gina one", "{}");
        newArticle(author, "Gina two", "{}");
        CommunityUserActivity a = open(CommunityUserActivity.class, intent(CommunityUserActivity.class, "user_id", author));
        await(() -> text(a, R.id.tv_community_user_name).equals("Gina"));
        // Both of Gina's articles are listed, and her fan count starts at 0.
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.rv_community_list)).getAdapter().getItemCount());
        assertEquals("0", text(a, R.id.tv_fans_count));

        click(a.findViewById(R.id.cb_community_follow_btn));
        await(() -> text(a, R.id.cb_community_follow_btn).equals("已关注"));
        assertEquals(1, count("follows", "userId", 1, "followUserId", author));
    }

    @Test
    public void olderDetailCollectsAndComposerPublishesWithPhotoAndGoods() throws Exception {
        signIn(1);
        int id = newArticle(newUser("Hana"), "Hana's look", "{}").get("id").getAsInt();
        RecommendActivity r = open(RecommendActivity.class, intent(RecommendActivity.class, "article_id", id));
        await(() -> text(r, R.id.tv_community_title).equals("Hana's look"));
        click(r.findViewById(R.id.cb_collection));
        // This older screen shows the collection count inside the button's text, after a
        // separator.
        await(() -> text(r, R.id.cb_collection).equals("收藏·1"));
        assertEquals(1, count("collections", "userId", 1, "type", 2, "targetId", id));

        SendDiscussActivity s = open(SendDiscussActivity.class, new Intent(RuntimeEnvironment.getApplication(), SendDiscussActivity.class));
        ((EditText) s.findViewById(R.id.et_discuss_title)).setText("My new ring");
        ((EditText) s.findViewById(R.id.et_discuss_content)).setText("Bought it today");
        RecyclerView images = s.findViewById(R.id.rv_discuss_imgs);
        // nine photos fill the grid and take the add tile away
        for (int n = 1; n <= 9; n++) {
            // While there are fewer than nine photos, the add tile is the last row. Each round
            // clicks it, picks the camera option and answers with a small temp file under request
            // code 889.
            click(row(images, images.getAdapter().getItemCount() - 1).findViewById(R.id.ll_comment_add));
            click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_pic_camera));
            File photo = File.createTempFile("photo", ".jpg");
            Files.write(photo.toPath(), new byte[]{1, 2, 3});
            // The result is tied to the intent the camera option started, read through nextScreen.
            shadowOf(s).receiveResult(nextScreen(), 889, new Intent().putExtra("camera_result", photo.getPath()));
            if (n == 1) {
                // sending while the photo is still uploading is refused
                s.findViewById(R.id.tv_discuss_send_btn).performClick();
                assertEquals("文件上传中，请耐心等待", ShadowToast.getTextOfLatestToast());
            }
            // Rows are the photos plus one add tile up to nine. After 3 photos there are 3 + 1 = 4
            // rows, after 8 photos 9 rows, and after the ninth Math.min keeps it at 9 with no
            // tile.
            int shown = Math.min(n + 1, 9);
            await(() -> images.getAdapter().getItemCount() == shown);
        }
        // removing any one brings the add tile back, removing another adds no second tile
        click(row(images, 3).findViewById(R.id.iv_discuss_remove));
        // With 8 photos left, the add tile returns as the ninth row, index 8.
        assertNotNull(row(images, 8).findViewById(R.id.ll_comment_add));
        click(row(images, 0).findViewById(R.id.iv_discuss_remove));
        // Removing a second photo leaves 7 photos and a single add tile, 8 rows.
        assertEquals(8, images.getAdapter().getItemCount());
        click(s.findViewById(R.id.tv_discuss_goods_add_btn));
        // Goods come back under request code 887 as a PayGoods extra named order_info, here goods
        // 103 at 399.
        shadowOf(s).receiveResult(nextScreen(), 887, new Intent().putExtra("order_info",
                new PayGoods(103, "", 399f, 39.9f, "Morning Star", "Freshwater Pearl Earrings")));

        click(s.findViewById(R.id.tv_discuss_send_btn));
        // A successful publish finishes the composer and stores the new article under user 1 with
        // the typed title and content.
        await(s::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(count("articles", "user_id", 1, "title", "My new ring", "content", "Bought it today") == 1);
    }
}
