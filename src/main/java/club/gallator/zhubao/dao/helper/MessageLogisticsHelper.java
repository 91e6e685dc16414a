package club.gallator.zhubao.dao.helper;

import club.gallator.zhubao.app.JewelleryApp;
import club.gallator.zhubao.dao.MessageLogisticsDao;
import club.gallator.zhubao.dao.entity.Favorite;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Helper class for managing MessageLogistics entities in the database.
 * Provides methods for CRUD operations on logistics-related messages.
 */
public class MessageLogisticsHelper implements GenericStore<Favorite> {

    /**
     * Lazy singleton with no locking; concurrent first calls can create more than one instance.
     */
    private static MessageLogisticsHelper instance;

    static MessageLogisticsHelper getInstance() {
        if (instance == null) {
            instance = new MessageLogisticsHelper();
        }
        return instance;
    }
    /**
     * Gets the MessageLogisticsDao instance from the application's DaoSession.
     * 
     * @return MessageLogisticsDao instance
     */
    private MessageLogisticsDao getDao() {
        return JewelleryApp.getDaoSession().getMessageLogisticsDao();
    }
    
    /**
     * Creates a new query builder for MessageLogistics entities.
     * 
     * @return QueryBuilder instance for constructing database queries
     */
    private QueryBuilder<Favorite> queryBuilder() {
        return getDao().queryBuilder();
    }
    
    /**
     * Loads all logistics-related messages in descending order.
     * 
     * @return List of MessageLogistics entities
     */
    @Override
    public List<Favorite> loadAll() {
        // Sorted by property AddedAt, largest value first.
        return queryBuilder().orderDesc(MessageLogisticsDao.Properties.AddedAt).list();
    }
    
    /**
     * Deletes all logistics-related messages from the database.
     */
    @Override
    public void deleteAll() {
        getDao().deleteAll();
    }

    /**
     * Inserts or replaces a single logistics-related message in the database.
     * 
     * @param entity The MessageLogistics entity to insert
     */
    @Override
    public void insert(Favorite entity) {
        // Insert-or-replace overwrites any row with the same key.
        getDao().insertOrReplace(entity);
    }
    
    /**
     * Inserts or replaces multiple logistics-related messages in a single transaction.
     * 
     * @param entityList List of MessageLogistics entities to insert
     */
    @Override
    public void insertAll(List<Favorite> entityList) {
        // Runs in one transaction, so either every row is written or none is.
        getDao().insertOrReplaceInTx(entityList);
    }
}
