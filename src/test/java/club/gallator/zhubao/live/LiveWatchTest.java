/*
 * Covers the viewer's side of live streaming: the live list in the main tab and its standalone
 * screen, and the watch screen with chat, praise, collect, follow, share and goods. Tests create
 * lives in the store with chosen states and open screens via openTracked. They wait with await for
 * the server's reply and the room socket before checking rows, toasts and the stored live. The
 * live objects held by the test show the server's changes, so fabulousUsers, collectionUsers and
 * message counts are read straight from them.
 */
package club.gallator.zhubao.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import club.gallator.live.activity.LiveListActivity;
import club.gallator.live.activity.LiveWatchActivity;
import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.GoodsInfoActivity;
import club.gallator.zhubao.activity.MainActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LiveWatchTest extends LiveTestCase {

    /** The position of the live's row in the list, -1 when it is not there. */
    private static int find(RecyclerView list, JsonObject live) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Rows are matched by title against the live's name; newLive names each live after its
            // id, so titles are distinct.
            if (text(row(list, i), R.id.tv_live_title).equals(live.get("name").getAsString())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void liveTabListsOngoingLivesBeforeUpcomingOnesAndOpensOne() {
        // This live has been ongoing since ten minutes ago and has two visitors; the other one
        // starts in an hour.
        JsonObject live = newLive(newUser("Hana"), "CONDUCT", -10, "{\"visitors\": [1, 2]}");
        JsonObject later = newLive(newUser("Ivan"), "PREPARE", 60, "{}");
        signIn(1);
        MainActivity main = openTracked(MainActivity.class, null);
        click(main.findViewById(R.id.rd_live));
        RecyclerView list = main.findViewById(R.id.rv_live_list);
        await(() -> list.getAdapter().getItemCount() > 2);
        int at = find(list, live);
        // The ongoing live must come before the upcoming one; find returns -1 for a missing row,
        // which this check also rules out.
        assertTrue(at >= 0 && at < find(list, later));
        assertEquals("直播中", text(row(list, at), R.id.tv_live_status));
        // The viewer count is the size of visitors, here 2.
        assertEquals("2人观看", text(row(list, at), R.id.tv_live_user_count));
        assertEquals("Hana", text(row(list, at), R.id.tv_live_username));
        // An upcoming row shows a start time ending in the start suffix instead of the ongoing
        // label.
        assertTrue(text(row(list, find(list, later)), R.id.tv_live_status).endsWith("开播"));

        row(list, at).performClick();
        Intent next = nextScreen();
        assertEquals(LiveWatchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(live.get("id").getAsInt(), next.getIntExtra("info_live_id", 0));
    }

    @Test
    public void watchingChatsPraisesCollectsFollowsAndOpensTheGoods() {
        int anchor = newUser("Jade");
        int viewer = newUser("Kim");
        // Goods 101 and 104 make the two bag rows, in that order.
        JsonObject live = newLive(anchor, "CONDUCT", -5, "{\"goodsIds\": [101, 104]}");
        signIn(viewer);
        LiveWatchActivity w = openTracked(LiveWatchActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                LiveWatchActivity.class).putExtra("info_live_id", live.get("id").getAsInt()));
        // The screen is ready once the anchor's name shows, the follow button is in its unfollowed
        // state, and this screen's socket is the one watcher.
        await(() -> "Jade".equals(text(w, R.id.tv_live_username)) && "关注".equals(text(w, R.id.tv_live_follow))
                && watchers(live) == 1);
        assertEquals("观看：1人", text(w, R.id.tv_live_user_count));
        // Waits for a room socket under this live's path before chatting, because a sent message
        // comes back to the list over it.
        await(() -> !server.sockets().clients("/live/socket?live_id=" + live.get("id").getAsInt()).isEmpty());

        // an empty message is not sent; a typed one reaches the room and comes back on its socket
        click(w.findViewById(R.id.iv_live_msg));
        Dialog send = ShadowDialog.getLatestDialog();
        click(send.findViewById(R.id.tv_dialog_send));
        long sent = System.currentTimeMillis(); // the send waits for a token: let it finish first
        // Polls wall-clock time for over a second, because the empty send has no visible result to
        // wait on.
        await(() -> System.currentTimeMillis() - sent > 1000);
        ((EditText) send.findViewById(R.id.et_live_msg_input)).setText("好看");
        click(send.findViewById(R.id.tv_dialog_send));
        RecyclerView msgs = w.findViewById(R.id.rv_live_msg_list);
        // Two rows, with the second being Kim's, and the send dialog closed together mark a
        // successful send.
        await(() -> msgs.getAdapter().getItemCount() == 2 && !send.isShowing());
        assertEquals(" Kim：好看", text(row(msgs, 1), R.id.tv_live_msg_system));
        // Only one message is stored, so the empty press sent nothing.
        assertEquals(1, messages(live));
        assertNull(ShadowToast.getTextOfLatestToast());

        // Praise, collect and follow are pressed in turn; each counter reaches 1 and follow
        // switches to the followed label.
        click(w.findViewById(R.id.tv_live_praise));
        click(w.findViewById(R.id.tv_live_love));
        click(w.findViewById(R.id.tv_live_follow));
        await(() -> "已关注".equals(text(w, R.id.tv_live_follow)) && "1".equals(text(w, R.id.tv_live_love))
                && "1".equals(text(w, R.id.tv_live_praise)));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(viewer, live.getAsJsonArray("fabulousUsers").get(0).getAsInt());
        assertEquals(viewer, live.getAsJsonArray("collectionUsers").get(0).getAsInt());
        // Praise can be given only once: the button stops being clickable after it.
        assertFalse(w.findViewById(R.id.tv_live_praise).isClickable());

        click(w.findViewById(R.id.iv_live_share));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_live_share_wechat));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        click(w.findViewById(R.id.iv_live_bag));
        RecyclerView goods = ShadowDialog.getLatestDialog().findViewById(R.id.rv_live_goods_list);
        assertEquals(2, goods.getAdapter().getItemCount());
        assertEquals("克重:3.2g", text(row(goods, 0), R.id.tv_live_goods_attr));
        // Buy on the second row opens goods details with goods_id 104.
        click(row(goods, 1).findViewById(R.id.tv_live_goods_buy));
        Intent next = nextScreen();
        assertEquals(GoodsInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(104, next.getIntExtra("goods_id", 0));
    }

    @Test
    public void aMessageToALiveThatHasEndedIsRefused() {
        JsonObject live = newLive(newUser("Lena"), "CONDUCT", -5, "{}");
        signIn(newUser("Max"));
        LiveWatchActivity w = openTracked(LiveWatchActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                LiveWatchActivity.class).putExtra("info_live_id", live.get("id").getAsInt()));
        await(() -> "Lena".equals(text(w, R.id.tv_live_username)));
        // The live is ended in the store after the screen has loaded, so only the server's check
        // can refuse the message.
        live.addProperty("liveState", "END");
        click(w.findViewById(R.id.iv_live_msg));
        Dialog send = ShadowDialog.getLatestDialog();
        ((EditText) send.findViewById(R.id.et_live_msg_input)).setText("还在吗");
        click(send.findViewById(R.id.tv_dialog_send));
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("直播未在进行", ShadowToast.getTextOfLatestToast());
        assertEquals(0, messages(live));
        // The refusal leaves the dialog open and stores no message.
        assertTrue(send.isShowing());
    }

    @Test
    public void standaloneLiveListShowsTheOngoingLives() {
        signIn(1);
        LiveListActivity s = openTracked(LiveListActivity.class, null);
        RecyclerView list = s.findViewById(R.id.rv_live_list);
        // Any ongoing live already in the store fills this list; this test creates none itself.
        await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("直播中", text(row(list, 0), R.id.tv_live_status));
        row(list, 0).performClick();
        assertTrue(nextScreen().getIntExtra("info_live_id", -1) > 0);
        // The start button leads to the live creation screen.
        click(s.findViewById(R.id.iv_live_start));
        assertEquals("club.gallator.live.activity.LiveCreateActivity", nextScreen().getComponent().getClassName());
    }
}
