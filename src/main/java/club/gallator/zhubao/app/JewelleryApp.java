package club.gallator.zhubao.app;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import club.gallator.zhubao.dao.DaoMaster;
import club.gallator.zhubao.dao.DaoSession;

/**
 * The application: opens the local database once and hands its session to the DAO helpers.
 */
public class JewelleryApp extends Application {

    private static DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        daoSession = new DaoMaster(new DaoMaster.OpenHelper(this, "jewellery.db").getWritableDb())
                .newSession();
        // The "msg" channel the push and relationship-chat notifications are posted on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel("msg", "消息", NotificationManager.IMPORTANCE_HIGH));
        }
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }
}
