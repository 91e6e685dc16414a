// Stand-in for the Getui push SDK's push service (com.igexin.sdk.PushService), not served.
// There is no push connection: it only exists so the app's subclass can be declared.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
