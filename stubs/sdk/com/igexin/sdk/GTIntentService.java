// Stand-in for the Getui push SDK's callback service (com.igexin.sdk.GTIntentService), not served.
// PushManager starts it with an intent; it hands the client id or message to the app's callbacks.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Of the callbacks, this stub calls only onReceiveClientId and onReceiveMessageData, read
        // from intent extras. The Getui SDK also reports the service pid, online state, command
        // results and notifications through the other callbacks.
        if (intent != null) {
            String cid = intent.getStringExtra(PushManager.EXTRA_CLIENT_ID);
            if (cid != null) onReceiveClientId(this, cid);
            byte[] payload = intent.getByteArrayExtra(PushManager.EXTRA_PAYLOAD);
            if (payload != null) {
                onReceiveMessageData(this, new GTTransmitMessage(
                        intent.getStringExtra(PushManager.EXTRA_MESSAGE_ID), payload));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientId);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);
}
