package club.gallator.zhubao.personal;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import club.gallator.zhubao.AppTestCase;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowDialog;

/** The personal-centre tests' shared steps: a fresh signed-in user, open, click, read. */
abstract class PersonalTestCase extends AppTestCase {

    /** Adds a new user and signs in as them. */
    static JsonObject newUser() {
        JsonObject u = addUser();
        signIn(id(u));
        return u;
    }

    /** Adds a new user, not signed in. */
    static JsonObject addUser() {
        JsonObject u = new JsonObject();
        int id = (int) server.store.nextId();
        u.addProperty("id", id);
        u.addProperty("name", "User" + id);
        u.addProperty("phone", "137" + (10000000 + id));
        u.addProperty("headPortrait", "");
        return server.store.add("users", u);
    }

    static JsonObject add(String list, String json) {
        return server.store.add(list, JsonParser.parseString(json).getAsJsonObject());
    }

    static int id(JsonObject o) {
        return o.get("id").getAsInt();
    }

    /** Clicks once the click debounce of an earlier click has passed. */
    protected static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Touches the view down and up (for the @OnTouch buttons). */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view under root showing this text, else null. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }
}
