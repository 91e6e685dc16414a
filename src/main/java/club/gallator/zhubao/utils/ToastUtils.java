/*
 * Shows toasts on Android: plain messages through one reused Toast kept in a static field, a
 * custom copied-text toast built from a layout, and readable messages derived from request errors.
 * The two error methods test the throwable in a fixed order: ConnectException, known words in its
 * message, an HttpException with a JSON error body, then a NumberFormatException whose text holds
 * JSON. If none of these yields a message, they fall back to a generic failure text or the
 * caller's default.
 */
package club.gallator.zhubao.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import club.gallator.zhubao.R;
import club.gallator.zhubao.bean.RequestErrorBody;

import com.google.gson.Gson;

import java.net.ConnectException;

import retrofit2.HttpException;

public class ToastUtils {
    private final static String CONNECT_FAILED_MESSAGE = "Failed to connect";
    private final static String TIMEOUT_MESSAGE = "timeout";
    private final static String NO_ADDRESS_MESSAGE = "No address associated with hostname";
    /**
     * This toast is shared by every plain message, so a new message changes the text of the same
     * Toast object instead of creating another.
     */
    private static Toast currentToast;


    /**
     * A null context shows nothing. Any exception while creating or showing the toast is caught
     * and logged through LogUtils.logError, so callers never handle a toast failure.
     */
    public static void showToast(Context context, String content) {
        if (context == null) {
            return;
        }
        try {
            showToastSafely(context, content);
        } catch (Exception e) {
            LogUtils.logError("Toast 错误" + e.toString());
        }
    }

    public static void showCopySuccessToast(Context context) {
        // Passing null selects the default invite-code-copied text.
        showCopySuccessToastWithText(context,null);
    }

    /**
     * The toast is created from the application context of the first context passed in and kept
     * afterwards. Later calls only update its text and duration.
     */
    private static void showToastSafely(Context context, String content) {
        if (currentToast != null) {
            currentToast.setText(content);
            currentToast.setDuration(Toast.LENGTH_LONG);
        } else {
            currentToast = Toast.makeText(context.getApplicationContext(), content, Toast.LENGTH_LONG);
        }
        currentToast.show();
    }

