package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Random;

/** Stand-in server, wallets, capital flows, bank cards, withdrawals and red packets, kept per user. */
final class WalletArea implements ShopServer.Area {
    private final Random random = new Random();
    private Store store;

    @Override
    public void register(ShopServer server) {
        store = server.store;
        ShopServer.Handler summary = call -> one("value", summary(call.path.equals("/capital/user")
                ? store.find("users", "id", call.param("userId")) : call.signedIn()));
        for (String p : new String[]{"/capital/common", "/capital/statistics", "/capital/summary", "/capital/user"}) {
            server.route(p, summary);
        }
        server.route("/capital/list", call -> capitals(call, call.param("types"), "pageIndex"));
        server.route("/capital/stream", call -> capitals(call, call.param("flowTypes"), "currentPage"));
        // Sales are the orders that earned me a commission, shown with their buyer.
        server.route("/capital/sales", call -> capitals(call, "SUB_COMMISSION", "pageIndex"));

        ShopServer.Handler cards = call -> array(mine(call, "bankCards"));
        server.route("/card/list", cards);
        server.route("/order/bank-cards", cards);
        server.route("/card/banks", call -> store.list("banks"));
        server.route("/order/union-pay/sms", call -> {
            JsonObject u = call.signedIn();
            String phone = call.param("cardPhone"), number = call.param("cardNumber");
            bank(number);
            String code = String.format("%06d", random.nextInt(1000000));
            synchronized (store) {
                store.where("cardSms", s -> s.get("userId").equals(u.get("id"))).forEach(s -> store.remove("cardSms", s));
                JsonObject sms = row(u, "phone", phone);
                sms.addProperty("cardNumber", number);
                sms.addProperty("code", code);
                store.add("cardSms", sms);
            }
            // In this stub the verification code is only printed to the server console and no text
            // message reaches the phone, so a tester reads the code from the log to pass it to
            // /card/update as smsCode.
            System.out.println("[server] UnionPay SMS code for " + phone + " (card " + number + "): " + code);
            return new JsonObject();
        });
        server.route("/card/update", call -> {
            JsonObject u = call.signedIn();
            String number = call.param("cardNumber");
            String bank = bank(number);
            synchronized (store) {
                List<JsonObject> sent = store.where("cardSms", s -> s.get("userId").equals(u.get("id"))
                        && s.get("cardNumber").getAsString().equals(number) && s.get("phone").getAsString().equals(call.param("phone")));
                if (sent.isEmpty() || !sent.get(0).get("code").getAsString().equals(call.param("smsCode"))) {
                    throw new ShopServer.Refusal(400, "验证码错误");
                }
                store.remove("cardSms", sent.get(0));
                JsonObject card = row(u, "cardNumber", number);
                card.addProperty("id", store.nextId());
                card.addProperty("cardType", call.param("cardType"));
                card.addProperty("name", bank);
                card.addProperty("holder", call.param("name"));
                card.addProperty("phone", call.param("phone"));
                store.add("bankCards", card);
                return card.get("id").getAsString();
            }
        });
        server.route("/card/unbind", call -> String.valueOf(store.remove("bankCards", card(call, "cardId"))));

        server.route("/agent/withdraw", call -> {
            JsonObject u = call.signedIn();
            float amount = Float.parseFloat(call.param("amount"));
            String way = call.param("withdrawType");
            synchronized (store) {
                float left = (u.has("commissionBalance") ? u.get("commissionBalance").getAsFloat() : 0) - amount;
                if (amount <= 0 || left < 0) {
                    throw new ShopServer.Refusal(400, "提现金额超过可提现佣金");
                }
                JsonObject card = "UNION_PAY".equals(way) ? card(call, "selectedCardId") : null;
                if ("UNION_PAY".equals(way) && card == null) {
                    throw new ShopServer.Refusal(400, "请选择提现银行卡");
                }
                u.addProperty("commissionBalance", left);
                JsonObject flow = row(u, "capitalStreamType", "CASH_WITHDRAWAL");
                flow.addProperty("id", store.nextId());
                // A card transfer arrives within a day; WeChat and Alipay at once.
                flow.addProperty("capitalStreamStatus", card == null ? "COMPLETE" : "WAI_FOR");
                flow.addProperty("money", amount);
                flow.addProperty("paymentPass", way);
                flow.addProperty("createTime", Store.now());
                if (card != null) {
                    JsonObject bankCard = new JsonObject();
                    bankCard.add("id", card.get("id"));
                    bankCard.add("name", card.get("name"));
                    bankCard.addProperty("cardNumber", card.get("cardNumber").getAsLong());
                    flow.add("userBankCard", bankCard);
                }
                store.add("capitals", flow);
            }
            return String.valueOf(amount);
        });

        server.route("/wallet/balance", call -> one("balance", wallet(call.signedIn()).get("balance")));
        server.route("/wallet/bonus-properties", call -> store.data.get("bonusProperties"));
        server.route("/wallet/bonus-flow", call -> {
            JsonArray queries = call.json.getAsJsonArray();
            List<JsonObject> rows = store.where("bonusFlows", b -> {
                for (JsonElement q : queries) {
                    for (JsonElement f : q.getAsJsonObject().getAsJsonArray("fields")) {
                        JsonElement v = b.get(f.getAsJsonObject().get("name").getAsString());
                        boolean any = false;
                        for (JsonElement m : f.getAsJsonObject().getAsJsonArray("more")) {
                            any |= v != null && m.getAsString().equals(v.getAsString());
                        }
                        if (!any) {
                            return false;
                        }
                    }
                }
                return true;
            });
            return page(mine(call, rows), call, "pageNum", "createTime");
        });
        server.route("/wallet/withdraw", call -> {
            float amount = Float.parseFloat(call.param("withdraw"));
            synchronized (store) {
                JsonObject u = call.signedIn(), w = wallet(u);
                float left = w.get("balance").getAsFloat() - amount;
                if (amount <= 0 || left < 0) {
                    throw new ShopServer.Refusal(400, "余额不足");
                }
                w.addProperty("balance", left);
                JsonObject flow = row(u, "awardType", "WITHDRAWAL");
                flow.addProperty("id", store.nextId());
                flow.addProperty("money", amount);
                flow.addProperty("createTime", Store.now());
                store.add("bonusFlows", flow);
                return String.valueOf(left);
            }
        });

        ShopServer.Handler redAmount = call -> result(1, "ok", wallet(call.signedIn()));
        server.route("/red/amount", redAmount);
        server.route("/red/personal-amount", redAmount);
        server.route("/red/date", call -> result(1, "ok", store.data.get("redRule")));
        ShopServer.Handler redStatus = call -> {
            List<JsonObject> packets = mine(call, "redPackets");
            JsonObject status = new JsonObject();
            status.addProperty("type", 0);
            status.addProperty("status", 1);
            for (JsonObject p : packets) {
                if (p.get("status").getAsInt() == 0 || status.get("type").getAsInt() == 0) {
                    status.add("type", p.get("type"));
                    status.add("status", p.get("status"));
                }
            }
            return result(1, "ok", status);
        };
        server.route("/red/status", redStatus);
        server.route("/home/red-status", redStatus);
        // Claiming puts every packet not yet received into the withdrawable red balance.
        ShopServer.Handler claim = call -> {
            synchronized (store) {
                JsonObject w = wallet(call.signedIn());
                List<JsonObject> open = mine(call, store.where("redPackets", p -> p.get("status").getAsInt() == 0));
                for (JsonObject p : open) {
                    p.addProperty("status", 1);
                    w.addProperty("red_amount", w.get("red_amount").getAsFloat() + p.get("amount").getAsFloat());
                }
                return open.isEmpty() ? result(0, "没有可领取的红包", null) : result(1, "领取成功", null);
            }
        };
        server.route("/red/status/update", claim);
        server.route("/home/red-packet/receive", claim);
        server.route("/red/send", call -> {
            JsonObject u = call.signedIn(), rule = store.data.getAsJsonObject("redRule");
            String device = call.param("deviceId");
            synchronized (store) {
                if (Store.now().compareTo(rule.getAsJsonObject("deadline").get("end_time").getAsString()) > 0) {
                    return result(0, "红包活动已结束", null);
                }
                if (mine(call, "locations").isEmpty()) {
                    return result(0, "请先开启定位", null);
                }
                if (!store.where("redPackets", p -> p.get("type").getAsInt() == 1 && (p.get("userId").equals(u.get("id"))
                        || p.has("deviceId") && p.get("deviceId").getAsString().equals(device))).isEmpty()) {
                    return result(0, "您已领取过红包", null);
                }
                packet(u, 1, rule, "own", u).addProperty("deviceId", device);
                // The friend who invited this user gets a packet too.
                JsonObject inviter = u.has("inviterId") ? store.find("users", "id", u.get("inviterId").getAsString()) : null;
                if (inviter != null) {
                    packet(inviter, 2, rule, "other", u);
                }
                return result(1, "ok", null);
            }
        });
        // After the red-packet season the withdrawable balance is frozen: it can only be exchanged.
        server.route("/red/update", call -> {
            JsonObject w = wallet(call.signedIn()), deadline = store.data.getAsJsonObject("redRule").getAsJsonObject("deadline");
            synchronized (store) {
                if (Store.now().compareTo(deadline.get("end_time").getAsString()) > 0) {
                    w.addProperty("red_frozen_amount", w.get("red_frozen_amount").getAsFloat() + w.get("red_amount").getAsFloat());
                    w.addProperty("red_amount", 0);
                }
            }
            return result(1, "ok", null);
        });
        server.route("/red/records", call -> redPage(call, store.where("redPackets", p -> p.get("status").getAsInt() == 1), "pageIndex"));
        server.route("/red/withdrawals", call -> redPage(call, store.where("redWithdrawals", o -> true), "pageNo"));
        server.route("/red/withdraw", call -> redTake(call, "inputAmount", "red_amount", "红包提现"));
        server.route("/red/exchange", call -> redTake(call, "amount", "red_frozen_amount", "线下兑换"));
        server.route("/location/upload", call -> {
            JsonObject at = call.json.getAsJsonObject().deepCopy();
            at.add("userId", call.signedIn().get("id"));
            at.addProperty("time", Store.now());
            store.add("locations", at);
            return "ok";
        });
    }

