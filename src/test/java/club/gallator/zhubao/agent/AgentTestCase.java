package club.gallator.zhubao.agent;

import club.gallator.zhubao.AppTestCase;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

/** The agent tests' shared steps: users invited by others, their paid orders, the server's answers. */
abstract class AgentTestCase extends AppTestCase {

    /** A new user invited by the inviter (null: nobody), marked an agent or not. */
    static JsonObject member(JsonObject inviter, boolean agent) {
        JsonObject u = new JsonObject();
        long id = server.store.nextId();
        u.addProperty("id", id);
        u.addProperty("name", "M" + id);
        u.addProperty("headPortrait", "");
        u.addProperty("invitationCode", "MS" + id);
        u.addProperty("createTime", "2026-03-01 10:00:00");
        u.addProperty("agent", agent);
        if (inviter != null) {
            u.add("inviterId", inviter.get("id"));
        }
        return server.store.add("users", u);
    }

    /** The user's order of goods ("101:2"), placed through the server (store pickup), then set to the status. */
    static JsonObject bought(JsonObject u, String status, String goods) {
        String[] g = goods.split(":");
        String body = "{goods: [{productId: " + g[0] + ", number: " + g[1] + ", specs: [{name: '18K'}]}], paymentPass: 'WE_CHAT', sinceCarry: true}";
        try {
            HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(server.url() + "/order/place"))
                    .header("token", server.store.login(u)).header("Content-Type", "application/json")
                    .POST(HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.ofString());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        JsonObject o = server.store.where("orders", x -> x.get("userId").equals(u.get("id"))).stream()
                .max((a, b) -> a.get("id").getAsInt() - b.get("id").getAsInt()).get();
        o.addProperty("status", status);
        return o;
    }

    /** A record of the owner, from JSON text. */
    static JsonObject json(String text, JsonObject owner) {
        JsonObject o = JsonParser.parseString(text).getAsJsonObject();
        o.add("userId", owner.get("id"));
        return o;
    }

    /** The status and body of the server's answer to a GET from the signed-in user. */
    static String get(JsonObject user, String path) {
        try {
            HttpResponse<String> r = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(server.url() + path))
                    .header("token", server.store.login(user)).build(), HttpResponse.BodyHandlers.ofString());
            return r.statusCode() + " " + r.body();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
