package club.gallator.zhubao.dao.helper;

import java.util.List;

/**
 * Generic interface for data store operations.
 */
public interface GenericStore<T> {
    /**
     * Common insert, load and delete operations shared by the three message stores.
     */
    void insert(T entity);
    void insertAll(List<T> entities);
    List<T> loadAll();
    void deleteAll();
}
