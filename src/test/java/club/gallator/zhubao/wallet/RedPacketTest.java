/*
 * Checks cash red packets: one granted on the first located launch of the main screen, a pending
 * one claimed from a home refresh, the packet screen's rules and records, withdrawing and
 * exchanging packet money, and the withdrawal limits. Tests seed wallets, redPackets and
 * redWithdrawals records in server.store, launch screens with Robolectric, and follow each screen
 * a click starts by building the next activity from the nextScreen intent. The helper redAmount
 * reads a user's red_amount from the store, and list finds a fragment's RecyclerView on the packet
 * screen.
 */
package club.gallator.zhubao.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.LoginActivity;
import club.gallator.zhubao.activity.MainActivity;
import club.gallator.zhubao.activity.RedExchangeActivity;
import club.gallator.zhubao.activity.RedPacketActivity;
import club.gallator.zhubao.activity.RedWithdrawActivity;
import club.gallator.zhubao.activity.SuccessActivity;
import club.gallator.zhubao.dialog.RedPacketDialog;
import club.gallator.zhubao.fragment.RedRecordFragment;
import club.gallator.zhubao.fragment.RedWithdrawRecordFragment;
import club.gallator.zhubao.utils.LocationHelper;
import club.gallator.zhubao.utils.PrefsUtils;

