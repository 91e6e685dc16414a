/*
 * Maps ChatUser objects to rows of the RELATIONSHIP_CHAT_USER table through greenDAO's
 * AbstractDao. Unlike the other DAOs shown, the key is a primitive long and _id is NOT NULL, so
 * the entity's own id is bound on every insert rather than chosen by SQLite. Property ordinals,
 * the column order in createTable, the indexes in bindValues and the offsets in both readEntity
 * methods share one sequence, id through level, and must change together.
 */
package club.gallator.zhubao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import club.gallator.zhubao.dao.entity.ChatUser;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RELATIONSHIP_CHAT_USER": relationship chat users (ChatUser).
 */
public class RelationshipChatUserDao extends AbstractDao<ChatUser, Long> {

    public static final String TABLENAME = "RELATIONSHIP_CHAT_USER";

    /**
     * Properties of entity ChatUser, by column order.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is a primitive long, so no entity can be without a key; the other primitive
         * properties map to NOT NULL columns.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Nickname = new Property(1, String.class, "nickname", false, "NICKNAME");
        public final static Property Avatar = new Property(2, String.class, "avatar", false, "AVATAR");
        public final static Property Gender = new Property(3, int.class, "gender", false, "GENDER");
        public final static Property Phone = new Property(4, String.class, "phone", false, "PHONE");
        public final static Property CreatedAt = new Property(5, long.class, "createdAt", false, "CREATED_AT");
        public final static Property LastSeenAt = new Property(6, long.class, "lastSeenAt", false, "LAST_SEEN_AT");
        public final static Property Level = new Property(7, int.class, "level", false, "LEVEL");
    }

    public RelationshipChatUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a second call does nothing; with false, it fails when the table
        // already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"RELATIONSHIP_CHAT_USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," +
                "\"NICKNAME\" TEXT ," +
                "\"AVATAR\" TEXT ," +
                "\"GENDER\" INTEGER NOT NULL ," +
                "\"PHONE\" TEXT ," +
                "\"CREATED_AT\" INTEGER NOT NULL ," +
                "\"LAST_SEEN_AT\" INTEGER NOT NULL ," +
                "\"LEVEL\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws; with true, the call does nothing
        // in that case.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RELATIONSHIP_CHAT_USER\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatUser entity) {
        // The statement may be reused, and null strings below are skipped, which leaves them NULL
        // in SQLite. Clearing first keeps a previous user's values out of this row.
        stmt.clearBindings();
        // The id is bound without a check, so a plain insert of an id already present breaks the
        // primary key constraint. An id of 0 is stored as 0.
        stmt.bindLong(1, entity.getId());
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(2, nickname);
        }
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(3, avatar);
        }
        stmt.bindLong(4, entity.getGender());
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }
        stmt.bindLong(6, entity.getCreatedAt());
        stmt.bindLong(7, entity.getLastSeenAt());
        stmt.bindLong(8, entity.getLevel());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatUser entity) {
        // Wraps the Android statement so that both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No isNull check is made, because the _id column is declared NOT NULL.
        return cursor.getLong(offset);
    }

    @Override
    public ChatUser readEntity(Cursor cursor, int offset) {
        // Reads each column at offset plus its ordinal. With offset 0, phone is column 4 and level
        // is column 7; with offset 2, they are 6 and 9. Only the TEXT columns pass through isNull.
        return new ChatUser(
            cursor.getLong(offset), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nickname
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // avatar
            cursor.getInt(offset + 3), // gender
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // phone
            cursor.getLong(offset + 5), // createdAt
            cursor.getLong(offset + 6), // lastSeenAt
            cursor.getInt(offset + 7) // level
        );
    }

    @Override
    public void readEntity(Cursor cursor, ChatUser entity, int offset) {
        // Refills an existing entity in place, using the same column mapping as the constructing
        // reader.
        entity.setId(cursor.getLong(offset));
        entity.setNickname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAvatar(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGender(cursor.getInt(offset + 3));
        entity.setPhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreatedAt(cursor.getLong(offset + 5));
        entity.setLastSeenAt(cursor.getLong(offset + 6));
        entity.setLevel(cursor.getInt(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(ChatUser entity, long rowId) {
        // Because the id was bound before the insert, the row id received here equals that id for
        // this INTEGER PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChatUser entity) {
        // The long id is boxed; a null entity gives null.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ChatUser entity) {
        // Throws for every entity, so no code path may call hasKey on this DAO.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True because the entity has setters, which updateKeyAfterInsert and the in-place
        // readEntity depend on.
        return true;
    }

}
