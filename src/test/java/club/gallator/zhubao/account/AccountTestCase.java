package club.gallator.zhubao.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import club.gallator.zhubao.AppTestCase;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.shadows.ShadowToast;

/** Steps the account tests share: open the next screen, type, click, read the SMS code sent. */
abstract class AccountTestCase extends AppTestCase {
    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 1000) * 10000);

    /** The screen the app starts next, asserted to be the one named, opened with its intent. */
    static <T extends Activity> T openNext(Class<T> screen) {
        return open(screen, next(screen));
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A phone number no user has. */
    static String freshPhone() {
        return "136" + String.format("%08d", PHONES.incrementAndGet());
    }

    /** A new user on the server with this phone and password ("" for none). */
    static JsonObject newUser(String phone, String password) {
        JsonObject u = new JsonObject();
        u.addProperty("id", server.store.nextId());
        u.addProperty("name", "u" + phone);
        u.addProperty("phone", phone);
        u.addProperty("password", password);
        return server.store.add("users", u);
    }

    /** The code the server sent to the phone for this use (waits for it). */
    static String smsCode(String phone, String template) {
        List<JsonObject>[] sent = new List[1];
        await(() -> !(sent[0] = server.store.where("smsCodes", c -> c.get("phone").getAsString().equals(phone)
                && c.get("template").getAsString().equals(template))).isEmpty());
        return sent[0].get(0).get("code").getAsString();
    }
}
