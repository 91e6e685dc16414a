/*
 * Drives the anchor's side of live streaming through Robolectric screens against the test server's
 * store: creating a live, managing an upcoming live beside past ones, and broadcasting a live to
 * its end. Each test makes users and lives with the LiveTestCase helpers and signs in. It opens
 * screens with openTracked so they are stopped after the test, then clicks views and waits with
 * await until the screen or the store shows the expected change. The tests read the JsonObjects
 * that newLive returned and expect them to show the server's later changes, such as the state
 * moving to CANCEL or END.
 */
package club.gallator.zhubao.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import club.gallator.live.activity.LiveBroadcastActivity;
import club.gallator.live.activity.LiveCreateActivity;
import club.gallator.live.activity.LiveFinishActivity;
import club.gallator.live.activity.LivePlaybackActivity;
import club.gallator.live.activity.LivePlaybackListActivity;
import club.gallator.live.activity.MyLiveActivity;
import club.gallator.live.bean.VideoData;
import club.gallator.zhubao.R;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import me.lake.librestreaming.ws.StreamLiveCameraView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LiveAnchorTest extends LiveTestCase {

    /**
     * Every live row in the store whose userId is the given anchor, in the store's order; the
     * first test reads get(0) as the one live it created.
     */
    private static List<JsonObject> lives(int anchor) {
        return server.store.where("lives", l -> l.get("userId").getAsInt() == anchor);
    }

    @Test
    public void creatingALiveNeedsTitleCoverAndTimeThenReleasesIt() throws Exception {
        int anchor = newUser("Nora");
        signIn(anchor);
        // Opened through openTracked so that closeScreens stops it after the test, and so that
        // close can stop it midway before the second creation.
        LiveCreateActivity c = openTracked(LiveCreateActivity.class, null);
        EditText title = c.findViewById(R.id.et_live_title);
        ImageView cover = c.findViewById(R.id.iv_live_pic);
        // Create is pressed with nothing filled in, then again after each field is filled; the
        // checks go title, cover, time, and each press shows only the first missing one.
        click(c.findViewById(R.id.tv_live_create));
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        title.setText("Pearl night");
        click(c.findViewById(R.id.tv_live_create));
        assertEquals("请上传封面", ShadowToast.getTextOfLatestToast());

        // Tapping the cover opens a chooser dialog; the album choice starts a picker for a result,
        // which is answered below with a file URI.
        click(cover);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_album));
        File picture = new File(c.getCacheDir(), "cover.png");
        // A 40×30 PNG written into the cache dir gives the picker a real image file to return.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent pick = shadowOf(c).getNextStartedActivityForResult().intent;
        shadowOf(c).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Glide sets this tag on the ImageView once a load into it begins, so a non-null tag shows
        // that the chosen picture was sent to the cover.
        await(() -> cover.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) != null);
        click(c.findViewById(R.id.tv_live_create));
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());

        // the next day on the date wheel starts at 00:00
        click(c.findViewById(R.id.tv_live_time));
        Dialog picker = ShadowDialog.getLatestDialog();
        View days = picker.findViewById(R.id.wv_date);
        // Laid out by hand at 300 px wide so the wheel has a real height; without this, getHeight
        // would be 0 and the touch would land at the top.
        days.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        days.layout(0, 0, 300, days.getMeasuredHeight());
        // For example, a wheel 300 px high gives 150 + 100 = 250, inside the lower third where the
        // item after the selected one sits.
        float below = days.getHeight() / 2f + days.getHeight() / 3f; // three items show: one below the middle
        days.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, below, 0));
        days.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, below, 0));
        click(picker.findViewById(R.id.tv_dialog_ok));
        // Tomorrow at 00:00 local time is the value the tapped day should select; both expected
        // labels below are formatted from it.
        LocalDateTime tomorrow = LocalDate.now().plusDays(1).atStartOfDay();
        // The screen's label is its prefix, two spaces, then month, day, hour and minute in this
        // pattern.
        assertEquals("直播时间  " + tomorrow.format(DateTimeFormatter.ofPattern("MM月dd日 HH时 mm分")), text(c, R.id.tv_live_time));
        click(c.findViewById(R.id.tv_live_create));
        // Success finishes the screen, so waiting on isFinishing waits for the server's reply.
        await(c::isFinishing);
        assertEquals("创建成功，等待审核，稍后请到我的直播中查看", ShadowToast.getTextOfLatestToast());
        JsonObject live = lives(anchor).get(0);
        assertEquals("Pearl night", live.get("name").getAsString());
        assertEquals("PREPARE", live.get("liveState").getAsString());
        // The uploaded cover is stored as a URL under the test server's /files/ path, not as the
        // local file.
        assertTrue(live.get("cover").getAsString().startsWith(server.url() + "/files/"));
        // The store keeps the start as a second-precision timestamp of the same tomorrow-midnight
        // value.
        assertEquals(tomorrow.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")), live.get("startDateEstimate").getAsString());

        // one upcoming live at a time; the cover from the camera this time
        close(c);
        // The first screen is stopped before a new create screen opens, because each screen keeps
        // its dialogs until it stops.
        LiveCreateActivity again = openTracked(LiveCreateActivity.class, null);
        ImageView cover2 = again.findViewById(R.id.iv_live_pic);
        ((EditText) again.findViewById(R.id.et_live_title)).setText("Second");
        click(cover2);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_camera));
        Intent camera = shadowOf(again).getNextStartedActivityForResult().intent;
        // The camera branch is answered with result code 889 and the photo's path in the
        // camera_result extra, reusing the cover file made above.
        shadowOf(again).receiveResult(camera, 889, new Intent().putExtra("camera_result", picture.getPath()));
        await(() -> cover2.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) != null);
        click(again.findViewById(R.id.tv_live_time));
        click(again.findViewById(R.id.tv_live_create));
        // The awaited toast is the refusal of a second upcoming live; it is awaited, not asserted,
        // because it follows a network round trip.
        await(() -> "你不具有直播权限".equals(ShadowToast.getTextOfLatestToast()));
        // The store still holds only the first live for this anchor.
        assertEquals(1, lives(anchor).size());
    }

    @Test
    public void myUpcomingLiveWaitsForItsTimeAndCanBeCancelledBesideMyPastLives() {
        int anchor = newUser("Olga");
        // The upcoming live starts 90 minutes ahead; the ended ones start 3000 and 2000 minutes
        // back, and row 0 of the list is the newer of the two.
        JsonObject upcoming = newLive(anchor, "PREPARE", 90, "{}");
        JsonObject older = newLive(anchor, "END", -3000, "{\"startDate\": \"2026-01-02 09:00:00\", \"endDate\": \"2026-01-02 10:30:00\", \"videoAddressList\": [\"https://live.example/a.mp4\"]}");
        JsonObject newer = newLive(anchor, "END", -2000, "{\"startDate\": \"2026-02-02 09:00:00\", \"endDate\": \"2026-02-02 09:45:00\", \"visitors\": [1, 2, 3]}");
        signIn(anchor);
        LivePlaybackListActivity s = openTracked(LivePlaybackListActivity.class, null);
        View notice = s.findViewById(R.id.cl_live_notice_layout);
        RecyclerView past = s.findViewById(R.id.rv_playback_list);
        // Waits for both parts of the screen: the notice card showing the upcoming live's title,
        // and both past lives in the list.
        await(() -> upcoming.get("name").getAsString().equals(text(s, R.id.tv_live_title))
                && past.getAdapter().getItemCount() == 2);
        // The live was stamped 90 minutes ahead to the second, so a little under 90 minutes remain
        // when the screen counts; that is shown as 89 whole minutes.
        assertEquals("还剩89分钟", text(s, R.id.tv_live_countdown));
        assertEquals(newer.get("name").getAsString(), text(row(past, 0), R.id.tv_live_title));
        // Duration is endDate minus startDate, so 09:00 to 09:45 gives 45 minutes; the visitors
        // array of three ids gives the viewer count.
        assertEquals("时长: 45分钟", text(row(past, 0), R.id.tv_live_time));
        assertEquals("3人已观看", text(row(past, 0), R.id.tv_live_user_count));

        // Pressing start before the estimated time only shows a toast.
        click(s.findViewById(R.id.tv_live_start));
        assertEquals("未到开播时间", ShadowToast.getTextOfLatestToast());
        // Drains every started intent and checks that none names a component, so the early start
        // opened no screen.
        for (Intent i; (i = shadowOf(s).getNextStartedActivity()) != null; ) {
            assertNull(i.getComponent());
        }

        click(s.findViewById(R.id.tv_live_cancel));
        // Cancel asks for confirmation; after the server answers, the notice card is hidden and
        // the live's state is CANCEL.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_btn));
        await(() -> notice.getVisibility() == View.GONE);
        assertEquals("CANCEL", upcoming.get("liveState").getAsString());

        // Row 1 is the older live, the one that carries a video address.
        row(past, 1).performClick();
        Intent next = nextScreen();
        assertEquals(LivePlaybackActivity.class.getName(), next.getComponent().getClassName());
        // The playback screen gets the whole live as a parcelable VideoData carrying the id, the
        // anchor's name and the video list.
        VideoData video = next.getParcelableExtra("data_live_video");
        assertEquals(older.get("id").getAsInt(), video.getId());
        assertEquals("Olga", video.getUsername());
        assertEquals("https://live.example/a.mp4", video.getVideoList().get(0));
    }

    @Test
    public void broadcastStartsAtItsTimeShowsTheRoomAndEndsWithASummary() throws Exception {
        int anchor = newUser("Pia");
        int viewer = newUser("Quinn");
        // The live starts now, so the start button passes the time check; goods 102 fills the bag.
        JsonObject live = newLive(anchor, "PREPARE", 0, "{\"goodsIds\": [102]}");
        String id = live.get("id").getAsString();
        signIn(anchor);
        MyLiveActivity my = openTracked(MyLiveActivity.class, null);
        await(() -> live.get("name").getAsString().equals(text(my, R.id.tv_live_title)));
        click(my.findViewById(R.id.tv_live_start));
        Intent start = nextScreen();
        assertEquals(LiveBroadcastActivity.class.getName(), start.getComponent().getClassName());
        // The push address is the rtmp base followed by the live's id.
        assertEquals("rtmp://live.example/zhubao/" + id, start.getStringExtra("url_live_push"));

        // Opened with the very intent the start produced, so the screen reads the same extras.
        LiveBroadcastActivity b = openTracked(LiveBroadcastActivity.class, start);
        StreamLiveCameraView camera = b.findViewById(R.id.cameraPreview_surfaceView);
        // Streaming has begun by the end of setup, before any click.
        assertTrue(camera.isStreaming());
        // The server marks the live CONDUCT and counts this screen's room socket as its one
        // watcher.
        await(() -> "CONDUCT".equals(live.get("liveState").getAsString()) && watchers(live) == 1);
        click(b.findViewById(R.id.iv_live_camera));
        // Quinn posts a chat over HTTP, as another device would, and the anchor's message list
        // receives it.
        post(viewer, "/live/chat", "liveId=" + id + "&pendingMsg=hello");
        RecyclerView msgs = b.findViewById(R.id.rv_live_msg_list);
        await(() -> msgs.getAdapter().getItemCount() == 2);
        // A chat row is a leading space, the sender's name, a full-width colon and the text.
        assertEquals(" Quinn：hello", text(row(msgs, 1), R.id.tv_live_msg_system));

        click(b.findViewById(R.id.iv_live_bag));
        RecyclerView goods = ShadowDialog.getLatestDialog().findViewById(R.id.rv_live_goods_list);
        await(() -> goods.getAdapter().getItemCount() == 1);
        // In the anchor's own bag, the buy button of the single goods row is hidden.
        assertEquals(View.GONE, row(goods, 0).findViewById(R.id.tv_live_goods_buy).getVisibility());

        click(b.findViewById(R.id.iv_live_close));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_btn));
        // Confirming close ends the live: the server sets END and records one video address, and
        // the summary screen comes next.
        Intent end = nextScreen();
        assertEquals(LiveFinishActivity.class.getName(), end.getComponent().getClassName());
        assertEquals("END", live.get("liveState").getAsString());
        assertEquals(1, live.getAsJsonArray("videoAddressList").size());
        assertTrue(b.isFinishing());

        LiveFinishActivity f = openTracked(LiveFinishActivity.class, end);
        // The summary counts Quinn's one chat; visitors stayed the empty array that newLive adds,
        // since Quinn never joined, so the user count is 0.
        assertEquals("1", text(f, R.id.tv_live_msg_count));
        assertEquals("0", text(f, R.id.tv_live_user_count));
    }
}
