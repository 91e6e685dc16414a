/*
 * Keeps one WebSocket open to the relationship chat server, authenticated with the stored user
 * token, and turns each received message into stored chat records, a broadcast and a notification.
 * Each start command runs the synchronized connectSocket on a new thread; it creates, reconnects
 * or replaces the client and then starts a one-minute heartbeat. The socketClient field names the
 * current client: listener callbacks and reconnect threads compare their captured client with it
 * and act only while the two match. onDestroy clears that field and sets destroyed so no further
 * connection is made. Broadcasts carry the chat_refresh, chat_list_refresh, user_block and chat_id
 * extras that RelationshipChatReceiver reads.
 */
package club.gallator.zhubao.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.relationship.RelationshipChatActivity;
import club.gallator.zhubao.bean.relationship.RelationchatChatMsg;
import club.gallator.zhubao.dao.entity.ChatRelation;
import club.gallator.zhubao.dao.entity.ChatUser;
import club.gallator.zhubao.dao.helper.ChatRelationshipHelper;
import club.gallator.zhubao.dao.helper.RelationshipChatUserHelper;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.provider.GlobalProvider;
import club.gallator.zhubao.utils.GsonUtils;
import club.gallator.zhubao.utils.ImageLoader;
import club.gallator.zhubao.utils.LogUtils;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import app.common.lib.websocket.SocketClient;

import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutionException;

import org.java_websocket.enums.ReadyState;

/**
 * 关系值系统通知
 */
