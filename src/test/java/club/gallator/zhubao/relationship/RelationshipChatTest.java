/*
 * Robolectric tests of the relationship chat: RelationshipChatService keeping a websocket open to
 * the test server, notifications for incoming messages, and the chat screen's lock, blessing and
 * resend flows. The other user's actions are real HTTP form posts sent through post. sockets finds
 * which open server-side sockets belong to a user from the token in their handshake. connect
 * starts the service and waits for exactly one such socket. The controller is kept in a field so
 * the After hook can destroy it and no live socket carries into the next test.
 */
package club.gallator.zhubao.relationship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import club.gallator.zhubao.AppTestCase;
import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.MainActivity;
import club.gallator.zhubao.activity.relationship.RelationshipChatActivity;
import club.gallator.zhubao.dao.entity.ChatUser;
import club.gallator.zhubao.dao.helper.ChatRelationshipHelper;
import club.gallator.zhubao.dao.helper.RelationshipChatUserHelper;
import club.gallator.zhubao.service.RelationshipChatService;

import com.google.gson.JsonObject;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

public class RelationshipChatTest extends AppTestCase {
    /**
     * Set by connect. It is null when no service was started or when a test has already destroyed
     * it.
     */
    private ServiceController<RelationshipChatService> service;

    @After
    public void stopService() {
        // Tests that never connect, or that destroyed the service themselves, leave the field
        // null.
        if (service != null) {
            service.destroy();
        }
    }

