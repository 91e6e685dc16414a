package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the shop's servers (the app's API hosts, the CORS-token host, the web pages and the
 * chat and live-room sockets), which can't be had. One JDK HTTP server on 127.0.0.1 answers the
 * paths of app.http.ApiService from an in-memory {@link Store} seeded from shop-data.json; a
 * Java-WebSocket server on the next port carries the sockets. The app reaches it through the
 * system property {@code shop.server}.
 */
public final class ShopServer {

    /** One endpoint: returns the object written back as JSON (or a String, sent as is). */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** A group of endpoints; each area registers its own. */
    public interface Area {
        void register(ShopServer server);
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final Store store;
    private final HttpServer http;
    private final Sockets sockets;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final List<Handler> prefixes = new ArrayList<>();
    private final List<String> prefixPaths = new ArrayList<>();

    private ShopServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        store = Store.load(url());
        sockets = new Sockets(this, http.getAddress().getPort() + 1);
        sockets.start();
        for (Area area : Areas.ALL) {
            area.register(this);
        }
    }

    /** Starts on the given port (0 = any free port). */
    public static ShopServer start(int port) throws IOException {
        return new ShopServer(port);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public Sockets sockets() {
        return sockets;
    }

    public void stop() {
        http.stop(0);
        sockets.close();
    }

    /** Registers a handler for a path (leading slash, no query); a path ending in "*" is a prefix. */
    public void route(String path, Handler handler) {
        if (path.endsWith("*")) {
            prefixPaths.add(path.substring(0, path.length() - 1));
            prefixes.add(handler);
        } else {
            routes.put(path, handler);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        byte[] out;
        int status = 200;
        String type = "application/json; charset=utf-8";
        try {
            Call call = new Call(this, ex, readAll(ex.getRequestBody()));
            Handler h = routes.get(call.path);
            for (int i = 0; h == null && i < prefixPaths.size(); i++) {
                if (call.path.startsWith(prefixPaths.get(i))) {
                    h = prefixes.get(i);
                }
            }
            if (h == null) {
                status = 404;
                out = ("{\"message\":\"no such path " + call.path + "\"}").getBytes(StandardCharsets.UTF_8);
            } else {
                Object result = h.handle(call);
                if (result instanceof byte[]) {
                    out = (byte[]) result;
                    type = call.responseType != null ? call.responseType : "application/octet-stream";
                } else if (result instanceof String) {
                    out = ((String) result).getBytes(StandardCharsets.UTF_8);
                    type = call.responseType != null ? call.responseType : "text/html; charset=utf-8";
                } else {
                    out = GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
                }
            }
            System.out.println("[server] " + ex.getRequestMethod() + " " + call.path + " -> " + status);
        } catch (Refusal r) {
            status = r.status;
            out = GSON.toJson(Map.of("message", r.getMessage())).getBytes(StandardCharsets.UTF_8);
            System.out.println("[server] " + ex.getRequestURI() + " refused " + status + ": " + r.getMessage());
        } catch (Exception e) {
            status = 500;
            out = GSON.toJson(Map.of("message", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
            System.out.println("[server] " + ex.getRequestURI() + " failed: " + e);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    /** Thrown by a handler to refuse a request: sent as that HTTP status with {"message": ...}. */
    public static final class Refusal extends RuntimeException {
        final int status;

        public Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** Runs the server alone: java standin.ShopServer [port]. */
    public static void main(String[] args) throws Exception {
        ShopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        System.out.println("stand-in server at " + s.url() + " (sockets on port " + s.sockets.getPort() + ")");
    }
}
