package club.gallator.zhubao.dao.helper;

import club.gallator.zhubao.app.JewelleryApp;
import club.gallator.zhubao.dao.ChatRelationshipDao;
import club.gallator.zhubao.dao.RelationshipChatUserDao;
import club.gallator.zhubao.dao.entity.ChatRelation;
import club.gallator.zhubao.dao.entity.ChatUser;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Helper class for managing ChatUser entities in the database.
 * Provides methods for CRUD operations and specialized queries on chat user relationships.
 */
public class RelationshipChatUserHelper {
    
    /**
     * Gets the RelationshipChatUserDao instance from the application's DaoSession.
     * 
     * @return RelationshipChatUserDao instance
     */
    public static RelationshipChatUserDao getDao() {
        // Needs the application's session to be initialised first.
        return JewelleryApp.getDaoSession().getRelationshipChatUserDao();
    }
    
    /**
     * Creates a new query builder for ChatUser entities.
     * 
     * @return QueryBuilder instance for constructing database queries
     */
    public static QueryBuilder<ChatUser> queryBuilder() {
        return getDao().queryBuilder();
    }
    

    /**
     * Inserts or replaces a single chat user record in the database.
     * 
     * @param entity The ChatUser entity to save
     */
    public static void save(ChatUser entity) {
        getDao().insertOrReplace(entity);
    }

    /**
     * Updates a chat user record in the database.
     * 
     * @param entity The ChatUser entity to update
     */
    public static void update(ChatUser entity) {
        getDao().update(entity);
    }

    /**
     * Counts the chat relationship records newer than the last seen time of each flagged chat user.
     * 
     * @return The total count over all flagged chat users
     */
    public static long countUnread() {
        // Runs one count query per flagged user, so the cost grows with the number of flagged
        // users.
        List<ChatUser> list = loadFlagged();
        long size = 0;
        if (list != null) {
            for (ChatUser entity : list) {
                // A new builder is made on each pass, because where() adds conditions to the
                // builder it is called on.
                QueryBuilder<ChatRelation> qb = ChatRelationshipHelper.queryChatRelationships();
                WhereCondition w1 = ChatRelationshipDao.Properties.CreatedAt.gt(entity.getLastSeenAt());
                WhereCondition w2 = ChatRelationshipDao.Properties.UserId.eq(entity.getId());
                size += qb.where(qb.and(w1,w2)).count();
            }
        }
        return size;
    }

    /**
     * Stops at the first flagged user whose latest record is newer than their last-seen time. The
     * flag test is property Gender equal to 1, the same as loadFlagged.
     */
    public static boolean hasUnread() {
        List<ChatUser> list = queryBuilder()
                .where(RelationshipChatUserDao.Properties.Gender.eq(1))
                .list();
        if (list != null) {
            for (ChatUser entity : list) {
                ChatRelation latest = ChatRelationshipHelper.loadLatest(entity.getId());
                if (latest != null && entity.getLastSeenAt() < latest.getCreatedAt()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Loads all chat user records from the database.
     * 
     * @return List of all ChatUser entities
     */
    public static List<ChatUser> loadAll() {
        return queryBuilder().list();
    }

    /**
     * Loads all flagged chat user records.
     * 
     * @return List of flagged ChatUser entities
     */
    public static List<ChatUser> loadFlagged() {
        return queryBuilder()
                .where(RelationshipChatUserDao.Properties.Gender.eq(1))
                .list();
    }

    /**
     * Sets the last seen time of a chat user to the current time.
     * 
     * @param id The key of the chat user
     */
    public static void markTimestamp(Long id) {
        ChatUser entity = loadById(id);
        // Wall-clock milliseconds. A missing id gives a null entity, and this line then throws
        // NullPointerException.
        entity.setLastSeenAt(System.currentTimeMillis());
        update(entity);
    }

    /**
     * Deletes a chat user entity from the database.
     * 
     * @param id The key of the chat user
     */
    public static void deleteById(long id) {
        getDao().deleteByKey(id);
    }

    /**
     * Loads a chat user entity from the database.
     * 
     * @param id The key of the chat user
     * @return The ChatUser entity, or null if not found
     */
    public static ChatUser loadById(long id) {
        return getDao().load(id);
    }

    /**
     * Counts the chat relationship records newer than the last seen time of a chat user.
     * 
     * @param id The key of the chat user
     * @return The number of newer records
     */
    public static long countNewerThan(Long id) {
        // A missing id makes local null, and the next statement throws NullPointerException.
        ChatUser local = loadById(id);
        QueryBuilder<ChatRelation> qb = ChatRelationshipHelper.queryChatRelationships();
        WhereCondition w1 = ChatRelationshipDao.Properties.CreatedAt.gt(local.getLastSeenAt());
        WhereCondition w2 = ChatRelationshipDao.Properties.UserId.eq(id);
        return qb.where(qb.and(w1,w2)).count();
    }

    /**
     * Checks whether the latest chat relationship record is newer than the last seen time of a chat user.
     * 
     * @param id The key of the chat user
     * @return true if a newer record exists
     */
    public static boolean hasNewer(Long id) {
        // A missing id throws NullPointerException on getId.
        ChatUser entity = loadById(id);
        ChatRelation latest = ChatRelationshipHelper.loadLatest(entity.getId());
        return latest != null && entity.getLastSeenAt() < latest.getCreatedAt();
    }

    /**
     * Checks whether a chat user exists and its value equals 1.
     * 
     * @param chatId The key of the chat user
     * @return true if the chat user exists and the value is 1
     */
    public static boolean isFlagged(long chatId) {
        ChatUser entity = loadById(chatId);
        if (entity == null) return false;
        // A missing row returns false here, whereas the other lookups by id throw.
        return entity.getGender() == 1;
    }
}
