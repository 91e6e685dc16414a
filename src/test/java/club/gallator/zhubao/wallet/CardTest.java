/*
 * Checks the bank-card screens against the records in server.store: bound cards are listed with
 * masked numbers, the supported-bank dialog appears, a card is unbound from its row menu, and a
 * new card is bound only with the SMS code sent for it. Each test signs in a fresh user through
 * newUser and seeds or reads records that carry that user's id as userId. It drives the activity
 * with Robolectric and uses await wherever a server reply arrives asynchronously. The private type
 * helper fills an EditText by id.
 */
package club.gallator.zhubao.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.CardActivity;
import club.gallator.zhubao.activity.CardBindActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CardTest extends WalletTestCase {

    @Test
    public void cardsAreListedWithSupportedBanksAndUnbound() {
        JsonObject u = newUser(0);
        own(u, "bankCards", "{id: 901, cardNumber: '6222021111222233', cardType: 'SAVINGS_DEPOSIT_CARD', name: '中国工商银行'}");
        own(u, "bankCards", "{id: 902, cardNumber: '6225889999888877', cardType: 'CREDIT_CARD', name: '招商银行'}");
        CardActivity screen = Robolectric.buildActivity(CardActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.srv_card_list);
        await(() -> list.getAdapter().getItemCount() == 2);
        View first = row(list, 0);
        assertEquals("中国工商银行", text(first, R.id.tv_card_bank_name));
        // The number is masked to its first and last four digits, so '6222021111222233' shows as
        // "6222 **** **** 2233".
        assertEquals("6222 **** **** 2233", text(first, R.id.tv_card_num));
        // CREDIT_CARD is shown with the credit-card label, not as the raw enum name.
        assertEquals("信用卡", text(row(list, 1), R.id.tv_card_type));

        click(screen.findViewById(R.id.tv_card_support));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView banks = ShadowDialog.getLatestDialog().findViewById(R.id.rv_cards_list);
        // The dialog's row count must equal the number of "banks" records, so every supported bank
        // in the store is listed.
        assertEquals(server.store.list("banks").size(), banks.getAdapter().getItemCount());
        ShadowDialog.getLatestDialog().dismiss();

        // The first child of the row's menu layout acts as the unbind action and opens a
        // confirmation dialog.
        click(((ViewGroup) row(list, 0).findViewById(R.id.ll_menu_layout)).getChildAt(0));
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.btn_confirm));
        await(() -> list.getAdapter().getItemCount() == 1);
        // Both the list and the store drop to one card, and the remaining row is the credit card,
        // so the first card was the one removed.
        assertEquals(1, server.store.where("bankCards", c -> c.get("userId").equals(u.get("id"))).size());
        assertEquals("招商银行", text(row(list, 0), R.id.tv_card_bank_name));
    }

    @Test
    public void bindingACardNeedsTheCodeSentForIt() {
        JsonObject u = newUser(0);
        CardBindActivity screen = Robolectric.buildActivity(CardBindActivity.class).setup().get();
        type(screen, R.id.et_card_user, "张三");
        type(screen, R.id.et_card_num, "6217001234567890");
        type(screen, R.id.et_card_phone, "13912345678");
        // Requesting a code stores a "cardSms" record under the user's id, which is read next.
        click(screen.findViewById(R.id.tv_et_verification_code_btn));
        await(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        String code = server.store.find("cardSms", "userId", u.get("id").getAsString()).get("code").getAsString();

        // The typed code always differs from the sent one: "111111" if the sent code is "000000",
        // otherwise "000000".
        type(screen, R.id.et_verification_code, code.equals("000000") ? "111111" : "000000");
        click(screen.findViewById(R.id.tv_card_add_btn));
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code must leave the user with no bound card.
        assertTrue(server.store.where("bankCards", c -> c.get("userId").equals(u.get("id"))).isEmpty());

        type(screen, R.id.et_verification_code, code);
        click(screen.findViewById(R.id.tv_card_add_btn));
        await(screen::isFinishing);
        JsonObject card = server.store.find("bankCards", "userId", u.get("id").getAsString());
        assertEquals("6217001234567890", card.get("cardNumber").getAsString());
        // Bank name and card type were never typed; they are derived from the number alone.
        assertEquals("中国建设银行", card.get("name").getAsString());
        assertEquals("SAVINGS_DEPOSIT_CARD", card.get("cardType").getAsString());
    }

    @Test
    public void bindFormIsCheckedBeforeAnythingIsSent() {
        JsonObject u = newUser(0);
        CardBindActivity screen = Robolectric.buildActivity(CardBindActivity.class).setup().get();
        type(screen, R.id.et_card_num, "6217001234567890");
        // No await is needed: the phone check runs before any request, so the toast is already
        // shown.
        type(screen, R.id.et_card_phone, "12912345678");
        click(screen.findViewById(R.id.tv_et_verification_code_btn));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // With no holder name and no code, adding is refused before anything is sent.
        click(screen.findViewById(R.id.tv_card_add_btn));
        assertEquals("银行卡信息不能为空", ShadowToast.getTextOfLatestToast());

        // A number of the wrong length, or of no supported bank, gets no code.
        type(screen, R.id.et_card_phone, "13912345678");
        // The first number has 11 digits; the second has 16 digits but a prefix of no supported
        // bank.
        for (String number : new String[]{"62170012345", "9999001234567890"}) {
            type(screen, R.id.et_card_num, number);
            // Resetting makes await wait for this click's toast rather than the previous one.
            ShadowToast.reset();
            click(screen.findViewById(R.id.tv_et_verification_code_btn));
            await(() -> ShadowToast.getTextOfLatestToast() != null);
            // The button keeps its initial label, so no countdown was started for the refused
            // number.
            assertEquals("获取验证码", text(screen.getWindow().getDecorView(), R.id.tv_et_verification_code_btn));
        }
        // No code was stored for the user by any of the refused requests.
        assertEquals(null, server.store.find("cardSms", "userId", u.get("id").getAsString()));
    }

    private static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }
}
