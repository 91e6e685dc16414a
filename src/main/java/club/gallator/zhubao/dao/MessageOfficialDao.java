/*
 * Maps ViewHistory objects to rows of the MESSAGE_OFFICIAL table through greenDAO's AbstractDao.
 * Nine columns, id through remark, keep one order across the Property ordinals, createTable, the
 * indexes in bindValues and the offsets in both readEntity methods. A column change must be made
 * in all of them together. Inserts can leave id null so that SQLite assigns it, and
 * updateKeyAfterInsert writes it back.
 */
package club.gallator.zhubao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import club.gallator.zhubao.dao.entity.ViewHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MESSAGE_OFFICIAL": official messages (ViewHistory).
 */
public class MessageOfficialDao extends AbstractDao<ViewHistory, Long> {

    public static final String TABLENAME = "MESSAGE_OFFICIAL";

    /**
     * Properties of entity ViewHistory, by column order.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position after the readEntity offset. Only Id is a wrapper
         * type; the int properties map to NOT NULL columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Kind = new Property(1, int.class, "kind", false, "KIND");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property CoverUrl = new Property(3, String.class, "coverUrl", false, "COVER_URL");
        public final static Property Subtitle = new Property(4, String.class, "subtitle", false, "SUBTITLE");
        public final static Property Count = new Property(5, int.class, "count", false, "COUNT");
        public final static Property SortIndex = new Property(6, int.class, "sortIndex", false, "SORT_INDEX");
        public final static Property Stock = new Property(7, int.class, "stock", false, "STOCK");
        public final static Property Remark = new Property(8, String.class, "remark", false, "REMARK");
    }

    public MessageOfficialDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a second call does nothing; with false, it fails when the table
        // already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_OFFICIAL\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"KIND\" INTEGER NOT NULL ," +
                "\"TITLE\" TEXT ," +
                "\"COVER_URL\" TEXT ," +
                "\"SUBTITLE\" TEXT ," +
                "\"COUNT\" INTEGER NOT NULL ," +
                "\"SORT_INDEX\" INTEGER NOT NULL ," +
                "\"STOCK\" INTEGER NOT NULL ," +
                "\"REMARK\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws; with true, the call does nothing
        // in that case.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_OFFICIAL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ViewHistory entity) {
        // The statement may be reused, and null strings below are skipped, so their parameters
        // stay NULL in SQLite. Clearing first keeps a previous entity's values out of this row.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves _id as NULL, so SQLite assigns the next row id to the INTEGER PRIMARY
        // KEY.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getKind());
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(4, coverUrl);
        }
        String subtitle = entity.getSubtitle();
        if (subtitle != null) {
            stmt.bindString(5, subtitle);
        }
        // The int fields are bound without a null check, which fills their NOT NULL columns.
        stmt.bindLong(6, entity.getCount());
        stmt.bindLong(7, entity.getSortIndex());
        stmt.bindLong(8, entity.getStock());
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(9, remark);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ViewHistory entity) {
        // Wraps the Android statement so that both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset is the index of this entity's first column; a NULL _id becomes a null key.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public ViewHistory readEntity(Cursor cursor, int offset) {
        // Reads each column at offset plus its ordinal. With offset 0, subtitle is column 4 and
        // remark is column 8; with offset 3, they are 7 and 11. Only id and the TEXT columns pass
        // through isNull.
        return new ViewHistory(
            cursor.isNull(offset) ? null : cursor.getLong(offset), // id
            cursor.getInt(offset + 1), // kind
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // coverUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // subtitle
            cursor.getInt(offset + 5), // count
            cursor.getInt(offset + 6), // sortIndex
            cursor.getInt(offset + 7), // stock
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // remark
        );
    }

    @Override
    public void readEntity(Cursor cursor, ViewHistory entity, int offset) {
        // Refills an existing entity in place, using the same column mapping as the constructing
        // reader.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setKind(cursor.getInt(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCoverUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSubtitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCount(cursor.getInt(offset + 5));
        entity.setSortIndex(cursor.getInt(offset + 6));
        entity.setStock(cursor.getInt(offset + 7));
        entity.setRemark(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(ViewHistory entity, long rowId) {
        // Receives the row id of the insert, so the entity carries its key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ViewHistory entity) {
        // Null-safe, unlike hasKey, which dereferences the entity directly.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ViewHistory entity) {
        // False means the id is still null, as for an entity not yet inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True because the entity has setters, which updateKeyAfterInsert and the in-place
        // readEntity depend on.
        return true;
    }

}
