/*
 * Maps ChatRelation objects to rows of the CHAT_RELATIONSHIP table through greenDAO's AbstractDao.
 * The Property ordinals, the column order in createTable, the parameter indexes in bindValues and
 * the offsets in both readEntity methods all follow one sequence, id through userId. A column
 * change must therefore touch all four together. After an insert, updateKeyAfterInsert writes the
 * assigned row id back to the entity, and attachEntity gives each entity the session held by this
 * DAO.
 */
package club.gallator.zhubao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import club.gallator.zhubao.dao.entity.ChatRelation;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CHAT_RELATIONSHIP": relationship chat messages (ChatRelation).
 */
public class ChatRelationshipDao extends AbstractDao<ChatRelation, Long> {

    public static final String TABLENAME = "CHAT_RELATIONSHIP";

    /**
     * Properties of entity ChatRelation, by column order.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position after the offset passed to readEntity, and the
         * last argument is the SQL column name; Id is the primary key, stored as _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, Integer.class, "type", false, "TYPE");
        public final static Property Status = new Property(2, Integer.class, "status", false, "STATUS");
        public final static Property Remark = new Property(3, String.class, "remark", false, "REMARK");
        public final static Property CreatedAt = new Property(4, long.class, "createdAt", false, "CREATED_AT");
        public final static Property Score = new Property(5, Float.class, "score", false, "SCORE");
        public final static Property Enabled = new Property(6, boolean.class, "enabled", false, "ENABLED");
        public final static Property UserId = new Property(7, long.class, "userId", false, "USER_ID");
    }

    /**
     * Kept only so that attachEntity can pass it on to each entity.
     */
    private DaoSession daoSession;

    public ChatRelationshipDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a second call does nothing; with false, it fails when the table
        // already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_RELATIONSHIP\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"TYPE\" INTEGER ," +
                "\"STATUS\" INTEGER ," +
                "\"REMARK\" TEXT ," +
                "\"CREATED_AT\" INTEGER NOT NULL ," +
                "\"SCORE\" REAL ," +
                "\"ENABLED\" INTEGER NOT NULL ," +
                "\"USER_ID\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_RELATIONSHIP\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatRelation entity) {
        // The statement may be reused, and null fields below are skipped rather than bound. SQLite
        // treats an unbound parameter as NULL, so without this clear a previous entity's value
        // would stay in place.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves _id as NULL, so SQLite assigns the next row id to this INTEGER PRIMARY
        // KEY; updateKeyAfterInsert then stores that id on the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(2, type);
        }
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(3, status);
        }
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(4, remark);
        }
        stmt.bindLong(5, entity.getCreatedAt());
        Float score = entity.getScore();
        if (score != null) {
            // The Float is widened to double here and read back with getFloat, so it round-trips
            // at float precision.
            stmt.bindDouble(6, score);
        }
        // Stored as 1 or 0; readEntity reads any non-zero value as true.
        stmt.bindLong(7, entity.isEnabled() ? 1L : 0L);
        stmt.bindLong(8, entity.getUserId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatRelation entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void attachEntity(ChatRelation entity) {
        super.attachEntity(entity);
        // Runs after the base class has registered the entity, then hands the entity the stored
        // session.
        entity.attach(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public ChatRelation readEntity(Cursor cursor, int offset) {
        // Offset is the cursor index of this entity's first column, so a joined query can put
        // other columns before it. With offset 3, score comes from column 8 and userId from column
        // 10. Nullable columns are checked with isNull first so they come back as null rather than
        // 0.
        return new ChatRelation(
            cursor.isNull(offset) ? null : cursor.getLong(offset), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // status
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // remark
            cursor.getLong(offset + 4), // createdAt
            cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5), // score
            cursor.getShort(offset + 6) != 0, // enabled
            cursor.getLong(offset + 7) // userId
        );
    }

    @Override
    public void readEntity(Cursor cursor, ChatRelation entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setStatus(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setRemark(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreatedAt(cursor.getLong(offset + 4));
        entity.setScore(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
        entity.setEnabled(cursor.getShort(offset + 6) != 0);
        entity.setUserId(cursor.getLong(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(ChatRelation entity, long rowId) {
        // Receives the row id from the insert, so the entity carries its key from then on.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChatRelation entity) {
        // Null-safe, unlike hasKey, which dereferences the entity directly.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ChatRelation entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
