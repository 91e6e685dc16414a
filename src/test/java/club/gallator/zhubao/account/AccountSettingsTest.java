/*
 * Drives the account settings screens against the in-process server: changing the bound phone by
 * SMS code, binding and unbinding WeChat, and logging out. Each test signs a user in and works
 * through the screens, then checks both the locally saved user and the server's store.
 */
package club.gallator.zhubao.account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.LoginActivity;
import club.gallator.zhubao.activity.SettingsAccountBindActivity;
import club.gallator.zhubao.activity.SettingsActivity;
import club.gallator.zhubao.activity.SettingsUpdatePhoneActivity;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.service.RelationshipChatService;
import club.gallator.zhubao.utils.PrefsUtils;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class AccountSettingsTest extends AccountTestCase {

    /**
     * Signs in a fresh server user with this phone and follows the settings screen's
     * safety-account row, asserting that the bind screen is what opens.
     */
    private static SettingsAccountBindActivity accountScreen(String phone) {
        signIn(newUser(phone, "pw").get("id").getAsInt());
        SettingsActivity settings = open(SettingsActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        click(settings, R.id.ll_safe_account);
        return openNext(SettingsAccountBindActivity.class);
    }

    @Test
    public void changeTheBoundPhone() {
        String phone = freshPhone();
        SettingsAccountBindActivity a = accountScreen(phone);
        assertEquals(phone, text(a, R.id.tv_setting_phone));
        click(a, R.id.cl_setting_phone);
        SettingsUpdatePhoneActivity u = openNext(SettingsUpdatePhoneActivity.class);
        // This number already belongs to a seeded user, so the code request fails and the button
        // must return to its idle label instead of counting down.
        type(u, R.id.et_phone, "13800000001");
        click(u, R.id.tv_code_btn);
        awaitToast("请求失败，请重试");
        assertEquals("获取验证码", text(u, R.id.tv_code_btn));

        String newPhone = freshPhone();
        type(u, R.id.et_phone, newPhone);
        click(u, R.id.tv_code_btn);
        // A successful send starts the countdown; its first label, 59 seconds, shows the request
        // went through before the code is read.
        await(() -> text(u, R.id.tv_code_btn).equals("59S(重新获取)"));
        type(u, R.id.et_verification_code, smsCode(newPhone, "REGISTER_SMS_TEMPLATE"));
        click(u, R.id.tv_confirm_btn);
        awaitToast("手机号修改成功");
        assertTrue(u.isFinishing());
        assertEquals(newPhone, UserDaoHelper.findFirst().getPhone());
        assertNotNull(server.store.find("users", "phone", newPhone));
    }

    @Test
    public void bindAndUnbindWeChat() {
        SettingsAccountBindActivity a = accountScreen(freshPhone());
        // Both rows must show the unbound label before clicking, so the click below binds rather
        // than unbinds.
        await(() -> text(a, R.id.tv_bind_account_wechat).equals("未绑定") && text(a, R.id.tv_bind_account_sina).equals("未绑定"));
        click(a, R.id.cl_setting_bind_wechat);
        awaitToast("绑定成功");
        await(() -> text(a, R.id.tv_bind_account_wechat).startsWith("weixin_"));
        int userId = UserDaoHelper.findFirst().getUserId();
        JsonObject bound = server.store.find("openAccounts", "userId", userId);
        assertEquals("WE_CHAT", bound.get("source").getAsString());

        // A bound row asks for confirmation in a dialog; confirming unbinds it and removes the
        // server's record for this user.
        click(a, R.id.cl_setting_bind_wechat);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_confirm).performClick();
        awaitToast("解绑成功");
        await(() -> text(a, R.id.tv_bind_account_wechat).equals("未绑定"));
        assertNull(server.store.find("openAccounts", "userId", userId));
    }

    @Test
    public void logOutClearsEverything() {
        // The returned token lets the last step check that the server session ends.
        String token = signIn(2);
        SettingsActivity a = open(SettingsActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        PrefsUtils.put(a, "kefu_name", "bob");
        click(a, R.id.tv_log_out);
        assertEquals(LoginActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertNull(UserDaoHelper.findFirst());
        assertEquals("", PrefsUtils.getString(a, "kefu_name"));
        // Logging out also stops the chat service, seen as the application's next stopped service.
        assertEquals(RelationshipChatService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        // The server-side logout finishes on another thread, so wait until the token no longer
        // maps to a user.
        await(() -> server.store.userByToken(token) == null);
    }
}
