package club.gallator.zhubao.utils;

/**
 * Request errors that need no message on screen are only logged.
 */
public class ErrorHandler {
    public static void handle(Throwable e) {
        LogUtils.logException(e);
    }
}
