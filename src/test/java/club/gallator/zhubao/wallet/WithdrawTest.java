/*
 * Checks withdrawing commission, the user's commissionBalance, either to a chosen bank card or by
 * the card-free default: choosing a savings card, the live remaining-balance text, the capital
 * record and info screen after submitting, and the amount checks. Users start with 300 through
 * newUser, and each result screen is built from the intent the submit click started.
 */
package club.gallator.zhubao.wallet;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.WithdrawActivity;
import club.gallator.zhubao.activity.WithdrawInfoActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class WithdrawTest extends WalletTestCase {

    @Test
    public void commissionIsWithdrawnToAChosenCard() {
        JsonObject u = newUser(300);
        own(u, "bankCards", "{id: 911, cardNumber: '6222021234567890', cardType: 'SAVINGS_DEPOSIT_CARD', name: '中国工商银行'}");
        own(u, "bankCards", "{id: 912, cardNumber: '6225881234561234', cardType: 'CREDIT_CARD', name: '招商银行'}");
        WithdrawActivity screen = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        await(() -> "¥300".equals(text(screen.getWindow().getDecorView(), R.id.tv_withdraw_amount)));
        // Choosing card payout opens a dialog that lists the user's cards.
        click(screen.findViewById(R.id.rb_withdraw_card));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView cards = ShadowDialog.getLatestDialog().findViewById(R.id.rv_cards_list);
        await(() -> cards.getAdapter().getItemCount() == 1); // savings cards only
        View card = row(cards, 0);
        // Each card is labelled with its bank name and the last four digits of its number.
        assertEquals("中国工商银行(7890)", text(card, R.id.tv_card));
        click(card);

        ((EditText) screen.findViewById(R.id.et_withdraw_count)).setText("120.5");
        // The remaining text updates as the amount is typed: 300 - 120.5 = 179.50.
        assertEquals("提现后余额仅剩¥179.50", text(screen.getWindow().getDecorView(), R.id.tv_withdraw_remaining));
        click(screen.findViewById(R.id.tv_withdraw_get_btn));
        View info = Robolectric.buildActivity(WithdrawInfoActivity.class, nextScreen()).setup().get().getWindow().getDecorView();
        assertEquals("提现申请提交成功", text(info, R.id.tv_withdraw_status));
        assertEquals("中国工商银行(7890)", text(info, R.id.tv_payment_account));
        assertEquals("¥120.50", text(info, R.id.tv_withdrawal_amount));
        // The balance is deducted as soon as the request is submitted.
        assertEquals(179.5, u.get("commissionBalance").getAsFloat(), 0.001);
        JsonObject flow = server.store.find("capitals", "userId", u.get("id").getAsString());
        // A card payout is recorded as UNION_PAY with the WAI_FOR status, matching the submitted
        // wording on the info screen.
        assertEquals("UNION_PAY", flow.get("paymentPass").getAsString());
        assertEquals("WAI_FOR", flow.get("capitalStreamStatus").getAsString());
    }

    @Test
    public void amountsAreCheckedAgainstTheBalance() {
        JsonObject u = newUser(300);
        WithdrawActivity screen = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        EditText amount = screen.findViewById(R.id.et_withdraw_count);
        await(() -> "¥300".equals(text(screen.getWindow().getDecorView(), R.id.tv_withdraw_amount)));
        click(screen.findViewById(R.id.tv_withdraw_get_btn));
        // An empty field and a lone "." both count as zero.
        assertEquals("提现金额需大于0", ShadowToast.getTextOfLatestToast());
        amount.setText(".");
        click(screen.findViewById(R.id.tv_withdraw_get_btn));
        assertEquals("提现金额需大于0", ShadowToast.getTextOfLatestToast());
        amount.setText("500");
        // Typing 500 is clamped to the 300 balance and shown as "300.0".
        assertEquals("300.0", amount.getText().toString());

        // Spent elsewhere since the screen opened: the server refuses past the balance.
        u.addProperty("commissionBalance", 50f);
        amount.setText("100");
        click(screen.findViewById(R.id.tv_withdraw_get_btn));
        await(() -> "提现金额超过可提现佣金".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(50, u.get("commissionBalance").getAsFloat(), 0.001);

        // WeChat needs no card and is paid at once.
        amount.setText("50");
        click(screen.findViewById(R.id.tv_withdraw_get_btn));
        View info = Robolectric.buildActivity(WithdrawInfoActivity.class, nextScreen()).setup().get().getWindow().getDecorView();
        // 50 is exactly the new balance, so the default payout leaves 0 and reports success at
        // once.
        assertEquals("提现成功", text(info, R.id.tv_withdraw_status));
        assertEquals("微信", text(info, R.id.tv_payment_account));
        assertEquals(0, u.get("commissionBalance").getAsFloat(), 0.001);
    }
}
