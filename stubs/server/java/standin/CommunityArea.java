package standin;

import static standin.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in server, community: articles with their authors, feeds, likes, collects, shares, plays, comments and
 * replies, templates, article search, author pages and multi-file uploads.
 * Seed lists: articles, articleLikes (type 1 article, 2 comment), comments,
 * articleTemplates, articleHotKeys; follows and collections are PersonalArea's,
 * which also serves follow/user and file/upload.
 */
final class CommunityArea implements ShopServer.Area {
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private Store store;

    @Override
    public void register(ShopServer server) {
        store = server.store;
        server.route("/article/recommend-v2", c -> feed(c));
        server.route("/article/top-followed", c -> page(1, null, feedItems(store.where("articles", a -> is(a, "top")), c)));
        server.route("/article/collected", c -> articles(c, a -> has("collections", "userId", uid(c), "type", 2, "targetId", id(a))));
        server.route("/article/published", c -> articles(c, a -> num(a, "user_id") == uid(c)));
        server.route("/search/articles", c -> {
            String k = c.param("searchKeyword").toLowerCase();
            return articles(c, a -> (str(a, "title") + str(a, "content")).toLowerCase().contains(k));
        });
        server.route("/search/article-keys", c -> ok(Map.of("hot", store.list("articleHotKeys"))));
        server.route("/article/info", c -> ok(detail(c)));
        server.route("/article/detail-v2", c -> ok(detail(c)));
        server.route("/article/templates", c -> {
            JsonArray t = store.list("articleTemplates");
            return Map.of("total", t.size(), "data", Store.page(list(t), c.intParam("pageNum", 1), c.intParam("pageSize", 10)));
        });
        server.route("/article/comments", c -> {
            List<JsonObject> top = comments(c.intParam("articleId", 0), 0);
            return page(c.intParam("pageNum", 1), c.intParam("pageSize", 10), tree(top, c));
        });
        server.route("/article/view", c -> count(c, "articleId", "view"));
        server.route("/article/play", c -> count(c, "articleId", "play"));
        server.route("/article/share", c -> count(c, "articleId", "share"));
        server.route("/target/share", c -> count(c, "targetId", "share"));
        server.route("/article/praise", c -> like(c, c.intParam("id", 0)));
        server.route("/target/like", c -> like(c, c.intParam("targetId", 0)));
        server.route("/article/collect", c -> collect(c, 2, c.intParam("articleId", 0), c.intParam("status", 0)));
        server.route("/target/collect", c -> collect(c, c.intParam("type", 2), c.intParam("targetId", 0), c.intParam("status", 0)));
        server.route("/article/collect/delete", c -> collect(c, 2, c.intParam("articleId", 0), 0));
        server.route("/article/comment", c -> comment(c, c.intParam("articleId", 0), 0, c.param("commentContent")));
        server.route("/comment/publish", c -> comment(c, c.intParam("articleId", 0), 0, c.param("text")));
        server.route("/comment/reply", c -> {
            JsonObject parent = store.find("comments", "id", c.intParam("replyCommentId", 0));
            if (parent == null) {
                throw new ShopServer.Refusal(404, "评论不存在");
            }
            return comment(c, num(parent, "article_id"), id(parent), c.param("content"));
        });
        server.route("/article/publish", c -> {
            int me = signedIn(c);
            if (c.param("title") == null || c.param("title").trim().isEmpty()) {
                return result(0, "标题不能为空");
            }
            JsonObject a = new JsonObject();
            a.addProperty("id", store.nextId());
            a.addProperty("user_id", me);
            a.addProperty("type", 1);
            a.addProperty("title", c.param("title").trim());
            a.addProperty("content", c.param("content"));
            a.add("file", ShopServer.GSON.toJsonTree(split(c.param("coverUrl"))));
            a.add("goods", ShopServer.GSON.toJsonTree(split(c.param("goodsIds"))));
            a.addProperty("created_at", Store.now());
            store.add("articles", a);
            return result(1, "发布成功");
        });
        server.route("/article/delete", c -> {
            int me = signedIn(c);
            for (String id : split(c.param("articleIds"))) {
                JsonObject a = store.find("articles", "id", id);
                if (a != null && num(a, "user_id") == me) {
                    store.remove("articles", a);
                }
            }
            return result(1, "删除成功");
        });
        server.route("/community/celebrity", c -> {
            int userId = c.intParam("userId", 0);
            JsonObject u = store.find("users", "id", userId);
            if (u == null) {
                throw new ShopServer.Refusal(404, "用户不存在");
            }
            List<JsonObject> own = store.where("articles", a -> num(a, "user_id") == userId);
            int thumbs = 0;
            for (JsonObject a : own) {
                thumbs += likes(1, id(a)).size();
            }
            JsonObject d = new JsonObject();
            d.addProperty("name", str(u, "name"));
            d.addProperty("headPortrait", str(u, "headPortrait"));
            d.addProperty("follow", store.where("follows", f -> num(f, "userId") == userId).size());
            d.addProperty("fans", store.where("follows", f -> num(f, "followUserId") == userId).size());
            d.addProperty("thumb", String.valueOf(thumbs));
            d.addProperty("is_follow", has("follows", "userId", uid(c), "followUserId", userId));
            d.add("articles", ShopServer.GSON.toJsonTree(Store.page(cards(newest(own)), c.intParam("pageIndex", 1), c.intParam("pageSize", 10))));
            return Map.of("code", 1, "total", own.size(), "data", d);
        });
        server.route("/file/upload-list", c -> Map.of("code", 0, "data", upload(c)));
        server.route("/uploads/*", c -> {
            byte[] b = files.get(c.path.substring(9));
            if (b == null) {
                throw new ShopServer.Refusal(404, "no such file");
            }
            return b;
        });
    }

