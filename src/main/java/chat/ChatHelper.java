package chat;

import club.gallator.zhubao.bean.GoodsInfo;

import com.google.gson.Gson;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.callback.Callback;

/**
 * The customer service (helpdesk) account and chat of this device, over the helpdesk SDK.
 */
public class ChatHelper {
    private static final ChatHelper instance = new ChatHelper();

    /**
     * The one listener added by addMessageListener, removed again by removeMessageListener.
     */
    private ChatManager.MessageListener messageListener;

    public static ChatHelper getInstance() {
        return instance;
    }

    public boolean isHelpdeskLoggedIn() {
        return ChatClient.getInstance().isLoggedInBefore();
    }

    public void login(String userName, String password, Callback callback) {
        ChatClient.getInstance().login(userName, password, callback);
    }

    public void loginHelpdesk(String userName, String password, Callback callback) {
        login(userName, password, callback);
    }

    public void register(String userName, String password, Callback callback) {
        ChatClient.getInstance().register(userName, password, callback);
    }

    /**
     * Opens the chat with customer service: incoming messages reach the listener from now on.
     */
    public void bindChat() {
        ChatClient.getInstance().chatManager().bindChat();
    }

    public void unbindChat() {
        ChatClient.getInstance().chatManager().unbindChat();
    }

    public void addMessageListener(ChatManager.MessageListener listener) {
        removeMessageListener();
        messageListener = listener;
        ChatClient.getInstance().chatManager().addMessageListener(listener);
    }

    public void removeMessageListener() {
        ChatClient.getInstance().chatManager().removeMessageListener(messageListener);
        messageListener = null;
    }

    public Message createTextMessage(String text) {
        return Message.createTxtSendMessage(text);
    }

    public Message createImageMessage(String path) {
        return Message.createImageSendMessage(path);
    }

    /**
     * A goods card: the goods name as text, the whole goods as JSON in attribute "goods".
     */
    public Message createGoodsMessage(GoodsInfo goods) {
        Message message = Message.createTxtSendMessage(goods.getGoodsName());
        message.setAttribute("goods", new Gson().toJson(goods));
        return message;
    }

    public void sendMessage(Message message, Callback callback) {
        ChatClient.getInstance().chatManager().sendMessage(message, callback);
    }
}
