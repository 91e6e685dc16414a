/*
 * Robolectric tests of the relationship home screen and the screens it leads to: the locked-user
 * list and unbinding, the chat list and bless records, direct invites, and the treasure transfer
 * to a business. State is set up on the server through RelationshipChatTest.post and direct store
 * inserts, and then the signed-in user drives each screen. Activities started by a tap are not
 * launched by Robolectric, so the test reads their intent with nextScreen and builds them by hand.
 */
package club.gallator.zhubao.relationship;

import static club.gallator.zhubao.relationship.RelationshipChatTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import club.gallator.zhubao.AppTestCase;
import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.relationship.RelationshipActivity;
import club.gallator.zhubao.activity.relationship.RelationshipChatActivity;
import club.gallator.zhubao.activity.relationship.RelationshipChatListActivity;
import club.gallator.zhubao.activity.relationship.RelationshipInviteChoiceActivity;
import club.gallator.zhubao.activity.relationship.RelationshipInviteListActivity;
import club.gallator.zhubao.activity.relationship.RelationshipMsgActivity;
import club.gallator.zhubao.activity.relationship.RelationshipTransferActivity;
import club.gallator.zhubao.dao.helper.ChatRelationshipHelper;
import club.gallator.zhubao.dialog.RelationshipRuleDialog;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RelationshipHomeTest extends AppTestCase {

    /** A and B locked as "父母" (relation 2, 1 treasure a day); A has sent B a first blessing. */
    private static void locked(int a, int b) throws Exception {
        post(b, "chat/send", "userId", a, "type", 2, "message", "我想和你锁定“父母”", "relationId", 2);
        // Order matters: the lock answers the invitation posted just before it, and the blessing
        // needs the lock.
        post(a, "lock", "userId", b, "chatStatus", 2);
        post(a, "chat/send", "userId", b, "type", 1, "message", "早安");
    }

    /**
     * Plain text reader for a single view. The AppTestCase text helpers take a root and a view id
     * instead.
     */
    private static String text(TextView v) {
        return v.getText().toString();
    }

    @Test
    public void homeShowsTreasureAndLockedUsersAndUnbinds() throws Exception {
        int a = newUser("Quinn");
        int b = newUser("Rosa");
        locked(a, b);
        signIn(a);
        RelationshipActivity home = Robolectric.buildActivity(RelationshipActivity.class).setup().get();
        // The balance of 1 comes from A's first blessing of the day under a 父母 relation.
        await(() -> "1".equals(text(home.findViewById(R.id.tv_wt_bei_value))));
        RecyclerView users = home.findViewById(R.id.rv_user_list);
        assertEquals("Rosa", text(RelationshipChatTest.row(users, 0).findViewById(R.id.tv_nickname)));
        assertEquals("早安", text(RelationshipChatTest.row(home.findViewById(R.id.rv_msg_list), 0).findViewById(R.id.tv_content)));
        home.findViewById(R.id.tv_relationship_rule).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof RelationshipRuleDialog);
        ShadowDialog.getLatestDialog().cancel();

        // In the send picker, choosing the user opens the chat with B's id as a long user_id
        // extra.
        home.findViewById(R.id.tv_relationship_send_btn).performClick();
        RecyclerView picker = ShadowDialog.getLatestDialog().findViewById(R.id.rv_user_list);
        RelationshipChatTest.row(picker, 0).findViewById(R.id.tv_function_button).performClick();
        Intent chat = nextScreen();
        assertEquals(RelationshipChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(b, chat.getLongExtra("user_id", -1));

        // In the unbind picker, the same row leads to a confirmation dialog.
        home.findViewById(R.id.tv_relationship_relieve_btn).performClick();
        picker = ShadowDialog.getLatestDialog().findViewById(R.id.rv_user_list);
        RelationshipChatTest.row(picker, 0).findViewById(R.id.tv_function_button).performClick();
        Dialog unbind = ShadowDialog.getLatestDialog();
        idleMainLooper(); // ButterKnife's click debounce
        assertEquals("确定与他解锁“父母”？", text(unbind.findViewById(R.id.tv_tip)));
        // Confirming removes the server lock row whose target_id is B.
        unbind.findViewById(R.id.tv_confirm_btn).performClick();
        await(() -> "解除关系成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.store.where("relationLocks", l -> l.get("target_id").getAsInt() == b).isEmpty());
    }

    @Test
    public void chatListAndBlessRecordsShowTheStoredMessages() throws Exception {
        int a = newUser("Sami");
        int b = newUser("Tina");
        locked(a, b);
        for (String m : new String[]{"午安", "晚安", "好梦"}) {
            post(a, "chat/send", "userId", b, "type", 1, "message", m);
        }
        signIn(a);
        RelationshipActivity home = Robolectric.buildActivity(RelationshipActivity.class).setup().get();
        await(() -> ChatRelationshipHelper.loadByChatId(b).size() == 6); // the chat records, kept on the device
        home.findViewById(R.id.tv_msg).performClick();
        Intent open = nextScreen();
        RelationshipChatListActivity chats = Robolectric.buildActivity(RelationshipChatListActivity.class, open).setup().get();
        // The chat list shows one conversation, however many messages it holds.
        await(() -> ((RecyclerView) chats.findViewById(R.id.rv_chat_list)).getAdapter().getItemCount() == 1);
        assertEquals("Tina", text(RelationshipChatTest.row(chats.findViewById(R.id.rv_chat_list), 0).findViewById(R.id.tv_username)));

        // every blessing sent, not only the home page's three; only the day's first one scored
        open = new Intent(RuntimeEnvironment.getApplication(), RelationshipMsgActivity.class).putExtra("type_relation_msg", 1);
        RecyclerView sent = Robolectric.buildActivity(RelationshipMsgActivity.class, open).setup().get().findViewById(R.id.rv_msg_list);
        // Four sent blessings: 早安 and the three sent in the loop.
        await(() -> sent.getAdapter().getItemCount() == 4);
        // Newest first: row 0 is the latest blessing, which scored 0.
        assertEquals("+ 0个星豆", text(RelationshipChatTest.row(sent, 0).findViewById(R.id.tv_coin_send)));
        // Row 3 is not laid out until the list scrolls to it. It is the day's first blessing,
        // which scored 1.
        sent.scrollToPosition(3);
        assertEquals("+ 1个星豆", text(RelationshipChatTest.row(sent, 3).findViewById(R.id.tv_coin_send)));
    }

    @Test
    public void aDirectlyInvitedUserIsAskedToLockARelation() throws Exception {
        int a = newUser("Uma");
        int b = newUser("Vic");
        JsonObject invite = new JsonObject();
        invite.addProperty("user_id", b);
        invite.addProperty("inviter_id", a);
        // The invite goes straight into the store with B as the invited user and A as the inviter,
        // so A's invite list shows B.
        server.store.add("relationInvites", invite);
        signIn(a);
        RelationshipInviteListActivity list = Robolectric.buildActivity(RelationshipInviteListActivity.class).setup().get();
        RecyclerView users = list.findViewById(R.id.rv_user_list);
        await(() -> users.getAdapter().getItemCount() == 1);
        RelationshipChatTest.row(users, 0).findViewById(R.id.tv_invite_btn).performClick();

        RelationshipInviteChoiceActivity choice = Robolectric.buildActivity(RelationshipInviteChoiceActivity.class, nextScreen()).setup().get();
        assertEquals("Vic", text(choice.findViewById(R.id.tv_username)));
        // Picks relation row 0 and confirms. The screen finishes and posts a type 2 bless record
        // from A to B with relation_id 1.
        RelationshipChatTest.row(choice.findViewById(R.id.rv_relation), 0).performClick();
        choice.findViewById(R.id.tv_confirm_btn).performClick();
        await(choice::isFinishing);
        assertEquals("发送请求成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.store.where("blessRecords", r -> r.get("type").getAsInt() == 2
                && r.get("user_id").getAsInt() == a && r.get("target_id").getAsInt() == b
                && r.get("relation_id").getAsInt() == 1).size());
    }

    /**
     * Returns the amount of the first treasure row whose field equals value.
     */
    private static float balance(String field, Object value) {
        return server.store.find("treasure", field, value).get("amount").getAsFloat();
    }

    @Test
    public void transferChecksTheAmountAndMovesTreasureToTheBusiness() throws Exception {
        int a = newUser("Will");
        JsonObject account = new JsonObject();
        account.addProperty("user_id", a);
        account.addProperty("amount", 3);
        server.store.add("treasure", account);
        // The shop's balance before the transfer, so the final check is relative to it.
        float shop = balance("id_key", "carol-shop");
        signIn(a);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RelationshipTransferActivity.class)
                .putExtra("data_business", "{\"name\":\"Carol\",\"id_key\":\"carol-shop\"}")
                .putExtra("transfer_amount", 10f); // the home's amount, now stale
        RelationshipTransferActivity transfer = Robolectric.buildActivity(RelationshipTransferActivity.class, open).setup().get();
        EditText input = transfer.findViewById(R.id.et_input);

        // Both "." and "0" are rejected on the device with a toast asking for an amount.
        input.setText(".");
        transfer.findViewById(R.id.tv_transfer_btn).performClick();
        assertEquals("请输入要转让的星贝数量", ShadowToast.getTextOfLatestToast());
        input.setText("0");
        transfer.findViewById(R.id.tv_transfer_btn).performClick();
        assertEquals("请输入要转让的星贝数量", ShadowToast.getTextOfLatestToast());
        // Lets pending main-thread work run before the next input.
        idleMainLooper();
        // Input above the transfer_amount extra is clamped: 50 becomes 10.0, the intent's value,
        // not the real balance of 3.
        input.setText("50");
        assertEquals("10.0", text(input));
        input.setText("5");
        // 5 is under the cap of 10 but above the real balance of 3, so the server refuses it and
        // the balance stays 3.
        transfer.findViewById(R.id.tv_transfer_btn).performClick();
        await(() -> "万特呗数量不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, balance("user_id", a), 0);

        // Transferring 2.5 out of 3 leaves 0.5 and adds 2.5 to the shop. The shop check allows a
        // small float tolerance.
        input.setText("2.5");
        transfer.findViewById(R.id.tv_transfer_btn).performClick();
        await(() -> "转让成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0.5, balance("user_id", a), 0);
        assertEquals(shop + 2.5, balance("id_key", "carol-shop"), 0.001);
    }
}
