/*
 * Maps SearchHistory objects to rows of the SEARCH_KEYS table for greenDAO. createTable and
 * dropTable manage the schema, bindValues turns an entity into statement parameters for insert or
 * update, and the readEntity methods rebuild entities from a query cursor. The column order is
 * shared by the Properties ordinals, the CREATE TABLE list, the bind indexes (ordinal plus one)
 * and the cursor offsets, so a column that is added or moved must change in all four together.
 */
package club.gallator.zhubao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import club.gallator.zhubao.dao.entity.SearchHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SEARCH_KEYS": search keys (SearchHistory).
 */
public class SearchKeysDao extends AbstractDao<SearchHistory, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "SEARCH_KEYS";

    /**
     * Properties of entity SearchHistory, by column order.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key; its column _id is declared INTEGER PRIMARY KEY, so SQLite
         * uses it as the row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Keyword = new Property(1, String.class, "keyword", false, "KEYWORD");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
    }

    public SearchKeysDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists true this does nothing on a database that already has the table; with
        // false a second call fails.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_KEYS\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"KEYWORD\" TEXT ," +
                "\"TYPE\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_KEYS\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchHistory entity) {
        // The statement may be reused, so the clear comes first: a null id or keyword is skipped
        // below, and without the clear the previous entity's value would be written in place of
        // NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(2, keyword);
        }
        stmt.bindLong(3, entity.getType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchHistory entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public SearchHistory readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start; with offset 3 the id
        // comes from column 3, the keyword from 4 and the type from 5.
        return new SearchHistory(
            cursor.isNull(offset) ? null : cursor.getLong(offset), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // keyword
            cursor.getInt(offset + 2) // type
        );
    }

    @Override
    public void readEntity(Cursor cursor, SearchHistory entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setKeyword(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(SearchHistory entity, long rowId) {
        // The row id SQLite gave the insert becomes the entity's key, so a new entity has its id
        // once it is saved.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearchHistory entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SearchHistory entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write the key back through updateKeyAfterInsert.
        return true;
    }

}
