package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Stand-in server, the web side: the pages the app shows in its browser screens (banner pages and the mall, whose
 * script calls the app through the "file" bridge), the article editor, the seed's pictures, the update package of
 * app/version, and the user's invite link for the poster.
 */
final class WebArea implements ShopServer.Area {
    private Store store;

    @Override
    public void register(ShopServer server) {
        store = server.store;
        for (JsonElement e : store.list("webPages")) {
            JsonObject p = e.getAsJsonObject();
            server.route(p.get("path").getAsString(), c -> {
                StringBuilder b = new StringBuilder();
                for (JsonElement id : p.getAsJsonArray("goods")) {
                    b.append(goods(store.find("goods", "id", id.getAsInt()), "shareProduct"));
                }
                String t = p.get("title").getAsString();
                return page(t, b + "<a onclick=\"file.shareNormal('" + t + "','" + t + "','','" + p.get("path").getAsString()
                        + "')\">分享</a>");
            });
        }
        // The mall (one page, routed by its #hash): the goods of the type asked, and the theme topics.
        server.route("/", c -> {
            int type = c.intParam("type", 0);
            String flag = type == 1 ? "isNew" : type == 2 ? "isHot" : "isStar";
            StringBuilder b = new StringBuilder();
            for (JsonObject g : store.where("goods", g -> String.valueOf(g.get(flag)).equals("1"))) {
                b.append(goods(g, "share"));
            }
            for (JsonObject t : store.where("themeTopics", t -> true)) {
                b.append("<p onclick=\"file.kwDetail(").append(t.get("id")).append(")\">").append(t.get("content").getAsString()).append("</p>");
            }
            return page(type == 1 ? "新品预售" : type == 2 ? "爆款商品" : type == 3 ? "主题礼物" : "示例商城", b.toString());
        });
        // The package of the version app/version offers.
        server.route("/static/zhubao-*", c -> {
            String version = store.data.getAsJsonObject("appVersion").get("version_name").getAsString();
            if (!c.path.equals("/static/zhubao-" + version + ".apk")) {
                throw new ShopServer.Refusal(404, "no such package");
            }
            byte[] apk = new byte[200 * 1024];
            byte[] head = ("PK zhubao " + version).getBytes(StandardCharsets.UTF_8);
            System.arraycopy(head, 0, apk, 0, head.length);
            c.responseType = "application/vnd.android.package-archive";
            return apk;
        });
        // The seed's pictures: plain placeholder files beside the seed (data/img), which Store.load points at.
        server.route("/img/*", c -> {
            try (InputStream in = WebArea.class.getResourceAsStream(c.path)) {
                if (in == null) {
                    throw new ShopServer.Refusal(404, "no such picture");
                }
                c.responseType = c.path.endsWith(".png") ? "image/png" : "image/jpeg";
                return in.readAllBytes();
            }
        });
        // The article editor of a template: its script answers the app's "file" bridge (getContent sends the
        // content, App.resize the height, jsCall puts an uploaded picture or video in; the links ask for one).
        server.route("/api/v1/article/editor", c -> {
            JsonObject t = store.find("articleTemplates", "id", c.param("id"));
            if (t == null) {
                throw new ShopServer.Refusal(404, "模板不存在");
            }
            return page(t.get("name").getAsString(), "<div id=\"content\" contenteditable=\"true\"><p></p></div>"
                    + "<p><a onclick=\"file.replace('img')\">图片</a> <a onclick=\"file.replace('video')\">视频</a></p>"
                    + "<script>var App = {resize: function (h) { file.resize(h); }};"
                    + "function getContent() { file.sendHtml(document.getElementById('content').innerHTML); }"
                    + "function jsCall(type, url) { document.getElementById('content').insertAdjacentHTML('beforeend',"
                    + " type == 'video' ? '<video controls src=\"' + url + '\"></video>' : '<img src=\"' + url + '\">'); }</script>");
        });
        server.route("/user/invite-link", c -> {
            JsonObject u = c.user();
            if (u == null) {
                throw new ShopServer.Refusal(401, "登录已失效，请重新登录");
            }
            return Map.of("url", "http://shop.example/#/register?invite_code=" + u.get("invitationCode").getAsString());
        });
    }

    private static String goods(JsonObject g, String share) {
        String id = g.get("id").getAsString(), name = g.get("productName").getAsString(), img = g.get("img").getAsString();
        String args = share.equals("share") ? "'" + id + "','" + name + "','" + img + "'"
                : "'" + id + "','" + name + "','" + img + "','" + g.get("brandName").getAsString() + "',"
                + g.get("sellingPrice") + "," + g.get("brokeragePrice");
        return "<p onclick=\"file.productDetail(" + id + ")\">" + name + " ¥" + g.get("sellingPrice")
                + " <a onclick=\"event.stopPropagation();file." + share + "(" + args + ")\">分享</a></p>";
    }

    private static String page(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1>"
                + body + "</body></html>";
    }
}
