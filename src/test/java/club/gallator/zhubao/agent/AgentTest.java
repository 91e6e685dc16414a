/*
 * Drives the main screen's agent tab against the test server. It covers an agent's dashboard
 * figures and invite-code copy, a plain user's path to buying the agent goods, the offer when only
 * one agent goods is listed, and binding and unbinding payout accounts. Data is seeded through
 * AgentTestCase's member, bought and json helpers or straight into server.store. Then the user
 * signs in and each test opens the tab through agentTab. Figures are checked through awaitText,
 * which waits for the view to exist and show the text, rather than read at once.
 */
package club.gallator.zhubao.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.CommissionActivity;
import club.gallator.zhubao.activity.GoodsInfoActivity;
import club.gallator.zhubao.activity.MainActivity;
import club.gallator.zhubao.activity.MemberActivity;
import club.gallator.zhubao.activity.SalesActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AgentTest extends AgentTestCase {

    /** The app's main screen, on its agent tab. */
    private static MainActivity agentTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rd_agent));
        return main;
    }

    private static void awaitText(MainActivity main, int id, String text) {
        // findViewById gives null until the tab's layout holds the view, so the null check comes
        // first and keeps text from reading a view that is not there yet.
        await(() -> main.findViewById(id) != null && text.equals(text(main, id)));
    }

    @Test
    public void anAgentSeesTheDashboardAndCopiesTheInviteCode() {
        JsonObject a = member(null, true);
        a.addProperty("commissionBalance", 66);
        JsonObject b = member(a, false), c = member(a, false);
        bought(b, "PAYMENT", "101:1");
        bought(c, "COMPILE", "103:1");
        server.store.add("wallets", json("{balance: 0, red_amount: 12.5, red_frozen_amount: 0}", a));
        server.store.add("coupons", json("{id: 990001, money: 50, moreThanAmountAvailable: 500,"
                + " expireDatetime: '2099-12-31 23:59:59', used: false}", a));
        server.store.add("capitals", json("{id: 990002, capitalStreamType: 'SUB_COMMISSION', capitalStreamStatus: 'COMPLETE',"
                + " money: 129.9, createTime: '2026-03-02 10:00:00', order: {totalPrice: 1299}}", a));
        signIn(a.get("id").getAsInt());

        MainActivity main = agentTab();
        awaitText(main, R.id.tv_invite_code, a.get("invitationCode").getAsString());
        // Two invited members, b and c. The second figure is 1 because only b has a paid order of
        // goods 101, which RulesTest shows is what turns a member into an agent.
        awaitText(main, R.id.tv_agent_all_commission, "2");
        awaitText(main, R.id.tv_agent_agent_commission, "1");
        awaitText(main, R.id.tv_agent_commission, "¥66");
        // red_amount 12.5 is shown with two decimals, while the commission balance 66 above shows
        // none.
        awaitText(main, R.id.tv_agent_red, "¥12.50");
        awaitText(main, R.id.tv_agent_coupons, "1");
        awaitText(main, R.id.tv_agent_sales, "¥ 1299");

        click(main.findViewById(R.id.tv_copy_btn));
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(a.get("invitationCode").getAsString(), clip.getPrimaryClip().getItemAt(0).getText().toString());

        // the dashboard's pages (what they show is tested in TeamTest)
        click(main.findViewById(R.id.ll_member_user));
        // Members and brokers share one screen, told apart by agent_member_type: 1 for members, 2
        // for brokers. The extra is read with a default of 0, so a missing extra fails the check.
        assertEquals(1, next(MemberActivity.class).getIntExtra("agent_member_type", 0));
        click(main.findViewById(R.id.ll_member_agent));
        assertEquals(2, next(MemberActivity.class).getIntExtra("agent_member_type", 0));
        click(main.findViewById(R.id.ll_agent_price));
        next(CommissionActivity.class);
        click(main.findViewById(R.id.ll_sales_price));
        next(SalesActivity.class);
    }

    @Test
    public void aUserBecomesAnAgentByBuyingAgentGoods() {
        JsonObject u = member(null, false);
        signIn(u.get("id").getAsInt());
        MainActivity main = agentTab();
        // A user without paid agent goods sees the join button instead of the dashboard, and the
        // first tap only shows the offered goods on the tab.
        await(() -> main.findViewById(R.id.tv_join_agent_buy_btn) != null);
        click(main.findViewById(R.id.tv_join_agent_buy_btn));
        awaitText(main, R.id.tv_goods_title, "Rose Gold Love Necklace");
        assertEquals("售价:¥1299", text(main, R.id.tv_goods_price));

        click(main.findViewById(R.id.tv_join_agent_buy_btn));
        // The second tap leaves the tab for the goods screen, started for goods 101 and flagged as
        // agent goods.
        Intent goods = nextScreen();
        assertEquals(GoodsInfoActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(101, goods.getIntExtra("goods_id", 0));
        assertTrue(goods.getBooleanExtra("is_agent_goods", false));

        // Paid (offline only the tests pay), the tab shows the dashboard.
        bought(u, "PAYMENT", "101:1");
        // A fresh MainActivity is built so the tab loads again after the order is marked paid.
        MainActivity paid = agentTab();
        awaitText(paid, R.id.tv_invite_code, u.get("invitationCode").getAsString());
    }

    @Test
    public void aSingleAgentGoodsIsOffered() {
        // The seeded agent goods list is kept and put back in finally. This way the single-entry
        // list set here does not reach later tests, even when an assertion fails; JsonObject.add
        // replaces the existing member each time.
        JsonElement seeded = server.store.data.get("agentGoods");
        server.store.data.add("agentGoods", JsonParser.parseString("[101]"));
        try {
            signIn(member(null, false).get("id").getAsInt());
            MainActivity main = agentTab();
            await(() -> main.findViewById(R.id.tv_join_agent_buy_btn) != null);
            click(main.findViewById(R.id.tv_join_agent_buy_btn));
            awaitText(main, R.id.tv_goods_title, "Rose Gold Love Necklace");
        } finally {
            server.store.data.add("agentGoods", seeded);
        }
    }

    @Test
    public void payoutAccountsAreBoundAndUnbound() {
        JsonObject a = member(null, true);
        signIn(a.get("id").getAsInt());
        MainActivity main = agentTab();
        awaitText(main, R.id.tv_alipay_bind_title, "绑定支付宝");

        click(main.findViewById(R.id.ll_bind_alipay));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tv_username_commit_btn));
        // Committing with the field empty is refused with a toast.
        assertEquals("支付宝账号不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_new_username_input)).setText(" pay@example.com ");
        click(dialog.findViewById(R.id.tv_username_commit_btn));
        awaitText(main, R.id.tv_alipay_bind_title, "已绑定");
        assertEquals("pay@example.com", bind(a, "ALI_PAY").get("openId").getAsString());

        click(main.findViewById(R.id.ll_bind_wechat));
        // WeChat binding needs no dialog: the tap alone leads to the bound state, and the stored
        // record's rawData holds an openid field.
        awaitText(main, R.id.tv_wechat_bind_title, "已绑定");
        assertTrue(bind(a, "WE_CHAT").get("rawData").getAsString().contains("openid"));

        click(main.findViewById(R.id.ll_bind_alipay));
        // Tapping the bound Alipay row again opens a confirm dialog that unbinds it. Its record
        // disappears while the WeChat binding stays.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        awaitText(main, R.id.tv_alipay_bind_title, "绑定支付宝");
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        assertEquals(null, bind(a, "ALI_PAY"));
        assertEquals("已绑定", text(main, R.id.tv_wechat_bind_title));
    }

    /**
     * Returns the user's first stored payment binding for that source, or null when there is none;
     * ids are compared with JsonElement equality.
     */
    private static JsonObject bind(JsonObject user, String source) {
        return server.store.where("paymentBinds", b -> b.get("userId").equals(user.get("id"))
                && b.get("source").getAsString().equals(source)).stream().findFirst().orElse(null);
    }
}
