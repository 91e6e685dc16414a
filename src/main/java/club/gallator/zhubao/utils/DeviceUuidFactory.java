package club.gallator.zhubao.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * A random id made once per installation and kept in its own settings file, so clearing the
 * app's settings on logout does not change it.
 */
public class DeviceUuidFactory {
    private static DeviceUuidFactory instance;
    private final UUID uuid;
    private final boolean firstMobile;

    public static synchronized DeviceUuidFactory getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceUuidFactory(context);
        }
        return instance;
    }

    private DeviceUuidFactory(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("device_id", Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        firstMobile = id == null;
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", id).apply();
        }
        uuid = UUID.fromString(id);
    }

    public UUID getDeviceUuid() {
        return uuid;
    }

    /** True while the process that first made this device's id is running. */
    public boolean isFirstMobile() {
        return firstMobile;
    }
}