    /** The user's request to the server, as another device of that user would send it. */
    static String post(int userId, String path, Object... form) throws Exception {
        // Builds a form body from alternating name and value arguments. For ("userId", 5, "type",
        // 2) it produces userId=5&type=2. Only the values are URL-encoded, so form must hold
        // complete pairs.
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=')
                    .append(URLEncoder.encode(String.valueOf(form[i + 1]), StandardCharsets.UTF_8));
        }
        // Logs the user in on the store directly to get a fresh token, so the request acts as that
        // user without going through the app.
        String token = server.store.login(server.store.find("users", "id", userId));
        HttpRequest req = HttpRequest.newBuilder(URI.create(server.url() + "/relationship/" + path))
                .header("token", token).header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(body.toString())).build();
        // Sends the request synchronously and returns the raw response body.
        return HttpClient.newHttpClient().send(req, HttpResponse.BodyHandlers.ofString()).body();
    }

    /** The open chat sockets the server holds for the user. */
    static List<WebSocket> sockets(int userId) {
        // A socket counts only if it is open and has a handshake attachment whose token header
        // maps to this user. Sockets with no attachment or an unknown token are skipped.
        return server.sockets().clients("/").stream().filter(ws -> {
            ClientHandshake h = ws.getAttachment();
            JsonObject u = h == null ? null : server.store.userByToken(h.getFieldValue("token"));
            return ws.isOpen() && u != null && u.get("id").getAsInt() == userId;
        }).collect(Collectors.toList());
    }

    private void connect(Intent intent, int userId) {
        // The service is created and then given its start command, as the system would do for a
        // started service.
        service = Robolectric.buildService(RelationshipChatService.class, intent).create().startCommand(0, 1);
        // Waiting for exactly one socket means a duplicate connection for the same user also fails
        // the wait.
        await(() -> sockets(userId).size() == 1);
    }

    private static List<Notification> notifications() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getAllNotifications();
    }

    /** B signs in with the socket open; A invites B to "爱人" (relation 1). */
    private Notification invited(int a, int b) throws Exception {
        // B is signed in before the service starts, so its socket handshake carries B's token and
        // sockets(b) can find it.
        signIn(b);
        connect(new Intent(RuntimeEnvironment.getApplication(), RelationshipChatService.class), b);
        // type 2 with relationId 1 is the lock invitation. type 1, used elsewhere, sends a plain
        // message.
        post(a, "chat/send", "userId", b, "type", 2, "message", "我想和你锁定“爱人”", "relationId", 1);
        await(() -> !notifications().isEmpty());
        return notifications().get(0);
    }

    protected static View row(RecyclerView list, int position) {
        // Rows are laid out asynchronously, so the test waits for the layout manager to hold a
        // view at the position rather than relying on the adapter count.
        await(() -> list.getLayoutManager().findViewByPosition(position) != null);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void mainKeepsTheChatSocketAndNotifiesNewMessages() throws Exception {
        int a = newUser("Dora");
        int b = newUser("Evan");
        signIn(b);
        // Only create is called; the started services are read from the shadow application.
        Robolectric.buildActivity(MainActivity.class).create();
        Intent started;
        do { // the push SDK's service starts too
            // Started-service intents are taken in order until the one for RelationshipChatService
            // appears.
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!RelationshipChatService.class.getName().equals(started.getComponent().getClassName()));
        connect(started, b);

        post(a, "chat/send", "userId", b, "type", 2, "message", "我想和你锁定“爱人”", "relationId", 1);
        await(() -> !notifications().isEmpty());
        Notification n = notifications().get(0);
        // The notification title is the sender's name and its text is the message. One chat record
        // for A is stored locally.
        assertEquals("Dora", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("我想和你锁定“爱人”", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(1, ChatRelationshipHelper.loadByChatId(a).size());

        service.destroy(); // as logout does: the socket stays closed
        service = null;
        // The sleep gives any reconnect time to show up before the check that the server holds no
        // socket for B.
        Thread.sleep(1000);
        assertTrue(sockets(b).isEmpty());
    }

    @Test
    public void chatOpenedFromTheNotificationLocksAndSendsBlessings() throws Exception {
        int a = newUser("Finn");
        int b = newUser("Gina");
        // The notification's content PendingIntent holds the intent the chat screen is opened
        // with.
        Intent open = shadowOf(invited(a, b).contentIntent).getSavedIntent();
        RelationshipChatActivity chat = Robolectric.buildActivity(RelationshipChatActivity.class, open).setup().get();
        RecyclerView messages = chat.findViewById(R.id.rv_chat_list);
        RecyclerView quick = chat.findViewById(R.id.rv_chat_quick_input);
        // Five quick replies loaded means the screen is ready. The send bar stays hidden until the
        // relation is locked.
        await(() -> quick.getAdapter().getItemCount() == 5);
        assertEquals(View.GONE, chat.findViewById(R.id.ll_send_layout).getVisibility());

        // Row 0 is the invitation, and its lock button accepts it.
        row(messages, 0).findViewById(R.id.tv_lock_btn).performClick();
        await(() -> chat.findViewById(R.id.ll_send_layout).getVisibility() == View.VISIBLE);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());

        chat.findViewById(R.id.cb_load_more).performClick(); // the quick replies
        // Choosing a quick reply sends it and hides the list.
        row(quick, 0).performClick();
        assertEquals(View.GONE, quick.getVisibility());
        // the day's first blessing to a "爱人" scores 2 for both
        await(() -> "获得2个万特呗".contentEquals(((TextView) row(messages, 2).findViewById(R.id.tv_tip_coin)).getText()));
        // A's treasure account on the server confirms that the score was stored, not only shown.
        assertEquals(2, server.store.find("treasure", "user_id", a).get("amount").getAsInt());

        post(a, "chat/send", "userId", b, "type", 1, "message", "晚安");
        // A message A sends while the chat is open appears as row 3 and, per the last check,
        // raises no notification.
        await(() -> messages.getAdapter().getItemCount() == 4);
        assertEquals("晚安", ((TextView) row(messages, 3).findViewById(R.id.tv_chat_txt)).getText().toString());
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void aDroppedSocketReconnectsAndStillDelivers() throws Exception {
        int a = newUser("Mia");
        int b = newUser("Noah");
        signIn(b);
        connect(new Intent(RuntimeEnvironment.getApplication(), RelationshipChatService.class), b);
        WebSocket first = sockets(b).get(0);
        // The socket is closed from the server side. The service must open a new one, so the test
        // waits for the first to be closed and one open socket to exist again.
        first.close();
        await(() -> first.isClosed() && sockets(b).size() == 1);

        // The invitation still arrives over the new socket.
        post(a, "chat/send", "userId", b, "type", 2, "message", "我想和你锁定“爱人”", "relationId", 1);
        await(() -> !notifications().isEmpty());
    }

    @Test
    public void aRefusedBlessingIsMarkedFailedAndCanBeResent() throws Exception {
        int a = newUser("Olga");
        int b = newUser("Paul");
        // A invites B as 父母 (relation 2), and B locks it through the server, so the relation
        // exists before the screen opens.
        post(a, "chat/send", "userId", b, "type", 2, "message", "我想和你锁定“父母”", "relationId", 2);
        post(b, "lock", "userId", a, "chatStatus", 2);
        signIn(b);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RelationshipChatActivity.class).putExtra("user_id", (long) a);
        // Saves a local ChatUser entry for A, giving the chat screen a relation to send under.
        RelationshipChatUserHelper.save(new ChatUser(a, "Olga", "", 1, "父母", 0, 0, 2));
        post(a, "unlock", "uid", b); // the other side unlocked meanwhile
        RelationshipChatActivity chat = Robolectric.buildActivity(RelationshipChatActivity.class, open).setup().get();
        RecyclerView messages = chat.findViewById(R.id.rv_chat_list);
        ((EditText) chat.findViewById(R.id.et_chat_input)).setText("早安");
        chat.findViewById(R.id.tv_chat_send).performClick();
        // The server refuses the send, so the row shows 发送失败, the toast asks to lock first, and
        // the stored record is disabled.
        await(() -> "发送失败！".contentEquals(((TextView) row(messages, 0).findViewById(R.id.tv_tip_send)).getText()));
        assertEquals("请先和对方锁定关系", ShadowToast.getTextOfLatestToast());
        assertFalse(ChatRelationshipHelper.loadByChatId(a).get(0).isEnabled());

        // The invitation and lock are repeated, then tapping the failed row's tip resends the same
        // record. Success enables it and scores 1, the daily value of 父母.
        post(a, "chat/send", "userId", b, "type", 2, "message", "我想和你锁定“父母”", "relationId", 2);
        post(b, "lock", "userId", a, "chatStatus", 2);
        row(messages, 0).findViewById(R.id.tv_tip_send).performClick();
        await(() -> "发送成功！".contentEquals(((TextView) row(messages, 0).findViewById(R.id.tv_tip_send)).getText()));
        assertTrue(ChatRelationshipHelper.loadByChatId(a).get(0).isEnabled());
        assertEquals(1, ChatRelationshipHelper.loadByChatId(a).get(0).getScore(), 0);
    }
}
