package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in server, home, goods, series, themes, search, evaluations and specialty goods. The catalogue is "goods"
 * (GoodsNormal fields plus images, descImages, videos, standards, seriesId, sales, isNew/isHot/isStar);
 * evaluation likes are "thumbs". Evaluations are written by OrderArea's evaluation/save; collects
 * are PersonalArea's "collections" {userId, type, targetId} (type 1 = goods), set by CommunityArea's
 * target/collect.
 */
final class GoodsArea implements ShopServer.Area {
    private Store store;

    @Override
    public void register(ShopServer server) {
        store = server.store;
        server.route("/home/banner", c -> result(1, store.list("banners")));
        server.route("/home/banners", c -> result(200, store.where("banners", b -> b.get("type").getAsInt() == c.intParam("type", 1))));
        server.route("/home/action", c -> result(1, store.list("homeActions")));

        server.route("/goods/categories", c -> result(0, store.list("categories")));
        server.route("/goods/by-category", c -> result(0, inCategory(c.intParam("categoryId", -1))));
        server.route("/goods/explosive", c -> result(0, sorted(goods(g -> flag(g, "isHot")), "sales")));
        server.route("/goods/new", c -> result(0, sorted(goods(g -> flag(g, "isNew")), "createTime")));
        server.route("/goods/star", c -> result(0, goods(g -> flag(g, "isStar"))));
        server.route("/goods/list", c -> result(0, goods(g -> true)));
        server.route("/goods/all", c -> result(0, goods(g -> true)));
        server.route("/goods/guess", this::guess);
        server.route("/goods/desc", this::desc);
        server.route("/goods/images", c -> result(0, links(goodsById(c.intParam("goodsId", -1)), c.intParam("type", 1), false)));
        server.route("/goods/descs", this::stocks);
        server.route("/goods/standards", c -> result(0, goodsById(c.intParam("gid", -1)).get("standards")));
        server.route("/goods/comments", c -> result(0, evaluations(c, e -> e.get("productId").getAsInt() == c.intParam("goodsId", -1))));
        server.route("/goods/share", this::share);
        server.route("/goods/id-by-link", c -> {
            JsonObject g = store.find("goods", "weixinLink", c.param("weixinLink"));
            if (g == null) {
                throw new ShopServer.Refusal(404, "商品不存在");
            }
            return Map.of("identification", g.get("id").getAsInt());
        });
        server.route("/goods/collection/state", c -> result(1, collected(c.signedIn(), 1, c.intParam("goodsId", -1)) ? 1 : 0));

        server.route("/series/list", c -> Map.of("data", store.list("series")));
        server.route("/series/groups", c -> Map.of("data", store.list("series")));
        server.route("/series/title", c -> result(0, Map.of("items", series(c).get("titles"))));
        server.route("/series/share-goods", c -> result(0, sorted(goods(g -> g.get("seriesId").getAsInt() == c.intParam("seriesId", -1)), "share")));
        server.route("/series/goods", c -> {
            JsonElement id = series(c).get("id");
            return result(0, Map.of("products", goods(g -> g.get("seriesId").equals(id)
                    && g.get("productCategoryName").getAsString().equals(c.param("seriesTitle")))));
        });

        server.route("/theme/banners", c -> result(1, store.where("themeBanners", b -> b.get("goodsType").getAsInt() == c.intParam("goodsType", 0))));
        server.route("/theme/goods", this::themeGoods);
        server.route("/theme/topics", this::themeTopic);

        server.route("/search/hot-keys", c -> {
            List<JsonObject> keys = sorted(store.where("searchKeys", k -> true), "count");
            List<String> out = new ArrayList<>();
            for (JsonObject k : Store.page(keys, 1, 8)) {
                out.add(k.get("keyword").getAsString());
            }
            return Map.of("data", out);
        });
        server.route("/search/goods", this::search);

        server.route("/evaluation/goods", c -> result(0, evaluations(c, e -> e.get("productId").getAsInt() == c.intParam("goodsId", -1))));
        server.route("/evaluation/trademark", c -> result(0, Map.of("product", evaluations(c, e -> {
            JsonObject g = store.find("goods", "id", e.get("productId").getAsInt());
            return g != null && g.get("brandId").getAsInt() == c.intParam("trademarkId", -1);
        }))));
        server.route("/evaluation/thumbs", c -> {
            JsonObject e = evaluation(c.intParam("productId", -1));
            if (Boolean.parseBoolean(c.param("checkThumbs"))) {
                JsonObject u = c.user();
                return u != null && liked(u, e) ? "1" : "0";
            }
            return e.get("thumbs").getAsString();
        });
        server.route("/evaluation/thumbs/add", c -> thumb(c, true));
        server.route("/evaluation/thumbs/cancel", c -> thumb(c, false));

        server.route("/specialty/banners", c -> store.list("specialtyBanners"));
        server.route("/specialty/series", c -> store.list("specialtySeries"));
        server.route("/specialty/series-sub", c -> store.where("specialtySeriesSubs", s -> s.get("seriesId").getAsInt() == c.intParam("seriesId", -1)));
        server.route("/specialty/goods", this::specialtyGoods);
    }

