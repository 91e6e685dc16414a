package standin;

import static standin.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;

import java.util.Comparator;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Stand-in server, live streaming: each anchor releases one upcoming live at a time, cancels, starts and ends it;
 * lists of ongoing and upcoming lives, my past lives and the recordings I collected; praises,
 * collections and visitors counted once per user; room messages stored and pushed, with the room's
 * counts, to every watcher's live-room socket (/live/socket?live_id=N&token=T). States: PREPARE
 * (released: the stand-in has no reviewer), CONDUCT, END, CANCEL.
 */
final class LiveArea implements ShopServer.Area {
    private ShopServer server;
    private Store store;

    @Override
    public void register(ShopServer server) {
        this.server = server;
        this.store = server.store;
        // Ongoing lives first, then upcoming ones by start time.
        server.route("/live/list", call -> {
            List<JsonObject> rows = store.where("lives", l -> is(l, "CONDUCT") || is(l, "PREPARE"));
            rows.sort(Comparator.comparing((JsonObject l) -> !is(l, "CONDUCT")).thenComparing(l -> str(l, "startDateEstimate")));
            return page(rows, call.intParam("pageNum", 1), call.intParam("pageSize", 10), this::item);
        });
        server.route("/live/mine", call -> {
            long me = id(call.signedIn());
            return ended(call, "pageIndex", l -> num(l, "userId") == me, this::item);
        });
        server.route("/live/collections", call -> {
            long me = id(call.signedIn());
            return ended(call, "pageNum", l -> has(l, "collectionUsers", me), l -> {
                JsonObject o = new JsonObject();
                o.add("broadcastRecord", item(l));
                o.add("userInfo", user(num(l, "userId")));
                return o;
            });
        });
        server.route("/live/notice", call -> notice(upcoming(call.signedIn())));
        server.route("/live/info", this::info);
        server.route("/live/fabulous-sum", call -> count(call, "fabulousUsers"));
        server.route("/live/collection-sum", call -> count(call, "collectionUsers"));
        server.route("/live/messages", call -> {
            String liveId = call.param("liveId");
            List<JsonObject> rows = store.where("liveMessages", m -> str(m, "liveId").equals(liveId));
            return page(rows, call.intParam("pageNumber", 1), call.intParam("pageSize", 10), m -> {
                JsonObject o = new JsonObject();
                o.add("messageType", m.get("messageType"));
                o.add("content", m.get("content"));
                o.add("userInfo", user(num(m, "userId")));
                return o;
            });
        });
        server.route("/live/release", call -> {
            JsonObject me = call.signedIn();
            String name = call.param("name");
            String start = call.param("startDateEstimate");
            if (name == null || name.trim().isEmpty() || start == null || start.length() < 19) {
                throw new ShopServer.Refusal(400, "请填写标题和开播时间");
            }
            JsonObject l = new JsonObject();
            synchronized (store) {
                if (upcomingOrNull(me) != null) {
                    throw new ShopServer.Refusal(403, "你已有未结束的直播");
                }
                l.addProperty("id", store.nextId());
                l.add("userId", me.get("id"));
                l.addProperty("name", name.trim());
                l.addProperty("cover", call.param("cover"));
                l.addProperty("broadcast", Boolean.parseBoolean(call.param("broadcast")));
                l.addProperty("liveState", "PREPARE");
                l.addProperty("startDateEstimate", start.replace('T', ' ').substring(0, 19));
                l.add("goodsIds", new JsonArray());
                store.add("lives", l);
            }
            return info(l, me);
        });
        server.route("/live/cancel", call -> {
            JsonObject l = upcoming(call.signedIn());
            if (!is(l, "PREPARE") || !str(l, "id").equals(call.param("liveId"))) {
                throw new ShopServer.Refusal(400, "没有可取消的直播");
            }
            l.addProperty("liveState", "CANCEL");
            return notice(l);
        });
        server.route("/live/start", call -> {
            JsonObject l = upcoming(call.signedIn());
            synchronized (store) {
                if (is(l, "PREPARE")) {
                    l.addProperty("liveState", "CONDUCT");
                    l.addProperty("startDate", Store.now());
                }
            }
            return "1";
        });
        server.route("/live/end", call -> {
            JsonObject l = upcoming(call.signedIn());
            if (!is(l, "CONDUCT")) {
                throw new ShopServer.Refusal(400, "直播还没有开始");
            }
            l.addProperty("liveState", "END");
            l.addProperty("endDate", Store.now());
            JsonArray videos = new JsonArray();
            videos.add("https://live.example/zhubao/" + str(l, "id") + "/record-1.mp4");
            l.add("videoAddressList", videos);
            JsonObject o = new JsonObject();
            for (String f : new String[]{"id", "name", "cover"}) {
                o.add(f, l.get(f));
            }
            o.addProperty("collectionSum", size(l, "collectionUsers"));
            o.add("statistics", stats(l));
            return o;
        });
        server.route("/live/chat", call -> {
            chat(call.signedIn(), live(call.param("liveId")), call.param("pendingMsg"));
            return "1";
        });
    }

