package club.gallator.zhubao.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import club.gallator.zhubao.AppTestCase;

import com.google.gson.JsonObject;

/** The wallet tests' shared steps: a fresh signed-in user, and reading what a list shows. */
abstract class WalletTestCase extends AppTestCase {

    /** Adds a new user with the given commission balance and signs in as them. */
    static JsonObject newUser(float commission) {
        JsonObject u = new JsonObject();
        int id = (int) server.store.nextId();
        u.addProperty("id", id);
        u.addProperty("name", "User" + id);
        u.addProperty("phone", "139" + (10000000 + id));
        u.addProperty("headPortrait", "");
        u.addProperty("commissionBalance", commission);
        u.addProperty("agent", true);
        server.store.add("users", u);
        signIn(id);
        return u;
    }

    /** Adds one record of the user to a server list. */
    static JsonObject own(JsonObject user, String list, String json) {
        JsonObject o = com.google.gson.JsonParser.parseString(json).getAsJsonObject();
        o.add("userId", user.get("id"));
        return server.store.add(list, o);
    }

}
