/*
 * Extends the Java-WebSocket client so that every constructor first rewrites its target through
 * route, which can send all sockets to the host named by the shop.server system property. It also
 * relays the four socket events to one optional Listener. The listener field is read on each
 * event, so a listener set after connecting still gets later events, and events that arrive while
 * none is set are dropped.
 */
package app.common.lib.websocket;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.util.Map;

public class SocketClient extends WebSocketClient {

    private Listener listener;

    public SocketClient(URI serverURI) {
        // route runs as an argument to super because no other code can run before the superclass
        // constructor.
        super(route(serverURI));
    }

    public SocketClient(URI serverUri, Draft draft) {
        super(route(serverUri), draft);
    }

    public SocketClient(URI serverUri, Map<String, String> httpHeaders) {
        super(route(serverUri), httpHeaders);
    }

    public SocketClient(URI serverUri, Draft draft, Map<String, String> httpHeaders) {
        super(route(serverUri), draft, httpHeaders);
    }

    public SocketClient(URI serverUri, Draft draft, Map<String, String> httpHeaders, int connectTimeout) {
        super(route(serverUri), draft, httpHeaders, connectTimeout);
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        if (listener != null) listener.onOpen(handshakedata);
    }

    @Override
    public void onMessage(String message) {
        if (listener != null) listener.onMessage(message);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        if (listener != null) listener.onClose(code, reason, remote);
    }

    @Override
    public void onError(Exception ex) {
        if (listener != null) listener.onError(ex);
    }

    /**
     * With System property shop.server set (e.g. http://127.0.0.1:8099), every socket goes to the
     * stand-in server's socket port, the next one (ws://127.0.0.1:8100), keeping path and query.
     */
    static URI route(URI uri) {
        String server = System.getProperty("shop.server");
        // Without the property, the URI passes through unchanged.
        if (server == null) return uri;
        URI base = URI.create(server);
        // When the base has no explicit port, the scheme default is used: https gives 443 and
        // anything else gives 80, so an http base without a port leads to socket port 81.
        int port = base.getPort() != -1 ? base.getPort() : ("https".equalsIgnoreCase(base.getScheme()) ? 443 : 80);
        String query = uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery();
        // Only the path and query of the original survive; its scheme, host, port and fragment are
        // replaced or dropped, and the scheme is ws even for an https base.
        return URI.create("ws://" + base.getHost() + ":" + (port + 1) + uri.getRawPath() + query);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onClose(int code, String reason, boolean remote);

        void onOpen(ServerHandshake handshakedata);

        void onMessage(String message);

        void onError(Exception ex);
    }
}
