/*
 * Maps CartItem objects to rows of the MESSAGE_DEAL table through greenDAO's AbstractDao. The
 * Property ordinals, the column order in createTable, the indexes in bindValues and the offsets in
 * both readEntity methods share one sequence, id through price. Adding or moving a column means
 * changing all four together. An insert with a null id lets SQLite choose the key, and
 * updateKeyAfterInsert copies that key back to the entity.
 */
package club.gallator.zhubao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import club.gallator.zhubao.dao.entity.CartItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MESSAGE_DEAL": deal messages (CartItem).
 */
public class MessageDealDao extends AbstractDao<CartItem, Long> {

    public static final String TABLENAME = "MESSAGE_DEAL";

    /**
     * Properties of entity CartItem, by column order.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id uses a wrapper type. Every other numeric property is primitive, which is why its
         * column is NOT NULL and bindValues binds it without a null check.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Quantity = new Property(1, int.class, "quantity", false, "QUANTITY");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property CoverUrl = new Property(3, String.class, "coverUrl", false, "COVER_URL");
        public final static Property AddedAt = new Property(4, long.class, "addedAt", false, "ADDED_AT");
        public final static Property Count = new Property(5, int.class, "count", false, "COUNT");
        public final static Property SortIndex = new Property(6, int.class, "sortIndex", false, "SORT_INDEX");
        public final static Property Stock = new Property(7, int.class, "stock", false, "STOCK");
        public final static Property Spec = new Property(8, String.class, "spec", false, "SPEC");
        public final static Property Remark = new Property(9, String.class, "remark", false, "REMARK");
        public final static Property Price = new Property(10, float.class, "price", false, "PRICE");
    }

    public MessageDealDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a second call does nothing; with false, it fails when the table
        // already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_DEAL\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"QUANTITY\" INTEGER NOT NULL ," +
                "\"TITLE\" TEXT ," +
                "\"COVER_URL\" TEXT ," +
                "\"ADDED_AT\" INTEGER NOT NULL ," +
                "\"COUNT\" INTEGER NOT NULL ," +
                "\"SORT_INDEX\" INTEGER NOT NULL ," +
                "\"STOCK\" INTEGER NOT NULL ," +
                "\"SPEC\" TEXT ," +
                "\"REMARK\" TEXT ," +
                "\"PRICE\" REAL NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws; with true, the call does nothing
        // in that case.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_DEAL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CartItem entity) {
        // The statement may be reused, and null strings below are skipped rather than bound.
        // SQLite reads an unbound parameter as NULL, so without this clear a previous row's value
        // would leak into this one.
        stmt.clearBindings();
        Long id = entity.getId();
        // Leaving _id unbound makes it NULL, so SQLite assigns the next row id to this INTEGER
        // PRIMARY KEY.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are bound without a check, so a zero quantity is stored as 0, not as
        // NULL.
        stmt.bindLong(2, entity.getQuantity());
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(4, coverUrl);
        }
        stmt.bindLong(5, entity.getAddedAt());
        stmt.bindLong(6, entity.getCount());
        stmt.bindLong(7, entity.getSortIndex());
        stmt.bindLong(8, entity.getStock());
        String spec = entity.getSpec();
        if (spec != null) {
            stmt.bindString(9, spec);
        }
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(10, remark);
        }
        // The float price is widened to double for binding and read back with getFloat, so it
        // keeps float precision: 19.99f comes back as the same float, not as a more exact double.
        stmt.bindDouble(11, entity.getPrice());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CartItem entity) {
        // Wraps the Android statement so that both overloads share the one binding routine above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset is the index of this entity's first column in the cursor; a NULL _id gives a null
        // key.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public CartItem readEntity(Cursor cursor, int offset) {
        // Reads each column at offset plus its ordinal. With offset 0, title is column 2 and price
        // is column 10; with offset 2, they move to 4 and 12. Only id and the TEXT columns, which
        // can be NULL, pass through isNull.
        return new CartItem(
            cursor.isNull(offset) ? null : cursor.getLong(offset), // id
            cursor.getInt(offset + 1), // quantity
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // coverUrl
            cursor.getLong(offset + 4), // addedAt
            cursor.getInt(offset + 5), // count
            cursor.getInt(offset + 6), // sortIndex
            cursor.getInt(offset + 7), // stock
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // spec
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // remark
            cursor.getFloat(offset + 10) // price
        );
    }

    @Override
    public void readEntity(Cursor cursor, CartItem entity, int offset) {
        // Refills an existing entity in place, using the same column mapping as the constructing
        // reader.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setQuantity(cursor.getInt(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCoverUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAddedAt(cursor.getLong(offset + 4));
        entity.setCount(cursor.getInt(offset + 5));
        entity.setSortIndex(cursor.getInt(offset + 6));
        entity.setStock(cursor.getInt(offset + 7));
        entity.setSpec(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRemark(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPrice(cursor.getFloat(offset + 10));
    }

    @Override
    protected final Long updateKeyAfterInsert(CartItem entity, long rowId) {
        // Receives the row id that SQLite returned for the insert, so the entity carries its key
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CartItem entity) {
        // Null-safe, unlike hasKey, which dereferences the entity directly.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(CartItem entity) {
        // False means the id is still null, as for an entity built in code and not yet inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True because the entity has setters, which updateKeyAfterInsert and the in-place
        // readEntity depend on.
        return true;
    }

}
