package standin;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;

/**
 * The sockets of the stand-in server (relationship chat, live-room messages), on the HTTP port
 * plus one. A client's path (e.g. /chat?user=12) is its room; areas handle incoming text.
 */
public final class Sockets extends WebSocketServer {
    private final ShopServer server;
    private final Map<String, BiConsumer<WebSocket, String>> handlers = new ConcurrentHashMap<>();

    Sockets(ShopServer server, int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        this.server = server;
        setReuseAddr(true);
    }

    /** Handles text from clients whose path starts with the prefix. */
    public void on(String pathPrefix, BiConsumer<WebSocket, String> handler) {
        handlers.put(pathPrefix, handler);
    }

    /** Sends the text to every open client whose path starts with the prefix. */
    public void send(String pathPrefix, String text) {
        for (WebSocket ws : clients(pathPrefix)) {
            ws.send(text);
        }
    }

    public List<WebSocket> clients(String pathPrefix) {
        List<WebSocket> out = new ArrayList<>();
        for (WebSocket ws : getConnections()) {
            if (ws.getResourceDescriptor().startsWith(pathPrefix)) {
                out.add(ws);
            }
        }
        return out;
    }

    void close() {
        try {
            stop(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        System.out.println("[server] socket open " + conn.getResourceDescriptor());
        conn.setAttachment(handshake);
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        for (Map.Entry<String, BiConsumer<WebSocket, String>> h : handlers.entrySet()) {
            if (conn.getResourceDescriptor().startsWith(h.getKey())) {
                h.getValue().accept(conn, message);
            }
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        System.out.println("[server] socket error " + ex);
    }

    @Override
    public void onStart() {
    }
}
