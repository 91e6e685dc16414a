package club.gallator.zhubao.wallet;

import club.gallator.zhubao.AppTestCase;

import com.google.gson.JsonObject;

/** The wallet tests' shared steps: a fresh signed-in user with a commission balance. */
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
}
