/*
 * Exercises the agent's team screens against a small seeded team. It covers the member and broker
 * lists, one member's detail pages and order detail, the commission and sales screens, and the
 * personal commission and invitation records. Most tests call team() first, which creates the
 * users and orders held in the fields and signs in as a. Each test adds its capital records before
 * opening the screen that shows them. One test instead signs in as the seeded user 1 and uses its
 * existing data.
 */
package club.gallator.zhubao.agent;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.AgentActivity;
import club.gallator.zhubao.activity.CommissionActivity;
import club.gallator.zhubao.activity.MemberActivity;
import club.gallator.zhubao.activity.MemberInfoActivity;
import club.gallator.zhubao.activity.OrderInfoActivity;
import club.gallator.zhubao.activity.PersonalCommissionActivity;
import club.gallator.zhubao.activity.PersonalInvitationActivity;
import club.gallator.zhubao.activity.SalesActivity;
import club.gallator.zhubao.adapter.NormalPageAdapter;
import club.gallator.zhubao.bean.AgentMemberList;
import club.gallator.zhubao.fragment.PersonalCommissionNotAgentFragment;

import com.google.gson.JsonObject;

import org.junit.Test;

public class TeamTest extends AgentTestCase {
    /** Agent a's team: b (a broker, bought 101) and c (bought 103 twice, one more unpaid), d invited by b. */
    private JsonObject a, b, c, d;

    /**
     * Paid orders here are b's PAYMENT, c's COMPILE and d's TO_BE_RECEIVED. c's WAIT_PAYMENT order
     * is the one the screens below must leave out.
     */
    private void team() {
        a = member(null, true);
        a.addProperty("commissionBalance", 80.5);
        b = member(a, true);
        c = member(a, false);
        d = member(b, false);
        bought(b, "PAYMENT", "101:1");
        bought(c, "COMPILE", "103:2");
        bought(c, "WAIT_PAYMENT", "105:1");
        bought(d, "TO_BE_RECEIVED", "103:1");
        signIn(a.get("id").getAsInt());
    }

    private static RecyclerView page(MemberInfoActivity screen, int page, int list) {
        ViewPager pager = screen.findViewById(R.id.vp_member_page);
        Fragment f = ((NormalPageAdapter) pager.getAdapter()).getItem(page);
        // The fragment may not have a view yet, so the list is looked up only after it does.
        await(() -> f.getView() != null);
        return f.getView().findViewById(list);
    }

    @Test
    public void theSeededAgentListsAndOpensHisTeamsPaidOrders() {
        signIn(1);
        CommissionActivity commission = open(CommissionActivity.class, new Intent());
        RecyclerView sales = commission.findViewById(R.id.rv_sales_goods_order);
        // Only a lower bound is checked against user 1's seeded data.
        await(() -> count(sales) >= 2);
        clickRow(sales, 0);
        OrderInfoActivity detail = open(OrderInfoActivity.class, next(OrderInfoActivity.class));
        await(() -> count(detail.findViewById(R.id.rv_order_list)) == 1);
    }

    @Test
    public void membersAndBrokersShowWhatTheyBought() {
        team();
        MemberActivity members = open(MemberActivity.class, new Intent().putExtra("agent_member_type", 1));
        await(() -> text(members, R.id.tv_member_count).equals("2个") && count(members.findViewById(R.id.rv_member)) == 2);
        View first = row(members.findViewById(R.id.rv_member), 0);
        assertEquals(b.get("name").getAsString(), text(first, R.id.tv_member_name));
        // Row prices: b shows ¥1299 for one goods 101, and c shows ¥798 for two goods 103, with
        // its unpaid goods 105 left out. The second row's price is awaited before the first row is
        // read.
        await(() -> text(row(members.findViewById(R.id.rv_member), 1), R.id.tv_member_price).equals("¥798"));
        assertEquals("¥1299", text(row(members.findViewById(R.id.rv_member), 0), R.id.tv_member_price));

        MemberActivity brokers = open(MemberActivity.class, new Intent().putExtra("agent_member_type", 2));
        // Type 2 lists brokers only, and of a's invitees just b was created as an agent.
        await(() -> text(brokers, R.id.tv_member_count).equals("1个") && count(brokers.findViewById(R.id.rv_member)) == 1);
        assertEquals(b.get("name").getAsString(), text(row(brokers.findViewById(R.id.rv_member), 0), R.id.tv_member_name));
    }

