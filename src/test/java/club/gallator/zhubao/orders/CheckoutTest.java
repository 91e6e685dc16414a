/*
 * Builds PayActivity with a one-item goods list and checks the orders the test server stores for
 * the buyer after paying. It covers pickup, delivery with insurance, coupon and invoice, card
 * payment with a sent code, and a refusal beyond stock. forResult runs each screen the pay screen
 * starts for a result: it builds the started activity, lets the test act on it and feeds its
 * result code and intent back to the pay screen. orders() reads the server store directly, so the
 * assertions check what was saved, not only what is shown.
 */
package club.gallator.zhubao.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.CouponsSelectorActivity;
import club.gallator.zhubao.activity.InvoiceHeaderActivity;
import club.gallator.zhubao.activity.PayActivity;
import club.gallator.zhubao.activity.PersonalOrderActivity;
import club.gallator.zhubao.bean.PayGoods;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CheckoutTest extends OrdersTestCase {

    /**
     * Hands the pay screen a goods_list with one item from payGoods. It then holds until the store
     * name is filled in, since the tests read that text first.
     */
    private static PayActivity payScreen(int goodsId, int count) {
        ArrayList<PayGoods> goods = new ArrayList<>();
        goods.add(payGoods(goodsId, count));
        PayActivity screen = Robolectric.buildActivity(PayActivity.class, new Intent().putParcelableArrayListExtra("goods_list", goods))
                .setup().get();
        await(() -> !text(screen, R.id.tv_pay_store).isEmpty());
        return screen;
    }

    /**
     * Lists every order the current buyer owns in the server store. Each test places at most one
     * order here, so get(0) is that order.
     */
    private static List<JsonObject> orders() {
        return server.store.where("orders", o -> o.get("userId").getAsInt() == buyer);
    }

    /** Runs the screen the pay screen opened for a result and hands its result back. */
    private static <T extends Activity> T forResult(Activity from, Class<T> type, java.util.function.Consumer<T> steps) {
        // Takes the last started intent as the one for type. The class check fails the test early
        // if another screen was started.
        Intent start = nextScreen();
        assertEquals(type.getName(), start.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, start).setup().get();
        steps.accept(screen);
        // This runs after steps, so the result code and intent the screen set are the ones
        // delivered back to the pay screen's onActivityResult.
        shadowOf(from).receiveResult(start, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return screen;
    }

    @Test
    public void aPickupOrderPaidByWeChatIsLeftUnpaid() {
        newBuyer();
        // The stock is read before ordering so the test can check that placing the order takes the
        // 2 pieces off it.
        int stock = server.store.find("goods", "id", 101).get("productStock").getAsInt();
        PayActivity screen = payScreen(101, 2);
        assertEquals("Morning Star Flagship", text(screen, R.id.tv_pay_store));
        View goods = row(screen.findViewById(R.id.rv_pay_goods_list), 0);
        assertEquals("Morning Star", text(goods, R.id.tv_pay_goods_trademark));
        assertEquals("Rose Gold Love Necklace", text(goods, R.id.tv_pay_goods_name));
        // The default pay mode and pickup are kept. The order costs 1299 × 2 = 2598 and gets a
        // pickup code of six characters.
        click(screen, R.id.tv_pay_btn);
        // WeChat is not there to pay: the order list opens
        assertEquals(PersonalOrderActivity.class.getName(), nextScreen().getComponent().getClassName());
        JsonObject o = orders().get(0);
        assertEquals("WAIT_PAYMENT", o.get("status").getAsString());
        assertEquals(2598, o.get("purchasePrice").getAsFloat(), 0.001);
        assertTrue(o.get("sinceCarry").getAsBoolean());
        assertEquals(6, o.get("carryCode").getAsString().length());
        assertEquals(stock - 2, server.store.find("goods", "id", 101).get("productStock").getAsInt());
    }

    @Test
    public void aDeliveryIsPricedWithInsuranceCouponAndInvoice() {
        newBuyer();
        // Two coupons are added: 100 off from 1000, and 500 off from 5000. At a price near 1299
        // only the first qualifies. The returned object is kept so its used flag can be read after
        // paying.
        JsonObject coupon = own("coupons", "{id: " + server.store.nextId() + ", money: 100, moreThanAmountAvailable: 1000,"
                + " activationDatetime: '2026-01-01 00:00:00', expireDatetime: '2099-12-31 23:59:59', used: false}");
        own("coupons", "{id: " + server.store.nextId() + ", money: 500, moreThanAmountAvailable: 5000,"
                + " activationDatetime: '2026-01-01 00:00:00', expireDatetime: '2099-12-31 23:59:59', used: false}");
        PayActivity screen = payScreen(101, 1);
        click(screen, R.id.rb_type_mail);
        // the default address's county is served by SF only, insured at 1% of the goods
        String placeholder = text(screen, R.id.tv_pay_express_insurance);
        await(() -> !text(screen, R.id.tv_pay_express_insurance).equals(placeholder));
        assertEquals("顺丰速运", text(screen, R.id.tv_pay_express));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cb_pay_express_insurance).getVisibility());
        // Tapping the insurance text ticks the insurance, which adds 1% of 1299, that is 12.99.
        click(screen, R.id.tv_pay_express_insurance);

        // picking the coupon again replaces its discount instead of adding a second one
        float[] offered = new float[3];
        for (int pick = 0; pick < 3; pick++) {
            int n = pick;
            click(screen, R.id.piv_pay_coupons);
            forResult(screen, CouponsSelectorActivity.class, selector -> {
                offered[n] = selector.getIntent().getFloatExtra("order_price", 0);
                RecyclerView list = selector.findViewById(R.id.rv_coupons_list);
                await(() -> list.getAdapter().getItemCount() > 0);
                // only the coupon the price reaches is offered
                assertEquals(1, list.getAdapter().getItemCount());
                click(row(list, 0));
            });
        }
        assertEquals(offered[0] - 100, offered[2], 0.001);
        click(screen, R.id.rl_pay_invoice);
        // Types a header name and a company code, then commits. The name then shows on the pay
        // screen and is stored as the invoice's rise.
        forResult(screen, InvoiceHeaderActivity.class, invoice -> {
            ((EditText) invoice.findViewById(R.id.et_header_name)).setText("Acme Ltd");
            ((EditText) invoice.findViewById(R.id.et_company_code)).setText("91440300MA5");
            click(invoice, R.id.tv_btn_commit);
        });
        assertEquals("Acme Ltd", text(screen, R.id.tv_pay_invoice));

        click(screen, R.id.piv_pay_mode_alipay);
        click(screen, R.id.tv_pay_btn);
        // Holds until the order exists before reading it.
        await(() -> !orders().isEmpty());
        JsonObject o = orders().get(0);
        assertEquals(12.99f, o.get("insurancePrice").getAsFloat(), 0.001);
        assertEquals(100, o.get("couponIdMoney").getAsFloat(), 0.001);
        // The expected price is 1299 + 12.99 - 100 = 1211.99, checked within 0.01 because the
        // stored value is a float.
        assertEquals(1299 + 12.99 - 100, o.get("purchasePrice").getAsFloat(), 0.01);
        assertEquals("顺丰速运", o.getAsJsonObject("logistics").getAsJsonObject("express").get("name").getAsString());
        assertEquals("Acme Ltd", o.getAsJsonObject("invoice").get("rise").getAsString());
        assertEquals("COMPANIES", o.getAsJsonObject("invoice").get("invoiceAscription").getAsString());
        // This expects the server to have set used on the record own returned, once the order
        // applied that coupon.
        assertTrue(coupon.get("used").getAsBoolean());
        assertEquals("WAIT_PAYMENT", o.get("status").getAsString());
        // Alipay is not there to pay either
        assertEquals(PersonalOrderActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void aCardPaysOnlyWithTheCodeSentForIt() {
        newBuyer();
        ownCard();
        PayActivity screen = payScreen(103, 1);
        click(screen, R.id.piv_pay_mode_card);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView cards = ShadowDialog.getLatestDialog().findViewById(R.id.rv_cards_list);
        await(() -> cards.getAdapter().getItemCount() == 1);
        click(row(cards, 0));
        // The first pass enters a code other than the one sent and expects no order. The second
        // pass enters the sent code and expects exactly one order.
        for (boolean right : new boolean[]{false, true}) {
            click(screen, R.id.tv_pay_btn);
            await(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
            // The sent code is read from this buyer's cardSms record in the server store.
            String code = server.store.find("cardSms", "userId", buyer).get("code").getAsString();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.et_code_input)).setText(right ? code : code.equals("000000") ? "111111" : "000000");
            click(dialog.findViewById(R.id.tv_commit_btn));
            await(() -> (right ? "银联下单接口测试成功" : "验证码错误").equals(ShadowToast.getTextOfLatestToast()));
            // Clearing the toast stops the next pass's wait from matching the text this pass left.
            ShadowToast.reset();
            assertEquals(right ? 1 : 0, orders().size());
        }
        // The card payment is recorded as UNION_PAY, while the order stays WAIT_PAYMENT.
        assertEquals("UNION_PAY", orders().get(0).get("paymentPass").getAsString());
        assertEquals("WAIT_PAYMENT", orders().get(0).get("status").getAsString());
    }

    @Test
    public void moreThanTheStockIsRefused() {
        newBuyer();
        // Asks for one piece more than goods 104 has in stock. The pay press is refused with a
        // toast naming the goods, and no order is stored.
        PayActivity screen = payScreen(104, server.store.find("goods", "id", 104).get("productStock").getAsInt() + 1);
        click(screen, R.id.tv_pay_btn);
        await(() -> "Jade Bangle库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(orders().isEmpty());
    }
}
