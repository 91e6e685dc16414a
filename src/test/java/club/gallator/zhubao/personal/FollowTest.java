/*
 * Tests follow and fan lists for the signed-in user and for another user, built from follows
 * records that link userId to followUserId. follow() seeds a record owned by the first user.
 * follows() reads the store, so each assertion checks the server-side effect of a tap. The button
 * on each row reflects the signed-in user's relation to the listed user, including refusing a
 * self-follow. The last test recreates the screen to check that its list fragment is neither lost
 * nor doubled.
 */
package club.gallator.zhubao.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.CommunityUserActivity;
import club.gallator.zhubao.activity.FollowActivity;
import club.gallator.zhubao.activity.FollowAndFansActivity;
import club.gallator.zhubao.fragment.FollowFragment;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class FollowTest extends PersonalTestCase {

    /**
     * The record is owned by who, and followUserId names whom.
     */
    private static void follow(JsonObject who, JsonObject whom) {
        own(who, "follows", "{\"followUserId\": " + id(whom) + "}");
    }

    /**
     * True when at least one follows record has who as owner and whom as the followed user.
     */
    private static boolean follows(JsonObject who, JsonObject whom) {
        return !server.store.where("follows", f -> f.get("userId").equals(who.get("id"))
                && f.get("followUserId").getAsInt() == id(whom)).isEmpty();
    }

    @Test
    public void myFollowsAndFansToggle() {
        // me and friend follow each other, me alone follows star, and fan alone follows me.
        JsonObject me = newUser(), friend = addUser(), star = addUser(), fan = addUser();
        follow(friend, me);
        follow(me, friend);
        follow(me, star);
        follow(fan, me);
        FollowAndFansActivity screen = open(FollowAndFansActivity.class, new Intent());
        ViewPager pages = screen.findViewById(R.id.vp_follow_page);
        RecyclerView following = pages.getChildAt(0).findViewById(R.id.rv_follow_list);
        await(() -> following.getAdapter().getItemCount() == 2);
        // Newest first: the follow of star was seeded after the follow of friend, so star comes
        // first.
        assertEquals(star.get("name").getAsString(), text(row(following, 0), R.id.tv_follow_user_name));
        assertEquals("已关注", text(row(following, 0), R.id.tv_follow_btn));
        // A mutual follow gets its own label, distinct from a one-way follow.
        assertEquals("互相关注", text(row(following, 1), R.id.tv_follow_btn));
        // Tapping the button on a followed row unfollows, and the row leaves my following list.
        click(row(following, 0).findViewById(R.id.tv_follow_btn));
        await(() -> following.getAdapter().getItemCount() == 1);
        assertFalse(follows(me, star));

        click(screen.findViewById(R.id.rb_tab2));
        RecyclerView fans = pages.getChildAt(1).findViewById(R.id.rv_follow_list);
        await(() -> fans.getAdapter().getItemCount() == 2);
        // fan followed me after friend did, so fan is row 0.
        assertEquals(fan.get("name").getAsString(), text(row(fans, 0), R.id.tv_follow_user_name));
        assertEquals("关注", text(row(fans, 0), R.id.tv_follow_btn));
        click(row(fans, 0).findViewById(R.id.tv_follow_btn));
        await(() -> "互相关注".equals(text(row(fans, 0), R.id.tv_follow_btn)));
        assertEquals("粉丝数：1", text(row(fans, 0), R.id.tv_follow_count));
        assertTrue(follows(me, fan));

        // Clicking the row itself, not its button, opens that user's page with user_id.
        click(row(fans, 1));
        assertEquals(id(friend), next(CommunityUserActivity.class).getIntExtra("user_id", 0));
    }

    @Test
    public void anotherUsersFollowsAndFansFollowAndNeverMyself() {
        JsonObject me = newUser(), other = addUser(), star = addUser();
        follow(other, star);
        follow(me, other);
        // data_type 1 lists the users that user_id follows, and 2 lists that user's fans. The
        // title comes from page_title.
        FollowActivity follows = open(FollowActivity.class, new Intent().putExtra("data_type", 1)
                .putExtra("page_title", "他的关注").putExtra("user_id", id(other)));
        RecyclerView rv = follows.findViewById(R.id.rv_follow_list);
        await(() -> rv.getAdapter().getItemCount() == 1);
        // star is followed by other but not by me, so the button offers to follow.
        assertEquals("关注", text(row(rv, 0), R.id.tv_follow_btn));
        click(row(rv, 0).findViewById(R.id.tv_follow_btn));
        await(() -> "已关注".equals(text(row(rv, 0), R.id.tv_follow_btn)));
        assertTrue(follows(me, star));

        FollowActivity fans = open(FollowActivity.class, new Intent().putExtra("data_type", 2)
                .putExtra("page_title", "他的粉丝").putExtra("user_id", id(other)));
        RecyclerView fanList = fans.findViewById(R.id.rv_follow_list);
        await(() -> fanList.getAdapter().getItemCount() == 1);
        // other's only fan is me, so the tap must be refused with a toast and the button must stay
        // unchecked.
        click(row(fanList, 0).findViewById(R.id.tv_follow_btn));
        await(() -> "不能关注自己".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(((CheckBox) row(fanList, 0).findViewById(R.id.tv_follow_btn)).isChecked());
    }

    @Test
    public void aRecreatedFollowScreenKeepsOneListThatLoads() {
        newUser();
        JsonObject other = addUser(), star = addUser();
        follow(other, star);
        ActivityController<FollowActivity> screen = Robolectric.buildActivity(FollowActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FollowActivity.class).putExtra("data_type", 1)
                        .putExtra("page_title", "他的关注").putExtra("user_id", id(other))).setup();
        screen.recreate();
        RecyclerView rv = screen.get().findViewById(R.id.rv_follow_list);
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        // After recreate, the restored fragment must be reused rather than joined by a second one,
        // and the list must still load.
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof FollowFragment).count());
    }
}
