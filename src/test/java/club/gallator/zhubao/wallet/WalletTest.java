/*
 * Checks the commission wallet opened from the specialty goods screen: the balance and bonus list,
 * withdrawing to the balance, the withdrawal history, and the checks of the withdraw form. Wallets
 * and bonusFlows records are seeded in server.store, and each screen is built from the intent the
 * previous click started.
 */
package club.gallator.zhubao.wallet;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.SpecialtyGoodsActivity;
import club.gallator.zhubao.activity.SpecialtyWithdrawHistoryActivity;
import club.gallator.zhubao.activity.WalletActivity;
import club.gallator.zhubao.activity.WalletWithdrawActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class WalletTest extends WalletTestCase {

    @Test
    public void walletShowsBalanceAndBonusesWithdrawsAndListsWithdrawals() {
        JsonObject u = newUser(0);
        own(u, "wallets", "{balance: 250, red_amount: 0, red_frozen_amount: 0}");
        own(u, "bonusFlows", "{awardType: 'BONUS', money: 150, createTime: '2026-03-01 10:00:00', commodityInfo: {vo: {productName: 'Ring'}}}");
        own(u, "bonusFlows", "{awardType: 'COMMENDED', money: 100, createTime: '2026-03-02 10:00:00', commodityInfo: {vo: {productName: 'Pearl'}}}");
        // A WITHDRAWAL flow is not a bonus, so only the two earlier flows appear in the bonus
        // list.
        own(u, "bonusFlows", "{awardType: 'WITHDRAWAL', money: 30, createTime: '2026-03-03 10:00:00'}");
        SpecialtyGoodsActivity home = Robolectric.buildActivity(SpecialtyGoodsActivity.class).setup().get();
        click(home.findViewById(R.id.tv_specialty_wallet));
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class, nextScreen()).setup().get();
        RecyclerView bonuses = wallet.findViewById(R.id.rv_order_list);
        // The balance shows with a space and two decimals: 250 becomes "¥ 250.00".
        await(() -> bonuses.getAdapter().getItemCount() == 2 && "¥ 250.00".equals(text(wallet.getWindow().getDecorView(), R.id.tv_wallet_money)));
        // Newest first: the COMMENDED flow is later, so it is row 0 with the recommendation-award
        // label.
        View newest = row(bonuses, 0);
        assertEquals("Pearl", text(newest, R.id.tv_wallet_goods_name));
        assertEquals("推荐奖", text(newest, R.id.tv_wallet_goods_tip));
        assertEquals("+ ¥100.00", text(newest, R.id.tv_wallet_goods_price));

        click(wallet.findViewById(R.id.tv_withdraw_btn));
        WalletWithdrawActivity withdraw = Robolectric.buildActivity(WalletWithdrawActivity.class, nextScreen()).setup().get();
        ((EditText) withdraw.findViewById(R.id.et_withdraw_count)).setText("120");
        click(withdraw.findViewById(R.id.tv_withdraw_btn));
        await(() -> "提现成功".equals(ShadowToast.getTextOfLatestToast()));
        // 250 - 120 leaves 130 in the stored balance.
        assertEquals(130, server.store.find("wallets", "userId", u.get("id").getAsString()).get("balance").getAsFloat(), 0.001);

        click(wallet.findViewById(R.id.tv_wallet_withdraw_history));
        Intent next = nextScreen();
        assertEquals(SpecialtyWithdrawHistoryActivity.class.getName(), next.getComponent().getClassName());
        SpecialtyWithdrawHistoryActivity history = Robolectric.buildActivity(SpecialtyWithdrawHistoryActivity.class, next).setup().get();
        RecyclerView withdrawals = history.findViewById(R.id.rv_withdraw_list);
        // Two entries are listed, with the 120 just withdrawn at the top.
        await(() -> withdrawals.getAdapter().getItemCount() == 2);
        assertEquals("提现至佣金", text(row(withdrawals, 0), R.id.tv_wallet_goods_name));
        assertEquals("- ¥120.00", text(row(withdrawals, 0), R.id.tv_wallet_goods_price));
    }

    @Test
    public void withdrawalNeedsAHundredAndNoMoreThanTheBalance() {
        JsonObject u = newUser(0);
        JsonObject w = own(u, "wallets", "{balance: 110, red_amount: 0, red_frozen_amount: 0}");
        // The intent offers 250 while the stored balance is only 110, so the form's limit is taken
        // from the extra.
        Intent intent = new Intent().putExtra("specialty_withdraw_amount", 250f);
        WalletWithdrawActivity screen = Robolectric.buildActivity(WalletWithdrawActivity.class, intent).setup().get();
        EditText amount = screen.findViewById(R.id.et_withdraw_count);
        // With the field empty the form refuses, and so it does for a lone ".".
        click(screen.findViewById(R.id.tv_withdraw_btn));
        assertEquals("请输入提现金额!", ShadowToast.getTextOfLatestToast());
        amount.setText(".");
        click(screen.findViewById(R.id.tv_withdraw_btn));
        assertEquals("请输入提现金额!", ShadowToast.getTextOfLatestToast());
        // 99.5 is below the 100 minimum.
        amount.setText("99.5");
        click(screen.findViewById(R.id.tv_withdraw_btn));
        assertEquals("当前不够100元，不可提现哦!", ShadowToast.getTextOfLatestToast());
        // Typing 300 is clamped to the 250 offered and shown in float form as "250.0".
        amount.setText("300");
        assertEquals("250.0", amount.getText().toString());

        // The balance shown when the screen opened is gone by now: the server refuses.
        amount.setText("200");
        click(screen.findViewById(R.id.tv_withdraw_btn));
        await(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // After the server refuses 200, the stored balance of 110 is untouched.
        assertEquals(110, w.get("balance").getAsFloat(), 0.001);
    }
}