    // ---- feeds and lists ----

    private Object feed(Call c) {
        int type = c.intParam("dataType", 2);
        int me = uid(c);
        List<JsonObject> list = store.where("articles", a -> type == 3 ? a.has("business")
                : !a.has("business") && (type == 1 ? has("follows", "userId", me, "followUserId", num(a, "user_id")) : !is(a, "top")));
        list = newest(list);
        if (type == 2) {
            list.sort(Comparator.comparingInt(a -> -likes(1, id(a)).size()));
        }
        return page(c.intParam("page", 1), c.intParam("pageSize", 10), feedItems(list, c));
    }

    private List<JsonObject> feedItems(List<JsonObject> list, Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : list) {
            JsonObject d = base(a, c);
            d.addProperty("content", str(a, "content").replaceAll("<[^>]*>", ""));
            JsonArray f = a.getAsJsonArray("file");
            d.addProperty("file", f == null || f.size() == 0 ? null : f.get(0).getAsString());
            d.add("images", f);
            d.addProperty("address", a.has("business") ? str(a.getAsJsonObject("business"), "address") : null);
            List<JsonObject> goods = goods(a, "goods");
            if (!goods.isEmpty()) {
                JsonObject g = goods.get(0).deepCopy();
                g.add("imgUrl", g.get("img"));
                d.add("goods", g);
            }
            JsonArray users = new JsonArray();
            for (JsonObject l : likes(1, id(a))) {
                users.add(person(num(l, "userId"), "user_id"));
            }
            d.add("thumb_user", users);
            JsonArray cs = new JsonArray();
            for (JsonObject cm : comments(id(a), 0)) {
                cs.add(commentItem(cm, c));
            }
            d.add("comments", cs);
            out.add(d);
        }
        return out;
    }

    /** A page of RecommendBean cards for the signed-in user's list. */
    private Object articles(Call c, java.util.function.Predicate<JsonObject> test) {
        List<JsonObject> list = cards(newest(store.where("articles", test)));
        return page(c.intParam("pageNum", 1), c.param("pageNum") == null ? null : c.intParam("pageSize", 10), list);
    }

    private List<JsonObject> cards(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : list) {
            JsonObject d = person(num(a, "user_id"), "user_id");
            d.addProperty("id", id(a));
            d.addProperty("article_id", id(a));
            d.addProperty("title", str(a, "title"));
            JsonArray f = a.getAsJsonArray("file");
            d.addProperty("file", f == null || f.size() == 0 ? null : f.get(0).getAsString());
            d.addProperty("share", num(a, "share"));
            out.add(d);
        }
        return out;
    }

    /** The RecommendInfoBean data of the requested article, or null when it is gone. */
    private JsonObject detail(Call c) {
        JsonObject a = store.find("articles", "id", c.intParam("articleId", 0));
        if (a == null) {
            return null;
        }
        JsonObject d = base(a, c);
        d.addProperty("type", num(a, "type"));
        d.addProperty("content", str(a, "content"));
        d.add("file", a.has("file") ? a.get("file") : new JsonArray());
        d.addProperty("is_follow", has("follows", "userId", uid(c), "followUserId", num(a, "user_id")) ? 1 : 0);
        d.add("comments", ShopServer.GSON.toJsonTree(tree(Store.page(comments(id(a), 0), 1, 3), c)));
        d.add("goods", ShopServer.GSON.toJsonTree(goods(a, "goods")));
        JsonArray rel = new JsonArray();
        for (JsonObject g : goods(a, "relate_goods")) {
            JsonObject r = g.deepCopy();
            r.add("goods_id", g.get("id"));
            r.add("imgUrl", g.get("img"));
            rel.add(r);
        }
        d.add("relate_goods", rel);
        d.add("pkg", a.get("pkg"));
        d.add("business", a.get("business"));
        d.add("id_key", a.get("id_key"));
        return d;
    }

    /** Fields shared by feed items and details: author, title, time and counts. */
    private JsonObject base(JsonObject a, Call c) {
        int id = id(a);
        JsonObject d = person(num(a, "user_id"), "user_id");
        d.addProperty("article_id", id);
        d.addProperty("title", str(a, "title"));
        d.addProperty("created_at", str(a, "created_at"));
        d.addProperty("total_comment", store.where("comments", m -> num(m, "article_id") == id).size());
        d.addProperty("thumb", likes(1, id).size());
        d.addProperty("collect", store.where("collections", m -> num(m, "type") == 2 && num(m, "targetId") == id).size());
        d.addProperty("share", num(a, "share"));
        d.addProperty("is_thumb", has("articleLikes", "userId", uid(c), "type", 1, "targetId", id) ? 1 : 0);
        d.addProperty("is_collect", has("collections", "userId", uid(c), "type", 2, "targetId", id) ? 1 : 0);
        return d;
    }

    // ---- comments ----

    /** The article's comments with the given parent (0 = top level), newest first. */
    private List<JsonObject> comments(int articleId, int parent) {
        return newest(store.where("comments", m -> num(m, "article_id") == articleId && num(m, "parent_id") == parent));
    }

    /** Top-level comments with every reply below them as children. */
    private List<JsonObject> tree(List<JsonObject> top, Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : top) {
            JsonObject d = commentItem(t, c);
            JsonArray children = new JsonArray();
            List<JsonObject> level = List.of(t);
            while (!level.isEmpty()) {
                List<JsonObject> next = new ArrayList<>();
                for (JsonObject p : level) {
                    for (JsonObject r : comments(num(t, "article_id"), id(p))) {
                        JsonObject rd = commentItem(r, c);
                        rd.addProperty("parent_name", str(store.find("users", "id", num(p, "user_id")), "name"));
                        children.add(rd);
                        next.add(r);
                    }
                }
                level = next;
            }
            d.add("children", children);
            out.add(d);
        }
        return out;
    }

    private JsonObject commentItem(JsonObject m, Call c) {
        JsonObject d = person(num(m, "user_id"), "user_id");
        for (String k : new String[]{"id", "content", "parent_id", "created_at"}) {
            d.add(k, m.get(k));
        }
        d.add("comment_id", m.get("id"));
        d.addProperty("thumb", likes(2, id(m)).size());
        d.addProperty("is_thumb", has("articleLikes", "userId", uid(c), "type", 2, "targetId", id(m)) ? 1 : 0);
        return d;
    }

    private Object comment(Call c, int articleId, int parent, String text) {
        int me = signedIn(c);
        if (text == null || text.trim().isEmpty()) {
            return result(0, "评论内容不能为空");
        }
        if (store.find("articles", "id", articleId) == null) {
            throw new ShopServer.Refusal(404, "该文章不存在或已删除");
        }
        JsonObject m = new JsonObject();
        m.addProperty("id", store.nextId());
        m.addProperty("article_id", articleId);
        m.addProperty("user_id", me);
        m.addProperty("parent_id", parent);
        m.addProperty("content", text.trim());
        m.addProperty("created_at", Store.now());
        store.add("comments", m);
        return result(1, "评论成功");
    }

    // ---- likes, collects, counters ----

    private Object like(Call c, int targetId) {
        int type = c.intParam("type", 1);
        if (store.find(type == 2 ? "comments" : "articles", "id", targetId) == null) {
            throw new ShopServer.Refusal(404, "内容不存在");
        }
        return toggle("articleLikes", "userId", signedIn(c), "type", type, "targetId", targetId, c.intParam("status", 0) == 1);
    }

    /** A collect of type 2 (article) or 1 (goods), kept in PersonalArea's "collections". */
    private Object collect(Call c, int type, int targetId, int status) {
        int me = signedIn(c);
        if (store.find(type == 2 ? "articles" : "goods", "id", targetId) == null) {
            throw new ShopServer.Refusal(404, "内容不存在或已删除");
        }
        return toggle("collections", "userId", me, "type", type, "targetId", targetId, status == 1);
    }

    /** Adds a counter hit (view, play, share) to the article named by the parameter. */
    private Object count(Call c, String param, String field) {
        synchronized (store) {
            JsonObject a = store.find("articles", "id", c.intParam(param, 0));
            if (a == null) {
                throw new ShopServer.Refusal(404, "该文章不存在或已删除");
            }
            a.addProperty(field, num(a, field) + 1);
        }
        return result(1, "ok");
    }

    private Object toggle(String list, Object... kv) {
        boolean on = (Boolean) kv[kv.length - 1];
        JsonObject k = key(java.util.Arrays.copyOf(kv, kv.length - 1));
        synchronized (store) {
            List<JsonObject> found = store.where(list, o -> matches(o, k));
            if (found.isEmpty() == !on) {
                return result(0, on ? "已经操作过了" : "尚未操作");
            }
            if (on) {
                store.add(list, k);
            } else {
                store.remove(list, found.get(0));
            }
        }
        return result(1, "操作成功");
    }

    private List<JsonObject> likes(int type, int targetId) {
        return store.where("articleLikes", l -> num(l, "type") == type && num(l, "targetId") == targetId);
    }

    // ---- uploads ----

    private List<String> upload(Call c) {
        if (c.files.isEmpty()) {
            throw new ShopServer.Refusal(400, "没有文件");
        }
        List<String> urls = new ArrayList<>();
        for (byte[] b : c.files.values()) {
            String name = store.nextId() + ".jpg";
            files.put(name, b);
            urls.add(c.server.url() + "/uploads/" + name);
        }
        return urls;
    }

    // ---- helpers ----

    private List<JsonObject> goods(JsonObject a, String field) {
        List<JsonObject> out = new ArrayList<>();
        if (a.has(field)) {
            for (JsonElement id : a.getAsJsonArray(field)) {
                JsonObject g = store.find("goods", "id", id.getAsString());
                if (g != null) {
                    out.add(g);
                }
            }
        }
        return out;
    }

    private JsonObject person(int userId, String idField) {
        JsonObject u = store.find("users", "id", userId);
        JsonObject d = new JsonObject();
        d.addProperty(idField, userId);
        d.addProperty("name", u == null ? "" : str(u, "name"));
        d.addProperty("headPortrait", u == null ? "" : str(u, "headPortrait"));
        return d;
    }

    private static Map<String, Object> page(Integer page, Integer size, List<JsonObject> all) {
        return Map.of("code", 1, "msg", "ok", "total", all.size(), "data", size == null ? all : Store.page(all, page, size));
    }

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new java.util.HashMap<>(Map.of("code", 1, "msg", "ok"));
        m.put("data", data);
        return m;
    }

    private static Map<String, Object> result(int code, String msg) {
        return Map.of("code", code, "msg", msg);
    }

    private static List<JsonObject> newest(List<JsonObject> list) {
        list.sort(Comparator.comparing((JsonObject a) -> str(a, "created_at")).thenComparingInt(CommunityArea::id).reversed());
        return list;
    }

    private static List<JsonObject> list(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        array.forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private static List<String> split(String s) {
        List<String> out = new ArrayList<>();
        for (String p : s == null ? new String[0] : s.split(",")) {
            if (!p.trim().isEmpty()) {
                out.add(p.trim());
            }
        }
        return out;
    }

    private boolean has(String list, Object... kv) {
        JsonObject k = key(kv);
        return !store.where(list, o -> matches(o, k)).isEmpty();
    }

    private static boolean matches(JsonObject o, JsonObject k) {
        return k.entrySet().stream().allMatch(e -> str(o, e.getKey()).equals(e.getValue().getAsString()));
    }

    private static JsonObject key(Object... kv) {
        JsonObject k = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            k.addProperty((String) kv[i], (Number) kv[i + 1]);
        }
        return k;
    }

    private static int signedIn(Call c) {
        c.signedIn();
        return uid(c);
    }

    private static int uid(Call c) {
        JsonObject u = c.user();
        return u == null ? -1 : id(u);
    }

    private static int id(JsonObject o) {
        return num(o, "id");
    }

    private static int num(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : 0;
    }

    private static boolean is(JsonObject o, String k) {
        return o.has(k) && o.get(k).getAsBoolean();
    }
}
