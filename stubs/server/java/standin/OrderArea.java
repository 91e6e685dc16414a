package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in server, stores, express companies, checkout, orders and their states, payment orders (answered for the
 * SDKs, which fail offline: an order stays unpaid), invoices, logistics, the salesman's pickup and
 * the evaluation that completes an order (registered last: it replaces GoodsArea's).
 * Order states: WAIT_PAYMENT, PAYMENT (paid, to send or pick up), TO_BE_RECEIVED,
 * TO_BE_EVALUATED, COMPILE (done), CANCEL.
 */
final class OrderArea implements ShopServer.Area {
    private final Random random = new Random();
    private Store store;

    @Override
    public void register(ShopServer server) {
        store = server.store;
        server.route("/store/list", call -> result(1, store.list("stores")));
        server.route("/store/info", call -> result(1, found(store.find("stores", "id", call.param("id")), "门店不存在")));
        server.route("/order/express", call -> store.where("express", e -> has(e.get("storeIds"), call.param("storedId"))
                && !has(e.get("closedCounties"), call.param("countyId"))));
        server.route("/order/insured-price", call -> {
            JsonObject e = found(store.find("express", "id", call.param("expressId")), "快递不存在");
            JsonObject p = new JsonObject();
            p.add("id", e.get("id"));
            p.add("price", e.get("insuredPrice"));
            p.add("useProportion", e.get("useProportion"));
            p.add("express", e);
            return p;
        });
        server.route("/order/preview", call -> {
            JsonObject body = call.json.getAsJsonObject();
            float total = 0;
            for (JsonElement i : body.getAsJsonArray("goods")) {
                total += price(i.getAsJsonObject());
            }
            JsonObject envelope = new JsonObject();
            envelope.addProperty("money", useRed(body) ? Math.min(red(call.signedIn()), total) : 0);
            JsonObject p = new JsonObject();
            p.addProperty("totalPrice", total);
            p.add("envelope", envelope);
            return p;
        });
        server.route("/order/place", call -> {
            synchronized (store) {
                JsonObject o = place(call.signedIn(), call.json.getAsJsonObject());
                return payAnswer(o, str(o, "paymentPass"));
            }
        });
        server.route("/order/pay", call -> {
            JsonObject o = order(call);
            if (!"WAIT_PAYMENT".equals(status(o))) {
                throw new ShopServer.Refusal(400, "订单不是待付款状态");
            }
            String type = call.param("payType");
            if ("UNION_PAY".equals(type)) {
                JsonObject body = call.json.getAsJsonObject();
                checkSms(o.get("userId"), body.get("cardId").getAsString(), str(body, "smsCode"));
            }
            o.addProperty("paymentPass", type);
            return payAnswer(o, type);
        });
        server.route("/order/list", call -> {
            String me = call.signedIn().get("id").getAsString();
            List<JsonObject> rows = store.where("orders", o -> o.get("userId").getAsString().equals(me)
                    && status(o).equals(call.param("orderType")));
            rows.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
            JsonObject page = new JsonObject();
            page.addProperty("totalElements", rows.size());
            page.add("content", ShopServer.GSON.toJsonTree(Store.page(rows, call.intParam("page", 1), call.intParam("pageSize", 10))));
            return page;
        });
        server.route("/order/info", call -> {
            JsonObject o = store.find("orders", "id", call.param("orderId"));
            return found(o != null && AgentArea.mine(store, call.signedIn(), o.get("userId").getAsString()) ? o : null, "订单不存在");
        });
        server.route("/order/salesman", call -> pickup(call, call.param("orderStatus")));
        server.route("/order/pick-up", call -> move(pickup(call, call.param("pickupCode")), "PAYMENT", "TO_BE_EVALUATED", "pickupTime"));
        server.route("/order/cancel", call -> {
            synchronized (store) {
                JsonObject o = move(order(call), "WAIT_PAYMENT", "CANCEL", "cancelTime");
                for (JsonElement i : o.getAsJsonArray("goods")) {
                    JsonObject g = goods(i.getAsJsonObject().get("goodsId").getAsString());
                    g.addProperty("productStock", g.get("productStock").getAsInt() + i.getAsJsonObject().get("number").getAsInt());
                }
                for (JsonObject c : store.where("coupons", c -> o.get("id").equals(c.get("orderId")))) {
                    c.addProperty("used", false);
                    c.remove("orderId");
                }
                addRed(o.get("userId"), o.get("redEnvelopeMoney").getAsFloat());
                return o;
            }
        });
        server.route("/order/confirm-receipt", call -> move(order(call), "TO_BE_RECEIVED", "TO_BE_EVALUATED", "receivingTime"));
        server.route("/order/remind-delivery", call -> {
            JsonObject o = order(call);
            if (!"PAYMENT".equals(status(o))) {
                throw new ShopServer.Refusal(400, "订单不是待发货状态");
            }
            synchronized (store) {
                o.addProperty("remindCount", o.has("remindCount") ? o.get("remindCount").getAsInt() + 1 : 1);
            }
            return o.get("remindCount").getAsString();
        });
        server.route("/order/invoice", call -> {
            JsonObject o = order(call);
            if ("WAIT_PAYMENT".equals(status(o)) || "CANCEL".equals(status(o))) {
                throw new ShopServer.Refusal(400, "订单未支付，不能开票");
            }
            JsonObject invoice = invoice(call.json.getAsJsonObject());
            invoice.addProperty("addressId", call.intParam("addressId", -1));
            o.add("invoice", invoice);
            return "true";
        });
        server.route("/order/logistics", call -> found(order(call).get("logistics"), "暂无物流信息"));
        server.route("/evaluation/save", call -> {
            JsonObject e = call.json.getAsJsonObject();
            if (str(e, "content") == null || str(e, "content").trim().isEmpty()) {
                throw new ShopServer.Refusal(400, "评价内容不能为空");
            }
            synchronized (store) {
                JsonObject o = store.find("orders", "id", e.get("orderId").getAsString());
                if (o == null || !o.get("userId").equals(e.get("userId")) || !"TO_BE_EVALUATED".equals(status(o))
                        || !has(o.get("goodsIds"), e.get("productId").getAsString())) {
                    throw new ShopServer.Refusal(400, "该订单不能评价");
                }
                JsonObject u = store.find("users", "id", o.get("userId").getAsString());
                e.addProperty("id", store.nextId());
                e.add("userName", u.get("name"));
                e.addProperty("level", e.get("serviceMark").getAsString());
                e.addProperty("createTime", Store.now());
                e.addProperty("thumbs", 0);
                store.add("evaluations", e);
                o.addProperty("status", "COMPILE");
            }
            JsonObject r = new JsonObject();
            r.addProperty("code", 0);
            r.addProperty("msg", "评价成功");
            return r;
        });
        // The seed's orders, placed as the app places them, then given their seeded id, state and waybill.
        for (JsonElement e : store.list("placedOrders")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject o = place(store.find("users", "id", s.get("userId").getAsString()), s);
            o.add("id", s.get("id"));
            o.add("status", s.get("status"));
            o.add("paymentTime", s.get("paymentTime"));
            if (s.has("waybill")) {
                o.getAsJsonObject("logistics").add("orderLogistics", s.get("waybill"));
                o.getAsJsonObject("logistics").add("process", s.get("process"));
            }
        }
    }

    /** Places the user's order: stock, address and express, coupon, card code checked; priced here. Answers the stored order. */
    private JsonObject place(JsonObject u, JsonObject body) {
        JsonArray items = body.getAsJsonArray("goods");
        if (items == null || items.size() == 0) {
            throw new ShopServer.Refusal(400, "请选择商品");
        }
        JsonObject o = new JsonObject();
        JsonArray commodity = new JsonArray(), lines = new JsonArray(), ids = new JsonArray();
        float total = 0;
        for (JsonElement e : items) {
            JsonObject i = e.getAsJsonObject(), g = goods(i.get("productId").getAsString());
            int n = i.get("number").getAsInt();
            if (n < 1 || n > g.get("productStock").getAsInt()) {
                throw new ShopServer.Refusal(400, g.get("productName").getAsString() + "库存不足");
            }
            total += price(i);
            JsonObject vo = new JsonObject(), link = new JsonObject(), line = new JsonObject();
            for (String f : new String[]{"id", "productName", "brandName", "productNumber", "sellingPrice"}) {
                vo.add(f, g.get(f));
            }
            vo.add("distributionRatio", g.get("brokerage"));
            vo.addProperty("firstLevel", 1);
            link.add("imgUrl", g.get("img"));
            link.addProperty("type", 1);
            vo.add("outerLinks", new JsonArray());
            vo.getAsJsonArray("outerLinks").add(link);
            JsonObject c = new JsonObject();
            c.add("vo", vo);
            commodity.add(c);
            line.add("goodsId", g.get("id"));
            line.addProperty("number", n);
            line.add("specs", i.has("specs") ? i.get("specs") : new JsonArray());
            line.addProperty("distributionMoney", g.get("brokeragePrice").getAsFloat() * n);
            lines.add(line);
            ids.add(g.get("id"));
        }
        boolean carry = body.has("sinceCarry") && body.get("sinceCarry").getAsBoolean();
        float insurance = 0;
        if (!carry) {
            String aid = str(body, "receivingAddressId");
            JsonObject a = first(store.where("addresses", x -> x.get("id").getAsString().equals(aid)
                    && x.get("userId").equals(u.get("id"))), "请先添加收货地址");
            JsonObject e = first(store.where("express", x -> x.get("id").getAsString().equals(str(body, "expressId"))), "请选择快递");
            if (body.has("expressInsurance") && body.get("expressInsurance").getAsBoolean()) {
                float rate = e.get("insuredPrice").getAsFloat();
                insurance = Math.round((e.get("useProportion").getAsBoolean() ? total * rate : rate) * 100) / 100f;
            }
            JsonObject address = new JsonObject(), logistics = new JsonObject();
            for (String f : new String[]{"name", "phone", "fullAddressIntro", "detailedAddress"}) {
                address.add(f, a.get(f));
            }
            o.add("addressId", a.get("id"));
            o.add("receivingAddress", address);
            logistics.addProperty("createTime", Store.now());
            logistics.add("express", e);
            logistics.add("orderLogistics", null);
            logistics.add("process", new JsonArray());
            o.add("logistics", logistics);
        } else {
            o.addProperty("carryCode", String.valueOf(100000 + random.nextInt(900000)));
        }
        JsonObject coupon = null;
        if (body.has("couponId")) {
            for (Map.Entry<String, JsonElement> e : body.getAsJsonObject("couponId").entrySet()) {
                String cid = e.getValue().getAsJsonArray().get(0).getAsString();
                float sum = total;
                coupon = first(store.where("coupons", c -> c.get("id").getAsString().equals(cid) && c.get("userId").equals(u.get("id"))
                        && !c.get("used").getAsBoolean() && c.get("expireDatetime").getAsString().compareTo(Store.now()) > 0
                        && c.get("moreThanAmountAvailable").getAsFloat() <= sum), "优惠券不可用");
            }
        }
        String pay = str(body, "paymentPass");
        if ("UNION_PAY".equals(pay)) {
            JsonObject card = body.getAsJsonObject("paymentBankCard");
            checkSms(u.get("id"), card.get("cardId").getAsString(), str(card, "smsCode"));
        }
        float off = coupon == null ? 0 : coupon.get("money").getAsFloat();
        float red = useRed(body) ? Math.min(red(u), Math.max(0, total - off)) : 0;
        long id = store.nextId();
        o.addProperty("id", id);
        o.add("userId", u.get("id"));
        o.addProperty("orderNumber", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + id);
        o.addProperty("status", "WAIT_PAYMENT");
        o.addProperty("createTime", Store.now());
        o.add("paymentTime", null);
        o.addProperty("totalPrice", total);
        o.addProperty("couponIdMoney", coupon == null ? null : off);
        o.addProperty("insurancePrice", insurance);
        o.addProperty("redEnvelopeMoney", red);
        o.addProperty("purchasePrice", Math.max(0, total + insurance - off - red));
        o.addProperty("sinceCarry", carry);
        o.add("storeId", goods(ids.get(0).getAsString()).get("storeId"));
        JsonObject user = new JsonObject();
        user.add("headPortrait", u.get("headPortrait"));
        user.add("name", u.get("name"));
        o.add("user", user);
        o.add("commodity", commodity);
        o.add("goods", lines);
        o.add("goodsIds", ids);
        o.add("leavingMessage", body.get("leavingMessage"));
        o.addProperty("paymentPass", pay);
        if (body.has("invoiceInformation")) {
            o.add("invoice", invoice(body.getAsJsonObject("invoiceInformation")));
        }
        for (JsonElement e : lines) {
            JsonObject g = goods(e.getAsJsonObject().get("goodsId").getAsString());
            g.addProperty("productStock", g.get("productStock").getAsInt() - e.getAsJsonObject().get("number").getAsInt());
        }
        if (coupon != null) {
            coupon.addProperty("used", true);
            coupon.addProperty("orderId", id);
        }
        addRed(u.get("id"), -red);
        return store.add("orders", o);
    }

    /** What the payment SDK needs: WeChat's pay request, Alipay's order string; the card pays by the code already checked. */
    private JsonObject payAnswer(JsonObject o, String type) {
        JsonObject r = new JsonObject();
        r.addProperty("altPayment", false);
        String no = o.get("orderNumber").getAsString(), amount = o.get("purchasePrice").getAsString();
        if ("WE_CHAT".equals(type)) {
            JsonObject d = new JsonObject();
            d.addProperty("appId", "wx0000000000000000");
            d.addProperty("partnerId", "1900000000");
            // The prepay id here is just "wx" followed by the order number. In WeChat Pay the
            // prepay id is issued by the payment service when the order is created there.
            d.addProperty("prepayId", "wx" + no);
            d.addProperty("packageValue", "Sign=WXPay");
            d.addProperty("nonceStr", Long.toHexString(random.nextLong()));
            d.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign is the upper-case hex of Java's hashCode of the order number plus the
            // amount. WeChat Pay's sign is instead computed over the request fields with the
            // merchant's key, so the WeChat SDK will not accept this one.
            d.addProperty("sign", Integer.toHexString((no + amount).hashCode()).toUpperCase());
            r.add("data", d);
        } else if (!"UNION_PAY".equals(type)) {
            // This order string carries only app_id, method and biz_content, with the hex hashCode
            // of the order number as its sign. Alipay's app payment string also needs charset,
            // sign_type, timestamp and version, and an RSA signature made with the merchant key,
            // so the Alipay SDK rejects it.
            r.addProperty("data", "app_id=2021000000000000&method=alipay.trade.app.pay&biz_content={\"out_trade_no\":\""
                    + no + "\",\"total_amount\":\"" + amount + "\"}&sign=" + Integer.toHexString(no.hashCode()));
        }
        return r;
    }

    /** The UnionPay SMS code sent for the user's card (see WalletArea) must match; it is used up. */
    private void checkSms(JsonElement userId, String cardId, String code) {
        synchronized (store) {
            JsonObject card = store.find("bankCards", "id", cardId);
            List<JsonObject> sent = store.where("cardSms", s -> s.get("userId").equals(userId) && card != null
                    && card.get("userId").equals(userId) && s.get("cardNumber").equals(card.get("cardNumber")));
            if (sent.isEmpty() || !sent.get(0).get("code").getAsString().equals(code)) {
                throw new ShopServer.Refusal(400, "验证码错误");
            }
            store.remove("cardSms", sent.get(0));
        }
    }

    /** The pickup order of a code, paid and waiting in the store; a salesman signed in asks. */
    private JsonObject pickup(Call call, String code) {
        call.signedIn();
        return first(store.where("orders", o -> o.has("carryCode") && o.get("carryCode").getAsString().equals(code)
                && "PAYMENT".equals(status(o))), "提货码无效");
    }

    /** Moves the order from one state to the next, stamping the time; refuses any other state. */
    private JsonObject move(JsonObject o, String from, String to, String timeField) {
        synchronized (store) {
            if (!from.equals(status(o))) {
                throw new ShopServer.Refusal(400, "订单状态已变化，不能操作");
            }
            o.addProperty("status", to);
            o.addProperty(timeField, Store.now());
        }
        return o;
    }

    private JsonObject invoice(JsonObject in) {
        String rise = str(in, "rise");
        if (rise == null || rise.trim().isEmpty()) {
            throw new ShopServer.Refusal(400, "请输入发票抬头");
        }
        JsonObject i = new JsonObject();
        i.addProperty("rise", rise.trim());
        i.addProperty("invoiceAscription", str(in, "invoiceAscription"));
        i.addProperty("dutyParagraph", str(in, "dutyParagraph"));
        i.addProperty("createTime", Store.now());
        return i;
    }

    /** Price of one order line: the stored selling price times the number. */
    private float price(JsonObject item) {
        return goods(item.get("productId").getAsString()).get("sellingPrice").getAsFloat() * item.get("number").getAsInt();
    }

    private static boolean useRed(JsonObject body) {
        return body.has("redEnvelopePlace") && body.getAsJsonObject("redEnvelopePlace").get("use").getAsBoolean();
    }

    /** The user's red-packet money that can pay for goods (the wallet of WalletArea). */
    private float red(JsonObject u) {
        JsonObject w = store.find("wallets", "userId", u.get("id").getAsString());
        return w == null ? 0 : w.get("red_amount").getAsFloat();
    }

    private void addRed(JsonElement userId, float money) {
        JsonObject w = store.find("wallets", "userId", userId.getAsString());
        if (w != null && money != 0) {
            w.addProperty("red_amount", w.get("red_amount").getAsFloat() + money);
        }
    }

    /** The signed-in user's order named by the orderId parameter. */
    private JsonObject order(Call call) {
        JsonObject u = call.signedIn();
        JsonObject o = store.find("orders", "id", call.param("orderId"));
        return found(o != null && o.get("userId").equals(u.get("id")) ? o : null, "订单不存在");
    }

    private JsonObject goods(String id) {
        return found(store.find("goods", "id", id), "商品不存在");
    }

    private static <T> T found(T o, String message) {
        if (o == null) {
            throw new ShopServer.Refusal(404, message);
        }
        return o;
    }

    /** The first of the rows; none refuses the request with the message. */
    private static JsonObject first(List<JsonObject> rows, String message) {
        if (rows.isEmpty()) {
            throw new ShopServer.Refusal(400, message);
        }
        return rows.get(0);
    }

    private static boolean has(JsonElement list, String value) {
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                if (e.getAsString().equals(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String status(JsonObject o) {
        return o.get("status").getAsString();
    }

    private static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : null;
    }

    private static JsonObject result(int code, Object data) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.add("data", ShopServer.GSON.toJsonTree(data));
        return r;
    }
}
