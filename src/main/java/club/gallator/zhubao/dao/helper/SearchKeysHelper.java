package club.gallator.zhubao.dao.helper;

import club.gallator.zhubao.app.JewelleryApp;
import club.gallator.zhubao.dao.SearchKeysDao;
import club.gallator.zhubao.dao.entity.SearchHistory;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Helper class for managing SearchKeys entities in the database.
 * Provides methods for CRUD operations and specialized queries on search history keys.
 */
public class SearchKeysHelper {
    
    /**
     * Gets the SearchKeysDao instance from the application's DaoSession.
     * 
     * @return SearchKeysDao instance
     */
    public static SearchKeysDao getDao() {
        return JewelleryApp.getDaoSession().getSearchKeysDao();
    }
    
    /**
     * Creates a new query builder for SearchKeys entities.
     * 
     * @return QueryBuilder instance for constructing database queries
     */
    public static QueryBuilder<SearchHistory> queryBuilder() {
        return getDao().queryBuilder();
    }
    
    /**
     * Loads all search keys from the database.
     * 
     * @return List of all SearchKeys entities
     */
    public static List<SearchHistory> loadAll() {
        // No ordering is applied, so rows come back in whatever order the database returns.
        return getDao().loadAll();
    }
    
    /**
     * Inserts or replaces a single search key in the database.
     * 
     * @param entity The SearchKeys entity to save
     */
    public static void save(SearchHistory entity) {
        getDao().insertOrReplace(entity);
    }
    
    /**
     * Deletes all search keys from the database.
     */
    public static void clear() {
        getDao().deleteAll();
    }

    /**
     * Updates multiple search keys in the database in a single transaction.
     * 
     * @param entityList List of SearchKeys entities to update
     */
    public static void updateAll(List<SearchHistory> entityList) {
        // Update only: rows without an existing key are not inserted.
        getDao().updateInTx(entityList);
    }

    /**
     * Loads search keys filtered by a specific dimension.
     * 
     * @param dimension The dimension to filter by
     * @return List of SearchKeys entities matching the dimension
     */
    public static List<SearchHistory> loadByType(int dimension) {
        return queryBuilder().where(SearchKeysDao.Properties.Type.eq(dimension)).list();
    }
    
    /**
     * Loads search keys filtered by both dimension and key.
     * 
     * @param dimension The dimension to filter by
     * @param keys The key to match exactly
     * @return List of SearchKeys entities matching both criteria
     */
    public static List<SearchHistory> loadByTypeAndKey(int dimension,String keys) {
        QueryBuilder<SearchHistory> qb = queryBuilder();
        WhereCondition q1 = SearchKeysDao.Properties.Type.eq(dimension);
        WhereCondition q2 = SearchKeysDao.Properties.Keyword.eq(keys);
        // Both conditions are required. Matching on text is exact, so case or spacing differences
        // count as separate keys.
        return qb.where(qb.and(q1,q2)).list();
    }

    /**
     * Deletes a specific search key from the database.
     * 
     * @param entity The SearchKeys entity to delete
     */
    public static void delete(SearchHistory entity) {
        getDao().delete(entity);
    }

    /**
     * Deletes all search keys matching a specific dimension.
     * 
     * @param type The type dimension to filter by
     */
    public static void deleteByType(int type) {
        // Loads the matches and then deletes them in one transaction.
        List<SearchHistory> entityList = loadByType(type);
        getDao().deleteInTx(entityList);
    }

    /**
     * Deletes multiple search keys from the database in a single transaction.
     * 
     * @param entityList List of SearchKeys entities to delete
     */
    public static void deleteEntities(List<SearchHistory> entityList) {
        getDao().deleteInTx(entityList);
    }

}
