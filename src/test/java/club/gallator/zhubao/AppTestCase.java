package club.gallator.zhubao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application.ActivityLifecycleCallbacks;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import club.gallator.zhubao.bean.LoginInfo;
import club.gallator.zhubao.dao.helper.UserDaoHelper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import standin.ShopServer;

/**
 * Base of the app's tests: the app runs under Robolectric against the stand-in server, started
 * in-process once and named by the {@code shop.server} setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static ShopServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = ShopServer.start(0);
            System.setProperty("shop.server", server.url());
        }
    }

    private final List<Activity> activities = new ArrayList<>();

    /** Keeps the activities the test opens, to close them after it. */
    @Before
    public void trackActivities() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { activities.add(a); }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { }
        });
    }

    /** Runs what is due on the main looper. */
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * ButterKnife's click debounce re-enables clicks through a post: run it before the next test.
     * Then destroy the test's activities as leaving them would, so what they registered (event
     * subscribers, requests in flight, the dialog singletons cleared on stop) does not outlive the test.
     */
    @After
    public void endActivities() {
        idleMainLooper();
        for (Activity a : activities) {
            if (!a.isDestroyed()) {
                InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(a);
            }
        }
        idleMainLooper();
    }

    /** Signs the seeded user in as the app does after a login: a server session, saved locally. */
    protected static String signIn(int userId) {
        JsonObject user = server.store.find("users", "id", userId);
        JsonObject info = new JsonObject();
        info.add("user", user);
        String token = server.store.login(user);
        info.addProperty("token", token);
        UserDaoHelper.save(new Gson().fromJson(info, LoginInfo.class));
        return token;
    }

    /** A new user in the server's store; returns its id. */
    protected static int newUser(String name) {
        JsonObject u = new JsonObject();
        u.addProperty("id", server.store.nextId());
        u.addProperty("name", name);
        u.addProperty("headPortrait", "");
        server.store.add("users", u);
        return u.get("id").getAsInt();
    }

    /** The text the server sends for the address (a page the app was given). */
    protected static String fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Adds one record of the user to a server list. */
    protected static JsonObject own(JsonObject user, String list, String json) {
        JsonObject o = JsonParser.parseString(json).getAsJsonObject();
        o.add("userId", user.get("id"));
        return server.store.add(list, o);
    }

    /** Clicks once the click debounce of an earlier click has passed. */
    protected static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The row shown at a position of a list, laid out with what is due run first; null if none. */
    protected static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    protected static void clickRow(RecyclerView list, int position) {
        row(list, position).performClick();
    }

    protected static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The screen the app starts next, asserted to be the one named. */
    protected static Intent next(Class<?> screen) {
        Intent intent = nextScreen();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits for the next screen of the app that is started (system intents are skipped). */
    protected static Intent nextScreen() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent[] next = new Intent[1];
        await(() -> {
            Intent i;
            while ((i = app.getNextStartedActivity()) != null) {
                if (i.getComponent() != null) {
                    next[0] = i;
                    return true;
                }
            }
            return false;
        });
        return next[0];
    }

    /**
     * Runs the main looper, its clock moving on, until the condition holds (server answers arrive
     * on other threads).
     */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
