/*
 * Handles callbacks from the push SDK: it registers the device's client id with the backend and
 * turns pass-through payloads into system notifications. A new or changed client id is saved with
 * getui_bind reset to false. fetchPushToken then gets a token, and bindClientId sends the id for
 * the logged-in user, setting getui_bind to true once the server replies. Each payload is decoded
 * and given a message type from 0 to 3. It may post a MessageEventNormal with getNewData set on
 * EventBus, and then goes to showNotification, where the type picks the screen the notification
 * opens.
 */
package club.gallator.zhubao.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.MessageActivity;
import club.gallator.zhubao.activity.MessageDealActivity;
import club.gallator.zhubao.activity.MessageLogisticsActivity;
import club.gallator.zhubao.activity.MessageOfficialActivity;
import club.gallator.zhubao.bean.CorsBean;
import club.gallator.zhubao.bean.GeTuiMsg;
import club.gallator.zhubao.bean.MessageEventNormal;
import club.gallator.zhubao.dao.entity.LoginRecord;
import club.gallator.zhubao.dao.entity.ViewHistory;
import club.gallator.zhubao.dao.helper.MessageHelper;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.GsonUtils;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.PrefsUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import app.http.CorsConfigLoader;
import app.http.HttpManager;

import com.annimon.stream.Stream;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.Charset;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class MsgIntentService extends GTIntentService {
    public MsgIntentService() {
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        String content = msg.getContent();
        System.out.println("getui_  -- " + content);
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        // Started from a service context, so the new-task flag is needed to launch the activity;
        // every clicked SDK notification opens the general message list.
        ActivityJumper.with(context, MessageActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start();
    }

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        Log.e("GTIntentService", "onReceiveClientId -> clientId = " + clientId);
        String cid = PrefsUtils.getString(context, "getui_cid");
        boolean bind = PrefsUtils.getBoolean(context, "getui_bind", false);
        System.out.println(cid + "--" + bind);
        // Rebinds when no bind has succeeded yet or when the SDK reports an id different from the
        // stored one; an unchanged id that is already bound causes no network call.
        if (!bind || !cid.equals(clientId)) {
            PrefsUtils.put(context, "getui_cid", clientId);
            // Cleared before the request, so a failed fetch or bind leaves the flag false and the
            // next client id callback tries again.
            PrefsUtils.put(context, "getui_bind", false);
            fetchPushToken(context, clientId);
        }
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        Log.e("GTIntentService", "onReceiveMessageData: " + msg.getMessageId());
        String content = new String(msg.getPayload(), Charset.forName("utf-8"));
        Log.e("GTIntentService", "onReceiveMessageData: " + content);
        String title = "示例应用";
        // a payload that is not a JSON object is shown as it is
        String description = content;
        Gson gson = GsonUtils.createDefaultGson();
        int type = 0;
        // Only a JSON object is parsed into GeTuiMsg; any other text keeps the default title, uses
        // the raw text as the body and stays type 0.
        if (isValidJsonObject(content)) {
            GeTuiMsg msgBean = gson.fromJson(content, GeTuiMsg.class);
            String typeStr = msgBean.getType();
            // 1. 官方通知
            // 2. 物流通知
            // 3. 交易通知
            if (typeStr != null)
                switch (typeStr) {
                    case "OFFICIAL_MESSAGE":
                        type = 1;
                        break;
                    case "LOGISTICS":
                        type = 2;
                        break;
                    case "TRANSACTION":
                        type = 3;
                        break;
                }
            // From here a JSON payload never shows its raw text: a missing or unknown type stays 0
            // and ends with the default title and an empty body.
            description = "";
            switch (type) {
                case 1:
                    try {
                        // Round-trips the data field through JSON so whatever getData returns is
                        // read as a DataBean; a shape that does not fit throws
                        // JsonSyntaxException, which is caught below and leaves the default title
                        // and an empty body.
                        String offStr = gson.toJson(msgBean.getData());
                        GeTuiMsg.DataBean bean = gson.fromJson(offStr,
                                GeTuiMsg.DataBean.class);
                        title = bean.getTitle();
                        description = bean.getDesc();
                        List<ViewHistory> viewHistories = MessageHelper.getInstance().loadOfficial();
                        // The refresh event is posted only when a stored official history entry
                        // has a kind equal to this message's id; otherwise only the notification
                        // is shown.
                        boolean exist = Stream.of(viewHistories)
                                .anyMatch(viewHistory -> viewHistory.getKind() == bean.getId());
                        if (exist) {
                            MessageEventNormal eventNormal = new MessageEventNormal();
                            eventNormal.setGetNewData(true);
                            eventNormal.setMsgType(type);
                            EventBus.getDefault().post(eventNormal);
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                case 3:
                    // Logistics and transaction messages both take their title and text from the
                    // show block and always post a refresh event with their type; for example, a
                    // LOGISTICS payload gives type 2 and a notification that opens
                    // MessageLogisticsActivity.
                    GeTuiMsg.ShowBean showBean = msgBean.getShow();
                    title = showBean.getTitle();
                    description = showBean.getInformation();
                    MessageEventNormal eventNormal = new MessageEventNormal();
                    eventNormal.setGetNewData(true);
                    eventNormal.setMsgType(type);
                    EventBus.getDefault().post(eventNormal);
                    break;
            }
        }
        // Runs after both the parsed path and the raw-text path, so the notification's target
        // screen follows the type worked out above.
        showNotification(context, title, description, type);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }

    private void postLocalRefresh() {
        MessageEventNormal eventNormal = new MessageEventNormal();
        eventNormal.setLocalRefresh(true);
        EventBus.getDefault().post(eventNormal);
    }

    /**
     * Builds and posts one auto-cancelling notification whose tap opens the screen for msgType: 1
     * official, 2 logistics, 3 transaction, and anything else the general message list. Nothing is
     * posted when the notification service is unavailable.
     */
    public void showNotification(Context context, String title, String content, int msgType) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // A random id from 0 to 998 serves as both the notification id and the PendingIntent
            // request code, so two notifications that draw the same id replace each other.
            int notificationId = new Random().nextInt(999);
            Intent refreshIntent = new Intent();
            switch (msgType) {
                case 1:
                    refreshIntent.setClass(context, MessageOfficialActivity.class);
                    break;
                case 2:
                    refreshIntent.setClass(context, MessageLogisticsActivity.class);
                    break;
                case 3:
                    refreshIntent.setClass(context, MessageDealActivity.class);
                    break;
                default:
                    refreshIntent.setClass(context, MessageActivity.class);
            }
            refreshIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The id travels in the extras so the opened screen receives the id of the
            // notification that launched it.
            refreshIntent.putExtra("notification_id", notificationId);
            // The request code follows the notification id and the extras are updated, so each
            // notification carries its own id.
            PendingIntent pendingIntent = PendingIntent
                    .getActivity(context, notificationId, refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder builder;
            // From Android 8.0 the builder needs a channel id, and sound and vibration come from
            // the channel; older versions set them here, with three 500 ms vibration steps and the
            // default notification sound.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder = new NotificationCompat.Builder(context, "msg");
            } else {
                Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                builder = new NotificationCompat.Builder(context);
                builder.setVibrate(new long[]{500, 500, 500});
                builder.setSound(uri);
            }

            builder.setContentTitle(title);
            builder.setContentText(content);
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.push));
            builder.setSmallIcon(R.drawable.push_small);
            builder.setAutoCancel(true);
            builder.setContentIntent(pendingIntent);
            Notification normalNotification = builder.build();
            manager.notify(notificationId, normalNotification);
        }
    }

    /**
     * Asks the config loader for a token, with the client id captured in the callback, then binds
     * with that token; errors are only logged, and a null result ends the chain without binding.
     */
    private void fetchPushToken(Context context, String cid) {
        CorsConfigLoader
                .create("https://test.message-push.example", new CorsConfigLoader.CorsConfigCallback() {
                    @Override
                    public void onSuccess(CorsBean corsBean) {
                        if (corsBean != null) {
                            String token = corsBean.getToken();
                            bindClientId(context, token, cid);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logException(e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                })
                .deliverDefaultCors();
    }

    /**
     * Needs a stored login record; without one nothing is sent and getui_bind stays false, so
     * binding waits for a later client id callback. The request runs on an IO thread and its
     * result is handled on the main thread.
     */
    private void bindClientId(Context context, String token, String cid) {
        LoginRecord loginRecord = UserDaoHelper.findFirst();
        if (loginRecord != null) {
            int userId = loginRecord.getUserId();
            String authToken = UserDaoHelper.getToken();
            Observable<Integer> observable = HttpManager.getInstance().getApiService()
                    .bindPushClient(token, authToken, userId, "ANDROID", cid);
            System.out.println("getui--" + userId + "--" + cid);
            Observer<Integer> observer = new Observer<Integer>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Integer integer) {
                    // Any non-null reply counts as success, whatever its value.
                    if (integer != null) {
                        PrefsUtils.put(context, "getui_bind", true);
                        LogUtils.logInfo("getui -- bind");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    LogUtils.logException(e);
                }

                @Override
                public void onComplete() {

                }
            };
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }

    /**
     * Returns true only for text that parses to a JSON object: empty text or a syntax error gives
     * false, and text that parses to something else, such as "[1,2]", also gives false.
     */
    private boolean isValidJsonObject(String content) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        JsonElement tree;
        try {
            JsonParser parser = new JsonParser();
            tree = parser.parse(content);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return false;
        }
        if (tree == null) {
            return false;
        }
        return tree.isJsonObject();
    }
}
