package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in server, the personal centre: profile and avatar upload, feedback, addresses and regions, coupons,
 * collected goods, follows, messages, push binding, and the helpdesk (IM credentials and the chat
 * that the Easemob stand-in carries over /kefu/*).
 */
final class PersonalArea implements ShopServer.Area {
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private Store store;

    @Override
    public void register(ShopServer server) {
        store = server.store;
        server.route("/user/users", call -> {
            List<JsonObject> out = new ArrayList<>();
            for (String id : String.valueOf(call.param("userIds")).split(",")) {
                JsonObject u = store.find("users", "id", id);
                if (u != null) {
                    out.add(open(u));
                }
            }
            return out;
        });
        server.route("/user/profile", call -> {
            JsonObject u = call.signedIn();
            synchronized (store) {
                for (String f : new String[]{"name", "headPortrait"}) {
                    String v = call.param(f);
                    if (v != null && v.trim().isEmpty()) {
                        throw new ShopServer.Refusal(400, "昵称不能为空");
                    }
                    if (v != null) {
                        u.addProperty(f, v);
                    }
                }
                u.addProperty("editTime", Store.now());
            }
            JsonObject info = new JsonObject();
            info.add("user", open(u));
            info.addProperty("token", call.headers.get("token"));
            return info;
        });
        server.route("/user/feedback", call -> {
            JsonObject f = row(call.signedIn());
            String content = call.param("content");
            if (content == null || content.trim().isEmpty()) {
                throw new ShopServer.Refusal(400, "内容不能为空");
            }
            f.addProperty("feedbackType", call.intParam("feedbackType", 2));
            f.addProperty("content", content);
            store.add("feedback", f);
            return result(1, "提交成功");
        });
        server.route("/file/upload", call -> {
            if (call.files.isEmpty()) {
                throw new ShopServer.Refusal(400, "没有文件");
            }
            String name = store.nextId() + ".jpg";
            files.put(name, call.files.values().iterator().next());
            return server.url() + "/files/" + name;
        });
        server.route("/files/*", call -> {
            byte[] b = files.get(call.path.substring(7));
            if (b == null) {
                throw new ShopServer.Refusal(404, "no such file");
            }
            call.responseType = "image/jpeg";
            return b;
        });

        server.route("/region/provinces", call -> store.where("regions", r -> r.get("superiorId").getAsInt() == 0));
        ShopServer.Handler children = call -> store.where("regions", r -> r.get("superiorId").getAsString().equals(call.param("parentId")));
        server.route("/region/cities", children);
        server.route("/region/counties", children);
        server.route("/address/list", call -> mine(call, "addresses"));
        server.route("/address/default", call -> mine(call, "addresses").stream()
                .filter(a -> a.get("setDefault").getAsBoolean()).findFirst()
                .orElseThrow(() -> new ShopServer.Refusal(404, "没有默认地址")));
        server.route("/address/add", call -> saveAddress(call, new JsonObject()));
        server.route("/address/update", call -> saveAddress(call, address(call, call.param("id"))));
        server.route("/address/delete", call -> String.valueOf(store.remove("addresses", address(call, call.param("addressId")))));

        // Usable coupons are unused and not yet expired; the others are used or expired.
        server.route("/coupon/list", call -> {
            boolean usable = "POSITIVE".equals(call.param("useStatus"));
            String now = Store.now();
            List<JsonObject> rows = mine(call, "coupons");
            rows.removeIf(c -> usable != (!c.get("used").getAsBoolean() && c.get("expireDatetime").getAsString().compareTo(now) > 0));
            int size = call.intParam("pageSize", 10);
            JsonObject page = new JsonObject();
            page.add("content", ShopServer.GSON.toJsonTree(Store.page(rows, call.intParam("pageNum", 1), size)));
            page.addProperty("totalElements", rows.size());
            page.addProperty("totalPages", (rows.size() + size - 1) / size);
            return page;
        });

        // Collected goods are the user's "collections" of type 1, newest first.
        server.route("/goods/collection", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : mine(call, "collections")) {
                JsonObject g = store.find("goods", "id", c.get("targetId").getAsString());
                if (c.get("type").getAsInt() == 1 && g != null) {
                    JsonObject item = new JsonObject();
                    item.add("id", g.get("id"));
                    item.add("goods_id", g.get("id"));
                    item.add("imgUrl", g.get("img"));
                    item.addProperty("weight", g.get("weight").getAsString().replace("g", ""));
                    for (String f : new String[]{"productName", "sellingPrice", "share", "brokerage", "brokeragePrice"}) {
                        item.add(f, g.get(f));
                    }
                    rows.add(0, item);
                }
            }
            return paged(rows, Store.page(rows, call.intParam("page", 1), call.intParam("pageSize", 10)));
        });
        server.route("/goods/collection/delete", call -> {
            List<String> ids = Arrays.asList(String.valueOf(call.param("goodsId")).split(","));
            synchronized (store) {
                for (JsonObject c : mine(call, "collections")) {
                    if (c.get("type").getAsInt() == 1 && ids.contains(c.get("targetId").getAsString())) {
                        store.remove("collections", c);
                    }
                }
            }
            return result(1, "已取消收藏");
        });

        // A follow is {userId, followUserId}: userId follows followUserId.
        server.route("/follow/my-follows", call -> follows(call, call.signedIn(), true));
        server.route("/follow/my-fans", call -> follows(call, call.signedIn(), false));
        server.route("/follow/follows", call -> follows(call, user(call.param("userId")), true));
        server.route("/follow/fans", call -> follows(call, user(call.param("userId")), false));
        server.route("/follow/status", call -> {
            JsonObject o = result(1, "");
            o.addProperty("data", following(id(call.signedIn()), call.param("userId")));
            return o;
        });
        server.route("/follow/update", call -> follow(call, call.param("followUserId")));
        server.route("/follow/user", call -> follow(call, call.param("userId")));

        // Messages of one kind for one user, newest first; official notices for everyone, newest first.
        ShopServer.Handler messages = call -> messages(call, call.param("userId"));
        server.route("/message/list", messages);
        server.route("/message/messages", messages);
        server.route("/message/transactions", call -> {
            JsonObject u = store.find("users", "phone", call.param("mobile"));
            return messages(call, u == null ? "" : id(u));
        });
        ShopServer.Handler official = call -> {
            List<JsonObject> rows = store.where("officialNotices", n -> true);
            rows.sort(Comparator.comparing((JsonObject n) -> n.get("id").getAsInt()).reversed());
            JsonObject o = new JsonObject();
            o.add("data", ShopServer.GSON.toJsonTree(rows));
            return o;
        };
        server.route("/message/official", official);
        server.route("/message/official-notices", official);
        // Others' comments on my articles and replies to my comments; others' likes of my articles
        // and comments (CommunityArea's comments, articleLikes, articles).
        server.route("/message/comments", call -> {
            String me = id(call.signedIn());
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : store.where("comments", m -> !m.get("user_id").getAsString().equals(me))) {
                JsonObject a = store.find("articles", "id", m.get("article_id").getAsString());
                JsonObject parent = store.find("comments", "id", m.get("parent_id").getAsString());
                boolean reply = parent != null && parent.get("user_id").getAsString().equals(me);
                if (a != null && (reply || parent == null && a.get("user_id").getAsString().equals(me))) {
                    JsonObject row = about(a, m.get("user_id"));
                    row.add("created_at", m.get("created_at"));
                    row.add("content", m.get("content"));
                    row.addProperty("parent_content", reply ? parent.get("content").getAsString() : "");
                    rows.add(row);
                }
            }
            rows.sort(Comparator.comparing((JsonObject m) -> m.get("created_at").getAsString()).reversed());
            return paged(rows, Store.page(rows, call.intParam("page", 1), call.intParam("pageSize", 10)));
        });
        server.route("/message/thumbs", call -> {
            String me = id(call.signedIn());
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject l : store.where("articleLikes", l -> !l.get("userId").getAsString().equals(me))) {
                JsonObject c = l.get("type").getAsInt() == 2 ? store.find("comments", "id", l.get("targetId").getAsString()) : null;
                JsonObject a = store.find("articles", "id", (c != null ? c.get("article_id") : l.get("targetId")).getAsString());
                if (a != null && (c != null ? c : a).get("user_id").getAsString().equals(me)) {
                    JsonObject row = about(a, l.get("userId"));
                    row.addProperty("action", 1);
                    row.add("type", l.get("type"));
                    row.addProperty("parent_content", c != null ? c.get("content").getAsString() : "");
                    rows.add(0, row);
                }
            }
            return paged(rows, Store.page(rows, call.intParam("pageIndex", 1), call.intParam("pageSize", 10)));
        });
        server.route("/push/bind", call -> {
            JsonObject b = row(call.signedIn());
            b.addProperty("platform", call.param("platform"));
            b.addProperty("cid", call.param("cid"));
            synchronized (store) {
                store.where("pushClients", p -> p.get("cid").getAsString().equals(call.param("cid"))).forEach(p -> store.remove("pushClients", p));
                store.add("pushClients", b);
            }
            return "1";
        });

        // The helpdesk account of the signed-in user, made on first request.
        ShopServer.Handler im = call -> {
            JsonObject u = call.signedIn();
            JsonObject a;
            synchronized (store) {
                a = store.find("kefuAccounts", "userId", id(u));
                if (a == null) {
                    a = row(u);
                    a.addProperty("user", "shop" + id(u) + "_" + secret().substring(0, 6));
                    a.addProperty("password", secret());
                    store.add("kefuAccounts", a);
                }
            }
            JsonObject name = new JsonObject();
            name.add("name", a.get("user"));
            JsonObject info = new JsonObject();
            info.add("user", name);
            info.add("password", a.get("password"));
            return info;
        };
        server.route("/im/user", im);
        server.route("/im/kefu-user", im);
        server.route("/kefu/register", call -> {
            synchronized (store) {
                if (store.find("kefuAccounts", "user", call.param("user")) != null) {
                    throw new ShopServer.Refusal(409, "用户已存在");
                }
                JsonObject a = new JsonObject();
                a.addProperty("user", call.param("user"));
                a.addProperty("password", call.param("password"));
                store.add("kefuAccounts", a);
            }
            return "";
        });
        server.route("/kefu/login", call -> {
            JsonObject a = store.find("kefuAccounts", "user", call.param("user"));
            if (a == null || !a.get("password").getAsString().equals(call.param("password"))) {
                throw new ShopServer.Refusal(401, "用户名或密码错误");
            }
            return "";
        });
        // What the user sends is kept for the desk; the desk's answers are kept with from = "kefu"
        // until the user's client fetches them.
        server.route("/kefu/send", call -> {
            if (store.find("kefuAccounts", "user", call.param("user")) == null) {
                throw new ShopServer.Refusal(401, "未登录");
            }
            JsonObject m = call.json.getAsJsonObject();
            m.addProperty("from", "user");
            m.addProperty("time", Store.now());
            store.add("kefuMessages", m);
            return "";
        });
        server.route("/kefu/messages", call -> {
            synchronized (store) {
                List<JsonObject> rows = store.where("kefuMessages", m -> m.get("user").getAsString().equals(call.param("user"))
                        && m.get("from").getAsString().equals("kefu") && !m.has("fetched"));
                rows.forEach(m -> m.addProperty("fetched", true));
                return rows;
            }
        });
    }

    private JsonObject user(String id) {
        JsonObject u = store.find("users", "id", id);
        if (u == null) {
            throw new ShopServer.Refusal(404, "用户不存在");
        }
        return u;
    }

    private static String id(JsonObject o) {
        return o.get("id").getAsString();
    }

    /** A user as others may see it: without the password. */
    private static JsonObject open(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("password");
        return o;
    }

    private static String secret() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** A new record of the user, stamped with the time. */
    private static JsonObject row(JsonObject user) {
        JsonObject o = new JsonObject();
        o.add("userId", user.get("id"));
        o.addProperty("createTime", Store.now());
        return o;
    }

    private static JsonObject result(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    /** {code 1, total, data} of one page of the rows. */
    private static JsonObject paged(List<JsonObject> rows, List<JsonObject> page) {
        JsonObject o = result(1, "");
        o.addProperty("total", rows.size());
        o.add("data", ShopServer.GSON.toJsonTree(page));
        return o;
    }

    /** A message row about an article: the acting user's name and avatar, the article's picture, author, title and shares. */
    private JsonObject about(JsonObject article, JsonElement userId) {
        JsonObject u = store.find("users", "id", userId.getAsString());
        JsonObject author = store.find("users", "id", article.get("user_id").getAsString());
        JsonElement files = article.get("file");
        JsonObject row = new JsonObject();
        row.add("name", u.get("name"));
        row.add("headPortrait", u.get("headPortrait"));
        row.add("author_name", author.get("name"));
        row.add("author_headPortrait", author.get("headPortrait"));
        row.add("title", article.get("title"));
        row.add("share", article.get("share"));
        row.add("file", files != null && files.isJsonArray() && files.getAsJsonArray().size() > 0 ? files.getAsJsonArray().get(0) : null);
        return row;
    }

    private List<JsonObject> mine(Call call, String list) {
        String me = id(call.signedIn());
        return store.where(list, o -> o.get("userId").getAsString().equals(me));
    }

    /** The signed-in user's address whose id is given, else null. */
    private JsonObject address(Call call, String id) {
        return mine(call, "addresses").stream().filter(a -> id(a).equals(id)).findFirst().orElse(null);
    }

    /** Fills the address from the request, its region text (fullAddressIntro) from the county; answers its id, 0 if none. */
    private String saveAddress(Call call, JsonObject a) {
        JsonObject u = call.signedIn();
        if (a == null) {
            return "0";
        }
        JsonObject county = store.find("regions", "id", call.param("countyId"));
        if (county == null || county.get("superiorId").getAsInt() == 0) {
            throw new ShopServer.Refusal(400, "请选择所在地区");
        }
        JsonObject city = store.find("regions", "id", county.get("superiorId").getAsString());
        JsonObject province = store.find("regions", "id", city.get("superiorId").getAsString());
        boolean isDefault = Boolean.parseBoolean(call.param("setDefault"));
        synchronized (store) {
            if (isDefault) {
                mine(call, "addresses").forEach(o -> o.addProperty("setDefault", false));
            }
            if (!a.has("id")) {
                a.addProperty("id", store.nextId());
                a.add("userId", u.get("id"));
                store.add("addresses", a);
            }
            for (String f : new String[]{"name", "phone", "detailedAddress"}) {
                a.addProperty(f, call.param(f));
            }
            a.add("countyId", county.get("id"));
            a.addProperty("setDefault", isDefault);
            a.addProperty("fullAddressIntro", province.get("name").getAsString() + city.get("name").getAsString()
                    + county.get("name").getAsString());
        }
        return id(a);
    }

    private boolean following(String userId, String followUserId) {
        return !store.where("follows", f -> f.get("userId").getAsString().equals(userId)
                && f.get("followUserId").getAsString().equals(followUserId)).isEmpty();
    }

    /**
     * The people the owner follows (or the owner's fans), newest first. my_status: I follow them;
     * each_status: in my own follow list, they follow me back; elsewhere the same as my_status.
     */
    private JsonObject follows(Call call, JsonObject owner, boolean ofFollowed) {
        JsonObject me = call.user();
        String meId = me == null ? "" : id(me);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : store.where("follows", f -> f.get(ofFollowed ? "userId" : "followUserId").getAsString().equals(id(owner)))) {
            String other = f.get(ofFollowed ? "followUserId" : "userId").getAsString();
            JsonObject o = store.find("users", "id", other);
            JsonObject row = new JsonObject();
            row.add("user_id", f.get("userId"));
            row.add("follow_user_id", f.get("followUserId"));
            row.add("name", o.get("name"));
            row.add("headPortrait", o.get("headPortrait"));
            row.addProperty("fans", store.where("follows", x -> x.get("followUserId").getAsString().equals(other)).size());
            int my = following(meId, other) ? 1 : 0;
            row.addProperty("my_status", my);
            row.addProperty("each_status", ofFollowed && meId.equals(id(owner)) ? (following(other, meId) ? 1 : 0) : my);
            rows.add(0, row);
        }
        return paged(rows, Store.page(rows, call.intParam("page", 1), call.intParam("pageSize", 10)));
    }

    /** status 1 follows the user, 0 stops following. */
    private JsonObject follow(Call call, String target) {
        String meId = id(call.signedIn());
        user(target);
        if (meId.equals(target)) {
            return result(0, "不能关注自己");
        }
        boolean on = call.intParam("status", 1) == 1;
        synchronized (store) {
            if (on && !following(meId, target)) {
                JsonObject f = row(call.signedIn());
                f.addProperty("followUserId", Integer.parseInt(target));
                store.add("follows", f);
            }
            if (!on) {
                store.where("follows", f -> f.get("userId").getAsString().equals(meId)
                        && f.get("followUserId").getAsString().equals(target)).forEach(f -> store.remove("follows", f));
            }
        }
        return result(1, on ? "关注成功" : "已取消关注");
    }

    /** One page of the user's messages of the asked type, newest first; associatedData sent as JSON text. */
    private JsonObject messages(Call call, String userId) {
        call.signedIn();
        List<JsonObject> rows = store.where("messages", m -> m.get("type").getAsString().equals(call.param("type"))
                && m.get("userId").getAsString().equals(userId));
        rows.sort(Comparator.comparing((JsonObject m) -> m.get("createTime").getAsString()).reversed());
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject m : Store.page(rows, call.intParam("pageNum", 1), call.intParam("pageSize", 10))) {
            JsonObject o = m.deepCopy();
            JsonElement data = m.get("associatedData");
            if (data != null && data.isJsonObject()) {
                o.addProperty("associatedData", data.toString());
            }
            page.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("content", ShopServer.GSON.toJsonTree(page));
        o.addProperty("totalElements", rows.size());
        return o;
    }
}