    /** Stores a chat message of the room and pushes it to the room's watchers. */
    private void chat(JsonObject u, JsonObject l, String text) {
        if (text == null || text.trim().isEmpty()) {
            throw new ShopServer.Refusal(400, "消息不能为空");
        }
        if (!is(l, "CONDUCT")) {
            throw new ShopServer.Refusal(400, "直播未在进行");
        }
        JsonObject m = new JsonObject();
        m.addProperty("id", store.nextId());
        m.add("liveId", l.get("id"));
        m.add("userId", u.get("id"));
        m.addProperty("messageType", "CHAT");
        m.addProperty("content", text);
        m.addProperty("createTime", Store.now());
        store.add("liveMessages", m);
        JsonObject push = counts(l);
        push.add("id", m.get("id"));
        push.addProperty("messageType", "CHAT");
        push.addProperty("content", text);
        push.addProperty("createTime", System.currentTimeMillis());
        push.add("userInfo", user(id(u)));
        JsonObject record = new JsonObject();
        record.addProperty("fabulousSum", size(l, "fabulousUsers"));
        record.addProperty("collectionSum", size(l, "collectionUsers"));
        push.add("broadcastRecord", record);
        send(l, push, null);
    }

    /**
     * Praises or collects the live once per user; answers the new count and pushes the room's counts
     * to the other watchers (the user's own screen adds the one itself).
     */
    private Object count(Call call, String users) {
        JsonObject me = call.signedIn();
        JsonObject l = live(call.param("liveId"));
        synchronized (store) {
            if (!has(l, users, id(me))) {
                l.getAsJsonArray(users).add(id(me));
            }
        }
        send(l, counts(l), me);
        return String.valueOf(size(l, users));
    }

    private Object info(Call call) {
        JsonObject u = call.user();
        JsonObject l = live(call.param("liveId"));
        boolean visit = false;
        synchronized (store) {
            if (u != null && is(l, "CONDUCT") && num(l, "userId") != id(u) && !has(l, "visitors", id(u))) {
                l.getAsJsonArray("visitors").add(id(u));
                visit = true;
            }
        }
        if (visit) {
            send(l, counts(l), null);
        }
        return info(l, u);
    }

    private JsonObject info(JsonObject l, JsonObject u) {
        JsonObject o = item(l);
        long me = u == null ? -1 : id(u);
        o.addProperty("collection", has(l, "collectionUsers", me));
        o.addProperty("collectionSum", size(l, "collectionUsers"));
        o.addProperty("fabulous", has(l, "fabulousUsers", me));
        o.addProperty("fabulousSum", size(l, "fabulousUsers"));
        JsonArray goods = new JsonArray();
        for (JsonElement gid : l.getAsJsonArray("goodsIds")) {
            JsonObject g = store.find("goods", "id", gid.getAsString());
            if (g == null) {
                continue;
            }
            JsonObject vo = new JsonObject();
            for (String f : new String[]{"id", "productContent", "productName", "productStock", "sellingPrice", "storeId"}) {
                vo.add(f, g.get(f));
            }
            vo.add("brokerage", g.get("brokeragePrice"));
            JsonObject link = new JsonObject();
            link.add("imgUrl", g.get("img"));
            JsonArray links = new JsonArray();
            links.add(link);
            vo.add("outerLinks", links);
            JsonArray attrs = new JsonArray();
            for (JsonElement s : g.getAsJsonArray("standards")) {
                JsonObject a = new JsonObject();
                a.add("productAttributeGroupName", s.getAsJsonObject().get("productStandardGroupName"));
                a.add("name", s.getAsJsonObject().get("name"));
                attrs.add(a);
            }
            vo.add("productAttributes", attrs);
            JsonObject c = new JsonObject();
            c.add("id", g.get("id"));
            c.add("price", g.get("sellingPrice"));
            c.add("stock", g.get("productStock"));
            c.add("storeId", g.get("storeId"));
            c.add("vo", vo);
            goods.add(c);
        }
        o.add("commodityInfoList", goods);
        return o;
    }

