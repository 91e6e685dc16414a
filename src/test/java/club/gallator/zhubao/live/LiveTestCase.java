package club.gallator.zhubao.live;

import android.app.Activity;
import android.content.Intent;

import club.gallator.zhubao.AppTestCase;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Fresh anchors, viewers and lives in the stand-in server's store; screens closed after each test. */
abstract class LiveTestCase extends AppTestCase {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Stops the screens, as leaving them does: the live dialogs are one per screen until it stops. */
    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    /** Leaves the screen as the app does when it finishes. */
    void close(Activity screen) {
        for (ActivityController<?> c : opened) {
            if (c.get() == screen) {
                c.pause().stop().destroy();
                opened.remove(c);
                return;
            }
        }
    }

    <T extends Activity> T openTracked(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** A new live of the anchor, starting minutes from now; extra is a JSON object of more fields. */
    static JsonObject newLive(int anchor, String state, int minutes, String extra) {
        JsonObject l = JsonParser.parseString(extra).getAsJsonObject();
        l.addProperty("id", server.store.nextId());
        l.addProperty("userId", anchor);
        l.addProperty("name", "Live " + l.get("id"));
        l.addProperty("cover", "https://img.example/lives/new.jpg");
        l.addProperty("liveState", state);
        l.addProperty("startDateEstimate", LocalDateTime.now().plusMinutes(minutes)
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        for (String f : new String[]{"goodsIds", "visitors", "fabulousUsers", "collectionUsers"}) {
            if (!l.has(f)) {
                l.add(f, new JsonArray());
            }
        }
        return server.store.add("lives", l);
    }

    /** How many messages the live's room holds. */
    static int messages(JsonObject live) {
        return server.store.where("liveMessages", m -> m.get("liveId").equals(live.get("id"))).size();
    }

    /** The user's request to the server, as another device of that user sends it. */
    static String post(int userId, String path, String form) throws Exception {
        String token = server.store.login(server.store.find("users", "id", userId));
        HttpRequest req = HttpRequest.newBuilder(URI.create(server.url() + path))
                .header("token", token).header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form)).build();
        return HttpClient.newHttpClient().send(req, HttpResponse.BodyHandlers.ofString()).body();
    }

    /** The open live-room sockets of the live. */
    static int watchers(JsonObject live) {
        return server.sockets().clients("/live/socket?live_id=" + live.get("id").getAsString() + "&").size();
    }
}
