package club.gallator.zhubao.utils;

import com.google.gson.Gson;

/**
 * One shared Gson; it keeps no state between calls, so every caller can use it.
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static Gson createDefaultGson() {
        return GSON;
    }

    public static Gson createGson() {
        return GSON;
    }

    public static Gson getInstance() {
        return GSON;
    }

    public static Gson getGson() {
        return GSON;
    }
}
