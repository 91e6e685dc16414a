/*
 * Drives the community screens through Robolectric and checks the results against the server's
 * store. Each test seeds users, follows, collections and articles straight into the store, then
 * opens an activity and taps its views. It then waits for the rendered rows and the stored records
 * to agree. follow and collect write rows in the camelCase shape those lists use, and page reaches
 * through the ViewPager's adapter to each page fragment's list. Every record check goes through
 * count, which compares values as strings, so int and string ids match alike.
 */
package club.gallator.zhubao.community;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.ArticleSearchResultActivity;
import club.gallator.zhubao.activity.MainActivity;
import club.gallator.zhubao.activity.PersonalCommunityActivity;
import club.gallator.zhubao.activity.SearchActivity;
import club.gallator.zhubao.adapter.NormalPageAdapter;

import com.donkingliang.labels.LabelsView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The community feeds, article search, and my collected and published articles. */
public class FeedTest extends CommunityTestCase {

    /**
     * Adds one "follows" row and checks nothing first, so calling it twice stores two rows.
     */
    static void follow(int userId, int followUserId) {
        JsonObject f = new JsonObject();
        f.addProperty("userId", userId);
        f.addProperty("followUserId", followUserId);
        server.store.add("follows", f);
    }

    /**
     * The type 2 written here is the value the tests count collections by, so rows seeded this way
     * and rows made through the screens are counted together.
     */
    static void collect(int userId, int articleId) {
        JsonObject c = new JsonObject();
        c.addProperty("userId", userId);
        c.addProperty("type", 2);
        c.addProperty("targetId", articleId);
        server.store.add("collections", c);
    }

    /** The list of the pager's page (a community list fragment). */
    static RecyclerView page(ViewPager pager, int index) {
        // getItem returns the page's fragment, and getView is null until that fragment's view
        // exists, so the pager must already have created the page before this is called.
        return ((NormalPageAdapter) pager.getAdapter()).getItem(index).getView().findViewById(R.id.rv_community_list);
    }

    @Test
    public void followedFeedLikesCollectsCommentsAndSharesInline() {
        signIn(1);
        int author = newUser("Ivy");
        follow(1, author);
        // The extra JSON supplies content, so newArticle keeps it instead of building its default,
        // and it links goods 103, whose name the row is expected to show.
        int id = newArticle(author, "Ivy's earrings", "{\"content\": \"<p>Hoops for summer</p>\", \"goods\": [103]}").get("id").getAsInt();
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Page 0 of the community pager is the feed the followed author's article is expected in,
        // so that author must be followed before the screen loads.
        click(main.findViewById(R.id.rd_community));
        RecyclerView list = page(main.findViewById(R.id.vp_community_page), 0);
        await(() -> list.getAdapter().getItemCount() > 0);
        View item = row(list, 0);
        assertEquals("Hoops for summer", text(item, R.id.tv_article_content));
        assertEquals("Freshwater Pearl Earrings", text(item, R.id.tv_goods_name));

        click(item.findViewById(R.id.stv_praise));
        click(item.findViewById(R.id.stv_collection));
        // Each check fetches row 0 again rather than reusing item, so a view rebound after the
        // taps is still read. The buttons' tags are taken as the liked and collected flags.
        await(() -> count("articleLikes", "userId", 1, "type", 1, "targetId", id) == 1
                && count("collections", "userId", 1, "type", 2, "targetId", id) == 1
                && Boolean.TRUE.equals(row(list, 0).findViewById(R.id.stv_praise).getTag())
                && Boolean.TRUE.equals(row(list, 0).findViewById(R.id.stv_collection).getTag()));

        click(row(list, 0).findViewById(R.id.stv_comment));
        // The latest dialog is the comment input the tap just opened, so no other dialog may
        // appear between the tap and this line.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_discuss_input)).setText("Love them");
        click(input.findViewById(R.id.tv_discuss_send_btn));
        // Comments are stored with snake_case keys, unlike likes and collections, so count must be
        // given each list's own key names.
        await(() -> count("comments", "article_id", id, "user_id", 1, "content", "Love them") == 1 && !input.isShowing());

        click(row(list, 0).findViewById(R.id.stv_share));
        // Taps the first button of the share sheet's list, after which the article's share field
        // is expected to be 1.
        click(row(ShadowDialog.getLatestDialog().findViewById(R.id.rv_share_btns), 0));
        await(() -> count("articles", "id", id, "share", 1) == 1);
    }

