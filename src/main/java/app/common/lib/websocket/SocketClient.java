package app.common.lib.websocket;

import e.a.b.websocket.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.util.Map;

/**
 * Forwards each socket event to one optional listener; with no listener set, events are dropped.
 */
public class SocketClient extends WebSocketClient {

    /**
     * Only one listener is kept; setListener replaces the previous one.
     */
    private Listener listener;

    public SocketClient(URI serverURI) {
        super(serverURI);
    }

    public SocketClient(URI serverUri, Draft draft) {
        super(serverUri, draft);
    }

    public SocketClient(URI serverUri, Map<String, String> httpHeaders) {
        super(serverUri, httpHeaders);
    }

    public SocketClient(URI serverUri, Draft draft, Map<String, String> httpHeaders) {
        super(serverUri, draft, httpHeaders);
    }

    public SocketClient(URI serverUri, Draft draft, Map<String, String> httpHeaders, int connectTimeout) {
        super(serverUri, draft, httpHeaders, connectTimeout);
    }

    /**
     * Callbacks run on whatever thread the base client raises them from, not necessarily the UI
     * thread.
     */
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

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Receives the four socket lifecycle events in place of subclassing.
     */
    public interface Listener {
        void onClose(int code, String reason, boolean remote);

        void onOpen(ServerHandshake handshakedata);

        void onMessage(String message);

        void onError(Exception ex);
    }
}
