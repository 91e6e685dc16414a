// Stand-in for the Umeng share SDK's entry point (com.umeng.socialize.UMShareAPI), not served.
// Social sign-in completes at once with an account id generated once per platform and kept on the
// device, so the app's own login and bind code runs on with a stable id.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void setShareConfig(UMShareConfig config) {
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        SharedPreferences prefs = activity.getSharedPreferences("umeng_socialize", Context.MODE_PRIVATE);
        String id = prefs.getString(platform.name(), null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(platform.name(), id).apply();
        }
        Map<String, String> data = new HashMap<>();
        data.put("uid", id);
        data.put("openid", id);
        data.put("name", platform.name().toLowerCase() + "_" + id.substring(0, 6));
        data.put("screen_name", data.get("name"));
        listener.onStart(platform);
        // 2: the "get user info" action
        listener.onComplete(platform, 2, data);
    }

    /** Results already arrived through the listeners; nothing waits on an activity result. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
