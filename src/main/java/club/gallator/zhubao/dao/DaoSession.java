/*
 * Builds the ten greenDAO data-access objects for one database connection and hands them out. The
 * constructor takes the prepared config for each DAO class from the map and copies it. It then
 * attaches an identity scope of the requested type to the copy, builds the DAO on it, and
 * registers the DAO under an entity class so the session's generic entity methods reach it. The
 * copies stay in fields so that clear() can empty every identity cache at once. All fields are
 * final and set only in the constructor, so the getters keep returning the same objects.
 */
package club.gallator.zhubao.dao;

import club.gallator.zhubao.dao.entity.CartItem;
import club.gallator.zhubao.dao.entity.ChatRelation;
import club.gallator.zhubao.dao.entity.ChatUser;
import club.gallator.zhubao.dao.entity.Favorite;
import club.gallator.zhubao.dao.entity.GoodsDetail;
import club.gallator.zhubao.dao.entity.LoginRecord;
import club.gallator.zhubao.dao.entity.OrderItem;
import club.gallator.zhubao.dao.entity.SearchHistory;
import club.gallator.zhubao.dao.entity.UserProfile;
import club.gallator.zhubao.dao.entity.ViewHistory;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session holding the DAOs of the local database and their configurations.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are per-session copies of the configs, and each one carries the identity scope that
     * this session's DAO reads and writes through.
     */
    private final DaoConfig agentConfig;
    private final DaoConfig chatConfig;
    private final DaoConfig chatRelationshipConfig;
    private final DaoConfig messageDealConfig;
    private final DaoConfig messageLogisticsConfig;
    private final DaoConfig messageOfficialConfig;
    private final DaoConfig relationshipChatUserConfig;
    private final DaoConfig searchKeysConfig;
    private final DaoConfig shoppingBagConfig;
    private final DaoConfig userConfig;

    /**
     * Each DAO is built once in the constructor, so every caller of a getter shares that instance
     * and its cache.
     */
    private final AgentDao agentDao;
    private final ChatDao chatDao;
    private final ChatRelationshipDao chatRelationshipDao;
    private final MessageDealDao messageDealDao;
    private final MessageLogisticsDao messageLogisticsDao;
    private final MessageOfficialDao messageOfficialDao;
    private final RelationshipChatUserDao relationshipChatUserDao;
    private final SearchKeysDao searchKeysDao;
    private final ShoppingBagDao shoppingBagDao;
    private final UserDao userDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session keeps the database that the registered DAOs run their statements on.
        super(db);

        // The map must hold an entry for each of the ten DAO classes, because a missing one yields
        // null and this call throws. Cloning keeps the scope set up next private to this session,
        // so the map's configs can seed other sessions.
        agentConfig = daoConfigMap.get(AgentDao.class).clone();
        // With IdentityScopeType.Session, loading the same key twice returns the same cached
        // object. With None, no cache is kept.
        agentConfig.initIdentityScope(type);

        chatConfig = daoConfigMap.get(ChatDao.class).clone();
        chatConfig.initIdentityScope(type);

        chatRelationshipConfig = daoConfigMap.get(ChatRelationshipDao.class).clone();
        chatRelationshipConfig.initIdentityScope(type);

        messageDealConfig = daoConfigMap.get(MessageDealDao.class).clone();
        messageDealConfig.initIdentityScope(type);

        messageLogisticsConfig = daoConfigMap.get(MessageLogisticsDao.class).clone();
        messageLogisticsConfig.initIdentityScope(type);

        messageOfficialConfig = daoConfigMap.get(MessageOfficialDao.class).clone();
        messageOfficialConfig.initIdentityScope(type);

        relationshipChatUserConfig = daoConfigMap.get(RelationshipChatUserDao.class).clone();
        relationshipChatUserConfig.initIdentityScope(type);

        searchKeysConfig = daoConfigMap.get(SearchKeysDao.class).clone();
        searchKeysConfig.initIdentityScope(type);

        shoppingBagConfig = daoConfigMap.get(ShoppingBagDao.class).clone();
        shoppingBagConfig.initIdentityScope(type);

        userConfig = daoConfigMap.get(UserDao.class).clone();
        userConfig.initIdentityScope(type);

        // Every config must be prepared before this point, since each DAO reads its config when
        // built. Each DAO also gets this session as a back-reference.
        agentDao = new AgentDao(agentConfig, this);
        chatDao = new ChatDao(chatConfig, this);
        chatRelationshipDao = new ChatRelationshipDao(chatRelationshipConfig, this);
        messageDealDao = new MessageDealDao(messageDealConfig, this);
        messageLogisticsDao = new MessageLogisticsDao(messageLogisticsConfig, this);
        messageOfficialDao = new MessageOfficialDao(messageOfficialConfig, this);
        relationshipChatUserDao = new RelationshipChatUserDao(relationshipChatUserConfig, this);
        searchKeysDao = new SearchKeysDao(searchKeysConfig, this);
        shoppingBagDao = new ShoppingBagDao(shoppingBagConfig, this);
        userDao = new UserDao(userConfig, this);

        // Registering links an entity class to its DAO, so session calls such as insert(entity) or
        // load(UserProfile.class, key) are routed to the DAO paired here. Registration needs the
        // DAOs above to exist first.
        registerDao(UserProfile.class, agentDao);
        registerDao(OrderItem.class, chatDao);
        registerDao(ChatRelation.class, chatRelationshipDao);
        registerDao(CartItem.class, messageDealDao);
        registerDao(Favorite.class, messageLogisticsDao);
        registerDao(ViewHistory.class, messageOfficialDao);
        registerDao(ChatUser.class, relationshipChatUserDao);
        registerDao(SearchHistory.class, searchKeysDao);
        registerDao(GoodsDetail.class, shoppingBagDao);
        registerDao(LoginRecord.class, userDao);
    }
    
    /**
     * Empties the object caches only, so database rows stay untouched and later loads build fresh
     * objects from stored data.
     */
    public void clear() {
        agentConfig.clearIdentityScope();
        chatConfig.clearIdentityScope();
        chatRelationshipConfig.clearIdentityScope();
        messageDealConfig.clearIdentityScope();
        messageLogisticsConfig.clearIdentityScope();
        messageOfficialConfig.clearIdentityScope();
        relationshipChatUserConfig.clearIdentityScope();
        searchKeysConfig.clearIdentityScope();
        shoppingBagConfig.clearIdentityScope();
        userConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the instance fixed in the constructor.
     */
    public AgentDao getAgentDao() {
        return agentDao;
    }

    public ChatDao getChatDao() {
        return chatDao;
    }

    public ChatRelationshipDao getChatRelationshipDao() {
        return chatRelationshipDao;
    }

    public MessageDealDao getMessageDealDao() {
        return messageDealDao;
    }

    public MessageLogisticsDao getMessageLogisticsDao() {
        return messageLogisticsDao;
    }

    public MessageOfficialDao getMessageOfficialDao() {
        return messageOfficialDao;
    }

    public RelationshipChatUserDao getRelationshipChatUserDao() {
        return relationshipChatUserDao;
    }

    public SearchKeysDao getSearchKeysDao() {
        return searchKeysDao;
    }

    public ShoppingBagDao getShoppingBagDao() {
        return shoppingBagDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

}