    @Test
    public void aMemberShowsQuotaOrdersInvitationsAndAnOrderDetail() {
        team();
        server.store.add("capitals", json("{id: " + server.store.nextId() + ", capitalStreamType: 'COMMODITY_PURCHASE',"
                + " capitalStreamStatus: 'COMPLETE', money: 1299, createTime: '2026-03-02 10:00:00'}", b));
        MemberActivity members = open(MemberActivity.class, new Intent().putExtra("agent_member_type", 1));
        await(() -> count(members.findViewById(R.id.rv_member)) == 2);
        clickRow(members.findViewById(R.id.rv_member), 0);
        MemberInfoActivity info = open(MemberInfoActivity.class, next(MemberInfoActivity.class));
        assertEquals(b.get("name").getAsString(), text(info, R.id.tv_member_name));
        // b's purchase total of ¥1299 matches both its single order of goods 101 and the capital
        // record added for it.
        await(() -> text(info, R.id.tv_member_purchases).equals("¥1299"));

        RecyclerView orders = page(info, 0, R.id.rv_order_list);
        await(() -> count(orders) == 1);
        ((ViewPager) info.findViewById(R.id.vp_member_page)).setCurrentItem(1);
        RecyclerView invited = page(info, 1, R.id.rv_invitation_list);
        // b's only invitee is d, whose TO_BE_RECEIVED order of one goods 103 shows as ¥399.
        await(() -> count(invited) == 1 && text(row(invited, 0), R.id.tv_member_price).equals("¥399"));
        assertEquals(d.get("name").getAsString(), text(row(invited, 0), R.id.tv_member_name));

        ((ViewPager) info.findViewById(R.id.vp_member_page)).setCurrentItem(0);
        clickRow(orders, 0);
        OrderInfoActivity detail = open(OrderInfoActivity.class, next(OrderInfoActivity.class));
        // A PAYMENT order shows the buyer-has-paid status text.
        assertEquals("买家已付款", text(detail, R.id.tv_order_status));
        assertEquals("Rose Gold Love Necklace", text(row(detail.findViewById(R.id.rv_order_list), 0), R.id.tv_order_goods_title));
        await(() -> text(detail, R.id.tv_order_user_name).equals(b.get("name").getAsString()));
    }

    @Test
    public void commissionAndSalesListTheTeamsPaidOrders() {
        team();
        server.store.add("capitals", json("{id: " + server.store.nextId() + ", capitalStreamType: 'CASH_WITHDRAWAL',"
                + " capitalStreamStatus: 'COMPLETE', money: 30.5, createTime: '2026-03-03 10:00:00'}", a));
        CommissionActivity commission = open(CommissionActivity.class, new Intent());
        // The balance of 80.5 and the completed withdrawal of 30.5 are both shown with two
        // decimals.
        await(() -> text(commission, R.id.tv_commission_price).equals("¥80.50"));
        await(() -> text(commission, R.id.tv_commission_withdraw).equals("提现金额¥30.50"));
        // Three rows: the orders of b, c and d across the team's two levels, without c's unpaid
        // order.
        await(() -> count(commission.findViewById(R.id.rv_sales_goods_order)) == 3);
        clickRow(commission.findViewById(R.id.rv_sales_goods_order), 0);
        // Orders opened from the commission screen get the sales-detail title passed in
        // page_title.
        assertEquals("销售详情", next(OrderInfoActivity.class).getStringExtra("page_title"));

        SalesActivity sales = open(SalesActivity.class, new Intent());
        await(() -> count(sales.findViewById(R.id.rv_sales_goods_order)) == 3);
        await(() -> text(sales, R.id.tv_sales_price).equals("¥0"));
    }

    @Test
    public void personalCommissionAndInvitationRecords() {
        team();
        server.store.add("capitals", json("{id: " + server.store.nextId() + ", capitalStreamType: 'CASH_WITHDRAWAL',"
                + " capitalStreamStatus: 'FAIL', money: 100, paymentPass: 'ALI_PAY', createTime: '2026-03-03 10:00:00'}", a));
        PersonalCommissionActivity commission = open(PersonalCommissionActivity.class, new Intent());
        await(() -> text(commission, R.id.tv_commission_price).equals("¥80.50"));
        // The failed withdrawal of 100 is still shown here, without decimals.
        await(() -> text(commission, R.id.tv_commission_withdraw).equals("已提现¥100"));
        await(() -> count(commission.findViewById(R.id.rv_commission_withdraw_list)) == 1);
        // its page for non-agents (nothing shows it) leads to the agent goods
        commission.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_commission_page, new PersonalCommissionNotAgentFragment()).commitNow();
        // commitNow puts the fragment's view in place at once, so its button can be found right
        // after.
        click(commission.findViewById(R.id.tv_commission_be_agent_btn));
        AgentActivity agent = open(AgentActivity.class, next(AgentActivity.class));
        click(agent.findViewById(R.id.tv_join_agent_buy_btn));
        await(() -> text(agent, R.id.tv_goods_title).equals("Rose Gold Love Necklace"));

        PersonalInvitationActivity invitations = open(PersonalInvitationActivity.class, new Intent());
        await(() -> text(invitations, R.id.tv_member_count).equals("2个"));
        // Row 1 is c, listed after b, and its click passes c's member data to the detail screen as
        // a parcelable.
        clickRow(invitations.findViewById(R.id.rv_member), 1);
        assertEquals(c.get("id").getAsInt(), ((AgentMemberList.ContentBean)
                next(MemberInfoActivity.class).getParcelableExtra("member_data")).getId());
    }
}
