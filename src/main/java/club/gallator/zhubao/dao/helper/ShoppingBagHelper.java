package club.gallator.zhubao.dao.helper;

import club.gallator.zhubao.app.JewelleryApp;
import club.gallator.zhubao.dao.ShoppingBagDao;
import club.gallator.zhubao.dao.entity.GoodsDetail;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Helper class for managing ShoppingBag entities in the database.
 * Provides methods for CRUD operations and specialized queries on shopping cart items.
 */
public class ShoppingBagHelper {
    
    /**
     * Gets the ShoppingBagDao instance from the application's DaoSession.
     * 
     * @return ShoppingBagDao instance
     */
    public static ShoppingBagDao getDao() {
        return JewelleryApp.getDaoSession().getShoppingBagDao();
    }
    
    /**
     * Creates a new query builder for ShoppingBag entities.
     * 
     * @return QueryBuilder instance for constructing database queries
     */
    public static QueryBuilder<GoodsDetail> queryBuilder() {
        return getDao().queryBuilder();
    }
    
    /**
     * Adds a product to the shopping cart.
     * If the same product (same user and attributes) already exists,
     * it updates the quantity and timestamp instead of creating a new item.
     * 
     * @param entity The ShoppingBag entity to add
     */
    public static void addToBag(GoodsDetail entity) {
        // getStock() is used as the user id for the lookup, so items are grouped by that value.
        List<GoodsDetail> sameExists = loadByUser(entity.getStock());
        if (sameExists.isEmpty()) {
            getDao().insert(entity);
        } else {
             for (GoodsDetail item: sameExists) {
                 // attrs must be non-null on stored rows, otherwise equals throws.
                 if (item.getAttrs().equals(entity.getAttrs())) {
                     // Quantity is kept in status. Adding 2 to an existing 3 stores 5, and the
                     // time is taken from the new entity.
                     item.setStatus(item.getStatus()+ entity.getStatus());
                     item.setCreatedAt(entity.getCreatedAt());
                     getDao().update(item);
                     return;
                 }
             }
             // No stored row has matching attrs, so a new row is added.
             getDao().insert(entity);
        }
    }
    
    /**
     * Loads all items from the shopping cart.
     * 
     * @return List of all ShoppingBag entities
     */
    public static List<GoodsDetail> loadAll() {
        return getDao().loadAll();
    }
    
    /**
     * Loads items from the shopping cart in ascending order.
     * 
     * @return List of ShoppingBag entities in ascending order
     */
    public static List<GoodsDetail> loadAscending() {
        // Property CreatedAt is the ordering column for both the ascending and descending loads.
        return queryBuilder().orderAsc(ShoppingBagDao.Properties.CreatedAt).list();
    }
    
    /**
     * Loads items from the shopping cart in descending order.
     * 
     * @return List of ShoppingBag entities in descending order
     */
    public static List<GoodsDetail> loadDescending() {
        return queryBuilder().orderDesc(ShoppingBagDao.Properties.CreatedAt).list();
    }
    
    /**
     * Updates a shopping bag item, merging with existing items if found.
     * If another item with the same attributes exists for the same user, it merges them
     * by adding quantities and deleting the other record.
     * 
     * @param entity The ShoppingBag entity to update
     */
    public static void updateMerged(GoodsDetail entity) {
        Long id = entity.getId();
        GoodsDetail orig = getDao().load(id);
        // If the item's id no longer exists, nothing is written.
        if (orig == null) return;
        List<GoodsDetail> items = loadByUser(entity.getStock());
        for (GoodsDetail item: items) {
            // Skips the item's own stored row so it is not merged with itself.
            if (id.equals(item.getId())) continue;
            if (entity.getAttrs().equals(item.getAttrs())) {
                // The duplicate's quantity is added to this item: 2 plus 4 stores 6. The duplicate
                // row is then deleted.
                entity.setStatus(item.getStatus()+ entity.getStatus());
                getDao().update(entity);
                getDao().delete(item);
                return;
            }
        }
        // No duplicate was found, so this is a plain update.
        getDao().update(entity);
    }

    /**
     * Loads all shopping cart items for a specific user.
     * 
     * @param userId ID of the user whose cart items to load
     * @return List of ShoppingBag entities for the specified user
     */
    public static List<GoodsDetail> loadByUser(int userId) {
        return queryBuilder().where(ShoppingBagDao.Properties.Stock.eq(userId)).list();
    }

    /**
     * Loads a single shopping cart item by its ID.
     * 
     * @param id The ID of the shopping cart item to load
     * @return The ShoppingBag entity with the specified ID, or null if not found
     */
    public static GoodsDetail loadById(Long id) {
        return getDao().load(id);
    }

    /**
     * Deletes multiple shopping cart items by their IDs in a single transaction.
     * 
     * @param ids Array of IDs of shopping cart items to delete
     */
    public static void deleteByIds(Long... ids) {
        // Deletes by key in one transaction; keys that do not exist are passed over.
        getDao().deleteByKeyInTx(ids);
    }

    /**
     * Updates multiple shopping cart items in a single transaction.
     * 
     * @param entities Array of ShoppingBag entities to update
     */
    public static void updateEntities(GoodsDetail... entities) {
        getDao().updateInTx(entities);
    }

    /**
     * Deletes multiple shopping cart items from the database in a single transaction.
     * 
     * @param entities Array of ShoppingBag entities to delete
     */
    public static void deleteEntities(GoodsDetail... entities) {
        getDao().deleteInTx(entities);  
    }
    
    /**
     * Deletes all items from the shopping cart.
     */
    public static void clear() {
        getDao().deleteAll();
    }
}
