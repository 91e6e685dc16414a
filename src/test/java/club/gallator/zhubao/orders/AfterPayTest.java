/*
 * Follows orders past payment through the screens that react to them: the payment result, the
 * invoice request, the evaluation and the salesman's pickup. Each test makes a buyer and an order
 * with OrdersTestCase helpers, builds the screen with Robolectric, and drives it. It then checks
 * toasts, dialogs and the order or evaluation row in the server store. Validation is tested in the
 * order the screens apply it, one missing field per press.
 */
package club.gallator.zhubao.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.CommentActivity;
import club.gallator.zhubao.activity.InvoiceHeaderActivity;
import club.gallator.zhubao.activity.OrderForSalesmanActivity;
import club.gallator.zhubao.activity.PaySuccessActivity;
import club.gallator.zhubao.activity.PersonalOrderActivity;
import club.gallator.zhubao.activity.PickUpSuccessActivity;
import club.gallator.zhubao.adapter.TabPageAdapter;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.dialog.AgentTipDialog;
import club.gallator.zhubao.dialog.ConfirmDialog;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AfterPayTest extends OrdersTestCase {

    @Test
    public void thePaymentResultShowsTheAgentTip() {
        newBuyer();
        // The buyer's invitation code is set in the store so that the payment result can copy it
        // into the local user.
        server.store.find("users", "id", buyer).addProperty("invitationCode", "BUY" + buyer);
        // an agent goods, marked paid by the test: the buyer is an agent now
        order("PAYMENT", true, "102:1");
        // The result screen is told the purchase was of agent goods.
        Robolectric.buildActivity(PaySuccessActivity.class, new Intent().putExtra("is_agent_goods", true)).setup();
        await(() -> ShadowDialog.getLatestDialog() instanceof AgentTipDialog);
        // The code set above ends up as the remark of the first locally stored user.
        assertEquals("BUY" + buyer, UserDaoHelper.findFirst().getRemark());
    }

    @Test
    public void aPaymentNotYetSettledIsShownAsProcessing() {
        newBuyer();
        // The same screen with the order still waiting for payment shows a confirm dialog with the
        // processing message instead of the agent tip.
        order("WAIT_PAYMENT", true, "102:1");
        Robolectric.buildActivity(PaySuccessActivity.class, new Intent().putExtra("is_agent_goods", true)).setup();
        await(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        assertEquals("系统处理中，请耐心等待", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_dialog_msg));
    }

    @Test
    public void anInvoiceIsAskedForWithTheHeaderKept() {
        newBuyer();
        JsonObject o = order("COMPILE", true, "103:1");
        PersonalOrderActivity orders = Robolectric.buildActivity(PersonalOrderActivity.class).setup().get();
        androidx.viewpager.widget.ViewPager pager = orders.findViewById(R.id.vp_order_page);
        // The COMPILE order is listed on page 4; that page's fragment has a view only once it is
        // built, so the test waits for the view before looking up the list.
        pager.setCurrentItem(4);
        await(() -> ((TabPageAdapter) pager.getAdapter()).getItem(4).getView() != null);
        RecyclerView list = ((TabPageAdapter) pager.getAdapter()).getItem(4).getView().findViewById(R.id.rv_order_list);
        await(() -> list.getAdapter().getItemCount() == 1);
        click(row(list, 0).findViewById(R.id.tv_order_invoice));
        Intent start = nextScreen();
        InvoiceHeaderActivity screen = Robolectric.buildActivity(InvoiceHeaderActivity.class, start).setup().get();
        // The personal header type is chosen; a name of only spaces is then rejected just like an
        // empty one.
        click(screen, R.id.rb_header_type_personal);
        ((EditText) screen.findViewById(R.id.et_header_name)).setText("  ");
        click(screen, R.id.tv_btn_commit);
        assertEquals("请输入发票抬头", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_header_name)).setText("Buyer Zhang");
        // an electronic invoice needs the contact's phone and email
        click(screen, R.id.rb_invoice_type_electronic);
        ((EditText) screen.findViewById(R.id.et_invoice_phone)).setText("13900000000");
        ((EditText) screen.findViewById(R.id.et_invoice_email)).setText("zhang@");
        // A partial address with nothing after the @ fails the email check.
        click(screen, R.id.tv_btn_commit);
        assertEquals("请输入正确的邮箱", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_invoice_email)).setText("zhang@example.com");
        click(screen, R.id.tv_btn_commit);
        await(screen::isFinishing);
        // The header is saved on the order's invoice object as rise, and the personal type is
        // stored as INDIVIDUALS.
        assertEquals("Buyer Zhang", o.getAsJsonObject("invoice").get("rise").getAsString());
        assertEquals("INDIVIDUALS", o.getAsJsonObject("invoice").get("invoiceAscription").getAsString());

        // A new screen built from the same intent, after personal is chosen again, shows the saved
        // name and email.
        InvoiceHeaderActivity again = Robolectric.buildActivity(InvoiceHeaderActivity.class, start).setup().get();
        click(again, R.id.rb_header_type_personal);
        assertEquals("Buyer Zhang", text(again, R.id.et_header_name));
        assertEquals("zhang@example.com", text(again, R.id.et_invoice_email));
    }

    @Test
    public void purchasedGoodsAreEvaluatedWithAPhoto() throws Exception {
        newBuyer();
        JsonObject o = order("TO_BE_EVALUATED", true, "103:1");
        CommentActivity screen = Robolectric.buildActivity(CommentActivity.class,
                new Intent().putExtra("goods_id", 103).putExtra("order_id", o.get("id").getAsInt())).setup().get();
        RecyclerView images = screen.findViewById(R.id.rv_comment_imgs);
        // Row 0 of the image grid is the add cell; a picked and uploaded photo adds a row, making
        // 2.
        click(row(images, 0).findViewById(R.id.ll_comment_add));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_pic_gallery));
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ring.jpg");
        // The photo file holds three bytes, and the upload succeeds with them.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        await(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, images.getAdapter().getItemCount());

        // Content is checked first, then the rating, each with its own toast.
        click(screen, R.id.tv_comment_send_btn);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_comment_content)).setText("Lovely pearls");
        click(screen, R.id.tv_comment_send_btn);
        assertEquals("请对该商品进行评分", ShadowToast.getTextOfLatestToast());
        ((RatingBar) screen.findViewById(R.id.rb_comment_star)).setRating(4);
        click(screen, R.id.tv_comment_send_btn);
        // A sent evaluation moves the order to COMPILE, and the success fragment is added to its
        // container.
        await(() -> "COMPILE".equals(o.get("status").getAsString()));
        await(() -> screen.getSupportFragmentManager().findFragmentById(R.id.fl_comment_success) != null);
        JsonObject e = server.store.where("evaluations", x -> o.get("id").equals(x.get("orderId"))).get(0);
        assertEquals("Lovely pearls", e.get("content").getAsString());
        assertEquals(4, e.get("serviceMark").getAsInt());
        // The stored evaluation keeps the text, the 4-star rating as serviceMark, and image URLs
        // under /uploads/.
        assertTrue(e.get("imgUrls").getAsString().contains("/uploads/"));
    }

    @Test
    public void aSalesmanConfirmsThePickupOfAPaidOrder() {
        newBuyer();
        JsonObject o = order("PAYMENT", true, "103:1");
        // Pickup code 1 matches no order here, so the server refuses it and the screen stays open.
        OrderForSalesmanActivity wrong = Robolectric.buildActivity(OrderForSalesmanActivity.class,
                new Intent().putExtra("pickup_code", 1)).setup().get();
        click(wrong, R.id.tv_order_confirm_btn);
        await(() -> "提货码无效".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(wrong.isFinishing());

        OrderForSalesmanActivity screen = Robolectric.buildActivity(OrderForSalesmanActivity.class,
                new Intent().putExtra("pickup_code", o.get("carryCode").getAsInt())).setup().get();
        // The order's own carryCode loads it, and its price is shown as ¥399.
        await(() -> "¥399".equals(text(screen, R.id.tv_order_price)));
        click(screen, R.id.tv_order_confirm_btn);
        // Confirming opens the pickup success screen and moves the order to TO_BE_EVALUATED.
        assertEquals(PickUpSuccessActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertEquals("TO_BE_EVALUATED", o.get("status").getAsString());
    }
}
