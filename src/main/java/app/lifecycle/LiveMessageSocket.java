package app.lifecycle;

import app.common.lib.websocket.SocketClient;

import org.java_websocket.enums.ReadyState;

import java.net.URI;

/**
 * Receives the JSON messages of one live room; nothing is sent on it. Handlers run on the socket
 * thread.
 */
public class LiveMessageSocket extends SocketClient {

    private MessageHandler messageHandler;

    public LiveMessageSocket(int liveId, String token) {
        super(URI.create("wss://live.example/live/socket?live_id=" + liveId + "&token=" + token));
    }

    public void setMessageHandler(MessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    @Override
    public void onMessage(String message) {
        if (messageHandler != null) messageHandler.onMessage(message);
    }

    /**
     * A socket never connected has nothing to reset, so it connects directly.
     */
    @Override
    public void reconnect() {
        if (getReadyState() == ReadyState.NOT_YET_CONNECTED) {
            connect();
        } else {
            super.reconnect();
        }
    }

    public interface MessageHandler {
        void onMessage(String message);
    }
}
