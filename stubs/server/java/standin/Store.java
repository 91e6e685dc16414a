package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/** The stand-in server's state: lists of JSON objects seeded from shop-data.json, kept in memory. */
public final class Store {
    public final JsonObject data;
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private long nextId = 10000;

    private Store(JsonObject data) {
        this.data = data;
    }

    /** Loads the seed; its image addresses (https://img.example/...) point at the server's /img/ (see WebArea). */
    static Store load(String server) throws IOException {
        try (InputStream in = Store.class.getResourceAsStream("/shop-data.json")) {
            if (in == null) {
                throw new IOException("shop-data.json is not on the class path");
            }
            String seed = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("https://img.example/", server + "/img/");
            return new Store(JsonParser.parseString(seed).getAsJsonObject());
        }
    }

    /** The named list, created empty when the seed has none. */
    public synchronized JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    public synchronized List<JsonObject> where(String list, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(list)) {
            if (test.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The first object of the list whose field equals the value (compared as text), else null. */
    public synchronized JsonObject find(String list, String field, Object value) {
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(String.valueOf(value))) {
                return o;
            }
        }
        return null;
    }

    public synchronized JsonObject add(String list, JsonObject o) {
        list(list).add(o);
        return o;
    }

    public synchronized boolean remove(String list, JsonObject o) {
        return list(list).remove(o);
    }

    public synchronized long nextId() {
        return ++nextId;
    }

    /** Opens a session for the user and returns its token. */
    public String login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user.get("id").getAsString());
        return token;
    }

    /** Ends the session of the token. */
    public void logout(String token) {
        if (token != null) {
            sessions.remove(token);
        }
    }

    public JsonObject userByToken(String token) {
        String id = token == null ? null : sessions.get(token);
        return id == null ? null : find("users", "id", id);
    }

    /** The field as text; "" when the object or the field is missing or null. */
    public static String str(JsonObject o, String field) {
        return o != null && o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    /** The time now as the server writes it, e.g. 2026-03-01 10:00:00. */
    public static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** A page of a list: page counts from 1. */
    public static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
