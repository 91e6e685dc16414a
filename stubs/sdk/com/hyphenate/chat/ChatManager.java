// Stand-in for the Easemob helpdesk SDK's com.hyphenate.chat.ChatManager (not served).
// Sends through ChatClient's server contract (see ChatClient) and, while a chat is bound, asks the
// server for new messages every 2 seconds.
package com.hyphenate.chat;

import com.google.gson.JsonObject;
import com.hyphenate.helpdesk.callback.Callback;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class ChatManager {
    private final ChatClient client;
    private final List<MessageListener> listeners = new CopyOnWriteArrayList<>();
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            // Polling takes the place of the Easemob SDK's own connection, which pushes incoming
            // messages. Here a fetch that fails or is refused is dropped without any report.
            fetch();
            client.main.postDelayed(this, 2000);
        }
    };

    ChatManager(ChatClient client) {
        this.client = client;
    }

    public void sendMessage(Message message, Callback callback) {
        JsonObject json = client.gson.toJsonTree(message).getAsJsonObject();
        json.addProperty("user", client.currentUserName());
        client.post("/kefu/send", json.toString(), () -> {
            for (MessageListener listener : listeners) listener.onMessageSent();
        }, callback);
    }

    public void addMessageListener(MessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(MessageListener listener) {
        listeners.remove(listener);
    }

    public void bindChat() {
        client.main.removeCallbacks(poll);
        client.main.post(poll);
    }

    public void unbindChat() {
        client.main.removeCallbacks(poll);
    }

    /**
     * Skipped while no one listens, so the server keeps the messages for later.
     */
    private void fetch() {
        String user = client.currentUserName();
        if (user == null || listeners.isEmpty()) return;
        HttpUrl url = HttpUrl.get(ChatClient.url("/kefu/messages")).newBuilder()
                .addQueryParameter("user", user).build();
        client.http.newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() != 200) return;
                Message[] messages = client.gson.fromJson(response.body().string(), Message[].class);
                client.main.post(() -> {
                    for (Message message : messages) {
                        // Each message reaches the listeners in its own one-item list, while the
                        // SDK may pass several messages in one call.
                        List<Message> list = Collections.singletonList(message);
                        for (MessageListener listener : listeners) {
                            if (message.getType() == Message.Type.CMD) listener.onCmdMessage(list);
                            else listener.onMessage(list);
                        }
                    }
                });
            }
        });
    }

    public interface MessageListener {
        void onMessage(List<Message> messages);

        void onCmdMessage(List<Message> messages);

        void onMessageSent();

        void onMessageStatusUpdate();
    }
}