    /** A live as the lists show it. */
    private JsonObject item(JsonObject l) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "name", "cover", "liveState", "endDate", "videoAddressList"}) {
            o.add(f, l.get(f));
        }
        o.add("startDate", l.has("startDate") ? l.get("startDate") : l.get("startDateEstimate"));
        String play = "https://live.example/zhubao/" + str(l, "id") + ".m3u8";
        o.addProperty("playerAddress", play);
        JsonObject a = new JsonObject();
        a.addProperty("address", play);
        a.addProperty("enable", true);
        a.addProperty("sort", 1);
        a.addProperty("type", "HLS");
        JsonArray addresses = new JsonArray();
        addresses.add(a);
        o.add("playerAddressList", addresses);
        o.addProperty("enable", true);
        o.add("statistics", stats(l));
        JsonObject users = new JsonObject();
        users.add("id", l.get("userId"));
        users.add("userId", l.get("userId"));
        users.add("userInfo", user(num(l, "userId")));
        o.add("users", users);
        return o;
    }

    private JsonObject notice(JsonObject l) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "name", "cover", "liveState", "startDate", "startDateEstimate"}) {
            o.add(f, l.get(f));
        }
        o.addProperty("pusherAddress", "rtmp://live.example/zhubao/" + str(l, "id"));
        return o;
    }

    private JsonObject stats(JsonObject l) {
        JsonObject s = new JsonObject();
        String id = str(l, "id");
        s.addProperty("numberMessage", store.where("liveMessages", m -> str(m, "liveId").equals(id)).size());
        s.addProperty("numberVisitors", size(l, "visitors"));
        s.addProperty("numberOrder", l.has("numberOrder") ? num(l, "numberOrder") : 0);
        s.addProperty("orderMoney", l.has("orderMoney") ? num(l, "orderMoney") : 0);
        return s;
    }

    /** The room's counts as the socket carries them (no broadcastRecord). */
    private JsonObject counts(JsonObject l) {
        JsonObject s = stats(l);
        JsonObject o = new JsonObject();
        o.add("numberMessage", s.get("numberMessage"));
        o.add("numberVisitors", s.get("numberVisitors"));
        o.add("audience", s.get("numberVisitors"));
        o.addProperty("numberGiveThumbs", size(l, "fabulousUsers"));
        o.addProperty("numberCollection", size(l, "collectionUsers"));
        return o;
    }

    private void send(JsonObject l, JsonObject message, JsonObject except) {
        for (WebSocket ws : server.sockets().clients("/live/socket?live_id=" + str(l, "id") + "&")) {
            JsonObject u = store.userByToken(query(ws, "token"));
            if (except == null || u == null || id(u) != id(except)) {
                ws.send(message.toString());
            }
        }
    }

    private Object ended(Call call, String pageName, Predicate<JsonObject> mine, Function<JsonObject, JsonObject> view) {
        List<JsonObject> rows = store.where("lives", l -> is(l, "END") && mine.test(l));
        rows.sort(Comparator.comparing((JsonObject l) -> str(l, "endDate")).reversed());
        return page(rows, call.intParam(pageName, 1), call.intParam("pageSize", 10), view);
    }

    private static JsonObject page(List<JsonObject> rows, int page, int size, Function<JsonObject, JsonObject> view) {
        JsonArray content = new JsonArray();
        for (JsonObject r : Store.page(rows, page, size)) {
            content.add(view.apply(r));
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalElements", rows.size());
        o.addProperty("totalPages", (rows.size() + size - 1) / Math.max(size, 1));
        o.add("content", content);
        return o;
    }

    /** The user's live not yet ended or cancelled, refused when there is none. */
    private JsonObject upcoming(JsonObject me) {
        JsonObject l = upcomingOrNull(me);
        if (l == null) {
            throw new ShopServer.Refusal(404, "没有直播或直播审核中");
        }
        return l;
    }

    private JsonObject upcomingOrNull(JsonObject me) {
        List<JsonObject> rows = store.where("lives", l -> num(l, "userId") == id(me) && (is(l, "PREPARE") || is(l, "CONDUCT")));
        return rows.isEmpty() ? null : rows.get(0);
    }

    private JsonObject live(String id) {
        JsonObject l = store.find("lives", "id", id);
        if (l == null) {
            throw new ShopServer.Refusal(404, "直播不存在");
        }
        for (String f : new String[]{"visitors", "fabulousUsers", "collectionUsers"}) {
            if (!l.has(f)) {
                l.add(f, new JsonArray());
            }
        }
        return l;
    }

    private JsonObject user(long id) {
        JsonObject u = store.find("users", "id", id);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.add("name", u == null ? null : u.get("name"));
        o.add("headPortrait", u == null ? null : u.get("headPortrait"));
        return o;
    }

    private static String query(WebSocket ws, String name) {
        for (String p : ws.getResourceDescriptor().replaceFirst("^[^?]*\\?", "").split("&")) {
            if (p.startsWith(name + "=")) {
                return p.substring(name.length() + 1);
            }
        }
        return null;
    }

    private static boolean has(JsonObject l, String list, long userId) {
        if (!l.has(list)) {
            return false;
        }
        for (JsonElement e : l.getAsJsonArray(list)) {
            if (e.getAsLong() == userId) {
                return true;
            }
        }
        return false;
    }

    private static int size(JsonObject l, String list) {
        return l.has(list) ? l.getAsJsonArray(list).size() : 0;
    }

    private static boolean is(JsonObject l, String state) {
        return state.equals(str(l, "liveState"));
    }

    private static long num(JsonObject o, String f) {
        return o.get(f).getAsLong();
    }

    private static long id(JsonObject u) {
        return num(u, "id");
    }
}
