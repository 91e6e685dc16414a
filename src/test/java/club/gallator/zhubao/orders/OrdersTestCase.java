/*
 * Shared setup for the order tests. newBuyer puts a new user and a default address in the test
 * server's store and keeps the buyer's id and token in static fields, which own, order and post
 * then read. So newBuyer must run first in each test, and each call switches the helpers that
 * follow to the new buyer. order places orders through the server's HTTP endpoint, while own
 * writes records straight into the store.
 */
package club.gallator.zhubao.orders;

import android.app.Activity;

import club.gallator.zhubao.AppTestCase;
import club.gallator.zhubao.bean.GoodsAttr;
import club.gallator.zhubao.bean.PayGoods;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;

/** The order tests' shared steps: a fresh signed-in buyer, orders placed for them, reading screens. */
abstract class OrdersTestCase extends AppTestCase {
    /** The signed-in buyer's id and session token. */
    static int buyer;
    static String token;

    /** Adds a new user with a default delivery address and signs in as them. */
    static void newBuyer() {
        // Ids for the user, the address and later records all come from the store's nextId.
        buyer = (int) server.store.nextId();
        JsonObject u = json("{name: 'Buyer', phone: '13900000000', headPortrait: ''}");
        u.addProperty("id", buyer);
        server.store.add("users", u);
        token = signIn(buyer);
        // order() later looks up this address by userId to fill receivingAddressId.
        own("addresses", "{id: " + server.store.nextId() + ", name: 'Buyer', phone: '13900000000', countyId: 440305,"
                + " detailedAddress: '科技园路2号', fullAddressIntro: '广东省深圳市南山区', setDefault: true}");
    }

    /** Adds a record of the buyer to a server list. */
    static JsonObject own(String list, String record) {
        JsonObject o = json(record);
        // Adding userId to the record lets lookups by userId, such as the one in order(), find it.
        o.addProperty("userId", buyer);
        return server.store.add(list, o);
    }

    /** Binds a bank card to the buyer. */
    static void ownCard() {
        own("bankCards", "{id: " + server.store.nextId() + ", cardNumber: '6222021234567890', cardType: 'SAVINGS_DEPOSIT_CARD',"
                + " name: '中国工商银行', phone: '13900000000'}");
    }

    /** Places an order for the buyer through the server, e.g. goods "101:2"; answers the stored order. */
    static JsonObject order(String status, boolean pickup, String... goods) {
        StringBuilder items = new StringBuilder();
        for (String g : goods) {
            // Each entry has the form id:count, and an entry without a colon throws on p[1]. E.g.
            // "103:2", "105:1" builds {productId: 103, number: 2},{productId: 105, number: 1}.
            String[] p = g.split(":");
            items.append(items.length() == 0 ? "" : ",").append("{productId: ").append(p[0]).append(", number: ").append(p[1]).append("}");
        }
        // Uses the address found for the buyer by userId, which is the default address added by
        // newBuyer.
        String address = server.store.find("addresses", "userId", buyer).get("id").getAsString();
        post("/order/place", "{goods: [" + items + "], paymentPass: 'WE_CHAT', sinceCarry: " + pickup
                + ", expressId: 1, receivingAddressId: " + address + "}");
        // The buyer's order with the highest id is taken as the new one. Its status is then set
        // directly on the stored record instead of going through the server's own status changes.
        JsonObject o = server.store.where("orders", x -> x.get("userId").getAsInt() == buyer).stream()
                .max((a, b) -> a.get("id").getAsInt() - b.get("id").getAsInt()).get();
        o.addProperty("status", status);
        return o;
    }

    static String post(String path, String body) {
        try {
            // Sends the body as JSON with the buyer's token header and returns the response body
            // as a string.
            HttpRequest request = HttpRequest.newBuilder(URI.create(server.url() + path)).header("token", token)
                    .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(body)).build();
            return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body();
        } catch (Exception e) {
            // Any send failure, including an interrupt, fails the test as an AssertionError.
            throw new AssertionError(e);
        }
    }

    static PayGoods payGoods(int goodsId, int count) {
        JsonObject g = server.store.find("goods", "id", goodsId);
        List<GoodsAttr> attrs = new ArrayList<>();
        GoodsAttr attr = new GoodsAttr();
        // Builds one weight attribute whose value is the name of the goods' first standard with g
        // appended, e.g. 1.5 becomes 1.5g, as BagTest expects.
        attr.setId(53040);
        attr.setName("克重");
        attr.setValue(g.getAsJsonArray("standards").get(0).getAsJsonObject().get("name").getAsString() + "g");
        attrs.add(attr);
        // The price, brand, name, image and storeId all come from the stored goods record, so
        // assertions can compare against that same record.
        return new PayGoods(goodsId, g.get("img").getAsString(), g.get("sellingPrice").getAsFloat(),
                g.get("brandName").getAsString(), g.get("productName").getAsString(), count, g.get("storeId").getAsInt(), attrs);
    }

    static JsonObject json(String text) {
        // Gson's parseString is lenient, so the unquoted keys and single-quoted strings used in
        // these tests parse. Text that isn't an object throws from getAsJsonObject.
        return JsonParser.parseString(text).getAsJsonObject();
    }

    static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }
}
