package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server, relationship chat: relation kinds, invites, locked relations, chat and bless records, treasure
 * balances and transfers, per signed-in user; each message is stored and pushed to the other
 * user's chat socket (the app's socket at "/", found by the token of its handshake).
 */
final class RelationshipArea implements ShopServer.Area {
    private ShopServer server;
    private Store store;

    @Override
    public void register(ShopServer server) {
        this.server = server;
        this.store = server.store;
        server.route("/relationship/relations", call -> Map.of("data", store.list("relations")));
        server.route("/relationship/chat-templates", call -> ok(store.list("chatTemplates")));
        server.route("/relationship/treasure-rule", call -> {
            StringBuilder html = new StringBuilder("<p>锁定关系后，每天给对方发送的第一条祝福，双方各得：</p>");
            for (JsonElement r : store.list("relations")) {
                html.append("<p>").append(str(r, "name")).append(" ").append(str(r, "score")).append("个万特呗</p>");
            }
            return html.toString();
        });
        server.route("/relationship/invites", call -> invites(call.signedIn(), call.intParam("type", 1)));
        server.route("/relationship/messages", call -> bless(call));
        server.route("/relationship/bless-records", call -> bless(call));
        server.route("/relationship/chats", call -> {
            long me = id(call.signedIn());
            return ok(store.where("blessRecords", r -> num(r, "user_id") == me || num(r, "target_id") == me));
        });
        server.route("/relationship/treasure", call -> {
            long me = id(call.signedIn());
            JsonArray locked = new JsonArray();
            for (JsonObject l : store.where("relationLocks", l -> num(l, "user_id") == me || num(l, "target_id") == me)) {
                JsonObject other = user(num(l, "user_id") == me ? num(l, "target_id") : num(l, "user_id"));
                JsonObject o = new JsonObject();
                o.addProperty("target_id", id(other));
                o.addProperty("target_name", str(other, "name"));
                o.addProperty("target_head", str(other, "headPortrait"));
                o.add("relation_id", l.get("relation_id"));
                o.add("relation", store.find("relations", "id", num(l, "relation_id")));
                o.add("updated_at", l.get("updated_at"));
                locked.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("treasure_amount", account(me).get("amount"));
            data.add("locked", locked);
            return ok(data);
        });
        server.route("/relationship/chat/send", this::send);
        server.route("/relationship/lock", call -> {
            JsonObject me = call.signedIn();
            JsonObject other = user(Long.parseLong(call.param("userId")));
            long relationId = call.intParam("chatStatus", 0);
            synchronized (store) {
                if (other == null || lock(id(me), id(other)) != null) {
                    return fail("已锁定或用户不存在");
                }
                if (store.where("blessRecords", r -> num(r, "type") == 2 && num(r, "user_id") == id(other)
                        && num(r, "target_id") == id(me) && num(r, "relation_id") == relationId).isEmpty()) {
                    return fail("对方没有邀请你锁定这个关系");
                }
                JsonObject l = new JsonObject();
                l.addProperty("user_id", id(other));
                l.addProperty("target_id", id(me));
                l.addProperty("relation_id", relationId);
                l.addProperty("updated_at", Store.now());
                store.add("relationLocks", l);
                String name = str(store.find("relations", "id", relationId), "name");
                message(me, other, 3, "我成功和你锁定\"" + name + "\"，每天发送祝福语获取万特呗吧", relationId, 0);
            }
            return ok(null);
        });
        server.route("/relationship/unlock", call -> {
            JsonObject me = call.signedIn();
            JsonObject other = user(Long.parseLong(call.param("uid")));
            synchronized (store) {
                JsonObject l = other == null ? null : lock(id(me), id(other));
                if (l == null) {
                    return fail("没有锁定的关系");
                }
                store.remove("relationLocks", l);
                message(me, other, 4, "我解除了与你的锁定关系", num(l, "relation_id"), 0);
            }
            return ok(null);
        });
        server.route("/relationship/transfer", call -> {
            JsonObject me = call.signedIn();
            float amount = Float.parseFloat(call.param("amount"));
            synchronized (store) {
                JsonObject to = store.find("treasure", "id_key", call.param("targetId"));
                JsonObject from = account(id(me));
                if (to == null || to == from) {
                    return fail("商家不存在");
                }
                if (amount <= 0 || amount > from.get("amount").getAsFloat()) {
                    return fail("万特呗数量不正确");
                }
                from.addProperty("amount", from.get("amount").getAsFloat() - amount);
                to.addProperty("amount", to.get("amount").getAsFloat() + amount);
            }
            return ok(null);
        });
    }

    /** sendChatMessage: type 2 invites to a relation, type 1 a blessing to a locked relation. */
    private Object send(Call call) {
        JsonObject me = call.signedIn();
        JsonObject other = user(Long.parseLong(call.param("userId")));
        String text = call.param("message");
        int type = call.intParam("type", 1);
        float score = 0;
        synchronized (store) {
            JsonObject l = other == null ? null : lock(id(me), id(other));
            if (other == null || other == me || text == null || text.trim().isEmpty()) {
                return fail("发送失败");
            }
            long relationId;
            if (type == 2) {
                relationId = call.intParam("relationId", 0);
                if (l != null || store.find("relations", "id", relationId) == null) {
                    return fail("已锁定关系或关系不存在");
                }
            } else {
                if (l == null) {
                    return fail("请先和对方锁定关系");
                }
                relationId = num(l, "relation_id");
                String today = Store.now().substring(0, 10);
                boolean scored = !store.where("blessRecords", r -> num(r, "type") == 1 && num(r, "user_id") == id(me)
                        && num(r, "target_id") == id(other) && str(r, "created_at").startsWith(today)
                        && r.get("send_amount").getAsFloat() > 0).isEmpty();
                if (!scored) {
                    score = store.find("relations", "id", relationId).get("score").getAsFloat();
                    for (JsonObject a : List.of(account(id(me)), account(id(other)))) {
                        a.addProperty("amount", a.get("amount").getAsFloat() + score);
                    }
                }
            }
            message(me, other, type, text, relationId, score);
        }
        JsonObject data = new JsonObject();
        data.addProperty("send_amount", score);
        return ok(data);
    }

    /** Stores a record from one user to another and pushes it to the other's chat socket. */
    private void message(JsonObject from, JsonObject to, int type, String text, long relationId, float score) {
        JsonObject r = new JsonObject();
        r.addProperty("id", store.nextId());
        r.addProperty("type", type);
        r.addProperty("content", text);
        r.addProperty("created_at", Store.now());
        r.addProperty("user_id", id(from));
        r.addProperty("name", str(from, "name"));
        r.addProperty("headPortrait", str(from, "headPortrait"));
        r.addProperty("target_id", id(to));
        r.addProperty("target_name", str(to, "name"));
        r.addProperty("target_head", str(to, "headPortrait"));
        r.addProperty("relation_id", relationId);
        r.addProperty("send_amount", score);
        r.addProperty("recv_amount", score);
        store.add("blessRecords", r);
        JsonObject push = new JsonObject();
        push.addProperty("type", type);
        push.addProperty("content", text);
        push.addProperty("target_id", String.valueOf(id(from)));
        push.addProperty("target_name", str(from, "name"));
        push.addProperty("target_head", str(from, "headPortrait"));
        push.addProperty("name", str(from, "name"));
        push.addProperty("headPortrait", str(from, "headPortrait"));
        push.addProperty("relation_id", String.valueOf(relationId));
        push.addProperty("relation_name", str(store.find("relations", "id", relationId), "name"));
        push.addProperty("recv_amount", String.valueOf(score));
        for (WebSocket ws : server.sockets().clients("/")) {
            ClientHandshake h = ws.getAttachment();
            JsonObject u = h == null ? null : store.userByToken(h.getFieldValue("token"));
            if (ws.getResourceDescriptor().equals("/") && u != null && id(u) == id(to)) {
                ws.send(push.toString());
            }
        }
    }

    /** Invited users: 1 invited by me, 2 invited by those, 3 everyone else; target = the inviter. */
    private Object invites(JsonObject me, int type) {
        List<Long> direct = new ArrayList<>();
        for (JsonObject i : store.where("relationInvites", i -> num(i, "inviter_id") == id(me))) {
            direct.add(num(i, "user_id"));
        }
        JsonArray data = new JsonArray();
        for (JsonElement e : store.list("users")) {
            JsonObject u = e.getAsJsonObject();
            JsonObject inv = store.find("relationInvites", "user_id", id(u));
            JsonObject inviter = inv == null ? null : user(num(inv, "inviter_id"));
            int kind = direct.contains(id(u)) ? 1 : inviter != null && direct.contains(id(inviter)) ? 2 : 3;
            if (kind == type && id(u) != id(me)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", id(u));
                o.addProperty("name", str(u, "name"));
                o.addProperty("headPortrait", str(u, "headPortrait"));
                JsonObject t = new JsonObject();
                t.addProperty("name", inviter == null ? null : str(inviter, "name"));
                t.addProperty("headPortrait", inviter == null ? null : str(inviter, "headPortrait"));
                o.add("target", t);
                data.add(o);
            }
        }
        return Map.of("data", data);
    }

    /** Blessings (type 1 records) I sent (type 1) or received (type 2), newest first, paged. */
    private Object bless(Call call) {
        long me = id(call.signedIn());
        boolean sent = call.intParam(call.param("type") != null ? "type" : "msgType", 1) == 1;
        List<JsonObject> all = store.where("blessRecords", r -> num(r, "type") == 1 && num(r, sent ? "user_id" : "target_id") == me);
        Collections.reverse(all);
        JsonArray data = new JsonArray();
        for (JsonObject r : Store.page(all, call.intParam("pageNum", 1), call.intParam("pageSize", 10))) {
            JsonObject o = new JsonObject();
            o.add("target_name", r.get(sent ? "target_name" : "name"));
            o.add("target_head", r.get(sent ? "target_head" : "headPortrait"));
            for (String f : new String[]{"content", "created_at", "send_amount", "recv_amount"}) {
                o.add(f, r.get(f));
            }
            data.add(o);
        }
        JsonObject out = new JsonObject();
        out.addProperty("total", all.size());
        out.add("data", data);
        return out;
    }

    private JsonObject user(long id) {
        return store.find("users", "id", id);
    }

    private JsonObject lock(long a, long b) {
        List<JsonObject> l = store.where("relationLocks", x -> num(x, "user_id") == a && num(x, "target_id") == b
                || num(x, "user_id") == b && num(x, "target_id") == a);
        return l.isEmpty() ? null : l.get(0);
    }

    /** The user's treasure account, opened empty on first use. */
    private JsonObject account(long userId) {
        synchronized (store) {
            JsonObject a = store.find("treasure", "user_id", userId);
            if (a == null) {
                a = new JsonObject();
                a.addProperty("user_id", userId);
                a.addProperty("amount", 0);
                store.add("treasure", a);
            }
            return a;
        }
    }

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 1);
        m.put("msg", "ok");
        m.put("data", data);
        return m;
    }

    private static Map<String, Object> fail(String msg) {
        return Map.of("code", 0, "msg", msg);
    }

    private static long id(JsonObject o) {
        return num(o, "id");
    }

    private static long num(JsonObject o, String f) {
        return o.has(f) && !o.get(f).isJsonNull() ? o.get(f).getAsLong() : 0;
    }

    private static String str(JsonElement o, String f) {
        JsonElement v = o == null ? null : o.getAsJsonObject().get(f);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }
}
