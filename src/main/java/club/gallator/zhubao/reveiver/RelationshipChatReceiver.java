/*
 * Turns each chat event broadcast into a RelationshipEventNormal and hands it to the one
 * registered listener. The four boolean extras default to false when absent, and chat_id defaults
 * to -1, so a sender only needs to put the values it sets.
 */
package club.gallator.zhubao.reveiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import club.gallator.zhubao.bean.relationship.RelationshipEventNormal;

public class RelationshipChatReceiver extends BroadcastReceiver {
    private OnRelationshipEventListener listener;

    /**
     * Must be called before any broadcast is delivered, because onReceive passes every event to
     * the listener without checking it.
     */
    public void setListener(OnRelationshipEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        boolean chatRefresh = intent.getBooleanExtra("chat_refresh", false);
        boolean chatListRefresh = intent.getBooleanExtra("chat_list_refresh", false);
        boolean getNewData = intent.getBooleanExtra("get_new_data", false);
        boolean userBlock = intent.getBooleanExtra("user_block", false);
        long chatId = intent.getLongExtra("chat_id", -1);
        RelationshipEventNormal event = new RelationshipEventNormal();
        event.setChatRefresh(chatRefresh);
        event.setChatListRefresh(chatListRefresh);
        event.setGetNewData(getNewData);
        event.setUserBlock(userBlock);
        event.setChatId(chatId);
        listener.onEvent(event);
    }

    public interface OnRelationshipEventListener {
        void onEvent(RelationshipEventNormal event);
    }
}
