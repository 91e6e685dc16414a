/*
 * Database entity linking a record to one ChatUser through the userId column, with optional type,
 * status and score values, an enabled flag and a creation stamp. It follows the active-entity
 * pattern: attach must be called with a DaoSession before getUser, refresh, update or delete, and
 * each of those throws DaoException while daoSession or myDao is null. getUser loads the linked
 * ChatUser lazily and caches it together with the key it was loaded for. setUser and getUser guard
 * their cache writes with the object's own monitor, so the user and its key change together.
 */
package club.gallator.zhubao.dao.entity;

import club.gallator.zhubao.dao.ChatRelationshipDao;
import club.gallator.zhubao.dao.DaoSession;

import org.greenrobot.greendao.DaoException;

public class ChatRelation {

    private Long id;

    private Integer type;

    private Integer status;

    /**
     * The true default applies only to the no-arg constructor; the full constructor overwrites it
     * with its argument.
     */
    private boolean enabled = true;

    private String remark;

    private long createdAt;

    private Float score;

    /**
     * Primitive long, so it can never be null and starts at zero; getUser uses it as the key when
     * loading the linked ChatUser.
     */
    private long userId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ChatRelationshipDao myDao;

    /**
     * Cached result of the last lazy load or setUser call; only valid while userIdKey equals
     * userId.
     */
    private ChatUser user;

    /**
     * Holds the userId value the cached user belongs to; null means nothing has been loaded yet.
     */
    private transient Long userIdKey;

    /**
     * The parameter order differs from the field order: enabled comes after score, not after
     * status. The new object is not attached, so getUser and the persistence methods throw until
     * attach is called.
     */
    public ChatRelation(Long id, Integer type, Integer status, String remark, long createdAt, Float score, boolean enabled, long userId) {
        this.id = id;
        this.type = type;
        this.status = status;
        this.remark = remark;
        this.createdAt = createdAt;
        this.score = score;
        this.enabled = enabled;
        this.userId = userId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getId() {
        return id;
    }

    public Integer getStatus() {
        return status;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getRemark() {
        return remark;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    /** To-one relationship, resolved on first access. */
    public ChatUser getUser() {
        // Boxed into a Long below so it can be compared with the cached key through equals.
        long __key = this.userId;
        // Reloads when nothing is cached or when userId has changed since the last load, e.g.
        // after setUserId(7) a cache taken for key 5 is discarded.
        if (userIdKey == null || !userIdKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException(
                        "Entity is detached from DAO context");
            }
            // The load runs outside the lock, so two threads may both hit the DAO; whatever it
            // returns is cached under this key.
            ChatUser userNew = daoSession.getRelationshipChatUserDao().load(__key);
            // Writes the user and its key as one step so another thread holding the lock never
            // sees a user paired with the wrong key.
            synchronized (this) {
                user = userNew;
                userIdKey = __key;
            }
        }
        return user;
    }

    public long getUserId() {
        return userId;
    }

    public Integer getType() {
        return type;
    }

    /**
     * Refreshes this entity from the database. Existing field values are discarded.
     */
    public void refresh() {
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

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Does not touch the cached user; the next getUser call sees the key mismatch and reloads.
     */
    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Float getScore() {
        return score;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    /** To-one relationship; the user must not be null. */
    public void setUser(ChatUser user) {
        // userId is a primitive not-null column, so a null user has no key to store and is
        // rejected.
        if (user == null) {
            throw new DaoException(
                    "To-one property 'userId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.user = user;
            // ChatUser.getId returns a primitive long, so the key is never null here.
            userId = user.getId();
            userIdKey = userId;
        }
    }

    public ChatRelation() {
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
        // Passing null detaches the entity, after which refresh, update, delete and any uncached
        // getUser call throw.
        myDao = daoSession != null ? daoSession.getChatRelationshipDao() : null;
    }

    public void setScore(Float score) {
        this.score = score;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
