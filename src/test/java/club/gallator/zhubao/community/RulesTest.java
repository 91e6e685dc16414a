/*
 * Checks the rules the community screens enforce against the server's store. Likes and collections
 * toggle both ways with their counts, and a repeated or signed-out like is refused by unchecking
 * the box and showing the server's message. The title is capped and a cover is required before
 * sending, and edit mode counts its selection. openArticle waits until the title text is
 * non-empty, so every test starts from a loaded article page.
 */
package club.gallator.zhubao.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.ArticleActivity;
import club.gallator.zhubao.activity.ArticleCreateActivity;
import club.gallator.zhubao.activity.PersonalCommunityActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules the community screens rest on. */
public class RulesTest extends CommunityTestCase {

    private static ArticleActivity openArticle(int id) {
        ArticleActivity a = open(ArticleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class).putExtra("article_id", id));
        await(() -> ((TextView) a.findViewById(R.id.tv_community_title)).length() > 0);
        return a;
    }

    @Test
    public void likeAndCollectToggleBothWaysAndMoveTheCounts() {
        signIn(1);
        int id = newArticle(newUser("Mia"), "Mia's chain", "{}").get("id").getAsInt();
        ArticleActivity a = openArticle(id);
        CheckBox praise = a.findViewById(R.id.cb_praise);
        CheckBox collect = a.findViewById(R.id.cb_collection);
        click(praise);
        click(collect);
        // The checkbox texts hold the counts. Both go from 0 to 1 and back to 0, and afterwards no
        // like or collection rows remain for the article.
        await(() -> praise.getText().toString().equals("1") && collect.getText().toString().equals("1"));
        click(praise);
        click(collect);
        await(() -> praise.getText().toString().equals("0") && collect.getText().toString().equals("0"));
        assertEquals(0, count("articleLikes", "type", 1, "targetId", id));
        assertEquals(0, count("collections", "type", 2, "targetId", id));
    }

    @Test
    public void aSecondLikeIsRefusedAndTheBoxRollsBack() {
        signIn(1);
        int id = newArticle(newUser("Noa"), "Noa's ring", "{}").get("id").getAsInt();
        ArticleActivity a = openArticle(id);
        // The like row is written after the page has loaded, so the box still shows unchecked and
        // the tap reaches the server as a repeat.
        JsonObject elsewhere = new JsonObject();
        elsewhere.addProperty("userId", 1);
        elsewhere.addProperty("type", 1);
        elsewhere.addProperty("targetId", id);
        server.store.add("articleLikes", elsewhere);
        CheckBox praise = a.findViewById(R.id.cb_praise);
        click(praise);
        // After the refusal the box is expected unchecked with its count still 0, and the store
        // keeps exactly the one row written above.
        await(() -> !praise.isChecked());
        assertEquals("已经操作过了", ShadowToast.getTextOfLatestToast());
        assertEquals("0", praise.getText().toString());
        assertEquals(1, count("articleLikes", "userId", 1, "type", 1, "targetId", id));
    }

    @Test
    public void signedOutLikeIsRefused() {
        // No signIn here, so the like request carries no user. The server answers with its
        // permission message and no row is added.
        int id = newArticle(newUser("Ola"), "Ola's brooch", "{}").get("id").getAsInt();
        ArticleActivity a = openArticle(id);
        CheckBox praise = a.findViewById(R.id.cb_praise);
        click(praise);
        await(() -> !praise.isChecked());
        assertEquals("请求权限异常", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("articleLikes", "type", 1, "targetId", id));
    }

    @Test
    public void titleStopsAtThirtyAndNothingIsSentWithoutACover() {
        signIn(1);
        ArticleCreateActivity create = open(ArticleCreateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ArticleCreateActivity.class));
        EditText title = create.findViewById(R.id.et_discuss_title);
        // Forty digits are typed, the field keeps only the first 30, and the counter reads
        // "30/30".
        title.setText("0123456789012345678901234567890123456789");
        assertEquals(30, title.length());
        assertEquals("30/30", ((TextView) create.findViewById(R.id.tv_discuss_title_count)).getText().toString());
        // count with no field pairs matches every article, so the unchanged total after the tap
        // shows nothing was sent without a cover.
        int before = count("articles");
        click(create.findViewById(R.id.tv_discuss_send_btn));
        assertEquals("封面图片不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(before, count("articles"));
    }

    @Test
    public void editModeCountsTheSelectionAndLeavesWithoutDeletingWhenNothingIsPicked() {
        int me = newUser("Pia");
        signIn(me);
        int other = newUser("Quin");
        FeedTest.collect(me, newArticle(other, "Quin one", "{}").get("id").getAsInt());
        FeedTest.collect(me, newArticle(other, "Quin two", "{}").get("id").getAsInt());
        PersonalCommunityActivity a = open(PersonalCommunityActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalCommunityActivity.class));
        RecyclerView list = FeedTest.page(a.findViewById(R.id.vp_community_page), 0);
        await(() -> list.getAdapter().getItemCount() == 2);
        TextView edit = a.findViewById(R.id.tv_edit_btn);

        // The button reads "取消" in edit mode while nothing is ticked. It reads "删除(n)" for n
        // ticked rows and returns to "取消" once both are unticked again.
        click(edit);
        assertEquals("取消", edit.getText().toString());
        click(row(list, 0).findViewById(R.id.cb_community_edit));
        click(row(list, 1).findViewById(R.id.cb_community_edit));
        assertEquals("删除(2)", edit.getText().toString());
        click(row(list, 0).findViewById(R.id.cb_community_edit));
        assertEquals("删除(1)", edit.getText().toString());
        click(row(list, 1).findViewById(R.id.cb_community_edit));
        assertEquals("取消", edit.getText().toString());

        // reset drops earlier dialogs, so the null check proves this tap opened none. With nothing
        // ticked, the tap leaves edit mode, hides the checkboxes and keeps both collections.
        ShadowDialog.reset();
        click(edit);
        assertEquals("编辑", edit.getText().toString());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(((CheckBox) row(list, 0).findViewById(R.id.cb_community_edit)).isShown());
        assertEquals(2, count("collections", "userId", me, "type", 2));
    }
}
