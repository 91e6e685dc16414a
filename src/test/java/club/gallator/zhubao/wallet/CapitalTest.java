/*
 * Robolectric tests of the capital screen's four tabs, the capital detail screen and the paged
 * withdrawal history. own adds records for the user as relaxed JSON strings, and the screens load
 * them from the test server. page finds each tab's fragment view by its capital_type argument. A
 * tap that starts another screen is read back with nextScreen, and that screen is built from the
 * intent.
 */
package club.gallator.zhubao.wallet;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.CapitalActivity;
import club.gallator.zhubao.activity.CapitalInfoActivity;
import club.gallator.zhubao.activity.WithdrawHistoryActivity;

import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

public class CapitalTest extends WalletTestCase {

    @Test
    public void fourTabsShowTheirFlowsAndOneRecordOpens() {
        JsonObject u = newUser(300);
        // Three flows are added: a commission, a withdrawal and a purchase. Each tab below shows
        // exactly one of them.
        own(u, "capitals", "{capitalStreamType: 'SUB_COMMISSION', capitalStreamStatus: 'COMPLETE', money: 120, paymentPass: 'WE_CHAT',"
                + " createTime: '2026-03-01 10:00:00', user: {name: 'Dan', headPortrait: ''},"
                + " order: {totalPrice: 1200, commodity: [{vo: {productName: 'Ring', sellingPrice: 1200, firstLevel: 0.2, distributionRatio: 0.5}}]}}");
        own(u, "capitals", "{capitalStreamType: 'CASH_WITHDRAWAL', capitalStreamStatus: 'COMPLETE', money: 50.5, paymentPass: 'ALI_PAY',"
                + " createTime: '2026-03-02 10:00:00'}");
        own(u, "capitals", "{capitalStreamType: 'COMMODITY_PURCHASE', capitalStreamStatus: 'COMPLETE', money: 899, paymentPass: 'WE_CHAT',"
                + " createTime: '2026-03-03 10:00:00', order: {totalPrice: 899, commodity: [{vo: {productName: 'Bracelet'}}]}}");
        CapitalActivity screen = Robolectric.buildActivity(CapitalActivity.class).setup().get();
        ViewPager pager = screen.findViewById(R.id.vp_capital_page);
        // header view, its text, then the row's name and amount, per tab
        Object[][] tabs = {
                {R.id.tv_capital_result, "已提现 ¥50.50", "收款", "¥120"},
                {R.id.tv_capital_result, "提现金额 ¥50.50", "提现至支付宝", "¥50.50"},
                {R.id.tv_capital_money, "¥1200", "Dan", "¥1200"},
                {R.id.tv_capital_result, "购买件数 1", "微信支付", "¥899"}};
        // Tab index i holds capital_type i + 1. The wait needs both one row and the header text,
        // because the list and the header summary load separately.
        for (int i = 0; i < 4; i++) {
            pager.setCurrentItem(i);
            View page = page(screen, i + 1);
            RecyclerView list = page.findViewById(R.id.rv_capital_list);
            Object[] tab = tabs[i];
            await(() -> list.getAdapter().getItemCount() == 1 && tab[1].equals(text(page, (int) tab[0])));
            assertEquals(tab[2], text(row(list, 0), R.id.tv_capital_name));
            assertEquals(tab[3], text(row(list, 0), R.id.tv_capital_price));
        }

        pager.setCurrentItem(0);
        // The commission opens a detail showing +¥120, 交易成功 for COMPLETE, the product Ring and the
        // buyer's name.
        click(row(page(screen, 1).findViewById(R.id.rv_capital_list), 0));
        Intent next = nextScreen();
        View info = Robolectric.buildActivity(CapitalInfoActivity.class, next).setup().get().getWindow().getDecorView();
        assertEquals("+¥120", text(info, R.id.tv_money));
        assertEquals("交易成功", text(info, R.id.tv_status));
        assertEquals("Ring", text(info, R.id.tv_goods_name));
        assertEquals("Dan", text(info, R.id.tv_username_sub));

        pager.setCurrentItem(1);
        click(row(page(screen, 2).findViewById(R.id.rv_capital_list), 0));
        info = Robolectric.buildActivity(CapitalInfoActivity.class, nextScreen()).setup().get().getWindow().getDecorView();
        // The withdrawal's money of 50.5 is shown with two decimals and a plus sign.
        assertEquals("+¥50.50", text(info, R.id.tv_money));
    }

    @Test
    public void withdrawalHistoryPagesByTen() {
        JsonObject u = newUser(0);
        // Twelve withdrawals of 10 to 21, each dated on the day equal to its amount, so amount
        // order matches date order. One purchase is added that the history must leave out.
        for (int i = 10; i < 22; i++) {
            own(u, "capitals", "{capitalStreamType: 'CASH_WITHDRAWAL', capitalStreamStatus: 'WAI_FOR', money: " + i + ", paymentPass: 'UNION_PAY',"
                    + " createTime: '2026-03-" + i + " 10:00:00', userBankCard: {id: 1, name: '中国工商银行', cardNumber: 6222021234567890}}");
        }
        own(u, "capitals", "{capitalStreamType: 'COMMODITY_PURCHASE', capitalStreamStatus: 'COMPLETE', money: 5, paymentPass: 'WE_CHAT', createTime: '2026-03-30 10:00:00'}");
        WithdrawHistoryActivity screen = Robolectric.buildActivity(WithdrawHistoryActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_withdraw_list);
        // The first page holds ten records.
        await(() -> list.getAdapter().getItemCount() == 10);
        View newest = row(list, 0);
        // The title ends with the last four digits of cardNumber. The newest record is 21, and
        // WAI_FOR reads 交易进行中.
        assertEquals("提现至银行卡(7890)", text(newest, R.id.tv_withdraw_title));
        assertEquals("交易进行中", text(newest, R.id.tv_withdraw_tip));
        assertEquals("- ¥21", text(newest, R.id.tv_withdraw_amount));

        // the pull that asks for more (no footer is set, so it is called as the layout would)
        SmartRefreshLayout refresh = screen.findViewById(R.id.srl_withdraw_list);
        // The listener is read from the layout's private mLoadMoreListener field and invoked
        // directly.
        ReflectionHelpers.<OnLoadMoreListener>getField(refresh, "mLoadMoreListener").onLoadMore(refresh);
        // The second page adds the remaining two records. The last row is the oldest withdrawal,
        // 10.
        await(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("- ¥10", text(row(list, 11), R.id.tv_withdraw_amount));

        click(row(list, 11));
        View info = Robolectric.buildActivity(CapitalInfoActivity.class, nextScreen()).setup().get().getWindow().getDecorView();
        assertEquals("提现至银行卡", text(info, R.id.tv_status_sub));
    }

    /** The view of the capital tab of the given type. */
    private static View page(CapitalActivity screen, int type) {
        // Scans the activity's fragments for the tab whose arguments carry this capital_type. If
        // none matches, it fails with an AssertionError.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("capital_type") == type) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + type);
    }
}
