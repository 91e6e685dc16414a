// Stand-in for the Easemob helpdesk SDK's com.hyphenate.chat.ChatClient (not served).
//
// Everything goes through the stand-in server at System property shop.server (when unset, the
// placeholder https://kefu.example, which fails as "no network"). JSON over HTTP, via OkHttp:
//   POST {shop.server}/kefu/register  {"user","password"}  200 = created, 409 = user exists
//   POST {shop.server}/kefu/login     {"user","password"}  200 = logged in, other = refused
//   POST {shop.server}/kefu/send      {"user","type","content","ext"}  user to customer service;
//        type TXT|IMAGE|CMD, content = text | image path | action, ext = string map (a goods card
//        is a TXT with ext.goods = the goods JSON)
//   GET  {shop.server}/kefu/messages?user=U  JSON array [{"type","content","ext"}]: messages from
//        customer service to U not fetched before (the server forgets what it returns)
// Callbacks and listeners run on the main thread.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hyphenate.helpdesk.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ChatClient {
    private static final ChatClient instance = new ChatClient();

    final OkHttpClient http = new OkHttpClient();
    final Gson gson = new Gson();
    final Handler main = new Handler(Looper.getMainLooper());
    private final ChatManager chatManager = new ChatManager(this);
    private String user;

    public static ChatClient getInstance() {
        return instance;
    }

    public ChatManager chatManager() {
        return chatManager;
    }

    public boolean isLoggedInBefore() {
        return user != null;
    }

    String currentUserName() {
        return user;
    }

    public void register(String user, String password, Callback callback) {
        post("/kefu/register", account(user, password), () -> {}, callback);
    }

    public void login(String user, String password, Callback callback) {
        post("/kefu/login", account(user, password), () -> this.user = user, callback);
    }

    private String account(String user, String password) {
        JsonObject json = new JsonObject();
        json.addProperty("user", user);
        json.addProperty("password", password);
        return json.toString();
    }

    static String url(String path) {
        return System.getProperty("shop.server", "https://kefu.example") + path;
    }

    /**
     * Posts the JSON; on 200 runs onOk, then tells the callback, both on the main thread.
     */
    void post(String path, String json, Runnable onOk, Callback callback) {
        Request request = new Request.Builder().url(url(path))
                .post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), json)).build();
        http.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onError(2, String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                String body = response.body().string();
                main.post(() -> {
                    if (code == 200) {
                        onOk.run();
                        callback.onSuccess();
                    } else {
                        callback.onError(code == 409 ? 203 : 202, body);
                    }
                });
            }
        });
    }
}