    public static void showCopySuccessToastWithText(Context context, String text) {
        // A new Toast is made per call, separate from currentToast. The context must be non-null,
        // because it is used directly here and to inflate the layout.
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_LONG);
        View view = LayoutInflater.from(context).inflate(R.layout.toast_copy_success, null, false);
        TextView msgText = view.findViewById(R.id.tv_toast_msg);
        if(text == null){
            text = "邀请码复制成功";
        }
        msgText.setText(text);
        toast.setView(view);
        // The toast is anchored to the top centre, with 300 dp run through DensityUtils.dp2px as
        // the offset down from the top edge.
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, DensityUtils.dp2px(context, 300.0F));
        toast.show();
    }

    public static void showToastNumber(Context context, int content) {
        if (context == null) {
            return;
        }
        try {
            // The int becomes text by concatenation, so 42 becomes "42", then takes the same null
            // check and catch as showToast.
            showToastSafely(context, "" + content);
        } catch (Exception e) {
            LogUtils.logError("Toast 错误" + e.toString());
        }
    }

    public static void showRequestFailedToast(Context context) {
        showToast(context, "请求失败，请重试");
    }

    public static void showErrorToast(Context context, Throwable e) {

        String errorMessage = e.getMessage();
        // This is checked before the message text, so a ConnectException shows the
        // connection-failure text whatever its message says.
        if (e instanceof ConnectException) {
            showToast(context, "连接服务器失败，请稍后再试");
            return;
        }
        // The first match wins, and matching is case-sensitive: a message containing both Failed
        // to connect and timeout shows the connection-failure text. A Retrofit HttpException's
        // message carries the status line, e.g. HTTP 401 Unauthorized, so such a 401 or 403 stops
        // here and its body is never read.
        if (!(TextUtils.isEmpty(errorMessage))) {
            if (errorMessage.contains(CONNECT_FAILED_MESSAGE)) {
                showToast(context, "连接服务器失败，请稍后再试");
                return;
            } else if (errorMessage.contains(TIMEOUT_MESSAGE)) {
                showToast(context, "连接服务器超时，请稍后再试");
                return;
            } else if (errorMessage.contains(NO_ADDRESS_MESSAGE)) {
                showToast(context, "连接服务器失败，请稍后再试");
                return;
            } else if (errorMessage.contains("Unauthorized") || errorMessage.contains("Forbidden")) {
                showToast(context, "请求权限异常");
                return;
            }
        }
        if (e instanceof HttpException) {
            //HTTP 错误
            HttpException httpException = (HttpException) e;
            try {
                // The catch handles every failure here: a missing response or error body, JSON
                // that does not parse, or Gson returning null for an empty body. In each case the
                // generic request-failed text is shown.
                String error = httpException.response().errorBody().string();
                RequestErrorBody errorBody = new Gson().fromJson(error, RequestErrorBody.class);
                String errorMsg = errorBody.getMessage();
                showToast(context, errorMsg);
            } catch (Exception exception) {
                exception.printStackTrace();
                showRequestFailedToast(context);
            }

            // An HttpException always ends here, so it never reaches the NumberFormatException
            // branch.
            return;
        }
        if (e instanceof NumberFormatException) {
            // 从异常文本中截取 JSON 格式的错误体
            String err = e.toString();
            // The slice runs from the first { to the last }, inclusive through end + 1, so text
            // ending in {"message":"x"} yields exactly that object. With no braces, or a } only
            // before the first {, nothing is parsed.
            int start = err.indexOf("{");
            int end = err.lastIndexOf("}");
            if (start != -1 && end > start) {
                String errorData = err.substring(start, end + 1);
                if (!TextUtils.isEmpty(errorData)) {
                    try {
                        RequestErrorBody errorBody = new Gson().fromJson(errorData, RequestErrorBody.class);
                        String errorMsg = errorBody.getMessage();
                        showToast(context, errorMsg);
                        return;
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        }
        // This is reached for any other throwable and for a NumberFormatException whose text held
        // no usable JSON.
        showRequestFailedToast(context);
    }

    /**
     * It runs the same checks, in the same order, as showErrorToast; only the final fallback
     * differs.
     */
    public static void showErrorToastOrDefault(Context context, Throwable e,String defaultMessage) {

        String errorMessage = e.getMessage();
        if (e instanceof ConnectException) {
            showToast(context, "连接服务器失败，请稍后再试");
            return;
        }
        if (!(TextUtils.isEmpty(errorMessage))) {
            if (errorMessage.contains(CONNECT_FAILED_MESSAGE)) {
                showToast(context, "连接服务器失败，请稍后再试");
                return;
            } else if (errorMessage.contains(TIMEOUT_MESSAGE)) {
                showToast(context, "连接服务器超时，请稍后再试");
                return;
            } else if (errorMessage.contains(NO_ADDRESS_MESSAGE)) {
                showToast(context, "连接服务器失败，请稍后再试");
                return;
            } else if (errorMessage.contains("Unauthorized") || errorMessage.contains("Forbidden")) {
                showToast(context, "请求权限异常");
                return;
            }
        }
        if (e instanceof HttpException) {
            //HTTP 错误
            HttpException httpException = (HttpException) e;
            try {
                String error = httpException.response().errorBody().string();
                RequestErrorBody errorBody = new Gson().fromJson(error, RequestErrorBody.class);
                String errorMsg = errorBody.getMessage();
                showToast(context, errorMsg);
            } catch (Exception exception) {
                exception.printStackTrace();
                showRequestFailedToast(context);
            }
            return;
        }
        if (e instanceof NumberFormatException) {
            // 从异常文本中截取 JSON 格式的错误体
            String err = e.toString();
            int start = err.indexOf("{");
            int end = err.lastIndexOf("}");
            if (start != -1 && end > start) {
                String errorData = err.substring(start, end + 1);
                if (!TextUtils.isEmpty(errorData)) {
                    try {
                        RequestErrorBody errorBody = new Gson().fromJson(errorData, RequestErrorBody.class);
                        String errorMsg = errorBody.getMessage();
                        showToast(context, errorMsg);
                        return;
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        }

        // A null defaultMessage gives the generic request-failed text. The default is used only
        // when no earlier check has already shown a message.
        if(defaultMessage == null){
            showRequestFailedToast(context);
        }else{
            showToast(context,defaultMessage);
        }
    }

}
