/*
 * Maps LoginRecord objects, the stored login, to rows of the USER table for greenDAO. bindValues
 * writes thirteen fields to statement parameters 1 to 13, and readEntity reads them back from a
 * cursor in the same order. Unlike the other mappings it keeps the DaoSession and hands it to each
 * entity greenDAO attaches, so an entity read or inserted here carries its session. Property
 * ordinals, CREATE TABLE columns, bind indexes and cursor offsets share one order and must change
 * together.
 */
package club.gallator.zhubao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import club.gallator.zhubao.dao.entity.LoginRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER": the stored login (LoginRecord).
 */
public class UserDao extends AbstractDao<LoginRecord, Long> {

    /**
     * The SQL quotes this name as "USER" so it is read as a plain table name.
     */
    public static final String TABLENAME = "USER";

    /**
     * Properties of entity LoginRecord, by column order.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key column _id, stored by SQLite as the row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Token = new Property(1, String.class, "token", false, "TOKEN");
        public final static Property Email = new Property(2, String.class, "email", false, "EMAIL");
        public final static Property HeadPortrait = new Property(3, String.class, "headPortrait", false, "HEAD_PORTRAIT");
        /**
         * userId is a primitive int in a NOT NULL column, apart from the table key id.
         */
        public final static Property UserId = new Property(4, int.class, "userId", false, "USER_ID");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property Password = new Property(6, String.class, "password", false, "PASSWORD");
        public final static Property Phone = new Property(7, String.class, "phone", false, "PHONE");
        public final static Property CreateTime = new Property(8, String.class, "createTime", false, "CREATE_TIME");
        public final static Property EditTime = new Property(9, String.class, "editTime", false, "EDIT_TIME");
        public final static Property Status = new Property(10, int.class, "status", false, "STATUS");
        public final static Property Remark = new Property(11, String.class, "remark", false, "REMARK");
        /**
         * SessionId is a Long in a nullable INTEGER column, so it is bound and read back only when
         * present.
         */
        public final static Property SessionId = new Property(12, Long.class, "sessionId", false, "SESSION_ID");
    }

    /**
     * Kept from the constructor for attachEntity below.
     */
    private DaoSession daoSession;

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only USER_ID and STATUS are NOT NULL; every text column and SESSION_ID may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"TOKEN\" TEXT ," +
                "\"EMAIL\" TEXT ," +
                "\"HEAD_PORTRAIT\" TEXT ," +
                "\"USER_ID\" INTEGER NOT NULL ," +
                "\"NAME\" TEXT ," +
                "\"PASSWORD\" TEXT ," +
                "\"PHONE\" TEXT ," +
                "\"CREATE_TIME\" TEXT ," +
                "\"EDIT_TIME\" TEXT ," +
                "\"STATUS\" INTEGER NOT NULL ," +
                "\"REMARK\" TEXT ," +
                "\"SESSION_ID\" INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LoginRecord entity) {
        // Ten fields here may be null and are then not bound; clearing first makes each of them
        // NULL instead of a value left over from the last bind of a reused statement.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(2, token);
        }
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(3, email);
        }
        String headPortrait = entity.getHeadPortrait();
        if (headPortrait != null) {
            stmt.bindString(4, headPortrait);
        }
        // userId and status are primitives and are bound on every call.
        stmt.bindLong(5, entity.getUserId());
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(7, password);
        }
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(8, phone);
        }
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(9, createTime);
        }
        String editTime = entity.getEditTime();
        if (editTime != null) {
            stmt.bindString(10, editTime);
        }
        stmt.bindLong(11, entity.getStatus());
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(12, remark);
        }
        // A null sessionId leaves parameter 13 unbound, so the column stays NULL.
        Long sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindLong(13, sessionId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LoginRecord entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void attachEntity(LoginRecord entity) {
        // The base class attaches first, then the session is handed to the entity.
        super.attachEntity(entity);
        entity.attach(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public LoginRecord readEntity(Cursor cursor, int offset) {
        // Columns are read from offset on; with offset 0 the token comes from column 1, userId
        // from 4, status from 10 and sessionId from 12, matching the ordinals.
        return new LoginRecord(
            cursor.isNull(offset) ? null : cursor.getLong(offset), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // token
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // email
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // headPortrait
            cursor.getInt(offset + 4), // userId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // password
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // phone
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // createTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // editTime
            cursor.getInt(offset + 10), // status
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // remark
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12) // sessionId
        );
    }

    @Override
    public void readEntity(Cursor cursor, LoginRecord entity, int offset) {
        // Refills an existing object, so a LoginRecord already held elsewhere sees the stored
        // values.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setToken(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEmail(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHeadPortrait(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserId(cursor.getInt(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPassword(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPhone(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreateTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEditTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStatus(cursor.getInt(offset + 10));
        entity.setRemark(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSessionId(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
    }

    @Override
    protected final Long updateKeyAfterInsert(LoginRecord entity, long rowId) {
        // The row id SQLite assigned is set as the entity's id and returned as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LoginRecord entity) {
        // A null entity gives a null key.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(LoginRecord entity) {
        // True once the entity has an id, from an insert or from a read.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO set the key after insert.
        return true;
    }

}