    private static Map<String, Object> result(int code, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", "ok");
        m.put("data", data);
        return m;
    }

    private static boolean flag(JsonObject o, String name) {
        return o.has(name) && o.get(name).getAsInt() == 1;
    }

    /** Highest value of the field first (numbers, or text such as times). */
    private static List<JsonObject> sorted(List<JsonObject> list, String field) {
        Comparator<JsonObject> byField = (a, b) -> a.get(field).getAsJsonPrimitive().isNumber()
                ? Double.compare(a.get(field).getAsDouble(), b.get(field).getAsDouble())
                : a.get(field).getAsString().compareTo(b.get(field).getAsString());
        list.sort(byField.reversed());
        return list;
    }

    private List<JsonObject> goods(Predicate<JsonObject> test) {
        return store.where("goods", g -> flag(g, "enable") && test.test(g));
    }

    private JsonObject goodsById(int id) {
        JsonObject g = store.find("goods", "id", id);
        if (g == null) {
            throw new ShopServer.Refusal(404, "商品不存在");
        }
        return g;
    }

    private static int id(JsonObject o) {
        return o.get("id").getAsInt();
    }

    /** Goods of the category or of any of its sub-categories. */
    private List<JsonObject> inCategory(int categoryId) {
        List<Integer> ids = new ArrayList<>(List.of(categoryId));
        JsonObject top = store.find("categories", "id", categoryId);
        if (top != null) {
            for (JsonElement child : top.getAsJsonArray("childes")) {
                ids.add(id(child.getAsJsonObject()));
            }
        }
        return goods(g -> ids.contains(g.get("productCategoryId").getAsInt()));
    }

    /** Other goods, those of the same category first, then of the same series, then best sellers. */
    private Object guess(Call c) {
        JsonObject g = goodsById(c.intParam("goodsId", -1));
        List<JsonObject> others = sorted(goods(o -> id(o) != id(g)), "sales");
        others.sort(Comparator.comparing((JsonObject o) -> !o.get("productCategoryId").equals(g.get("productCategoryId")))
                .thenComparing(o -> !o.get("seriesId").equals(g.get("seriesId"))));
        return result(0, others);
    }

