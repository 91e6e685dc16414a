/*
 * Maps GoodsDetail objects, the items in the shopping bag, to rows of the SHOPPING_BAG table for
 * greenDAO. bindValues writes an entity's twelve fields into statement parameters 1 to 12, and the
 * two readEntity methods read the same twelve columns back from a cursor, one building a new
 * object and one refilling an existing one. Properties, the CREATE TABLE list, the bind indexes
 * and the cursor offsets all follow one column order, so any change to a column must be made in
 * each of them.
 */
package club.gallator.zhubao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import club.gallator.zhubao.dao.entity.GoodsDetail;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SHOPPING_BAG": shopping bag items (GoodsDetail).
 */
public class ShoppingBagDao extends AbstractDao<GoodsDetail, Long> {

    public static final String TABLENAME = "SHOPPING_BAG";

    /**
     * Properties of entity GoodsDetail, by column order.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key column _id; every other ordinal is one less than its bind index in
         * bindValues and equal to its offset step in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Stock = new Property(1, int.class, "stock", false, "STOCK");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Cover = new Property(3, String.class, "cover", false, "COVER");
        public final static Property Brand = new Property(4, String.class, "brand", false, "BRAND");
        /**
         * Price, original price and rating are Java floats kept in REAL columns.
         */
        public final static Property Price = new Property(5, float.class, "price", false, "PRICE");
        public final static Property OriginalPrice = new Property(6, float.class, "originalPrice", false, "ORIGINAL_PRICE");
        public final static Property AttrsJson = new Property(7, String.class, "attrsJson", false, "ATTRS_JSON");
        public final static Property Status = new Property(8, int.class, "status", false, "STATUS");
        /**
         * createdAt is a long number stored as INTEGER, not a text date.
         */
        public final static Property CreatedAt = new Property(9, long.class, "createdAt", false, "CREATED_AT");
        public final static Property Sales = new Property(10, int.class, "sales", false, "SALES");
        public final static Property Rating = new Property(11, float.class, "rating", false, "RATING");
    }

    public ShoppingBagDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Primitive fields get NOT NULL columns, while strings and the key may be NULL; bindValues
        // and readEntity rely on that split.
        db.execSQL("CREATE TABLE " + constraint + "\"SHOPPING_BAG\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"STOCK\" INTEGER NOT NULL ," +
                "\"NAME\" TEXT ," +
                "\"COVER\" TEXT ," +
                "\"BRAND\" TEXT ," +
                "\"PRICE\" REAL NOT NULL ," +
                "\"ORIGINAL_PRICE\" REAL NOT NULL ," +
                "\"ATTRS_JSON\" TEXT ," +
                "\"STATUS\" INTEGER NOT NULL ," +
                "\"CREATED_AT\" INTEGER NOT NULL ," +
                "\"SALES\" INTEGER NOT NULL ," +
                "\"RATING\" REAL NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHOPPING_BAG\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GoodsDetail entity) {
        // Clearing the bindings first makes each skipped null string (name, cover, brand,
        // attrsJson) go in as NULL instead of a value left over from an earlier bind of the same
        // statement.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitives have no null case, so stock, status, createdAt, sales and the floats are
        // always bound.
        stmt.bindLong(2, entity.getStock());
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(4, cover);
        }
        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(5, brand);
        }
        // bindDouble widens the float: 19.99f is stored as 19.989999771118164, and getFloat in
        // readEntity narrows it back to 19.99f.
        stmt.bindDouble(6, entity.getPrice());
        stmt.bindDouble(7, entity.getOriginalPrice());
        String attrsJson = entity.getAttrsJson();
        if (attrsJson != null) {
            stmt.bindString(8, attrsJson);
        }
        stmt.bindLong(9, entity.getStatus());
        stmt.bindLong(10, entity.getCreatedAt());
        stmt.bindLong(11, entity.getSales());
        stmt.bindDouble(12, entity.getRating());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GoodsDetail entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public GoodsDetail readEntity(Cursor cursor, int offset) {
        // Columns are read from offset on; at offset 0 the id is column 0 and the rating column
        // 11. Primitive columns skip the isNull check because their NOT NULL schema keeps them
        // filled.
        return new GoodsDetail(
            cursor.isNull(offset) ? null : cursor.getLong(offset), // id
            cursor.getInt(offset + 1), // stock
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cover
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // brand
            cursor.getFloat(offset + 5), // price
            cursor.getFloat(offset + 6), // originalPrice
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // attrsJson
            cursor.getInt(offset + 8), // status
            cursor.getLong(offset + 9), // createdAt
            cursor.getInt(offset + 10), // sales
            cursor.getFloat(offset + 11) // rating
        );
    }

    @Override
    public void readEntity(Cursor cursor, GoodsDetail entity, int offset) {
        // Refills an entity that already exists instead of creating one, with the same column
        // order as the constructor call above.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setStock(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCover(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBrand(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPrice(cursor.getFloat(offset + 5));
        entity.setOriginalPrice(cursor.getFloat(offset + 6));
        entity.setAttrsJson(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStatus(cursor.getInt(offset + 8));
        entity.setCreatedAt(cursor.getLong(offset + 9));
        entity.setSales(cursor.getInt(offset + 10));
        entity.setRating(cursor.getFloat(offset + 11));
    }

    @Override
    protected final Long updateKeyAfterInsert(GoodsDetail entity, long rowId) {
        // The row id from the insert is set as the entity's id and returned as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GoodsDetail entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(GoodsDetail entity) {
        // True once the entity has an id, from an insert or from being read out of the table.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO set the key after insert.
        return true;
    }

}
