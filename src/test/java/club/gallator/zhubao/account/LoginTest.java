/*
 * Exercises the login screen against the in-process server's seeded users. It covers password and
 * SMS-code login, the phone checks made before a code is sent, and setting a first password for
 * users without one. It also covers open-account login followed by phone binding, the splash route
 * for a stored session, and the separate code-login screen. Tests type, click and wait for toasts
 * or started screens, then compare the locally saved user and token with the server's store.
 */
package club.gallator.zhubao.account;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.BindPhoneActivity;
import club.gallator.zhubao.activity.LoginActivity;
import club.gallator.zhubao.activity.MainActivity;
import club.gallator.zhubao.activity.SetPasswordActivity;
import club.gallator.zhubao.activity.SplashActivity;
import club.gallator.zhubao.activity.VerificationCodeLoginActivity;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.PrefsUtils;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AccountTestCase {

    /**
     * Builds and fully starts a fresh login screen with no intent extras.
     */
    private static LoginActivity login() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Switches the login screen to phone and SMS code. */
    private static LoginActivity codeLogin() {
        LoginActivity a = login();
        click(a, R.id.tv_code_login_btn);
        return a;
    }

    @Test
    public void signedInUserGoesFromSplashToMain() {
        PrefsUtils.put(RuntimeEnvironment.getApplication(), "isFirstLaunch", false);
        // With first launch done and a saved token for seeded user 3, splash routes to main.
        signIn(3);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());

        // Only the server session ends and the local record stays, so going to login here depends
        // on the server refusing the stored token.
        server.store.logout(UserDaoHelper.getToken());
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void logInWithPassword() {
        LoginActivity a = login();
        // Seeded user 1 signs in with this phone and password; both the local record and the
        // server's lookup of the saved token must name id 1.
        type(a, R.id.et_username, "13800000001");
        type(a, R.id.et_password, "secret1");
        click(a, R.id.tv_login);
        assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertEquals(1, UserDaoHelper.findFirst().getUserId());
        assertEquals(1, server.store.userByToken(UserDaoHelper.getToken()).get("id").getAsInt());
    }

    @Test
    public void wrongPasswordOrEmptyFieldIsRefused() {
        LoginActivity a = login();
        type(a, R.id.et_username, "13800000002");
        // The password field is still empty, so the refusal happens on the device and its toast
        // can be read at once without waiting.
        click(a, R.id.tv_login);
        assertEquals("账号密码不能为空", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_password, "secret1");
        click(a, R.id.tv_login);
        // The user with phone 13800000002 does not have password secret1, so the server refuses
        // and nothing is saved locally.
        awaitToast("账号或密码错误");
        assertNull(UserDaoHelper.findFirst());
    }

    @Test
    public void logInWithSmsCode() {
        LoginActivity a = codeLogin();
        type(a, R.id.et_username, "13800000002");
        click(a, R.id.tv_code_btn);
        awaitToast("验证码发送成功");
        // A malformed code goes to the server and is refused; the real code is then read from the
        // server's sent codes under the login template.
        type(a, R.id.et_verification_code, "000000x");
        click(a, R.id.tv_login);
        awaitToast("验证码错误");
        type(a, R.id.et_verification_code, smsCode("13800000002", "PHONE_LOGIN_SMS_TEMPLATE"));
        click(a, R.id.tv_login);
        assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertEquals(2, UserDaoHelper.findFirst().getUserId());
    }

    @Test
    public void smsUserWithoutPasswordSetsOne() {
        String phone = freshPhone();
        // An empty password marks a user without one, so a successful code login leads to the
        // set-password screen instead of main.
        JsonObject user = newUser(phone, "");
        LoginActivity a = codeLogin();
        type(a, R.id.et_username, phone);
        click(a, R.id.tv_code_btn);
        type(a, R.id.et_verification_code, smsCode(phone, "PHONE_LOGIN_SMS_TEMPLATE"));
        click(a, R.id.tv_login);
        SetPasswordActivity set = openNext(SetPasswordActivity.class);
        type(set, R.id.et_password_new, "pw-new");
        type(set, R.id.et_password_confirm, "pw-new");
        click(set, R.id.tv_confirm_btn);
        assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertEquals("pw-new", user.get("password").getAsString());
    }

    @Test
    public void phoneIsCheckedAndAFailedSendResetsTheCountdown() {
        LoginActivity a = codeLogin();
        int codes = server.store.list("smsCodes").size();
        // An empty field, an 11-digit number starting 12 and a 10-digit number are each refused on
        // the device: a toast, the button stays clickable, and the server stores no code.
        for (String bad : new String[]{"", "12800000001", "1380000000"}) {
            type(a, R.id.et_username, bad);
            click(a, R.id.tv_code_btn);
            assertEquals(bad.isEmpty() ? "请输入手机号" : "请输入正确的手机号", ShadowToast.getTextOfLatestToast());
            assertTrue(a.findViewById(R.id.tv_code_btn).isClickable());
        }
        assertEquals(codes, server.store.list("smsCodes").size());

        // A well-formed but unregistered phone locks the button while the request is in flight;
        // the server's refusal unlocks it and restores its idle label.
        type(a, R.id.et_username, freshPhone());
        click(a, R.id.tv_code_btn);
        assertFalse(a.findViewById(R.id.tv_code_btn).isClickable());
        awaitToast("该手机号未注册");
        assertTrue(a.findViewById(R.id.tv_code_btn).isClickable());
        assertEquals("获取验证码", text(a, R.id.tv_code_btn));
    }

    @Test
    public void logInWithOpenAccountThenBindPhoneAndSetPassword() throws Exception {
        LoginActivity a = login();
        for (int platform : new int[]{R.id.tv_login_qq, R.id.tv_login_sina}) {
            // Clearing toasts first keeps the second wait from matching the toast left by the
            // first platform.
            ShadowToast.reset();
            click(a, platform);
            awaitToast("您还未绑定账号，请登录后在个人中心绑定");
        }

        String openId = "wx" + System.nanoTime();
        // Puts the WeChat open id in the umeng_socialize preferences and links it on the server to
        // a new user with no phone or password.
        a.getSharedPreferences("umeng_socialize", Context.MODE_PRIVATE).edit().putString("WEIXIN", openId).commit();
        JsonObject user = newUser("", "");
        JsonObject bind = new JsonObject();
        bind.addProperty("id", server.store.nextId());
        bind.add("userId", user.get("id"));
        bind.addProperty("source", "WE_CHAT");
        bind.addProperty("openId", openId);
        server.store.add("openAccounts", bind);
        click(a, R.id.tv_login_wechat);

        // That user has no phone, so the app asks to bind one; invite code MS0001 belongs to user
        // 1, as the inviterId check shows.
        BindPhoneActivity b = openNext(BindPhoneActivity.class);
        String phone = freshPhone();
        type(b, R.id.et_phone, phone);
        click(b, R.id.tv_code_btn);
        type(b, R.id.et_verification_code, smsCode(phone, "REGISTER_SMS_TEMPLATE"));
        type(b, R.id.et_invite_code, "MS0001");
        click(b, R.id.tv_confirm_btn);
        SetPasswordActivity set = openNext(SetPasswordActivity.class);
        assertEquals(phone, user.get("phone").getAsString());
        assertEquals(1, user.get("inviterId").getAsInt());
        type(set, R.id.et_password_new, "pw-wx");
        type(set, R.id.et_password_confirm, "pw-wx");
        click(set, R.id.tv_confirm_btn);
        assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertEquals("pw-wx", user.get("password").getAsString());
    }

    @Test
    public void verificationCodeScreenChecksFieldsAndOpensLogin() {
        VerificationCodeLoginActivity a = open(VerificationCodeLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VerificationCodeLoginActivity.class));
        // With both fields empty this screen refuses with the same toast as the login screen.
        click(a, R.id.tv_login);
        assertEquals("账号密码不能为空", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_username, "13800000001");
        type(a, R.id.et_password, "secret1");
        click(a, R.id.tv_login);
        // Filled fields here open the login screen rather than signing in.
        assertEquals(LoginActivity.class.getName(), nextScreen().getComponent().getClassName());
        // This link starts a countdown whose label ends in s, and the login button is unclickable
        // meanwhile.
        click(a, R.id.login_forget_passward_tv);
        await(() -> text(a, R.id.login_forget_passward_tv).endsWith("s"));
        assertFalse(a.findViewById(R.id.tv_login).isClickable());
    }
}
