/*
 * Tests message sync and display. MainActivity pulls messages into MessageHelper and saves in
 * prefs a marker for the newest logistics, deal and official message. The message centre compares
 * against these markers to light a dot per kind until it is read. Other tests open the list
 * screens and fragments directly, follow rows to orders and articles, and check push registration
 * and a push that both syncs and shows a notification. message() seeds a server record with one
 * second-level kind, and inserts the data JSON as given, so "null" gives a JSON null.
 */
package club.gallator.zhubao.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.ArticleActivity;
import club.gallator.zhubao.activity.MainActivity;
import club.gallator.zhubao.activity.MessageActivity;
import club.gallator.zhubao.activity.MessageDealActivity;
import club.gallator.zhubao.activity.MessageLogisticsActivity;
import club.gallator.zhubao.activity.MessageOfficialActivity;
import club.gallator.zhubao.activity.PersonalOrderInfoActivity;
import club.gallator.zhubao.dao.helper.MessageHelper;
import club.gallator.zhubao.fragment.DiscussMsgFragment;
import club.gallator.zhubao.fragment.MessageFragment;
import club.gallator.zhubao.fragment.PraiseAndShareFragment;
import club.gallator.zhubao.service.MsgIntentService;
import club.gallator.zhubao.utils.DateUtils;
import club.gallator.zhubao.utils.PrefsUtils;
import club.gallator.zhubao.view.TitleBarNormal;

