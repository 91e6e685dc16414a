/*
 * Maps UserProfile objects to rows of the AGENT table through greenDAO's AbstractDao, keyed by a
 * Long. Properties fixes each field's column position, and createTable builds the columns in that
 * same order. bindValues writes an entity at ordinal plus one, and both readEntity methods read a
 * cursor at offset plus ordinal. Changing one column means changing Properties, createTable,
 * bindValues and both readEntity methods together.
 */
package club.gallator.zhubao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import club.gallator.zhubao.dao.entity.UserProfile;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "AGENT": agent profile rows (UserProfile).
 */
public class AgentDao extends AbstractDao<UserProfile, Long> {

    public static final String TABLENAME = "AGENT";

    /**
     * Properties of entity UserProfile, by column order.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only primary key; its column is _id, not ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Email = new Property(2, String.class, "email", false, "EMAIL");
        /**
         * An int, not an Integer, so the column is NOT NULL and always bound. Gender below is the
         * same.
         */
        public final static Property Status = new Property(3, int.class, "status", false, "STATUS");
        public final static Property Phone = new Property(4, String.class, "phone", false, "PHONE");
        public final static Property Password = new Property(5, String.class, "password", false, "PASSWORD");
        public final static Property HeadPortrait = new Property(6, String.class, "headPortrait", false, "HEAD_PORTRAIT");
        public final static Property Gender = new Property(7, int.class, "gender", false, "GENDER");
        public final static Property CreateTime = new Property(8, String.class, "createTime", false, "CREATE_TIME");
    }

    public AgentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // on an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"AGENT\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"NAME\" TEXT ," +
                "\"EMAIL\" TEXT ," +
                "\"STATUS\" INTEGER NOT NULL ," +
                "\"PHONE\" TEXT ," +
                "\"PASSWORD\" TEXT ," +
                "\"HEAD_PORTRAIT\" TEXT ," +
                "\"GENDER\" INTEGER NOT NULL ," +
                "\"CREATE_TIME\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AGENT\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserProfile entity) {
        // Clears earlier bindings so that a null field, which is skipped below, reads as NULL
        // instead of a value left from the previous entity bound to this statement.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id is left unbound, so the INTEGER PRIMARY KEY column gets a new rowid from
        // SQLite on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(3, email);
        }
        // Status is bound at index 4 with no null check because it is a primitive int. Bind
        // indexes run one above the Properties ordinals.
        stmt.bindLong(4, entity.getStatus());
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(6, password);
        }
        String headPortrait = entity.getHeadPortrait();
        if (headPortrait != null) {
            stmt.bindString(7, headPortrait);
        }
        stmt.bindLong(8, entity.getGender());
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(9, createTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserProfile entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public UserProfile readEntity(Cursor cursor, int offset) {
        // Column i of the entity sits at offset + i. For example, with offset 3, gender is read
        // from column 10 and createTime from column 11.
        return new UserProfile(
            cursor.isNull(offset) ? null : cursor.getLong(offset), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // email
            cursor.getInt(offset + 3), // status
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // phone
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // password
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // headPortrait
            cursor.getInt(offset + 7), // gender
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // createTime
        );
    }

    @Override
    public void readEntity(Cursor cursor, UserProfile entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEmail(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // No null check here, matching the NOT NULL STATUS column. GENDER is read the same way
        // below.
        entity.setStatus(cursor.getInt(offset + 3));
        entity.setPhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPassword(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHeadPortrait(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGender(cursor.getInt(offset + 7));
        entity.setCreateTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserProfile entity, long rowId) {
        // Copies the new rowid onto the entity so that a later update or delete finds its row. For
        // example, an insert returning 42 leaves getId() at 42.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserProfile entity) {
        // Null-safe, returning null for a null entity, whereas hasKey below calls getId directly
        // and needs a non-null entity.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(UserProfile entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True because UserProfile is changed in place through setters by the three-argument
        // readEntity and by updateKeyAfterInsert.
        return true;
    }

}