    /** A new record of the user, with one field set. */
    private static JsonObject row(JsonObject user, String field, String value) {
        JsonObject o = new JsonObject();
        o.add("userId", user.get("id"));
        o.addProperty(field, value);
        return o;
    }

    private static JsonObject one(String field, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(field, value);
        return o;
    }

    private static JsonObject result(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    private List<JsonObject> mine(Call call, String list) {
        return mine(call, store.where(list, o -> true));
    }

    private List<JsonObject> mine(Call call, List<JsonObject> rows) {
        JsonObject u = call.signedIn();
        rows.removeIf(o -> !u.get("id").equals(o.get("userId")));
        return rows;
    }

    /** The signed-in user's card whose id the named parameter holds, else null. */
    private JsonObject card(Call call, String param) {
        String id = call.param(param);
        return mine(call, "bankCards").stream().filter(c -> c.get("id").getAsString().equals(id)).findFirst().orElse(null);
    }

    /** The name of the bank a card number belongs to; refuses a malformed or unsupported number. */
    private String bank(String number) {
        if (number == null || !number.matches("\\d{16,19}")) {
            throw new ShopServer.Refusal(400, "银行卡号格式不正确");
        }
        for (JsonObject b : store.where("banks", b -> number.startsWith(b.get("bin").getAsString()))) {
            return b.get("name").getAsString();
        }
        throw new ShopServer.Refusal(400, "暂不支持该银行");
    }

    private JsonObject wallet(JsonObject user) {
        synchronized (store) {
            JsonObject w = store.find("wallets", "userId", user.get("id").getAsString());
            if (w == null) {
                w = new JsonObject();
                w.add("userId", user.get("id"));
                w.addProperty("balance", 0);
                w.addProperty("red_amount", 0);
                w.addProperty("red_frozen_amount", 0);
                store.add("wallets", w);
            }
            return w;
        }
    }

    /** Sums of the user's capital flows. */
    private JsonObject summary(JsonObject user) {
        float commission = 0, sales = 0, withdrawn = 0, purchase = 0;
        int withdrawals = 0, buys = 0;
        for (JsonObject c : store.where("capitals", c -> user.get("id").equals(c.get("userId")))) {
            float money = c.get("money").getAsFloat();
            switch (c.get("capitalStreamType").getAsString()) {
                case "SUB_COMMISSION":
                    commission += "COMPLETE".equals(c.get("capitalStreamStatus").getAsString()) ? money : 0;
                    sales += c.getAsJsonObject("order").get("totalPrice").getAsFloat();
                    break;
                case "CASH_WITHDRAWAL":
                    withdrawals++;
                    withdrawn += money;
                    break;
                case "COMMODITY_PURCHASE":
                    buys++;
                    purchase += money;
                    break;
                default:
                    break;
            }
        }
        JsonObject v = new JsonObject();
        v.addProperty("totalCommission", commission);
        v.add("currentCommission", user.get("commissionBalance"));
        v.addProperty("salesVolume", sales);
        v.addProperty("numberSubmissions", withdrawals);
        v.addProperty("numberSubmissionsMoney", withdrawn);
        v.addProperty("purchaseQuota", purchase);
        v.addProperty("buyNumber", buys);
        return v;
    }

    /** The user's capital flows of the given type (all when null), newest first, one page. */
    private JsonObject capitals(Call call, String type, String pageParam) {
        List<String> types = type == null ? null : List.of(type.split(","));
        String status = call.param("capitalStatus");
        List<String> statuses = status == null ? null : List.of(status.split(","));
        return page(mine(call, store.where("capitals", c -> (types == null || types.contains(c.get("capitalStreamType").getAsString()))
                && (statuses == null || statuses.contains(c.get("capitalStreamStatus").getAsString())))), call, pageParam, "createTime");
    }

    private static JsonObject page(List<JsonObject> rows, Call call, String pageParam, String timeField) {
        rows.sort(Comparator.comparing((JsonObject o) -> o.get(timeField).getAsString()).reversed());
        int size = call.intParam("pageSize", 10);
        JsonObject o = new JsonObject();
        o.addProperty("totalElements", rows.size());
        o.addProperty("totalPages", (rows.size() + size - 1) / size);
        o.add("content", array(Store.page(rows, call.intParam(pageParam, 1), size)));
        return o;
    }

    private JsonObject redPage(Call call, List<JsonObject> rows, String pageParam) {
        JsonObject p = page(mine(call, rows), call, pageParam, "created_at");
        JsonObject r = result(1, "ok", p.get("content"));
        r.add("total", p.get("totalElements"));
        return r;
    }

    private JsonObject packet(JsonObject owner, int type, JsonObject rule, String reward, JsonObject from) {
        JsonObject p = row(owner, "name", from.get("name").getAsString());
        p.addProperty("type", type);
        p.add("amount", rule.getAsJsonObject("reward_amount").get(reward));
        p.addProperty("status", 0);
        p.add("head_img", from.get("headPortrait"));
        p.addProperty("created_at", Store.now());
        return store.add("redPackets", p);
    }

    /** Takes an amount out of one red balance: a withdrawal in multiples of the rule's amount, or an exchange. */
    private JsonObject redTake(Call call, String param, String balance, String info) {
        float amount = Float.parseFloat(call.param(param));
        float base = store.data.getAsJsonObject("redRule").getAsJsonObject("validate_rule").get("amount").getAsFloat();
        synchronized (store) {
            JsonObject u = call.signedIn(), w = wallet(u);
            float left = w.get(balance).getAsFloat() - amount;
            if (amount <= 0 || "red_amount".equals(balance) && amount % base != 0) {
                return result(0, "金额不符合规则", null);
            }
            if (left < 0) {
                return result(0, "红包余额不足", null);
            }
            w.addProperty(balance, left);
            JsonObject r = row(u, "info", info);
            r.addProperty("amount", call.param(param));
            r.addProperty("created_at", Store.now());
            store.add("redWithdrawals", r);
            return result(1, "ok", null);
        }
    }
}
