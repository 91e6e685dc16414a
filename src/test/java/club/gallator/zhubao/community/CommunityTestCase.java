package club.gallator.zhubao.community;

import club.gallator.zhubao.AppTestCase;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** Fresh authors and articles in the stand-in server's store, and counts of its records. */
abstract class CommunityTestCase extends AppTestCase {

    /** A new article by the user; extra is a JSON object of more fields (goods, business...). */
    static JsonObject newArticle(int userId, String title, String extra) {
        JsonObject a = JsonParser.parseString(extra).getAsJsonObject();
        a.addProperty("id", server.store.nextId());
        a.addProperty("user_id", userId);
        a.addProperty("type", 1);
        a.addProperty("title", title);
        if (!a.has("content")) {
            a.addProperty("content", "<p>About " + title + "</p>");
        }
        a.add("file", JsonParser.parseString("[\"https://img.example/articles/new.jpg\"]"));
        a.addProperty("created_at", "2026-04-01 10:00:00");
        return server.store.add("articles", a);
    }

    /** How many rows of the list hold all the given field values. */
    static int count(String list, Object... kv) {
        return server.store.where(list, o -> {
            for (int i = 0; i < kv.length; i += 2) {
                if (!o.has((String) kv[i]) || !o.get((String) kv[i]).getAsString().equals(String.valueOf(kv[i + 1]))) {
                    return false;
                }
            }
            return true;
        }).size();
    }
}
