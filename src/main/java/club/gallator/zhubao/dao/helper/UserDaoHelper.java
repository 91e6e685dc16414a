/*
 * Static helpers over the LoginRecord table, reached through the application-wide DaoSession on
 * every call. The first row returned by loadAll is treated as the current login: findFirst returns
 * it, getToken reads its token, and save overwrites it in place, or inserts a new row when the
 * table is empty. No instance state is kept; every call goes straight to the DAO.
 */
package club.gallator.zhubao.dao.helper;

import club.gallator.zhubao.app.JewelleryApp;
import club.gallator.zhubao.bean.LoginInfo;
import club.gallator.zhubao.dao.UserDao;
import club.gallator.zhubao.dao.entity.LoginRecord;

import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.greendao.query.QueryBuilder;

public class UserDaoHelper {

    private static Pattern digitsPattern = Pattern.compile("[0-9]*");

    public static void insert(LoginRecord loginRecord) {
        getUserDao().insert(loginRecord);
    }

    public static QueryBuilder<LoginRecord> queryBuilder() {
        return getUserDao().queryBuilder();
    }

    /**
     * Returns null both when no row exists and when the stored token itself is null.
     */
    public static String getToken() {
        LoginRecord record = findFirst();
        return record == null ? null : record.getToken();
    }

    public static LoginRecord findFirst() {
        // Loads every row to return only the first, so the chosen row is the first in loadAll's
        // order.
        List<LoginRecord> records = getUserDao().loadAll();
        return records == null || records.isEmpty() ? null : records.get(0);
    }

    /**
     * Looks the session up on each call rather than caching the DAO, so it follows whatever
     * session the application returns.
     */
    public static UserDao getUserDao() {
        return JewelleryApp.getDaoSession().getUserDao();
    }

    public static void deleteAll() {
        getUserDao().deleteAll();
    }

    public static void update(LoginRecord loginRecord) {
        getUserDao().update(loginRecord);
    }

    /**
     * loginInfo and its user must be non-null; the getters below dereference both before any
     * database work.
     */
    public static void save(LoginInfo loginInfo) {
        LoginRecord loginRecord = UserDaoHelper.findFirst();
        LoginInfo.UserBean user = loginInfo.getUser();
        String token = loginInfo.getToken();
        String email = user.getEmail();
        String headPortrait = user.getHeadPortrait();
        int id = user.getId();
        String name = user.getName();
        String password = user.getPassword();
        String phone = user.getPhone();
        String createTime = user.getCreateTime();
        String editTime = user.getEditTime();
        // Every save writes -1 as the session key, in the update branch and the insert branch
        // alike.
        Long sessionId = -1L;
        if (loginRecord != null) {
            loginRecord.setToken(token);
            loginRecord.setEmail(email);
            loginRecord.setHeadPortrait(headPortrait);
            loginRecord.setUserId(id);
            loginRecord.setName(name);
            loginRecord.setPassword(password);
            loginRecord.setPhone(phone);
            loginRecord.setCreateTime(createTime);
            loginRecord.setEditTime(editTime);

            // Status is reset to -1 and the remark cleared on each save, so earlier values are not
            // kept.
            loginRecord.setStatus(-1);
            loginRecord.setRemark(null);
            loginRecord.setSessionId(sessionId);

            // Updates the row found above, keeping its existing id.
            UserDaoHelper.update(loginRecord);
        } else {
            // A null id lets the database assign the key; status -1, remark null and the -1
            // session key match the update branch.
            UserDaoHelper.insert(new LoginRecord(null,
                    token,
                    email,
                    headPortrait,
                    id,
                    name,
                    password,
                    phone,
                    createTime,
                    editTime,
                    -1, null, sessionId));
        }
    }

    private static boolean isVersionNumber(String versionStr) {
        // 判断输入是否由0-9和.组成
        if (versionStr.split("\\.").length > 2) {
            return false;
        }

        String digits = versionStr.replace(".","");

        return digitsPattern.matcher(digits).matches();
    }
}