    /** The goods' images of one kind (1 banner, 2 detail, 3 video) as {imgUrl[, type]}. */
    private static List<Map<String, Object>> links(JsonObject g, int type, boolean typed) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement url : g.getAsJsonArray(type == 1 ? "images" : type == 2 ? "descImages" : "videos")) {
            out.add(typed ? Map.of("imgUrl", url.getAsString(), "type", type) : Map.of("imgUrl", url.getAsString()));
        }
        return out;
    }

    private Object desc(Call c) {
        JsonObject g = goodsById(c.intParam("goodsId", -1));
        JsonObject d = g.deepCopy();
        List<Map<String, Object>> outer = new ArrayList<>();
        for (int type = 1; type <= 3; type++) {
            outer.addAll(links(g, type, true));
        }
        d.add("outerLinks", ShopServer.GSON.toJsonTree(outer));
        d.add("productStandards", g.get("standards"));
        return result(0, d);
    }

    private Object stocks(Call c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : c.param("stocks").split(",")) {
            JsonObject g = id.isBlank() ? null : store.find("goods", "id", id.trim());
            if (g != null) {
                out.add(Map.of("id", id(g), "productStock", g.get("productStock").getAsInt()));
            }
        }
        return result(0, out);
    }

    private Object share(Call c) {
        synchronized (store) {
            JsonObject g = goodsById(c.intParam("goodsId", -1));
            g.addProperty("share", g.get("share").getAsInt() + Math.max(1, c.intParam("count", 1)));
        }
        return result(1, null);
    }

    private boolean collected(JsonObject user, int type, int targetId) {
        return !store.where("collections", k -> k.get("userId").equals(user.get("id"))
                && k.get("type").getAsInt() == type && k.get("targetId").getAsInt() == targetId).isEmpty();
    }

    private int collectCount(int goodsId) {
        return store.where("collections", k -> k.get("type").getAsInt() == 1 && k.get("targetId").getAsInt() == goodsId).size();
    }

    private JsonObject series(Call c) {
        JsonObject s = store.find("series", "id", c.intParam("seriesId", -1));
        if (s == null) {
            throw new ShopServer.Refusal(404, "系列不存在");
        }
        return s;
    }

    /** A theme list item of a goods for the user: collect state and count. */
    private Map<String, Object> themeItem(JsonObject g, JsonObject user, String idKey, String imgKey) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put(idKey, id(g));
        item.put("article_id", 0);
        item.put(imgKey, g.get("img").getAsString());
        item.put("productName", g.get("productName").getAsString());
        item.put("sellingPrice", g.get("sellingPrice").getAsFloat());
        item.put("is_collect", user != null && collected(user, 1, id(g)));
        item.put("collect_num", collectCount(id(g)));
        return item;
    }

    /** Goods type 1 = new goods (newest first), 2 = hot goods (best sellers first), 3 = theme articles and star goods. */
    private Object themeGoods(Call c) {
        int type = c.intParam("goodsType", 0);
        String kw = c.param("keywords") == null ? "" : c.param("keywords").trim().toLowerCase();
        Predicate<JsonObject> named = o -> o.get("productName").getAsString().toLowerCase().contains(kw);
        List<Object> out = new ArrayList<>(store.where("themeArticles", a -> type == 3 && named.test(a)));
        List<JsonObject> list = type == 1 ? sorted(goods(g -> flag(g, "isNew")), "createTime")
                : type == 2 ? sorted(goods(g -> flag(g, "isHot")), "sales") : goods(g -> type == 3 && flag(g, "isStar"));
        for (JsonObject g : list) {
            if (named.test(g)) {
                out.add(themeItem(g, c.user(), "id", "img"));
            }
        }
        return result(1, out);
    }

    /** A theme topic's header and goods: theme type 1 newest first, 2 most collected first. */
    private Object themeTopic(Call c) {
        JsonObject t = store.find("themeTopics", "id", c.intParam("themeId", -1));
        if (t == null) {
            throw new ShopServer.Refusal(404, "主题不存在");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : t.getAsJsonArray("goodsIds")) {
            list.add(goodsById(id.getAsInt()));
        }
        sorted(list, "createTime");
        if (c.intParam("themeType", 1) == 2) {
            list.sort(Comparator.comparingInt((JsonObject g) -> collectCount(id(g))).reversed());
        }
        List<Object> recommend = new ArrayList<>();
        for (JsonObject g : list) {
            recommend.add(themeItem(g, c.user(), "goods_id", "imgUrl"));
        }
        return result(1, Map.of("keyword", Map.of("content", t.get("content").getAsString(),
                "describe", t.get("describe").getAsString()), "recommend", recommend));
    }

    /** Goods whose name, description, category or brand holds the keyword; each search counts toward the hot keys. */
    private Object search(Call c) {
        String kw = c.param("keyword") == null ? "" : c.param("keyword").trim();
        if (!kw.isEmpty()) {
            synchronized (store) {
                JsonObject k = store.where("searchKeys", o -> o.get("keyword").getAsString().equalsIgnoreCase(kw)).stream().findFirst().orElse(null);
                if (k == null) {
                    k = new JsonObject();
                    k.addProperty("keyword", kw);
                    k.addProperty("count", 0);
                    store.add("searchKeys", k);
                }
                k.addProperty("count", k.get("count").getAsInt() + 1);
            }
        }
        String low = kw.toLowerCase();
        return result(0, goods(g -> (g.get("productName").getAsString() + " " + g.get("productContent").getAsString() + " "
                + g.get("productCategoryName").getAsString() + " " + g.get("brandName").getAsString()).toLowerCase().contains(low)));
    }

    private JsonObject evaluation(int id) {
        JsonObject e = store.find("evaluations", "id", id);
        if (e == null) {
            throw new ShopServer.Refusal(404, "评价不存在");
        }
        return e;
    }

    private boolean liked(JsonObject user, JsonObject e) {
        return !store.where("thumbs", t -> t.get("userId").equals(user.get("id")) && t.get("evaluationId").equals(e.get("id"))).isEmpty();
    }

    /** Evaluations, newest first, with the goods name and whether the caller liked each. */
    private List<JsonObject> evaluations(Call c, Predicate<JsonObject> test) {
        JsonObject u = c.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : sorted(store.where("evaluations", test), "createTime")) {
            JsonObject o = e.deepCopy();
            JsonObject g = store.find("goods", "id", e.get("productId").getAsInt());
            o.addProperty("productName", g == null ? "" : g.get("productName").getAsString());
            o.addProperty("checkThumbs", u != null && liked(u, e) ? 1 : 0);
            out.add(o);
        }
        return out;
    }

    /** Likes or un-likes an evaluation for the user; answers the new like count. */
    private Object thumb(Call c, boolean add) {
        JsonObject u = c.signedIn();
        synchronized (store) {
            JsonObject e = evaluation(c.intParam("id", -1));
            boolean has = liked(u, e);
            if (add && !has) {
                JsonObject t = new JsonObject();
                t.add("userId", u.get("id"));
                t.add("evaluationId", e.get("id"));
                store.add("thumbs", t);
                e.addProperty("thumbs", e.get("thumbs").getAsInt() + 1);
            } else if (!add && has) {
                store.where("thumbs", t -> t.get("userId").equals(u.get("id")) && t.get("evaluationId").equals(e.get("id")))
                        .forEach(t -> store.remove("thumbs", t));
                e.addProperty("thumbs", e.get("thumbs").getAsInt() - 1);
            }
            return e.get("thumbs").getAsString();
        }
    }

    /** Specialty goods, of one sub-series or of all, best sellers first. */
    private Object specialtyGoods(Call c) {
        String series = c.param("seriesId");
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject g : sorted(goods(g -> !g.get("specialtySeriesId").isJsonNull()
                && (series == null || g.get("specialtySeriesId").getAsString().equals(series))), "sales")) {
            Map<String, Object> item = new LinkedHashMap<>();
            for (String k : new String[] {"id", "productName", "sellingPrice", "brokerage", "brokeragePrice", "commissionRate", "distributionRatio"}) {
                item.put(k, g.get(k));
            }
            item.put("count", g.get("sales").getAsInt());
            item.put("outerLinks", links(g, 1, true));
            out.add(item);
        }
        return result(1, out);
    }
}
