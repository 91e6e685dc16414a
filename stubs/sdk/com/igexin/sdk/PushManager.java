// Stand-in for the Getui push SDK's manager (com.igexin.sdk.PushManager), not served.
// registerPushIntentService keeps the app's GTIntentService and gives it a client id generated once
// per device; deliverMessage(context, payload) is how a pushed message is posted to it here.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {
    static final String EXTRA_CLIENT_ID = "gt_client_id";
    static final String EXTRA_PAYLOAD = "gt_payload";
    static final String EXTRA_MESSAGE_ID = "gt_message_id";
    private static final PushManager INSTANCE = new PushManager();
    private Class<? extends GTIntentService> intentService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> pushService) {
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        intentService = service;
        SharedPreferences prefs = context.getSharedPreferences("getui_sdk", Context.MODE_PRIVATE);
        String cid = prefs.getString("cid", null);
        if (cid == null) {
            cid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("cid", cid).apply();
        }
        post(context, new Intent().putExtra(EXTRA_CLIENT_ID, cid));
    }

    /** Posts a transmitted message to the registered intent service (onReceiveMessageData). */
    public void deliverMessage(Context context, byte[] payload) {
        post(context, new Intent().putExtra(EXTRA_PAYLOAD, payload)
                .putExtra(EXTRA_MESSAGE_ID, UUID.randomUUID().toString()));
    }

    private void post(Context context, Intent intent) {
        if (intentService != null) context.startService(intent.setClass(context, intentService));
    }
}
