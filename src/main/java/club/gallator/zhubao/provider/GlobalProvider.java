package club.gallator.zhubao.provider;

import android.content.Context;

import club.gallator.zhubao.utils.PrefsUtils;

/**
 * Values shared between the screens and the services (which run in the app's own process), kept
 * in the app's settings.
 */
public class GlobalProvider {
    public static void putLong(Context context, String key, long value) {
        PrefsUtils.put(context, key, value);
    }

    public static void save(Context context, String key, long value) {
        putLong(context, key, value);
    }

    public static long getLong(Context context, String key, long defValue) {
        return PrefsUtils.getLong(context, key, defValue);
    }
}