import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class MessagesTest extends PersonalTestCase {

    /**
     * content, kind and data are put into the JSON without escaping, so callers pass text with no
     * quotes.
     */
    private static void message(JsonObject u, String type, String kind, String time, String content, String data) {
        own(u, "messages", "{\"id\": " + server.store.nextId() + ", \"type\": \"" + type + "\", \"title\": \"t\", \"content\": \"" + content
                + "\", \"createTime\": \"" + time + "\", \"twoLevelClassification\": [\"" + kind + "\"], \"associatedData\": " + data + "}");
    }

    /**
     * Treats the row's last child as its dot; true when that child is visible.
     */
    private static boolean dot(MessageActivity centre, int id) {
        ViewGroup row = centre.findViewById(id);
        return row.getChildAt(row.getChildCount() - 1).getVisibility() == View.VISIBLE;
    }

    @Test
    public void mainSyncsMessagesAndTheCentreMarksNewOnesUntilRead() {
        JsonObject u = newUser();
        message(u, "LOGISTICS", "SHIPPED", "2026-03-01 10:00:00", "SF3 已发货", "{\"order\": {\"id\": 7001}}");
        message(u, "LOGISTICS", "SHIPPED", "2026-02-01 10:00:00", "SF2 已发货", "{\"order\": {\"id\": 7000}}");
        message(u, "TRANSACTION", "CASH_WITHDRAWAL", "2026-03-03 10:00:00", "提现 100 元", "{\"money\": 100}");
        message(u, "TRANSACTION", "ORDER_PAYMENT", "2026-03-02 10:00:00", "支付 899 元", "{\"totalPrice\": 899.0}");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Sync is asynchronous, so this waits for both kinds and at least one official notice.
        await(() -> MessageHelper.getInstance().loadLogistics().size() == 2 && MessageHelper.getInstance().loadDeals().size() == 2
                && !MessageHelper.getInstance().loadOfficial().isEmpty());
        main.destroy();
        // The logistics marker is the newest createTime as DateUtils parses it: the first seeded
        // message, being later, wins. The deal marker likewise holds the withdrawal's time, which
        // is later than the payment's.
        assertEquals(DateUtils.parseDateTime("2026-03-01 10:00:00"), PrefsUtils.getLong(RuntimeEnvironment.getApplication(), "id_message_logistics_new", 0));
        assertEquals(DateUtils.parseDateTime("2026-03-03 10:00:00"), PrefsUtils.getLong(RuntimeEnvironment.getApplication(), "id_message_deal_new", 0));
        int newest = server.store.where("officialNotices", n -> true).stream().mapToInt(n -> n.get("id").getAsInt()).max().getAsInt();
        // Official notices are tracked by the largest notice id rather than by a time.
        assertEquals(newest, PrefsUtils.getInt(RuntimeEnvironment.getApplication(), "id_message_official_new", 0));
        // The newest deal is the withdrawal, and its remark is the fixed CASH_WITHDRAWAL text, not
        // the message content.
        assertEquals("佣金提现成功", MessageHelper.getInstance().loadDeals().get(0).getRemark());

        ActivityController<MessageActivity> centre = Robolectric.buildActivity(MessageActivity.class).setup();
        // Nothing has been read yet, so all three dots are lit.
        assertTrue(dot(centre.get(), R.id.stv_msg_official) && dot(centre.get(), R.id.stv_msg_logistics) && dot(centre.get(), R.id.stv_msg_deal));
        assertTrue(withText(centre.get().findViewById(R.id.stv_msg_logistics), "SF3 已发货") != null);
        click(centre.get().findViewById(R.id.stv_msg_logistics));
        MessageLogisticsActivity logistics = open(MessageLogisticsActivity.class, next(MessageLogisticsActivity.class));
        RecyclerView rows = logistics.findViewById(R.id.rv_msg_list);
        assertEquals("SF3 已发货", text(row(rows, 0), R.id.tv_msg_content));
        click(row(rows, 0));
        // A logistics row opens the order whose id comes from associatedData.order.id.
        assertEquals(7001, next(PersonalOrderInfoActivity.class).getIntExtra("order_id", 0));

        centre.pause().resume();
        // Opening the logistics list counts as reading it, so after resume only that dot is off.
        assertTrue(dot(centre.get(), R.id.stv_msg_official) && !dot(centre.get(), R.id.stv_msg_logistics) && dot(centre.get(), R.id.stv_msg_deal));
        // The title bar's message button clears the two remaining dots.
        click(((TitleBarNormal) centre.get().findViewById(R.id.tb_title_bar)).getMsgBtn());
        assertTrue(!dot(centre.get(), R.id.stv_msg_official) && !dot(centre.get(), R.id.stv_msg_deal));
    }

    @Test
    public void aMoneyMessageWithoutDataIsStillSyncedAndListed() {
        JsonObject u = newUser();
        // A JSON null for associatedData must not stop the message from being saved or shown.
        message(u, "TRANSACTION", "CASH_WITHDRAWAL", "2026-03-03 10:00:00", "提现 100 元", "null");
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> MessageHelper.getInstance().loadDeals().size() == 1);
        RecyclerView paid = open(MessageDealActivity.class, new Intent()).findViewById(R.id.rv_msg_list);
        await(() -> paid.getAdapter().getItemCount() == 1);
        // The remark depends only on the kind, so it still appears without data.
        assertEquals("佣金提现成功", text(row(paid, 0), R.id.tv_msg_tip));
    }

    @Test
    public void messageScreensFetchTheirListsAndOpenArticleOrOrder() {
        JsonObject u = newUser();
        message(u, "LOGISTICS", "SHIPPED", "2026-03-01 10:00:00", "SF5 已发货", "{\"order\": {\"id\": 7005}}");
        // COMMISSION_TO_ACCOUNT gets its own fixed remark, checked at the end.
        message(u, "TRANSACTION", "COMMISSION_TO_ACCOUNT", "2026-03-02 10:00:00", "佣金 12 元", "{\"money\": 12.5}");
        MessageOfficialActivity official = open(MessageOfficialActivity.class, new Intent());
        RecyclerView notices = official.findViewById(R.id.rv_msg_list);
        await(() -> notices.getAdapter().getItemCount() == 2);
        assertEquals("新品上市", text(row(notices, 0), R.id.tv_msg_title));
        click(row(notices, 1));
        click(row(notices, 0));
        assertEquals(1, next(ArticleActivity.class).getIntExtra("article_id", 0));

        MessageLogisticsActivity logistics = open(MessageLogisticsActivity.class, new Intent());
        RecyclerView shipped = logistics.findViewById(R.id.rv_msg_list);
        await(() -> shipped.getAdapter().getItemCount() == 1);
        click(row(shipped, 0));
        assertEquals(7005, next(PersonalOrderInfoActivity.class).getIntExtra("order_id", 0));

        MessageDealActivity deals = open(MessageDealActivity.class, new Intent());
        RecyclerView paid = deals.findViewById(R.id.rv_msg_list);
        await(() -> paid.getAdapter().getItemCount() == 1);
        assertEquals("佣金到账成功", text(row(paid, 0), R.id.tv_msg_tip));
    }

    @Test
    public void aSeededLogisticsMessageOpensItsOrder() {
        // Signs in a seeded user whose two logistics messages come from the server's seed data.
        // Their order isn't fixed, so the row is chosen by its SF1001 content.
        signIn(1);
        MessageLogisticsActivity logistics = open(MessageLogisticsActivity.class, new Intent());
        RecyclerView shipped = logistics.findViewById(R.id.rv_msg_list);
        await(() -> count(shipped) == 2);
        click(row(shipped, text(row(shipped, 0), R.id.tv_msg_content).contains("SF1001") ? 0 : 1));
        PersonalOrderInfoActivity order = open(PersonalOrderInfoActivity.class, next(PersonalOrderInfoActivity.class));
        // The order screen loads its logistics status on its own, so the test waits for the text.
        await(() -> text(order, R.id.tv_order_logistics_info).equals("已揽收"));
    }

    private static RecyclerView host(Fragment fragment, int listId) {
        // The visible hint is set before the fragment is attached.
        fragment.setUserVisibleHint(true);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow runs the transaction at once, so getView is not null when the list is looked
        // up.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView().findViewById(listId);
    }

    @Test
    public void commentAndPraiseMessagesShowWhatOthersDidToMine() {
        JsonObject me = newUser(), other = addUser();
        // Both ids come from the store's counter, so they can't clash with seeded records.
        int article = (int) server.store.nextId(), mine = (int) server.store.nextId();
        add("articles", "{\"id\": " + article + ", \"user_id\": " + id(me)
                + ", \"title\": \"我的新项链\", \"file\": [], \"share\": 2}");
        // My comment sits on article 1, not on my article. other's reply to it counts as a reply
        // to my comment, and other's top-level comment on my article counts as a comment on me.
        add("comments", "{\"id\": " + mine + ", \"article_id\": 1, \"user_id\": " + id(me)
                + ", \"parent_id\": 0, \"content\": \"我也喜欢\", \"created_at\": \"2026-03-01 10:00:00\"}");
        add("comments", "{\"id\": " + server.store.nextId() + ", \"article_id\": " + article
                + ", \"user_id\": " + id(other) + ", \"parent_id\": 0, \"content\": \"好看\", \"created_at\": \"2026-03-02 10:00:00\"}");
        add("comments", "{\"id\": " + server.store.nextId() + ", \"article_id\": 1, \"user_id\": " + id(other)
                + ", \"parent_id\": " + mine + ", \"content\": \"同感\", \"created_at\": \"2026-03-03 10:00:00\"}");
        // A type 1 like by other on my article, which the praise list must show.
        own(other, "articleLikes", "{\"type\": 1, \"targetId\": " + article + "}");

        RecyclerView comments = host(new DiscussMsgFragment(), R.id.rv_discuss_list);
        // My own comment is not listed. Newest first puts the reply in row 0 and the comment on my
        // article in row 1.
        await(() -> comments.getAdapter().getItemCount() == 2);
        assertEquals("回复了我的评论：", text(row(comments, 0), R.id.tv_discuss_tip_type));
        assertEquals("我也喜欢", text(row(comments, 0), R.id.tv_discuss_my_content));
        assertEquals("评论了我：", text(row(comments, 1), R.id.tv_discuss_tip_type));

        RecyclerView praise = host(new PraiseAndShareFragment(), R.id.rv_praise_list);
        await(() -> praise.getAdapter().getItemCount() == 1);
        assertEquals("赞了我的文章", text(row(praise, 0), R.id.tv_praise_tip_type));
        assertEquals(other.get("name").getAsString(), text(row(praise, 0), R.id.tv_praise_user_name));

        // Checked right after attaching, without waiting.
        assertEquals(10, host(new MessageFragment(), R.id.rv_message_list).getAdapter().getItemCount());
    }

    @Test
    public void pushBindsTheClientIdAndALogisticsPushSyncsAndNotifies() {
        JsonObject u = newUser();
        message(u, "LOGISTICS", "SHIPPED", "2026-03-04 10:00:00", "SF8 已发货", "{\"order\": {\"id\": 7008}}");
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> MessageHelper.getInstance().loadLogistics().size() == 1);
        // MainActivity starts MsgIntentService for push registration. Robolectric only records
        // started services, so the test builds one and runs it from the captured intent.
        Intent registered = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MsgIntentService.class.getName(), registered.getComponent().getClassName());
        Robolectric.buildService(MsgIntentService.class, registered).create().startCommand(0, 1);
        // getui_bind turns true after the client id is sent. Exactly one pushClients record must
        // link this user to the saved getui_cid.
        await(() -> PrefsUtils.getBoolean(RuntimeEnvironment.getApplication(), "getui_bind", false));
        assertEquals(1, server.store.where("pushClients", p -> p.get("userId").equals(u.get("id"))
                && p.get("cid").getAsString().equals(PrefsUtils.getString(RuntimeEnvironment.getApplication(), "getui_cid"))).size());

        message(u, "LOGISTICS", "SHIPPED", "2026-03-05 10:00:00", "SF9 已发货", "{\"order\": {\"id\": 7009}}");
        // A LOGISTICS push whose show object supplies the notification title and text.
        PushManager.getInstance().deliverMessage(RuntimeEnvironment.getApplication(), "{\"type\": \"LOGISTICS\", \"show\": {\"title\": \"物流通知\", \"information\": \"您的订单已发货\"}}"
                .getBytes(StandardCharsets.UTF_8));
        Intent pushed = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Other services may be started first, so the loop skips ahead to the intent that carries
        // gt_payload.
        while (!pushed.hasExtra("gt_payload")) {
            pushed = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        Robolectric.buildService(MsgIntentService.class, pushed).create().startCommand(0, 2);
        // The notification uses show.title and opens the logistics list.
        Notification shown = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("物流通知", shadowOf(shown).getContentTitle().toString());
        assertEquals(MessageLogisticsActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        // The push also triggers a logistics sync, which pulls the second seeded message.
        await(() -> MessageHelper.getInstance().loadLogistics().size() == 2);
    }
}
