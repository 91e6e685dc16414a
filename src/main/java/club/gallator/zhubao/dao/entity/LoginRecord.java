/*
 * Database entity for a signed-in account: token, contact details, password, time strings, a
 * status code, a remark and a sessionId. sessionId is the key of a to-one link to UserProfile,
 * loaded lazily by getUser through the session's agent DAO and cached with the key it was loaded
 * for. The entity must be attached to a DaoSession before refresh, update, delete or an uncached
 * getUser, or those throw DaoException. UserDaoHelper.save fills it from a login response.
 */
package club.gallator.zhubao.dao.entity;

import club.gallator.zhubao.dao.DaoSession;
import club.gallator.zhubao.dao.UserDao;

import org.greenrobot.greendao.DaoException;

public class LoginRecord {

    private Long id;

    private String token;

    private String email;

    private String headPortrait;

    /**
     * Plain int copy of the account id, separate from sessionId; the relation does not read it.
     */
    private int userId;

    private String name;

    private String password;

    private String phone;

    private String createTime;

    private String editTime;

    private int status;

    private String remark;

    /**
     * Boxed key of the linked UserProfile, so it may be null; UserDaoHelper.save writes -1 here.
     */
    private Long sessionId;

    /**
     * Thirteen positional arguments; several Strings sit side by side (name, password, phone,
     * createTime, editTime), so a swap compiles silently.
     */
    public LoginRecord(Long id, String token, String email, String headPortrait, int userId, String name, String password, String phone, String createTime, String editTime, int status, String remark, Long sessionId) {
        this.id = id;
        this.token = token;
        this.email = email;
        this.headPortrait = headPortrait;
        this.userId = userId;
        this.name = name;
        this.password = password;
        this.phone = phone;
        this.createTime = createTime;
        this.editTime = editTime;
        this.status = status;
        this.remark = remark;
        this.sessionId = sessionId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getEditTime() {
        return editTime;
    }

    public String getEmail() {
        return email;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public Long getId() {
        return id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Refreshes this entity from the database. Existing field values are discarded.
     */
    public void refresh() {
        // Needs a prior attach call, which is what sets myDao.
        if (myDao == null) {
            throw new DaoException(
                    "Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Updates this entity in the database.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException(
                    "Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public Long getSessionId() {
        return sessionId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRemark() {
        return remark;
    }

    /** To-one relationship; a null user clears the key. */
    public void setUser(UserProfile user) {
        // Holding the lock keeps the user, sessionId and cache key in step.
        synchronized (this) {
            this.user = user;
            // A null user clears sessionId; otherwise the user's boxed id is copied in.
            sessionId = user == null ? null : user.getId();
            userIdKey = sessionId;
        }
    }

    public void setEditTime(String editTime) {
        this.editTime = editTime;
    }

    /**
     * Cached result of the last lazy load or setUser call, valid while userIdKey equals sessionId.
     */
    private UserProfile user;

    /**
     * The sessionId value the cached user was loaded for; null means no load has been cached.
     */
    private transient Long userIdKey;

    /** To-one relationship, resolved on first access. */
    public UserProfile getUser() {
        Long __key = this.sessionId;
        // When sessionId is null, userIdKey is also set to null after loading, so each call with a
        // null sessionId goes back to the DAO.
        if (userIdKey == null || !userIdKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException(
                        "Entity is detached from DAO context");
            }
            // The load runs outside the lock, so concurrent callers may each query; the result,
            // null included, is cached under this key.
            UserProfile userNew = daoSession.getAgentDao().load(__key);
            synchronized (this) {
                user = userNew;
                userIdKey = __key;
            }
        }
        return user;
    }

    /**
     * Deletes this entity in the database.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException(
                    "Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Binds this entity to the session and its DAO.
     */
    public void attach(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity, after which refresh, update, delete and uncached
        // getUser calls throw.
        myDao = daoSession != null ? daoSession.getUserDao() : null;
    }

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient UserDao myDao;

    /**
     * Leaves the cached user in place; the next getUser call sees the changed key and reloads.
     */
    public void setSessionId(Long sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Leaves sessionId null and the entity detached until attach is called.
     */
    public LoginRecord() {
    }

}
