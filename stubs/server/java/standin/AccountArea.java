package standin;

import static standin.Store.str;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server, the start chain and the account: app version and guide pages, session check, SMS codes, logins
 * (password, SMS code, open account), register, passwords, phone and open-account binds, log out,
 * and the static term pages.
 */
final class AccountArea implements ShopServer.Area {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String[] TERMS = {"晨星首饰用户协议", "晨星首饰隐私权政策", "晨星首饰换货规则", "换货规则"};
    private Store store;

    @Override
    public void register(ShopServer server) {
        store = server.store;
        server.route("/app/version", call -> Map.of("code", 1, "msg", "", "data", store.data.get("appVersion")));
        server.route("/app/guides", call -> Map.of("data", store.list("guides")));
        server.route("/user/id", call -> me(call).get("id").getAsString());
        server.route("/user/sms", call -> {
            String phone = call.param("phoneNum");
            String template = call.param("template");
            boolean known = store.find("users", "phone", phone) != null;
            if (phone == null || !phone.matches("1[3-9]\\d{9}")) {
                throw new ShopServer.Refusal(400, "请输入正确的手机号");
            }
            if (known == "REGISTER_SMS_TEMPLATE".equals(template)) {
                throw new ShopServer.Refusal(400, known ? "该手机号已注册" : "该手机号未注册");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            synchronized (store) {
                store.where("smsCodes", c -> c.get("phone").getAsString().equals(phone)
                        && c.get("template").getAsString().equals(template)).forEach(c -> store.remove("smsCodes", c));
                JsonObject c = new JsonObject();
                c.addProperty("phone", phone);
                c.addProperty("template", template);
                c.addProperty("code", code);
                store.add("smsCodes", c);
            }
            // The code is written to the server's standard output, and this route itself sends no
            // text message.
            System.out.println("[sms] " + phone + " " + template + ": " + code);
            return "true";
        });
        server.route("/user/login/password", call -> {
            String name = call.param("username");
            JsonObject u = store.find("users", "phone", name);
            u = u != null ? u : store.find("users", "name", name);
            if (u == null || !str(u, "password").equals(call.param("password")) || str(u, "password").isEmpty()) {
                throw new ShopServer.Refusal(400, "账号或密码错误");
            }
            return login(u);
        });
        server.route("/user/login/code", call -> {
            String phone = call.param("username");
            checkCode(phone, "PHONE_LOGIN_SMS_TEMPLATE", call.param("smscode"));
            return login(store.find("users", "phone", phone));
        });
        server.route("/user/login/open-account", call -> {
            List<JsonObject> bound = store.where("openAccounts", a -> str(a, "source").equals(call.param("platformType"))
                    && str(a, "openId").equals(call.param("openId")));
            if (bound.isEmpty()) {
                throw new ShopServer.Refusal(404, "未绑定账号");
            }
            return login(store.find("users", "id", bound.get(0).get("userId").getAsString()));
        });
        server.route("/user/register", call -> {
            String phone = call.param("phone");
            JsonObject inviter = inviter(call.param("inviteCode"));
            checkCode(phone, "REGISTER_SMS_TEMPLATE", call.param("verificationCode"));
            JsonObject u = new JsonObject();
            synchronized (store) {
                if (store.find("users", "phone", phone) != null) {
                    throw new ShopServer.Refusal(400, "该手机号已注册");
                }
                long id = store.nextId();
                String now = Store.now();
                u.addProperty("id", id);
                u.addProperty("name", "用户" + phone.substring(7));
                u.addProperty("phone", phone);
                u.addProperty("password", "");
                u.addProperty("email", "");
                u.addProperty("headPortrait", "");
                u.addProperty("createTime", now);
                u.addProperty("editTime", now);
                u.addProperty("invitationCode", "MS" + id);
                u.add("inviterId", inviter.get("id"));
                store.add("users", u);
            }
            return login(u);
        });
        server.route("/user/phone/bind", call -> {
            JsonObject u = me(call);
            String phone = call.param("phoneNum");
            String inviteCode = call.param("inviteCode");
            JsonObject inviter = inviteCode == null ? null : inviter(inviteCode);
            checkCode(phone, "REGISTER_SMS_TEMPLATE", call.param("verificationCode"));
            synchronized (store) {
                JsonObject other = store.find("users", "phone", phone);
                if (other != null && other != u) {
                    throw new ShopServer.Refusal(400, "该手机号已被绑定");
                }
                u.addProperty("phone", phone);
                u.addProperty("editTime", Store.now());
                if (inviter != null) {
                    u.add("inviterId", inviter.get("id"));
                }
            }
            return info(u, call.headers.get("token"));
        });
        server.route("/user/password/set", call -> {
            JsonObject u = store.userByToken(call.param("accountName"));
            if (u == null) {
                throw new ShopServer.Refusal(401, "请先登录");
            }
            setPassword(u, call.param("password"));
            return info(u, call.param("accountName"));
        });
        server.route("/user/password/retrieve", call -> {
            String phone = call.param("phoneNum");
            checkCode(phone, "RETRIEVE_PASSWORD_SMS_TEMPLATE", call.param("verificationCode"));
            JsonObject u = store.find("users", "phone", phone);
            setPassword(u, call.param("newPassword"));
            return login(u);
        });
        server.route("/user/open-account", call -> {
            JsonObject u = me(call);
            List<JsonObject> bound = store.where("openAccounts", a -> a.get("userId").equals(u.get("id"))
                    && str(a, "source").equals(call.param("platform")));
            if (bound.isEmpty()) {
                throw new ShopServer.Refusal(404, "未绑定");
            }
            return bound.get(0);
        });
        server.route("/user/open-account/bind", call -> {
            JsonObject u = me(call);
            String source = call.param("source");
            String openId = call.param("openId");
            JsonObject a = new JsonObject();
            synchronized (store) {
                for (JsonObject old : store.where("openAccounts", o -> str(o, "source").equals(source))) {
                    if (str(old, "openId").equals(openId) && !old.get("userId").equals(u.get("id"))) {
                        throw new ShopServer.Refusal(400, "该账号已绑定其他用户");
                    }
                    if (old.get("userId").equals(u.get("id"))) {
                        store.remove("openAccounts", old);
                    }
                }
                a.addProperty("id", store.nextId());
                a.add("userId", u.get("id"));
                a.addProperty("openId", openId);
                a.addProperty("source", source);
                a.addProperty("rawData", call.param("rawData"));
                store.add("openAccounts", a);
            }
            return a.get("id").getAsString();
        });
        server.route("/user/open-account/unbind", call -> {
            JsonObject u = me(call);
            List<JsonObject> bound = store.where("openAccounts", a -> str(a, "id").equals(call.param("id"))
                    && a.get("userId").equals(u.get("id")));
            return String.valueOf(!bound.isEmpty() && store.remove("openAccounts", bound.get(0)));
        });
        server.route("/user/logout", call -> {
            me(call);
            store.logout(call.headers.get("token"));
            return "ok";
        });
        for (String t : TERMS) {
            server.route("/static/" + t + ".html", call -> "<html><head><meta charset=\"utf-8\"><title>" + t
                    + "</title></head><body><h1>" + t + "</h1><p>晨星首饰 " + t + "。</p></body></html>");
        }
    }

    /** The user whose invitation code this is; an unknown code is refused. */
    private JsonObject inviter(String code) {
        JsonObject inviter = store.find("users", "invitationCode", code);
        if (inviter == null) {
            throw new ShopServer.Refusal(400, "邀请码不存在");
        }
        return inviter;
    }

    /** Refuses a code that was not sent to the phone for this use; a right code is used up. */
    private void checkCode(String phone, String template, String code) {
        synchronized (store) {
            List<JsonObject> sent = store.where("smsCodes", c -> str(c, "phone").equals(phone)
                    && str(c, "template").equals(template) && str(c, "code").equals(code));
            if (sent.isEmpty()) {
                throw new ShopServer.Refusal(400, "验证码错误");
            }
            store.remove("smsCodes", sent.get(0));
        }
    }

    private void setPassword(JsonObject u, String password) {
        if (password == null || password.trim().isEmpty()) {
            throw new ShopServer.Refusal(400, "密码不能为空");
        }
        synchronized (store) {
            u.addProperty("password", password);
            u.addProperty("editTime", Store.now());
        }
    }

    private JsonObject me(Call call) {
        JsonObject u = store.userByToken(call.headers.get("token"));
        if (u == null) {
            throw new ShopServer.Refusal(401, "登录已失效，请重新登录");
        }
        return u;
    }

    private JsonObject login(JsonObject u) {
        return info(u, store.login(u));
    }

    /** LoginInfo: the user (the password only told as set or not) and the session token. */
    private static JsonObject info(JsonObject u, String token) {
        JsonObject user = u.deepCopy();
        user.addProperty("password", str(u, "password").isEmpty() ? "" : "******");
        user.addProperty("phone", str(u, "phone"));
        JsonObject info = new JsonObject();
        info.add("user", user);
        info.addProperty("token", token);
        return info;
    }
}
