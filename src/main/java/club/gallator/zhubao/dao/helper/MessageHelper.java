package club.gallator.zhubao.dao.helper;

import club.gallator.zhubao.dao.entity.CartItem;
import club.gallator.zhubao.dao.entity.Favorite;
import club.gallator.zhubao.dao.entity.ViewHistory;

import java.util.List;

/**
 * Helper class for managing different types of messages in the application.
 * Provides methods for CRUD operations on official messages, logistics messages, and deal messages.
 */
public class MessageHelper {

    /**
     * Lazy singleton with no synchronisation.
     */
    private static MessageHelper instance;
    public static MessageHelper getInstance() {
        if (instance == null) {
            instance = new MessageHelper();
        }
        return instance;
    }

    /**
     * The three stores are fetched once, when this instance is created, and the same stores are
     * used afterwards.
     */
    private MessageOfficialHelper officialHelper = MessageOfficialHelper.getInstance();
    private MessageLogisticsHelper logisticsHelper = MessageLogisticsHelper.getInstance();
    private MessageDealHelper dealHelper = MessageDealHelper.getInstance();

    // Message type constants
    public static final int TYPE_DEAL = 1;
    public static final int TYPE_LOGISTICS = 2;
    public static final int TYPE_OFFICIAL = 3;

    /**
     * Saves an official message to the database.
     * 
     * @param entity The official message entity to save
     */
    public void saveOfficial(ViewHistory entity) {
        // Insert-or-replace semantics come from the underlying store.
        officialHelper.insert(entity);
    }
    
    /**
     * Loads all official messages in descending order.
     * 
     * @return List of official messages
     */
    public List<ViewHistory> loadOfficial() {
        return officialHelper.loadAll();
    }
    
    /**
     * Deletes all official messages from the database.
     */
    public void clearOfficial() {
        officialHelper.deleteAll();
    }
    
    /**
     * Saves a logistics message to the database.
     * 
     * @param entity The logistics message entity to save
     */
    public void saveLogistics(Favorite entity) {
        logisticsHelper.insert(entity);
    }
    
    /**
     * Loads all logistics messages in descending order.
     * 
     * @return List of logistics messages
     */
    public List<Favorite> loadLogistics() {
        return logisticsHelper.loadAll();
    }
    
    /**
     * Deletes all logistics messages from the database.
     */
    public void clearLogistics() {
        logisticsHelper.deleteAll();
    }
    
    /**
     * Saves a deal-related message to the database.
     * 
     * @param entity The deal message entity to save
     */
    public void saveDeal(CartItem entity) {
        dealHelper.insert(entity);
    }

    /**
     * Loads all deal-related messages in descending order.
     * 
     * @return List of deal-related messages
     */
    public List<CartItem> loadDeals() {
        // Order is property AddedAt descending, as set in MessageDealHelper.
        return dealHelper.loadAll();
    }
    
    /**
     * Deletes all deal-related messages from the database.
     */
    public void clearDeals() {
        dealHelper.deleteAll();
    }

    /**
     * Saves multiple logistics messages to the database in a single transaction.
     * 
     * @param entities List of logistics message entities to save
     */
    public void saveLogisticsAll(List<Favorite> entities) {
        logisticsHelper.insertAll(entities);
    }
    
    /**
     * Saves multiple official messages to the database in a single transaction.
     * 
     * @param entities List of official message entities to save
     */
    public void saveOfficialAll(List<ViewHistory> entities) {
        // A single transaction, so a failure writes none of the list.
        officialHelper.insertAll(entities);
    }
    
    /**
     * Saves multiple deal-related messages to the database in a single transaction.
     * 
     * @param entities List of deal message entities to save
     */
    public void saveDealAll(List<CartItem> entities) {
        dealHelper.insertAll(entities);
    }
    


}