import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class RedPacketTest extends WalletTestCase {

    @Test
    public void aLocatedUserGetsOnePacketPerDeviceAndTheInviterOneToo() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        JsonObject inviter = newUser(0);
        JsonObject u = newUser(0);
        // Linking the user to the inviter is what makes the inviter receive a packet as well.
        u.add("inviterId", inviter.get("id"));
        ReflectionHelpers.setStaticField(LocationHelper.class, "instance", null); // made by an earlier test's app
        // The user allows all that the login screen asks for; Android grants only what the manifest declares.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        List<String> declared = Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        // Permissions come from the login screen's last request, so the test follows whatever that
        // screen asks for.
        for (String p : shadowOf(login).getLastRequestedPermission().requestedPermissions) {
            if (declared.contains(p)) {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(p);
            }
        }
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // GPS is enabled and a fixed position simulated so the main screen has a location to
        // report.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        shadowOf(locations).simulateLocation(here);

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> ShadowDialog.getLatestDialog() instanceof RedPacketDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("恭喜您获得", text(dialog.getWindow().getDecorView(), R.id.tv_red_tip));
        // The first-launch packet is worth 10.
        assertEquals("10元现金红包", text(dialog.getWindow().getDecorView(), R.id.tv_red_count));
        await(() -> redAmount(u) == 10);
        // The stored location carries the simulated longitude 121.47.
        assertEquals(121.47, server.store.find("locations", "userId", u.get("id").getAsString()).get("longitude").getAsDouble(), 1e-6);
        JsonObject invited = server.store.find("redPackets", "userId", inviter.get("id").getAsString());
        // The inviter's packet is type 2 with status 0, the pending state that claiming later
        // turns into 1.
        assertEquals(2, invited.get("type").getAsInt());
        assertEquals(0, invited.get("status").getAsInt());
        // The first main screen is torn down before a second account launches it again.
        main.pause().stop().destroy();

        // Another account on the same device gets none.
        JsonObject other = newUser(0);
        // Clearing IS_RED_SEND makes the next launch run the packet check again; the flag turning
        // true marks that the check has finished, and the second account still got nothing.
        PrefsUtils.put(app, "IS_RED_SEND", false);
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> PrefsUtils.getBoolean(app, "IS_RED_SEND", false));
        assertTrue(server.store.where("redPackets", p -> p.get("userId").equals(other.get("id"))).isEmpty());
        again.pause().stop().destroy();
    }

    @Test
    public void homeShowsAndClaimsAPendingPacket() {
        JsonObject u = newUser(0);
        // A type 2 packet with status 0 is pending and should pop up on the next check.
        JsonObject packet = own(u, "redPackets", "{type: 2, amount: 5, status: 0, name: 'Friend', head_img: '', created_at: '2026-03-01 10:00:00'}");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The home page checks for a packet when pulled down.
        SmartRefreshLayout refresh = main.get().findViewById(R.id.srl_home_refresh);
        // The refresh listener is taken from the layout by reflection and called directly, in
        // place of a pull gesture.
        ReflectionHelpers.<OnRefreshListener>getField(refresh, "mRefreshListener").onRefresh(refresh);
        await(() -> ShadowDialog.getLatestDialog() instanceof RedPacketDialog && ShadowDialog.getLatestDialog().isShowing());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Type 2 packets use the invited-friend wording.
        assertEquals("恭喜您邀请好友获得", text(dialog, R.id.tv_red_tip));
        // Claiming shows as status going from 0 to 1 and red_amount rising from 0 to 5.
        await(() -> packet.get("status").getAsInt() == 1);
        assertEquals(5, redAmount(u), 0.001);
        click(dialog.findViewById(R.id.tv_red_btn));
        // The dialog's button opens the packet screen.
        assertEquals(RedPacketActivity.class.getName(), nextScreen().getComponent().getClassName());
        main.pause().stop().destroy();
    }

    @Test
    public void balanceRulesAndRecordsAreShown() {
        JsonObject u = newUser(0);
        own(u, "wallets", "{balance: 0, red_amount: 60, red_frozen_amount: 15.5}");
        own(u, "redPackets", "{type: 1, amount: 10, status: 1, name: 'Me', head_img: '', created_at: '2026-03-01 10:00:00'}");
        own(u, "redPackets", "{type: 2, amount: 5, status: 1, name: 'Friend', head_img: '', created_at: '2026-03-02 10:00:00'}");
        // This packet is still pending, so only the two claimed packets are listed.
        own(u, "redPackets", "{type: 2, amount: 5, status: 0, name: 'Later', head_img: '', created_at: '2026-03-04 10:00:00'}");
        own(u, "redWithdrawals", "{info: '红包提现', amount: '50', created_at: '2026-03-03 10:00:00'}");
        RedPacketActivity screen = Robolectric.buildActivity(RedPacketActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        // Whole amounts show without decimals ("¥60"), while the frozen amount shows two
        // ("¥15.50").
        await(() -> "¥60".equals(text(root, R.id.tv_red_money)) && text(root, R.id.tv_wallet_rule).startsWith("1. 登录即可领取现金红包\n2."));
        assertEquals("备用：¥15.50", text(root, R.id.tv_red_freeze_money));
        // The withdrawal step of 50 is saved to preferences when the screen loads.
        assertEquals(50, PrefsUtils.getFloat(screen, "red_base_amount", 0), 0.001);

        RecyclerView packets = list(screen, RedRecordFragment.class, R.id.rv_red_list);
        await(() -> packets.getAdapter().getItemCount() == 2);
        // Newest first: the later 5-packet is row 0, shown with a plus sign.
        assertEquals("+ ¥5", text(row(packets, 0), R.id.tv_red_money));
        // The right tab shows withdrawal records, listed under the same view id in another
        // fragment.
        click(screen.findViewById(R.id.rb_red_tab_right));
        RecyclerView withdrawals = list(screen, RedWithdrawRecordFragment.class, R.id.rv_red_list);
        await(() -> withdrawals.getAdapter().getItemCount() == 1);
        assertEquals("- ¥50", text(row(withdrawals, 0), R.id.tv_red_money));
    }

    @Test
    public void packetMoneyIsWithdrawnAndFrozenMoneyExchanged() {
        JsonObject u = newUser(0);
        JsonObject w = own(u, "wallets", "{balance: 0, red_amount: 60, red_frozen_amount: 15.5}");
        RedPacketActivity screen = Robolectric.buildActivity(RedPacketActivity.class).setup().get();
        await(() -> "¥60".equals(text(screen.getWindow().getDecorView(), R.id.tv_red_money)));
        click(screen.findViewById(R.id.tv_red_withdraw));
        // The withdraw screen is built from the intent the packet screen started.
        RedWithdrawActivity withdraw = Robolectric.buildActivity(RedWithdrawActivity.class, nextScreen()).setup().get();
        ((EditText) withdraw.findViewById(R.id.et_withdraw_count)).setText("50");
        click(withdraw.findViewById(R.id.tv_withdraw_btn));
        await(() -> "提现成功".equals(ShadowToast.getTextOfLatestToast()));
        // 60 - 50 leaves 10 in red_amount.
        assertEquals(10, w.get("red_amount").getAsFloat(), 0.001);

        click(screen.findViewById(R.id.tv_red_exchange_btn));
        RedExchangeActivity exchange = Robolectric.buildActivity(RedExchangeActivity.class, nextScreen()).setup().get();
        ((EditText) exchange.findViewById(R.id.et_withdraw_count)).setText(".");
        click(exchange.findViewById(R.id.tv_withdraw_btn));
        assertEquals("请输入兑换金额!", ShadowToast.getTextOfLatestToast());
        ((EditText) exchange.findViewById(R.id.et_withdraw_count)).setText("15.5");
        click(exchange.findViewById(R.id.tv_withdraw_btn));
        Intent done = nextScreen();
        View success = Robolectric.buildActivity(SuccessActivity.class, done).setup().get().getWindow().getDecorView();
        assertEquals("等待提货", text(success, R.id.tv_pay_code_tip));
        assertEquals(0, w.get("red_frozen_amount").getAsFloat(), 0.001);
        // Both the withdrawal and the exchange add a redWithdrawals record, so the user now has
        // two.
        assertEquals(2, server.store.where("redWithdrawals", r -> r.get("userId").equals(u.get("id"))).size());
    }

    @Test
    public void withdrawalsNeedTheMinimumInWholeMultiplesWithinTheBalance() {
        JsonObject u = newUser(0);
        JsonObject w = own(u, "wallets", "{balance: 0, red_amount: 30, red_frozen_amount: 0}");
        RedPacketActivity screen = Robolectric.buildActivity(RedPacketActivity.class).setup().get();
        await(() -> "¥30".equals(text(screen.getWindow().getDecorView(), R.id.tv_red_money)));
        click(screen.findViewById(R.id.tv_red_withdraw));
        // 30 is below the minimum of 50, so tapping withdraw only shows a toast.
        assertEquals("您的余额不足50元，无法提现", ShadowToast.getTextOfLatestToast());

        // The stored balance becomes 60 while the intent offers 200, so the form's checks pass and
        // only the server can refuse.
        w.addProperty("red_amount", 60);
        Intent intent = new Intent().putExtra("red_withdraw_count", 200f);
        RedWithdrawActivity withdraw = Robolectric.buildActivity(RedWithdrawActivity.class, intent).setup().get();
        EditText amount = withdraw.findViewById(R.id.et_withdraw_count);
        amount.setText("120");
        click(withdraw.findViewById(R.id.tv_withdraw_btn));
        // 120 is not a multiple of 50.
        assertEquals("当前金额不是50元的倍数，不可提现哦", ShadowToast.getTextOfLatestToast());
        amount.setText("100");
        click(withdraw.findViewById(R.id.tv_withdraw_btn));
        // 100 is a multiple of 50 and within the 200 offered, but above the 60 stored, so the
        // server refuses it and the balance stays unchanged.
        await(() -> "红包余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(60, w.get("red_amount").getAsFloat(), 0.001);
    }

    /**
     * Returns 0 while the user has no wallet, so an await on it keeps polling until one is
     * created.
     */
    private static float redAmount(JsonObject user) {
        JsonObject w = server.store.find("wallets", "userId", user.get("id").getAsString());
        return w == null ? 0 : w.get("red_amount").getAsFloat();
    }

    /**
     * Both record fragments use rv_red_list, so the fragment class chooses which list is returned;
     * throws AssertionError if no such fragment is attached.
     */
    private static RecyclerView list(RedPacketActivity screen, Class<? extends Fragment> type, int id) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
