package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Stand-in server, agents and their teams, computed from the stored users (who invited whom: inviterId) and their
 * paid orders: the agent goods, the profile, the team by level, members' statistics and purchases,
 * payout account binds, and the specialty identity (level by specialty goods bought, sub-users).
 * A user is an agent when marked so ("agent") or once they have paid for one of the agent goods.
 */
final class AgentArea implements ShopServer.Area {
    private static final Set<String> PAID = Set.of("PAYMENT", "TO_BE_RECEIVED", "TO_BE_EVALUATED", "COMPILE");
    private Store store;

    @Override
    public void register(ShopServer server) {
        store = server.store;
        server.route("/agent/goods", call -> {
            JsonArray data = new JsonArray();
            for (JsonElement id : store.list("agentGoods")) {
                JsonObject g = store.find("goods", "id", id.getAsString()), d = new JsonObject();
                for (String f : new String[]{"id", "brandId", "storeId", "productName", "productContent", "sellingPrice",
                        "commissionRate", "distributionRatio"}) {
                    d.add(f, g.get(f));
                }
                d.add("img", g.get("images"));
                data.add(d);
            }
            JsonObject r = new JsonObject();
            r.addProperty("code", 0);
            r.addProperty("msg", "");
            r.add("data", data);
            return r;
        });
        server.route("/agent/profile", call -> {
            JsonObject u = call.signedIn();
            if (!agent(u)) {
                throw new ShopServer.Refusal(404, "您还不是经纪人");
            }
            JsonObject p = new JsonObject();
            for (String f : new String[]{"id", "invitationCode", "createTime", "editTime"}) {
                p.add(f, u.get(f));
            }
            p.addProperty("commissionBalance", u.has("commissionBalance") ? u.get("commissionBalance").getAsFloat() : 0);
            return p;
        });
        // Level n: the users n invitations below me whose line passes through userId.
        server.route("/agent/team", call -> {
            String me = id(call.signedIn()), top = call.param("userId");
            int level = call.intParam("level", 1);
            boolean onlyAgent = "true".equals(call.param("onlyAgent"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject u : store.where("users", u -> true)) {
                List<String> up = chain(store, u);
                if (up.indexOf(me) == level - 1 && up.subList(0, level).contains(top) && (!onlyAgent || agent(u))) {
                    JsonObject m = new JsonObject();
                    for (String f : new String[]{"id", "name", "headPortrait", "createTime"}) {
                        m.add(f, u.get(f));
                    }
                    m.addProperty("money", bought(id(u)));
                    m.add("agent", agent(u) ? one("id", u.get("id")) : null);
                    rows.add(m);
                }
            }
            return page(rows, call.intParam("pageNum", 1), call.intParam("pageSize", 10));
        });
        server.route("/agent/users-statistics", call -> {
            JsonObject me = call.signedIn(), r = new JsonObject();
            for (String id : call.param("memberIds").split(",")) {
                if (!id.isEmpty() && mine(store, me, id)) {
                    JsonObject s = new JsonObject();
                    s.addProperty("purchaseQuota", bought(id));
                    s.addProperty("buyNumber", store.where("orders", o -> paid(o) && id(o.get("userId")).equals(id)).size());
                    r.add(id, s);
                }
            }
            return r;
        });
        server.route("/agent/team-purchased-goods", call -> {
            JsonObject me = call.signedIn();
            String top = call.param("memberId");
            if (!mine(store, me, top)) {
                throw new ShopServer.Refusal(403, "无权查看");
            }
            return one("page", page(lines(u -> chain(store, u).contains(top), g -> true),
                    call.intParam("pageIndex", 1), call.intParam("pageSize", 10)));
        });
        server.route("/agent/purchased-goods", call -> {
            JsonObject me = call.signedIn();
            String who = call.param("userIds");
            return one("page", page(lines(u -> id(u).equals(who) && mine(store, me, who), g -> true),
                    call.intParam("currentPage", 1), call.intParam("pageSize", 10)));
        });

        server.route("/agent/payment-bind", call -> {
            JsonObject me = call.signedIn();
            List<JsonObject> binds = store.where("paymentBinds", b -> b.get("userId").equals(me.get("id"))
                    && b.get("source").getAsString().equals(call.param("bindType")));
            if (binds.isEmpty()) {
                throw new ShopServer.Refusal(404, "未绑定");
            }
            return binds.get(0);
        });
        server.route("/agent/payment-bind/update", call -> {
            JsonObject me = call.signedIn(), b = call.json.getAsJsonObject();
            String source = call.param("source"), openId = call.param("openId");
            if (openId == null || openId.trim().isEmpty()) {
                throw new ShopServer.Refusal(400, "账号不能为空");
            }
            synchronized (store) {
                store.where("paymentBinds", o -> o.get("userId").equals(me.get("id")) && o.get("source").getAsString().equals(source))
                        .forEach(o -> store.remove("paymentBinds", o));
                b.addProperty("id", store.nextId());
                b.add("userId", me.get("id"));
                store.add("paymentBinds", b);
            }
            return b.get("id").getAsString();
        });
        server.route("/agent/payment-bind/delete", call -> {
            JsonObject me = call.signedIn();
            List<JsonObject> binds = store.where("paymentBinds", b -> b.get("userId").equals(me.get("id"))
                    && b.get("id").getAsString().equals(call.param("unbindId")));
            return String.valueOf(!binds.isEmpty() && store.remove("paymentBinds", binds.get(0)));
        });

        server.route("/member/level", call -> level(id(call.signedIn())));
        server.route("/specialty/sub-users", call -> {
            String me = id(call.signedIn());
            JsonArray rows = new JsonArray();
            for (JsonObject u : store.where("users", u -> chain(store, u).indexOf(me) == 0)) {
                JsonObject s = new JsonObject();
                for (String f : new String[]{"id", "name", "headPortrait"}) {
                    s.add(f, u.get(f));
                }
                s.add("buys", ShopServer.GSON.toJsonTree(lines(x -> x == u, this::specialty)));
                s.add("level", level(id(u)));
                rows.add(s);
            }
            return rows;
        });
        server.route("/specialty/user-orders", call -> {
            String me = id(call.signedIn()), who = call.param("userId");
            return one("page", page(lines(u -> id(u).equals(who) && chain(store, u).indexOf(me) == 0, this::specialty),
                    call.intParam("pageIndex", 1), call.intParam("pageSize", 10)));
        });
    }

    private static String id(JsonElement e) {
        return e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString();
    }

    private static JsonObject one(String field, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(field, value);
        return o;
    }

    /** The ids of the user's inviters, nearest first. */
    static List<String> chain(Store store, JsonObject u) {
        List<String> ids = new ArrayList<>();
        while (u.has("inviterId") && !u.get("inviterId").isJsonNull() && !ids.contains(id(u.get("inviterId")))) {
            ids.add(id(u.get("inviterId")));
            u = store.find("users", "id", ids.get(ids.size() - 1));
            if (u == null) {
                break;
            }
        }
        return ids;
    }

    /** Whether the user of the id is me or in my team (e.g. whose orders I may see). */
    static boolean mine(Store store, JsonObject me, String id) {
        JsonObject u = store.find("users", "id", id);
        return u != null && (u == me || chain(store, u).contains(id(me)));
    }

    private static boolean paid(JsonObject order) {
        return PAID.contains(order.get("status").getAsString());
    }

    private boolean agent(JsonObject u) {
        return u.has("agent") && u.get("agent").getAsBoolean()
                || !lines(x -> x == u, g -> store.list("agentGoods").contains(g.get("goodsId"))).isEmpty();
    }

    /** What the user paid for goods. */
    private float bought(String userId) {
        float sum = 0;
        for (JsonObject o : store.where("orders", o -> paid(o) && id(o.get("userId")).equals(userId))) {
            sum += o.get("totalPrice").getAsFloat();
        }
        return sum;
    }

    /** The goods lines of the paid orders of the users chosen, newest first. */
    private List<JsonObject> lines(Predicate<JsonObject> users, Predicate<JsonObject> goods) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : store.where("orders", o -> paid(o))) {
            JsonObject buyer = store.find("users", "id", id(o.get("userId")));
            JsonArray items = o.getAsJsonArray("goods");
            for (int i = 0; buyer != null && users.test(buyer) && i < items.size(); i++) {
                JsonObject item = items.get(i).getAsJsonObject(), line = new JsonObject(), order = new JsonObject();
                if (!goods.test(item)) {
                    continue;
                }
                JsonObject commodity = o.getAsJsonArray("commodity").get(i).getAsJsonObject();
                line.add("id", o.get("id"));
                line.add("goodsId", item.get("goodsId"));
                line.add("number", item.get("number"));
                line.add("specs", item.get("specs"));
                line.add("distributionMoney", item.get("distributionMoney"));
                line.add("price", commodity.getAsJsonObject("vo").get("sellingPrice"));
                line.add("createTime", o.get("createTime"));
                line.add("commodity", commodity);
                order.add("id", o.get("id"));
                order.add("status", o.get("status"));
                order.addProperty("createTime", LocalDateTime.parse(o.get("createTime").getAsString(),
                        DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
                order.add("user", o.get("user"));
                line.add("order", order);
                rows.add(line);
            }
        }
        rows.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
        return rows;
    }

    private boolean specialty(JsonObject item) {
        JsonElement series = store.find("goods", "id", item.get("goodsId").getAsString()).get("specialtySeriesId");
        return series != null && !series.isJsonNull();
    }

    /** The member level reached by the number of specialty goods the user bought. */
    private JsonObject level(String userId) {
        int n = 0;
        for (JsonObject line : lines(u -> id(u).equals(userId), this::specialty)) {
            n += line.get("number").getAsInt();
        }
        JsonObject reached = null;
        for (JsonElement l : store.list("memberLevels")) {
            if (l.getAsJsonObject().get("minNumber").getAsInt() <= n) {
                reached = l.getAsJsonObject();
            }
        }
        return one("membershipLevel", reached);
    }

    private static JsonObject page(List<JsonObject> rows, int page, int size) {
        JsonObject p = new JsonObject();
        p.addProperty("totalElements", rows.size());
        p.addProperty("totalPages", (rows.size() + size - 1) / size);
        p.addProperty("number", page);
        p.add("content", ShopServer.GSON.toJsonTree(Store.page(rows, page, size)));
        return p;
    }
}
