/*
 * A thin layer over one private SharedPreferences file. put picks the typed editor method from the
 * value's runtime class and saves with apply, which writes to disk in the background. The getters
 * read back from the same file.
 */
package club.gallator.zhubao.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, in one SharedPreferences file; every getter variant reads the same file.
 */
public class PrefsUtils {
    private static final String FILE_NAME = "zhubao_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores the value under the type it has: Integer, Long, Float, Boolean, anything else as text.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Other types such as Double are kept as their toString text, so 2.5 is saved as "2.5"
            // and must be read with getString; a null value handed to putString removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    /** Text stored under key, or "" when there is none. */
    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getSavedString(Context context, String key) {
        return getString(context, key);
    }

    /**
     * Reading a key with a getter of a different type from the one it was saved with throws
     * ClassCastException rather than returning the default.
     */
    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static float getFloat(Context context, String key, float defValue) {
        return prefs(context).getFloat(key, defValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void clear(Context context) {
        prefs(context).edit().clear().apply();
    }
}
