/*
 * Exercises the status tabs of PersonalOrderActivity and the detail screen
 * PersonalOrderInfoActivity. Orders are placed through the test server by order(), which then sets
 * their status straight on the stored record. Actions on a row or a detail screen change that same
 * record, so the tests assert both what is shown and fields such as status, paymentPass and
 * remindCount. tab() selects a pager page and holds until its list has the expected size; this is
 * how each step waits for the server before clicking. Orders move to other tabs as their status
 * changes, so later steps reach them through other tab numbers.
 */
package club.gallator.zhubao.orders;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.GoodsInfoActivity;
import club.gallator.zhubao.activity.PersonalOrderActivity;
import club.gallator.zhubao.activity.PersonalOrderInfoActivity;
import club.gallator.zhubao.adapter.TabPageAdapter;
import club.gallator.zhubao.bean.PayGoods;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class OrdersTest extends OrdersTestCase {

    /** The order list of a tab (0 待付款 ... 4 已完成), once it shows the given number of orders. */
    private static RecyclerView tab(PersonalOrderActivity screen, int tab, int orders) {
        // Setting the page first makes the pager create that page's fragment. Its view is null
        // until then, hence the first wait.
        ViewPager pager = screen.findViewById(R.id.vp_order_page);
        pager.setCurrentItem(tab);
        await(() -> ((TabPageAdapter) pager.getAdapter()).getItem(tab).getView() != null);
        RecyclerView list = ((TabPageAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.rv_order_list);
        // Waiting on an exact count also waits out the refresh after an action, e.g. a cancelled
        // order leaving tab 0.
        await(() -> list.getAdapter().getItemCount() == orders);
        return list;
    }

    /**
     * Gives an order a tracking number and two logistics process steps.
     */
    private static void shipped(JsonObject order, String number) {
        JsonObject logistics = order.getAsJsonObject("logistics");
        logistics.addProperty("orderLogistics", number);
        // The array is wrapped in an object under p because json() parses only objects. Its two
        // entries become the two rows of the logistics list.
        logistics.add("process", json("{p: [{acceptStation: '已揽收', acceptTime: '2026-03-01 10:00:00'},"
                + " {acceptStation: '到达深圳', acceptTime: '2026-03-02 09:00:00'}]}").get("p"));
    }

    @Test
    public void myOrdersAreListedByStatus() {
        newBuyer();
        // Places one unpaid order, two paid ones (one pickup, one delivery) and one COMPILE order.
        // Tabs 0, 1, 2 and 4 are then expected to list 1, 2, 0 and 1 orders.
        order("WAIT_PAYMENT", true, "103:1");
        order("PAYMENT", false, "105:2");
        order("PAYMENT", true, "101:1");
        order("COMPILE", true, "103:1");
        PersonalOrderActivity screen = Robolectric.buildActivity(PersonalOrderActivity.class).setup().get();
        assertEquals("待付款", text(row(tab(screen, 0, 1), 0), R.id.tv_order_status));
        assertEquals("待发货", text(row(tab(screen, 1, 2), 0), R.id.tv_order_status));
        tab(screen, 2, 0);
        assertEquals("已完成", text(row(tab(screen, 4, 1), 0), R.id.tv_order_status));
    }

    /** The commission of the first goods handed to the article templates. */
    private static float firstCommission(Intent templates) {
        // Reads agentPrice of the first PayGoods in the order_info list of the intent that opens
        // the article templates.
        return templates.<PayGoods>getParcelableArrayListExtra("order_info").get(0).getAgentPrice();
    }

    @Test
    public void ordersAreActedOnFromTheList() {
        newBuyer();
        ownCard();
        // Places one order for each of tabs 0, 1 and 2. The stock of goods 103 is read after
        // placing the unpaid order, so the cancel can be checked to return its 2 pieces.
        JsonObject unpaid = order("WAIT_PAYMENT", true, "103:2");
        JsonObject paid = order("PAYMENT", false, "105:1");
        JsonObject sent = order("TO_BE_RECEIVED", false, "101:1");
        shipped(sent, "SF1001");
        int stock = server.store.find("goods", "id", 103).get("productStock").getAsInt();
        PersonalOrderActivity screen = Robolectric.buildActivity(PersonalOrderActivity.class).setup().get();

        // pay: WeChat is not there, the order stays unpaid
        RecyclerView list = tab(screen, 0, 1);
        click(row(list, 0).findViewById(R.id.tv_order_pay));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.rv_pay_type_list);
        // WeChat, Alipay and the bound card
        assertEquals(3, types.getAdapter().getItemCount());
        // Row 0 is the first pay type. The record's paymentPass becomes WE_CHAT, while its status
        // stays WAIT_PAYMENT.
        click(row(types, 0).findViewById(R.id.piv_pay_mode));
        await(() -> unpaid.has("paymentPass") && "WE_CHAT".equals(unpaid.get("paymentPass").getAsString()));
        assertEquals("WAIT_PAYMENT", unpaid.get("status").getAsString());

        // cancel with a reason
        click(row(list, 0).findViewById(R.id.tv_order_cancel));
        Dialog cancel = ShadowDialog.getLatestDialog();
        // A reason is picked before the cancel press. The order then leaves tab 0, its status
        // becomes CANCEL and its 2 pieces go back to stock.
        click(cancel.findViewById(R.id.rb_reason_2));
        click(cancel.findViewById(R.id.tv_cancel_btn));
        await(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("CANCEL", unpaid.get("status").getAsString());
        assertEquals(stock + 2, server.store.find("goods", "id", 103).get("productStock").getAsInt());

        // Reminding the paid delivery order on tab 1 brings its remindCount to 1.
        click(row(tab(screen, 1, 1), 0).findViewById(R.id.tv_order_remind_delivery));
        await(() -> "提醒发货成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, paid.get("remindCount").getAsInt());

        // logistics of the order tapped, then its receipt
        RecyclerView received = tab(screen, 2, 1);
        click(row(received, 0).findViewById(R.id.tv_order_check_logistics));
        // The latest dialog may still be an earlier one, so this holds until the latest dialog has
        // the logistics number view.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_goods_logistics) != null);
        Dialog logistics = ShadowDialog.getLatestDialog();
        await(logistics::isShowing);
        // The header joins the express name with the number set by shipped(). The list shows its
        // two process steps.
        assertEquals("顺丰速运:SF1001", text(logistics.getWindow().getDecorView(), R.id.tv_dialog_goods_logistics));
        assertEquals(2, ((RecyclerView) logistics.findViewById(R.id.rv_logistics)).getAdapter().getItemCount());
        logistics.dismiss();
        // Confirming receipt moves the order to TO_BE_EVALUATED and off tab 2.
        click(row(received, 0).findViewById(R.id.tv_order_confirm_goods));
        await(() -> received.getAdapter().getItemCount() == 0);
        assertEquals("TO_BE_EVALUATED", sent.get("status").getAsString());

        // The confirmed order is now the one on tab 3, so buying again opens the goods screen for
        // its goods 101.
        click(row(tab(screen, 3, 1), 0).findViewById(R.id.tv_order_buy_again));
        Intent again = nextScreen();
        assertEquals(GoodsInfoActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(101, again.getIntExtra("goods_id", 0));
    }

    @Test
    public void actionsOnAnOrderThatChangedMeanwhileAreRefused() {
        newBuyer();
        JsonObject o = order("WAIT_PAYMENT", true, "103:1");
        PersonalOrderActivity screen = Robolectric.buildActivity(PersonalOrderActivity.class).setup().get();
        RecyclerView list = tab(screen, 0, 1);
        // The status changes on the server after the list has loaded, so the screen still offers
        // to cancel an order that is no longer unpaid. The server refuses: the record stays
        // PAYMENT and the row stays listed.
        o.addProperty("status", "PAYMENT");
        click(row(list, 0).findViewById(R.id.tv_order_cancel));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel_btn));
        await(() -> "订单状态已变化，不能操作".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("PAYMENT", o.get("status").getAsString());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void anOrdersDetailShowsPickupCodeStoreAndLogistics() {
        newBuyer();
        JsonObject pickup = order("PAYMENT", true, "103:1");
        // opened from its row in the list
        PersonalOrderActivity orders = Robolectric.buildActivity(PersonalOrderActivity.class).setup().get();
        // Opens the detail by tapping the goods row nested inside the order row. The intent this
        // starts is then used to build the detail activity.
        click(row(row(tab(orders, 1, 1), 0).findViewById(R.id.rv_goods_list), 0));
        PersonalOrderInfoActivity screen = Robolectric.buildActivity(PersonalOrderInfoActivity.class, nextScreen()).setup().get();
        // The pickup code and the store address arrive from the server, so each is awaited before
        // the plain assertions.
        await(() -> pickup.get("carryCode").getAsString().equals(text(screen, R.id.tv_order_pickup_code)));
        await(() -> "Zhejiang Zhuji8 Pearl Street".equals(text(screen, R.id.tv_store_address)));
        assertEquals(pickup.get("orderNumber").getAsString(), text(screen, R.id.tv_order_serial));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btns_send).getVisibility());

        JsonObject sent = order("TO_BE_RECEIVED", false, "105:1");
        shipped(sent, "SF2002");
        // This detail is opened directly with order_id. Its logistics line is expected to show the
        // second process step set by shipped().
        PersonalOrderInfoActivity detail = Robolectric.buildActivity(PersonalOrderInfoActivity.class,
                new Intent().putExtra("order_id", sent.get("id").getAsInt())).setup().get();
        await(() -> "到达深圳".equals(text(detail, R.id.tv_order_logistics_info)));
        click(detail, R.id.tv_order_confirm_goods);
        // Confirming receipt finishes the detail screen and sets the record to TO_BE_EVALUATED.
        await(detail::isFinishing);
        assertEquals("TO_BE_EVALUATED", sent.get("status").getAsString());
    }

    @Test
    public void anUnpaidOrderIsPaidFromItsDetailWithABoundCard() {
        newBuyer();
        ownCard();
        JsonObject unpaid = order("WAIT_PAYMENT", true, "103:1");
        PersonalOrderInfoActivity detail = Robolectric.buildActivity(PersonalOrderInfoActivity.class,
                new Intent().putExtra("order_id", unpaid.get("id").getAsInt())).setup().get();
        // Waiting for the serial makes sure the order has loaded before the pay press.
        await(() -> unpaid.get("orderNumber").getAsString().equals(text(detail, R.id.tv_order_serial)));
        click(detail, R.id.tv_order_pay);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.rv_pay_type_list) != null);
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.rv_pay_type_list);
        assertEquals(3, types.getAdapter().getItemCount());
        // Row 2 is the bound card, after the two other pay types. Choosing it sends a code, which
        // the test reads from the buyer's cardSms record and enters.
        click(row(types, 2).findViewById(R.id.piv_pay_mode));
        await(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        Dialog code = ShadowDialog.getLatestDialog();
        ((EditText) code.findViewById(R.id.et_code_input)).setText(server.store.find("cardSms", "userId", buyer).get("code").getAsString());
        click(code.findViewById(R.id.tv_commit_btn));
        await(() -> "UNION_PAY".equals(unpaid.get("paymentPass").getAsString()));
    }

    @Test
    public void anArticleAboutAnOrderCarriesEachGoodsCommission() {
        newBuyer();
        // the first goods' line is not the last one; two pieces earn twice the one-piece fallback
        JsonObject o = order("TO_BE_EVALUATED", false, "103:2", "105:1");
        PersonalOrderActivity orders = Robolectric.buildActivity(PersonalOrderActivity.class).setup().get();
        // The same commission is expected from the list row here and from the detail screen below.
        click(row(tab(orders, 3, 1), 0).findViewById(R.id.tv_order_comment_goods));
        assertEquals(79.8f, firstCommission(nextScreen()), 0.01);

        PersonalOrderInfoActivity detail = Robolectric.buildActivity(PersonalOrderInfoActivity.class,
                new Intent().putExtra("order_id", o.get("id").getAsInt())).setup().get();
        await(() -> o.get("orderNumber").getAsString().equals(text(detail, R.id.tv_order_serial)));
        click(detail, R.id.tv_order_comment_goods);
        assertEquals(79.8f, firstCommission(nextScreen()), 0.01);
    }
}
