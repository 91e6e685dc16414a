package club.gallator.zhubao.app;

import android.app.Application;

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
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }
}
