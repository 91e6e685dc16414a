package club.gallator.zhubao.dao.helper;

import club.gallator.zhubao.app.JewelleryApp;
import club.gallator.zhubao.dao.ChatRelationshipDao;
import club.gallator.zhubao.dao.entity.ChatRelation;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Helper class for managing chat relationships in the database.
 * Provides methods for creating, updating, and querying chat relationship records.
 */
public class ChatRelationshipHelper {
    
    /**
     * Gets the ChatRelationshipDao instance from the application's DaoSession.
     * 
     * @return ChatRelationshipDao instance
     */
    public static ChatRelationshipDao getDao() {
        // Needs the application's session to be initialised first.
        return JewelleryApp.getDaoSession().getChatRelationshipDao();
    }
    
    /**
     * Creates a new query builder for ChatRelationship entities.
     * 
     * @return QueryBuilder instance for constructing database queries
     */
    public static QueryBuilder<ChatRelation> queryChatRelationships() {
        return getDao().queryBuilder();
    }
    
    /**
     * Inserts or replaces a single chat relationship record in the database.
     * 
     * @param entity The ChatRelationship entity to save
     * @return The ID of the saved entity
     */
    public static Long save(ChatRelation entity) {
        // Returns the row key, which is new for an inserted row and unchanged for a replaced one.
        return getDao().insertOrReplace(entity);
    }
    
    /**
     * Loads the latest chat relationship record for a specific chat.
     * 
     * @param chatId The ID of the chat to query
     * @return The latest ChatRelationship entity for the chat, or null if none found
     */
    public static ChatRelation loadLatest(long chatId) {
        // Only one row is requested. Property CreatedAt is the ordering column, so "latest" means
        // the largest CreatedAt value.
        List<ChatRelation> result = queryChatRelationships()
                .where(ChatRelationshipDao.Properties.UserId.eq(chatId))
                .orderDesc(ChatRelationshipDao.Properties.CreatedAt)
                .limit(1)
                .list();
        return (result != null && !result.isEmpty()) ? result.get(0) : null;
    }

    /**
     * Inserts or replaces multiple chat relationship records in the database.
     * 
     * @param entityList List of ChatRelationship entities to save
     */
    public static void saveAll(List<ChatRelation> entityList) {
        getDao().insertOrReplaceInTx(entityList);
    }

    /**
     * Updates a chat relationship record in the database.
     * 
     * @param entity The ChatRelationship entity to update
     */
    public static void update(ChatRelation entity) {
        getDao().update(entity);
    }

    /**
     * Updates the enabled status of a chat relationship record.
     * 
     * @param id The ID of the record to update
     * @param flag The new enabled status
     */
    public static void updateFlag(Long id, boolean flag) {
        // A key that does not exist loads null, and the next line then throws
        // NullPointerException.
        ChatRelation entity = getDao().load(id);
        entity.setEnabled(flag);
        update(entity);
    }

    /**
     * Loads all chat relationship records for a specific chat.
     * 
     * @param chatId The ID of the chat to query
     * @return List of ChatRelationship entities for the chat
     */
    public static List<ChatRelation> loadByChatId(long chatId) {
        return queryChatRelationships()
                .where(ChatRelationshipDao.Properties.UserId.eq(chatId))
                .orderAsc(ChatRelationshipDao.Properties.CreatedAt)
                .list();
    }

    /**
     * Loads a chat relationship record by its key.
     * 
     * @param id The key of the record
     * @return The ChatRelationship entity, or null if not found
     */
    public static ChatRelation loadById(Long id) {
        return getDao().load(id);
    }

    /**
     * Sets the score of a chat relationship record.
     * 
     * @param id The key of the record to update
     * @param score The new score
     */
    public static void updateAmount(Long id, float score) {
        // A missing key throws NullPointerException here as well.
        ChatRelation entity = getDao().load(id);
        entity.setScore(score);
        update(entity);
    }

    /**
     * Deletes all chat relationship records for a specific chat.
     * 
     * @param chatId The ID of the chat
     */
    public static void deleteByChatId(long chatId) {
        // The matching rows are loaded first and then deleted in one transaction; an empty match
        // deletes nothing.
        getDao().deleteInTx(loadByChatId(chatId));
    }

    /**
     * Deletes all chat relationship records from the database.
     */
    public static void deleteAll() {
        getDao().deleteAll();
    }

    /**
     * Loads one chat relationship record per chat.
     * 
     * @return List of ChatRelationship entities grouped by chat
     */
    public static List<ChatRelation> loadGroupedByChat() {
        // The raw clause "1 GROUP BY USER_ID" is appended to the WHERE clause. Each chat then yields
        // one row, and SQLite picks which row. The orderDesc call sorts the grouped rows, not the rows
        // inside each group.
        String sql = "1 GROUP BY " + ChatRelationshipDao.Properties.UserId.columnName;
        return queryChatRelationships()
                .where(new WhereCondition.StringCondition(sql))
                .orderDesc(ChatRelationshipDao.Properties.CreatedAt)
                .list();
    }
}