    @Test
    public void hotFeedKeepsPinnedArticlesAtTheHeadAndBusinessFeedShowsShops() {
        signIn(1);
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(main.findViewById(R.id.rd_community));
        // rb_tab2 selects pager index 1, the hot feed, and rb_tab3 below selects index 2, the
        // shops page.
        click(main.findViewById(R.id.rb_tab2));
        ViewPager pager = main.findViewById(R.id.vp_community_page);
        RecyclerView hot = page(pager, 1);
        // The pinned article arrives by its own request and goes to the head whichever answers first.
        await(() -> hot.getAdapter().getItemCount() > 1 && row(hot, 0) != null
                && text(row(hot, 0), R.id.tv_article_content).equals("A gift from my grandmother."));

        click(main.findViewById(R.id.rb_tab3));
        RecyclerView shops = page(pager, 2);
        await(() -> shops.getAdapter().getItemCount() > 0);
        // Every stored article with a business field is expected as exactly one row, so seeding
        // another business article changes this expected count.
        assertEquals(server.store.where("articles", a -> a.has("business")).size(), shops.getAdapter().getItemCount());
        assertEquals("88 Bund Road, Shanghai", text(row(shops, shops.getAdapter().getItemCount() - 1), R.id.tv_location));
    }

    @Test
    public void searchArticlesWithSuggestedKeysAndHistory() {
        signIn(1);
        newArticle(newUser("Jade"), "Opal dreams", "{}");
        SearchActivity search = open(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("search_type", 2));
        LabelsView hot = search.findViewById(R.id.hot_search_ftl);
        await(() -> hot.getChildCount() == 3);
        assertEquals("rose gold", ((TextView) hot.getChildAt(0)).getText().toString());

        ((EditText) search.findViewById(R.id.et_search)).setText("opal dreams");
        click(search.findViewById(R.id.tv_search));
        ArticleSearchResultActivity result = open(ArticleSearchResultActivity.class, nextScreen());
        RecyclerView list = result.findViewById(R.id.rv_community_list);
        await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("Opal dreams", text(row(list, 0), R.id.tv_community_name));

        SearchActivity again = open(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("search_type", 2));
        // The second label view holds the search history, with the term as it was typed, not as
        // the article's title, in first place.
        assertEquals("opal dreams", ((TextView) ((LabelsView) again.findViewById(R.id.hot_search_ft2)).getChildAt(0)).getText().toString());
    }

    @Test
    public void deleteCollectedAndPublishedArticlesInEditMode() {
        int me = newUser("Kim");
        signIn(me);
        int other = newUser("Lee");
        // Two collected articles by another author and one of the user's own, so page 0 should
        // hold 2 rows and page 1 should hold 1.
        collect(me, newArticle(other, "Lee one", "{}").get("id").getAsInt());
        collect(me, newArticle(other, "Lee two", "{}").get("id").getAsInt());
        int mine = newArticle(me, "Kim's own", "{}").get("id").getAsInt();
        PersonalCommunityActivity a = open(PersonalCommunityActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalCommunityActivity.class));
        ViewPager pager = a.findViewById(R.id.vp_community_page);
        RecyclerView collected = page(pager, 0);
        await(() -> collected.getAdapter().getItemCount() == 2);

        click(a.findViewById(R.id.tv_edit_btn));
        click(row(collected, 0).findViewById(R.id.cb_community_edit));
        // In edit mode, ticking one row turns the edit button into the delete label with the
        // ticked count. Tapping it again opens a confirmation dialog.
        assertEquals("删除(1)", text(a.getWindow().getDecorView(), R.id.tv_edit_btn));
        click(a.findViewById(R.id.tv_edit_btn));
        // Tapping tv_dialog_cancel_btn is what removes the ticked row, as the store count and the
        // row count awaited below check.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_cancel_btn));
        await(() -> count("collections", "userId", me, "type", 2) == 1 && collected.getAdapter().getItemCount() == 1);

        click(a.findViewById(R.id.rb_tab2));
        RecyclerView published = page(pager, 1);
        await(() -> published.getAdapter().getItemCount() == 1);
        click(a.findViewById(R.id.tv_edit_btn));
        click(row(published, 0).findViewById(R.id.cb_community_edit));
        click(a.findViewById(R.id.tv_edit_btn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_cancel_btn));
        // Deleting a published article removes the article record itself from the store, not just
        // a link to it.
        await(() -> count("articles", "id", mine) == 0 && published.getAdapter().getItemCount() == 0);
    }
}
