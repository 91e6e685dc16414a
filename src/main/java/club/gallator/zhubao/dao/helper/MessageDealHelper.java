package club.gallator.zhubao.dao.helper;

import club.gallator.zhubao.app.JewelleryApp;
import club.gallator.zhubao.dao.MessageDealDao;
import club.gallator.zhubao.dao.entity.CartItem;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Helper class for managing MessageDeal entities in the database.
 * Provides methods for CRUD operations on deal-related messages.
 */
public class MessageDealHelper implements GenericStore<CartItem> {

    /**
     * Lazy singleton with no synchronisation, so two threads calling it at once can each create an
     * instance.
     */
    private static MessageDealHelper instance;

    static MessageDealHelper getInstance() {
        if (instance == null) {
            instance = new MessageDealHelper();
        }
        return instance;
    }
    /**
     * Gets the MessageDealDao instance from the application's DaoSession.
     * 
     * @return MessageDealDao instance
     */
    private MessageDealDao getDao() {
        return JewelleryApp.getDaoSession().getMessageDealDao();
    }
    
    /**
     * Creates a new query builder for MessageDeal entities.
     * 
     * @return QueryBuilder instance for constructing database queries
     */
    private QueryBuilder<CartItem> queryBuilder() {
        return getDao().queryBuilder();
    }
    
    /**
     * Loads all deal-related messages in descending order.
     * 
     * @return List of MessageDeal entities
     */
    @Override
    public List<CartItem> loadAll() {
        // Newest-first order by property AddedAt.
        return queryBuilder().orderDesc(MessageDealDao.Properties.AddedAt).list();
    }
    
    /**
     * Deletes all deal-related messages from the database.
     */
    @Override
    public void deleteAll() {
        getDao().deleteAll();
    }

    /**
     * Inserts or replaces a single deal-related message in the database.
     * 
     * @param entity The MessageDeal entity to insert
     */
    @Override
    public void insert(CartItem entity) {
        // Insert-or-replace, so a duplicate key overwrites the existing row.
        getDao().insertOrReplace(entity);
    }
    
    /**
     * Inserts or replaces multiple deal-related messages in a single transaction.
     * 
     * @param entityList List of MessageDeal entities to insert
     */
    @Override
    public void insertAll(List<CartItem> entityList) {
        // Runs in one transaction, so a failure partway leaves none of the rows saved.
        getDao().insertOrReplaceInTx(entityList);
    }
}
