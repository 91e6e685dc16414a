/*
 * Defines the local database schema and is the entry point for using it. OpenHelper creates the
 * tables when the database file is first made. A DaoMaster built over the opened Database
 * registers each DAO class, so that every DaoSession from newSession shares that configuration.
 * The helper and the master both take their version from SCHEMA_VERSION.
 */
package club.gallator.zhubao.dao;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the local database schema: creates the tables and opens DaoSessions over them.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** Creates all tables of the schema. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        AgentDao.createTable(db, ifNotExists);
        ChatDao.createTable(db, ifNotExists);
        ChatRelationshipDao.createTable(db, ifNotExists);
        MessageDealDao.createTable(db, ifNotExists);
        MessageLogisticsDao.createTable(db, ifNotExists);
        MessageOfficialDao.createTable(db, ifNotExists);
        RelationshipChatUserDao.createTable(db, ifNotExists);
        SearchKeysDao.createTable(db, ifNotExists);
        ShoppingBagDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AgentDao.class);
        registerDaoClass(ChatDao.class);
        registerDaoClass(ChatRelationshipDao.class);
        registerDaoClass(MessageDealDao.class);
        registerDaoClass(MessageLogisticsDao.class);
        registerDaoClass(MessageOfficialDao.class);
        registerDaoClass(RelationshipChatUserDao.class);
        registerDaoClass(SearchKeysDao.class);
        registerDaoClass(ShoppingBagDao.class);
        registerDaoClass(UserDao.class);
    }

    public DaoSession newSession() {
        // Uses the Session identity scope, under which one session returns the same object for a
        // key it has already loaded.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates the schema's tables when the database file is first made. */
    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // False is enough here because onCreate runs only for a newly created database, where
            // no table exists yet.
            createAllTables(db, false);
        }
    }
}
