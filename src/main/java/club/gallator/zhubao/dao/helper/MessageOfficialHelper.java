package club.gallator.zhubao.dao.helper;

import club.gallator.zhubao.app.JewelleryApp;
import club.gallator.zhubao.dao.MessageOfficialDao;
import club.gallator.zhubao.dao.entity.ViewHistory;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Helper class for managing MessageOfficial entities in the database.
 * Provides methods for CRUD operations on official messages.
 */
public class MessageOfficialHelper implements GenericStore<ViewHistory> {

    /**
     * Lazy singleton with no locking.
     */
    private static MessageOfficialHelper instance;

    static MessageOfficialHelper getInstance() {
        if (instance == null) {
            instance = new MessageOfficialHelper();
        }
        return instance;
    }
    /**
     * Gets the MessageOfficialDao instance from the application's DaoSession.
     * 
     * @return MessageOfficialDao instance
     */
    private MessageOfficialDao getDao() {
        return JewelleryApp.getDaoSession().getMessageOfficialDao();
    }
    
    /**
     * Creates a new query builder for MessageOfficial entities.
     * 
     * @return QueryBuilder instance for constructing database queries
     */
    private QueryBuilder<ViewHistory> queryBuilder() {
        return getDao().queryBuilder();
    }
    
    /**
     * Loads all official messages in descending order.
     * 
     * @return List of MessageOfficial entities
     */
    @Override
    public List<ViewHistory> loadAll() {
        // Unlike the other two message stores, this one orders by property Kind.
        return queryBuilder().orderDesc(MessageOfficialDao.Properties.Kind).list();
    }
    
    /**
     * Deletes all official messages from the database.
     */
    @Override
    public void deleteAll() {
        getDao().deleteAll();
    }

    /**
     * Inserts or replaces a single official message in the database.
     * 
     * @param entity The MessageOfficial entity to insert
     */
    @Override
    public void insert(ViewHistory entity) {
        getDao().insertOrReplace(entity);
    }
    
    /**
     * Inserts or replaces multiple official messages in a single transaction.
     * 
     * @param entityList List of MessageOfficial entities to insert
     */
    @Override
    public void insertAll(List<ViewHistory> entityList) {
        // Writes the whole list in one transaction.
        getDao().insertOrReplaceInTx(entityList);
    }
}
