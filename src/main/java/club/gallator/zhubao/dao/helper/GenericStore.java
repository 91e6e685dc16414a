package club.gallator.zhubao.dao.helper;

import java.util.List;

/**
 * Generic interface for data store operations.
 */
public interface GenericStore<T> {
    /**
     * Common insert, load and delete operations shared by the three message stores.
     */
    void insert(T type);
    void insertAll(List<T> type);
    List<T> loadAll();
    void deleteAll();
}
