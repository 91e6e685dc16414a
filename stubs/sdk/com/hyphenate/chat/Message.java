// Stand-in for the Easemob SDK's com.hyphenate.chat.Message (not served).
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

/**
 * One helpdesk message, sent and received as JSON {"type","content","ext"}: content is the text
 * (TXT), the image address (IMAGE; a sent image carries its local path) or the action (CMD).
 */
public class Message {
    public enum Type {TXT, IMAGE, CMD}

    private Type type;
    private String content;
    private Map<String, String> ext = new HashMap<>();

    private Message(Type type, String content) {
        this.type = type;
        this.content = content;
    }

    public static Message createTxtSendMessage(String text) {
        return new Message(Type.TXT, text);
    }

    public static Message createImageSendMessage(String path) {
        return new Message(Type.IMAGE, path);
    }

    public Type getType() {
        return type;
    }

    public EMMessageBody body() {
        if (type == Type.TXT) return new EMTextMessageBody(content);
        if (type == Type.IMAGE) return new EMImageMessageBody(content);
        return new EMCmdMessageBody(content);
    }

    public void setAttribute(String key, String value) {
        ext.put(key, value);
    }
}
