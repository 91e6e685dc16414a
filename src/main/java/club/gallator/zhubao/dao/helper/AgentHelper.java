/*
 * Static shortcuts over the session's AgentDao that store UserProfile rows and treat the first
 * loaded row as the current one.
 */
package club.gallator.zhubao.dao.helper;

import club.gallator.zhubao.app.JewelleryApp;
import club.gallator.zhubao.dao.AgentDao;
import club.gallator.zhubao.dao.entity.UserProfile;

import java.util.List;

public class AgentHelper {
    public static AgentDao getDao() {
        return JewelleryApp.getDaoSession().getAgentDao();
    }

    /**
     * Insert-or-replace means a profile whose key already exists overwrites that row.
     */
    public static void save(UserProfile item) {
        getDao().insertOrReplace(item);
    }

    public static void clear() {
        getDao().deleteAll();
    }
    public static void update(UserProfile user) {
        getDao().update(user);
    }

    /**
     * Loads every row and returns the first in default load order, or null when the table is
     * empty.
     */
    public static UserProfile getFirst() {
        List<UserProfile> list = getDao().loadAll();
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }
}
