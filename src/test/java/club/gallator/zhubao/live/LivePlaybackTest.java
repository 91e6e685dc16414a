/*
 * Checks a viewer's collected recordings and how they play back. The collected tab lists only the
 * live the viewer collected, and its playback screen pages the recorded chat ten messages at a
 * time and shows the live's data. The store is filled directly with two ended lives and twelve
 * messages, then the screens are driven and awaited like in the other live tests.
 */
package club.gallator.zhubao.live;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import club.gallator.live.activity.LivePlaybackActivity;
import club.gallator.live.activity.LivePlaybackListActivity;
import club.gallator.zhubao.R;

import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class LivePlaybackTest extends LiveTestCase {

    @Test
    public void collectedRecordingsPlayWithTheirChatTenMessagesAPage() {
        int anchor = newUser("Rita");
        int viewer = newUser("Sam");
        // Start and end one hour apart give the 60-minute duration; the viewer is both the
        // collector and the only visitor, which the data dialog shows as 1 user.
        JsonObject rec = newLive(anchor, "END", -200, "{\"startDate\": \"2026-03-01 20:00:00\", \"endDate\": \"2026-03-01 21:00:00\","
                + " \"videoAddressList\": [\"https://live.example/r1.mp4\", \"https://live.example/r2.mp4\"],"
                + " \"collectionUsers\": [" + viewer + "], \"visitors\": [" + viewer + "], \"numberOrder\": 3, \"orderMoney\": 300}");
        newLive(anchor, "END", -100, "{\"endDate\": \"2026-03-02 21:00:00\"}"); // not collected
        for (int i = 1; i <= 12; i++) {
            JsonObject m = new JsonObject();
            m.add("liveId", rec.get("id"));
            m.addProperty("userId", viewer);
            // The twelfth message is an order, so it is shown with the bought prefix instead of as
            // plain chat.
            m.addProperty("messageType", i == 12 ? "ORDER" : "CHAT");
            m.addProperty("content", "m" + i);
            server.store.add("liveMessages", m);
        }
        signIn(viewer);
        LivePlaybackListActivity s = openTracked(LivePlaybackListActivity.class, null);
        click(s.findViewById(R.id.rb_tab2));
        RecyclerView list = s.findViewById(R.id.rv_video_list);
        // Only the collected live appears on the second tab; the uncollected one is left out.
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Rita", text(row(list, 0), R.id.tv_live_username));
        assertEquals("时长60分钟", text(row(list, 0), R.id.tv_live_time));

        row(list, 0).performClick();
        Intent next = nextScreen();
        assertEquals(LivePlaybackActivity.class.getName(), next.getComponent().getClassName());
        LivePlaybackActivity p = openTracked(LivePlaybackActivity.class, next);
        RecyclerView msgs = p.findViewById(R.id.rv_live_msg_list);
        // The first page holds ten of the twelve messages, oldest first.
        await(() -> msgs.getAdapter().getItemCount() == 10);
        assertEquals(" Sam：m1", text(row(msgs, 0), R.id.tv_live_msg_system));
        SmartRefreshLayout refresh = p.findViewById(R.id.srl_refresh);
        // The load-more listener is read from SmartRefreshLayout's private field and called
        // directly in place of a pull-up gesture, which brings in the remaining two messages.
        ReflectionHelpers.<OnLoadMoreListener>getField(refresh, "mLoadMoreListener").onLoadMore(refresh);
        await(() -> msgs.getAdapter().getItemCount() == 12);
        assertEquals("已购买 Sam：m12", text(row(msgs, 11), R.id.tv_live_msg_system));

        click(p.findViewById(R.id.iv_live_data));
        android.app.Dialog data = ShadowDialog.getLatestDialog();
        // The message count covers all twelve; the order count shows numberOrder 3 as a float.
        assertEquals("12", text(data.getWindow().getDecorView(), R.id.tv_live_msg_count));
        assertEquals("3.0", text(data.getWindow().getDecorView(), R.id.tv_live_order_count));
        assertEquals("1", text(data.getWindow().getDecorView(), R.id.tv_live_user_count));
        click(p.findViewById(R.id.iv_live_share));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_live_share_wechat));
        assertEquals("分享到微信", ShadowToast.getTextOfLatestToast());
    }
}
