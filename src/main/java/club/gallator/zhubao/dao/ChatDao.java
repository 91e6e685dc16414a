/*
 * Maps OrderItem objects to rows of the CHAT table through greenDAO's AbstractDao, keyed by a
 * Long, using the same scheme as AgentDao. Properties ordinals fix column positions, bindValues
 * writes at ordinal plus one, readEntity reads at offset plus ordinal, and a new rowid is written
 * back after insert. Type and status are nullable Integer columns here, while amount is a
 * primitive long that is never null.
 */
package club.gallator.zhubao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import club.gallator.zhubao.dao.entity.OrderItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CHAT": customer-service chat records (OrderItem).
 */
public class ChatDao extends AbstractDao<OrderItem, Long> {

    public static final String TABLENAME = "CHAT";

    /**
     * Properties of entity OrderItem, by column order.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * An Integer, not an int, so the TYPE column allows NULL. STATUS below is the same.
         */
        public final static Property Type = new Property(1, Integer.class, "type", false, "TYPE");
        public final static Property Status = new Property(2, Integer.class, "status", false, "STATUS");
        public final static Property Remark = new Property(3, String.class, "remark", false, "REMARK");
        public final static Property Code = new Property(4, String.class, "code", false, "CODE");
        public final static Property Title = new Property(5, String.class, "title", false, "TITLE");
        /**
         * A primitive long, so AMOUNT is the only column declared NOT NULL.
         */
        public final static Property Amount = new Property(6, long.class, "amount", false, "AMOUNT");
    }

    public ChatDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here must match the Properties ordinals, since reads and binds go by
        // position, not by name.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"TYPE\" INTEGER ," +
                "\"STATUS\" INTEGER ," +
                "\"REMARK\" TEXT ," +
                "\"CODE\" TEXT ," +
                "\"TITLE\" TEXT ," +
                "\"AMOUNT\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OrderItem entity) {
        // Clears the previous bindings so that skipped null fields become NULL rather than an
        // earlier entity's values.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // A null type is left unbound and stored as NULL. A non-null one is widened from int to
        // long for bindLong.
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
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(5, code);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }
        // Bound at index 7, the last column, with no null check, since amount is declared long in
        // Properties.
        stmt.bindLong(7, entity.getAmount());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OrderItem entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public OrderItem readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset + 6. A row whose TYPE is NULL passes null for type
        // instead of 0, and the same holds for status.
        return new OrderItem(
            cursor.isNull(offset) ? null : cursor.getLong(offset), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // status
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // remark
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // code
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // title
            cursor.getLong(offset + 6) // amount
        );
    }

    @Override
    public void readEntity(Cursor cursor, OrderItem entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setStatus(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setRemark(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Amount is read without a null check, matching its NOT NULL column.
        entity.setAmount(cursor.getLong(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(OrderItem entity, long rowId) {
        // Stores the rowid SQLite assigned, so this OrderItem can later be updated or deleted by
        // key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OrderItem entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(OrderItem entity) {
        // Unlike getKey, this dereferences entity without a null check, so callers must pass a
        // non-null OrderItem.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True because OrderItem is changed in place through setters by readEntity and
        // updateKeyAfterInsert.
        return true;
    }

}
