/*
 * Wraps android.util.Log under one fixed tag; String.valueOf turns a null message into the text
 * "null", and the Throwable overloads also log the stack trace.
 */
package club.gallator.zhubao.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "zhubao";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logInfo(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logError(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }

    public static void logException(Throwable e) {
        Log.e(TAG, "exception", e);
    }
}