public class RelationshipChatService extends Service {
    private Context appContext;
    /**
     * Volatile because the start thread, socket callback threads, reconnect threads and the
     * heartbeat timer all read it; comparing a client's identity with this field decides whether
     * that client is still current.
     */
    private volatile SocketClient socketClient;
    /**
     * Counts retries after a client could not be created; nothing in this class resets it.
     */
    private int reconnectAttempts;
    /**
     * Held so onDestroy can cancel the running heartbeat.
     */
    private Timer heartbeatTimer;
    /**
     * Set once in onDestroy and checked at the start of connectSocket, so start commands that
     * arrive afterwards open nothing.
     */
    private volatile boolean destroyed;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        LogUtils.logInfo("relationship chat process create");
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
        }
        // The socket is dropped in any state, so it cannot keep reconnecting; an open one is
        // closed here, one still connecting closes itself in onOpen.
        if (socketClient != null) {
            SocketClient client = socketClient;
            // Cleared before closing, so the close handler starts no reconnect.
            socketClient = null;
            // Only an open socket needs closing here; closeBlocking waits until the close
            // handshake finishes.
            if (ReadyState.OPEN.equals(client.getReadyState())) {
                try {
                    client.closeBlocking();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        LogUtils.logInfo("relationship chat process destroy");
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Connecting blocks until the handshake ends, so it runs on its own thread rather than on
        // the thread that delivers start commands.
        new Thread(this::connectSocket).start();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Synchronized so overlapping start commands build and connect one client at a time; the lock
     * is reentrant, which lets the retry and replace branches call this method again.
     */
    public synchronized void connectSocket() {
        if (destroyed) {
            return;
        }
        if (socketClient == null) {
            Map<String, String> header = new HashMap<>();
            header.put("token", UserDaoHelper.getToken());
            try {
                socketClient = new SocketClient(new URI("wss://chat.example:9501"), header);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            if (socketClient != null) {
                // Captured so each callback below can tell whether its own client is still the
                // service's current one.
                SocketClient client = socketClient;
                socketClient.setListener(new SocketClient.Listener() {
                    @Override
                    public void onOpen(ServerHandshake handshakedata) {
                        LogUtils.logInfo("relationship chat socket open");
                        // A socket that opens after the service dropped it is closed at once.
                        if (socketClient != client) {
                            client.close();
                        }
                    }

                    @Override
                    public void onError(Exception ex) {
                        LogUtils.logInfo("relationship chat socket error");
                        LogUtils.logException(ex);
                    }

                    @Override
                    public void onMessage(String message) {
                        LogUtils.logInfo("relationship chat socket receive message");
                        LogUtils.logError(message);
                        Gson gson = GsonUtils.createDefaultGson();
                        RelationchatChatMsg relationchatChatMsg = gson.fromJson(message, RelationchatChatMsg.class);
                        String targetId = relationchatChatMsg.getTarget_id();
                        // Messages without a target id are ignored before anything is stored or
                        // broadcast.
                        if (targetId == null) {
                            return;
                        }
                        Intent eventIntent = new Intent("club.gallator.zhubao.relationship.event");
                        int type = relationchatChatMsg.getType();
                        LogUtils.logError("relationship msg type " + type);
                        long userId = Long.parseLong(targetId);
                        ChatUser chatUser = RelationshipChatUserHelper.loadById(userId);
                        // An unknown user is created from the message: the relation id becomes the
                        // level (0 when absent) and the relation name goes into the phone field.
                        if (chatUser == null) {
                            chatUser = new ChatUser();
                            chatUser.setId(userId);
                            String relationId = relationchatChatMsg.getRelation_id();
                            chatUser.setLevel(relationId == null ? 0 : Integer.valueOf(relationId));
                            chatUser.setPhone(relationchatChatMsg.getRelation_name());
                        }
                        // Types 3 and 4 both mark the broadcast with user_block. Type 3 sets
                        // gender to 1. Type 4 sets gender to 0 and takes the name and avatar from
                        // the name and headPortrait fields instead of the target ones.
                        if (type == 3) {
                            eventIntent.putExtra("user_block", true);
                            chatUser.setGender(1);
                        }
                        String targetName = relationchatChatMsg.getTarget_name();
                        String targetAvatar = relationchatChatMsg.getTarget_head();
                        if (type == 4) {
                            targetName = relationchatChatMsg.getName();
                            targetAvatar = relationchatChatMsg.getHeadPortrait();
                            chatUser.setGender(0);
                            eventIntent.putExtra("user_block", true);
                        }
                        if (targetName != null) {
                            chatUser.setNickname(targetName);
                        }
                        if (targetAvatar != null) {
                            chatUser.setAvatar(targetAvatar);
                        }
                        RelationshipChatUserHelper.save(chatUser);
                        ChatRelation chatRelation = new ChatRelation();
                        chatRelation.setScore(Float.valueOf(relationchatChatMsg.getRecv_amount()));
                        chatRelation.setUserId(userId);
                        chatRelation.setType(2);
                        // Each message is stored as a new relation record with type 2 and the
                        // current time; status is 2 for message type 2 and 1 for every other type,
                        // so type 3 gives status 1.
                        chatRelation.setStatus(type == 2 ? 2 : 1);
                        chatRelation.setCreatedAt(System.currentTimeMillis());
                        chatRelation.setRemark(relationchatChatMsg.getContent());
                        Long localId = ChatRelationshipHelper.save(chatRelation);
                        eventIntent.putExtra("chat_refresh", true);
                        eventIntent.putExtra("chat_list_refresh", true);
                        // chat_id carries the local id returned by the save, so listeners can find
                        // the record just written.
                        eventIntent.putExtra("chat_id", localId);
                        sendBroadcast(eventIntent);
                        // Uses the name and avatar chosen above, so type 4 messages notify with
                        // the name and headPortrait values.
                        showChatNotification(appContext, targetName,
                                relationchatChatMsg.getContent(), targetAvatar, userId);
                    }

                    @Override
                    public void onClose(int code, String reason, boolean remote) {
                        // Every close, remote or local, starts a reconnect on a fresh thread while
                        // this client is still the current one.
                        if (socketClient == client) {
                            LogUtils.logInfo("relationship chat socket closed - code: "
                                    + code + " reason: " + reason + client.getReadyState().name());
                            // The reconnect runs on a new thread because reconnectBlocking waits
                            // for the close and then for the new handshake.
                            new Thread(() -> {
                                try {
                                    // Checked again inside the thread, because the service may
                                    // have dropped or replaced the client between the close and
                                    // this run.
                                    if (socketClient == client) {
                                        client.reconnectBlocking();
                                        LogUtils.logInfo("relationship chat socket reconnect");
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }).start();
                        }
                    }
                });

                // A fresh client is connected once; if that attempt ends closed, one reconnect
                // follows in the same call.
                if (ReadyState.NOT_YET_CONNECTED.equals(client.getReadyState())) {
                    try {
                        client.connectBlocking();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (ReadyState.CLOSED.equals(client.getReadyState())) {
                    try {
                        client.reconnectBlocking();
                        LogUtils.logInfo("relationship chat socket reconnect");
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Reached only when the client could not be created; with a limit of 3 and a <=
                // check, the counter values 0 through 3 each allow a retry, so at most four
                // retries happen.
                int maxRetry = 3;
                if (reconnectAttempts <= maxRetry) {
                    reconnectAttempts++;
                    connectSocket();
                }
            }
        } else if (ReadyState.CLOSED.equals(socketClient.getReadyState())) {
            // An existing client that has closed is reconnected in place and keeps its listener.
            try {
                socketClient.reconnectBlocking();
                LogUtils.logInfo("relationship chat socket reconnect");
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else {
            // Any other state (open, connecting or closing) replaces the client: the field is
            // cleared first so the old client's close handler starts no reconnect, then the
            // recursive call builds a new client.
            SocketClient client = socketClient;
            socketClient = null;
            try {
                client.closeBlocking();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            connectSocket();
        }

        // heartbeat: an empty frame every minute while the socket stays open
        if (socketClient != null && ReadyState.OPEN.equals(socketClient.getReadyState())) {
            // Each call that ends with an open socket replaces the previous timer; a timer also
            // stops once it finds the socket not open.
            if (heartbeatTimer != null) {
                heartbeatTimer.cancel();
            }
            // The task cancels its own timer through this local rather than the field, so an old
            // task never cancels a newer replacement timer.
            Timer timer = new Timer();
            heartbeatTimer = timer;
            // The zero delay sends the first frame immediately instead of a minute after the
            // socket opens.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (socketClient != null && ReadyState.OPEN.equals(socketClient.getReadyState())) {
                        socketClient.send("");
                    } else {
                        timer.cancel();
                    }
                }
            }, 0, 60000);
        }
    }

    /**
     * Shows one notification per chat partner that opens RelationshipChatActivity for userId;
     * nothing is shown when userId equals the id stored under current_chat_user_id, which defaults
     * to -1.
     */
    public void showChatNotification(Context context, String title, String content,
                                     String avatar, long userId) {
        long currentChatId = GlobalProvider.getLong(context, "current_chat_user_id", -1);
        LogUtils.logError(String.format(Locale.getDefault(), "user id: %d current user id %d", userId, currentChatId));
        if (userId == currentChatId) {
            return;
        }
        NotificationManager manager = (NotificationManager) getSystemService(Service.NOTIFICATION_SERVICE);
        if (manager != null) {
            Intent intent = new Intent(context, RelationshipChatActivity.class);
            intent.putExtra("user_id", userId);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 993, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder builder;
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
            try {
                // Loads the avatar synchronously, blocking the socket callback thread until Glide
                // returns the bitmap; a failed load falls back to the default avatar image.
                builder.setLargeIcon(Glide.with(appContext)
                        .asBitmap()
                        .load(avatar)
                        .apply(ImageLoader.avatarOptions())
                        .submit().get());
            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
                builder.setLargeIcon(BitmapFactory.decodeResource(appContext.getResources(), R.mipmap.user_avatar_default));
            }
            builder.setSmallIcon(R.drawable.push_small);
            builder.setAutoCancel(true);
            builder.setContentIntent(pendingIntent);
            Notification normalNotification = builder.build();
            // The user id cast to int is the notification id, so a newer message from the same
            // user replaces that user's earlier notification.
            manager.notify((int) userId, normalNotification);
        }
    }
}
