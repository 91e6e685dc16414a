package club.gallator.zhubao.dao.helper;

import club.gallator.zhubao.app.JewelleryApp;
import club.gallator.zhubao.bean.ChatItemBean;
import club.gallator.zhubao.bean.GoodsInfo;
import club.gallator.zhubao.dao.ChatDao;
import club.gallator.zhubao.dao.entity.OrderItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Helper class for managing chat messages in the database.
 * Provides methods for inserting, querying, and converting chat messages.
 */
public class ChatHelper {

    /**
     * The session is looked up on every call, so this works only after the application has created
     * its DaoSession.
     */
    public static ChatDao getDao() {
        return JewelleryApp.getDaoSession().getChatDao();
    }
    public static QueryBuilder<OrderItem> queryChats() {
        return getDao().queryBuilder();
    }

    /**
     * Inserts a single chat message into the database.
     *
     * @param entity The chat message to insert
     */
    public static void insertChat(OrderItem entity) {
        // This is a plain insert, so a row whose key already exists makes the insert fail instead
        // of replacing it.
        getDao().insert(entity);
    }

    /**
     * Loads all chat messages from the database, ordered by creation time.
     *
     * @return List of all chat messages, ordered by creation time in ascending order
     */
    public static List<OrderItem> loadAllChats() {
        // Property Amount is the ordering column. The deletes and the range loads below filter on
        // the same column.
        return queryChats()
                .orderAsc(ChatDao.Properties.Amount)
                .list();
    }

    /**
     * Loads all type 1 chat messages from the database, ordered by creation time.
     *
     * @return List of type 1 chat messages, ordered by creation time in ascending order
     */
    public static List<OrderItem> loadType1Chats() {
        return queryChats()
                .where(ChatDao.Properties.Type.eq(1))
                .orderAsc(ChatDao.Properties.Amount)
                .list();
    }

    /**
     * Loads all type 2 chat messages from the database, ordered by creation time.
     *
     * @return List of type 2 chat messages, ordered by creation time in ascending order
     */
    public static List<OrderItem> loadType2Chats() {
        return queryChats()
                .where(ChatDao.Properties.Type.eq(2))
                .orderAsc(ChatDao.Properties.Amount)
                .list();
    }

    /**
     * Deletes all chat messages from the database.
     */
    public static void deleteAll() {
        getDao().deleteAll();
    }

    /**
     * Deletes all chat messages created at or before the specified timestamp.
     *
     * @param timestamp The timestamp in milliseconds since epoch
     */
    public static void deleteChatsBefore(long timestamp) {
        // Bound is inclusive: with timestamp 1000, a row at 1000 is deleted. Deleting without
        // detaching can leave deleted entities in the identity scope, so call the session's clear
        // afterwards if stale objects matter.
        queryChats()
               .where(ChatDao.Properties.Amount.le(timestamp))
               .buildDelete()
               .executeDeleteWithoutDetachingEntities();
    }

    /**
     * Converts a list of OrderItem entities to a list of ChatItemBean objects.
     * This method handles the parsing of JSON stored in the title field of the entity.
     *
     * @param entities List of OrderItem entities to convert
     * @return List of ChatItemBean objects containing the extracted data
     */
    public static List<ChatItemBean> toChatItems(List<OrderItem> entities) {
        List<ChatItemBean> chatItems = new ArrayList<>();
        // A null list gives an empty result, never null.
        if (entities == null) return chatItems;
        
        for (OrderItem entity : entities) {
            ChatItemBean item = new ChatItemBean();
            
            // 从title字段解析GoodsInfo
            GoodsInfo goods = new com.google.gson.Gson().fromJson(
                entity.getTitle(),
                GoodsInfo.class
            );
            item.setGoods(goods);
            
            // 从code字段获取图片
            item.setImage(entity.getCode());
            
            // 从remark字段获取聊天文本
            item.setText(entity.getRemark());
            
            // 从status字段获取消息类型
            item.setMsgType(entity.getStatus());
            
            // 从type字段获取用户类型
            item.setUserType(entity.getType());
            
            // 从amount字段获取时间
            item.setTime(entity.getAmount());
            
            // Output keeps the same order as the input list, one bean per entity.
            chatItems.add(item);
        }
        return chatItems;
    }

    /**
     * Loads chat messages created after or at the specified timestamp.
     *
     * @param timestamp The timestamp in milliseconds since epoch
     * @return List of chat messages created after or at the timestamp, ordered by creation time in ascending order
     */
    public static List<OrderItem> loadChatsSince(long timestamp) {
        // Inclusive lower bound, unlike deleteChatsBefore which also includes the bound. A row at
        // exactly the timestamp matches both methods.
        return queryChats()
                .where(ChatDao.Properties.Amount.ge(timestamp))
                .orderAsc(ChatDao.Properties.Amount)
                .list();
    }

    /**
     * Loads recent chat messages, limited to the specified count.
     *
     * @param limit Maximum number of chats to return
     * @return List of recent chat messages, ordered by creation time in descending order
     */
    public static List<OrderItem> loadRecentChats(int limit) {
        // Newest first, so callers wanting chronological display must reverse the list.
        return queryChats()
                .orderDesc(ChatDao.Properties.Amount)
                .limit(limit)
                .list();
    }
}
