/*
 * Covers password flows against the in-process server: registering by phone with an invite code,
 * recovering a forgotten password by SMS, and changing it from a signed-in profile. Each flow
 * passes through a new-password screen. The tests then check the password on the server's user and
 * which screen the app opens next.
 */
package club.gallator.zhubao.account;

import static org.junit.Assert.*;

import android.content.Intent;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.GetPasswordActivity;
import club.gallator.zhubao.activity.LoginActivity;
import club.gallator.zhubao.activity.MainActivity;
import club.gallator.zhubao.activity.RegisterActivity;
import club.gallator.zhubao.activity.ResetPwdActivity;
import club.gallator.zhubao.activity.SetNewPwdActivity;
import club.gallator.zhubao.activity.SetPasswordActivity;
import club.gallator.zhubao.dao.helper.UserDaoHelper;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PasswordTest extends AccountTestCase {

    @Test
    public void registerByPhoneThenSetPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_register);
        RegisterActivity a = openNext(RegisterActivity.class);
        String phone = freshPhone();
        type(a, R.id.et_username, phone);
        click(a, R.id.tv_code_btn);
        awaitToast("验证码发送成功");
        type(a, R.id.et_verification_code, smsCode(phone, "REGISTER_SMS_TEMPLATE"));
        // An unknown invite code is refused before registration; MS0002 then registers the phone
        // with user 2 as inviter.
        type(a, R.id.et_invite, "NOPE");
        click(a, R.id.tv_register_btn);
        awaitToast("邀请码不存在");
        type(a, R.id.et_invite, "MS0002");
        click(a, R.id.tv_register_btn);
        SetPasswordActivity set = openNext(SetPasswordActivity.class);
        JsonObject user = server.store.find("users", "phone", phone);
        assertEquals(2, user.get("inviterId").getAsInt());
        // Mismatched entries are refused with a toast and no screen change; matching ones finish
        // registration.
        type(set, R.id.et_password_new, "pw-1");
        type(set, R.id.et_password_confirm, "pw-2");
        click(set, R.id.tv_confirm_btn);
        awaitToast("输入的密码不同");
        type(set, R.id.et_password_confirm, "pw-1");
        click(set, R.id.tv_confirm_btn);
        Intent main = nextScreen();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Registration reaches main with the is_register flag set, and the new phone is saved
        // locally.
        assertTrue(main.getBooleanExtra("is_register", false));
        assertEquals("pw-1", user.get("password").getAsString());
        assertEquals(phone, UserDaoHelper.findFirst().getPhone());
    }

    @Test
    public void recoverForgottenPassword() {
        String phone = freshPhone();
        JsonObject user = newUser(phone, "old");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_forget_pwd_btn);
        GetPasswordActivity a = openNext(GetPasswordActivity.class);
        type(a, R.id.et_phone, phone);
        click(a, R.id.tv_code_btn);
        awaitToast("验证码发送成功");
        // Recovery uses its own SMS template, so only a code sent for recovery is looked up.
        type(a, R.id.et_verification_code, smsCode(phone, "RETRIEVE_PASSWORD_SMS_TEMPLATE"));
        click(a, R.id.tv_confirm_btn);
        SetPasswordActivity set = openNext(SetPasswordActivity.class);
        type(set, R.id.et_password_new, "new");
        type(set, R.id.et_password_confirm, "new");
        click(set, R.id.tv_confirm_btn);
        assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertEquals("new", user.get("password").getAsString());
    }

    @Test
    public void changePasswordFromProfileNeedsTheRightCode() {
        String phone = freshPhone();
        JsonObject user = newUser(phone, "old");
        signIn(user.get("id").getAsInt());
        // Opened while signed in, the screen shows the signed-in user's phone in the phone field.
        ResetPwdActivity a = open(ResetPwdActivity.class, new Intent(RuntimeEnvironment.getApplication(), ResetPwdActivity.class));
        assertEquals(phone, text(a, R.id.et_phone));
        click(a, R.id.tv_code_btn);
        // the send's own toast must come first, or it could cover the refusal's below
        awaitToast("验证码发送成功");
        String code = smsCode(phone, "RETRIEVE_PASSWORD_SMS_TEMPLATE");
        // A wrong code, the real one with a digit appended, still opens the new-password screen;
        // the server refuses it only on confirm, and the old password stays.
        type(a, R.id.et_verification_code, code + "1");
        click(a, R.id.tv_confirm_btn);
        SetNewPwdActivity set = openNext(SetNewPwdActivity.class);
        type(set, R.id.et_password_new, "changed");
        type(set, R.id.et_password_confirm, "changed");
        click(set, R.id.tv_confirm_btn);
        awaitToast("验证码错误");
        assertEquals("old", user.get("password").getAsString());

        // With the right code the change succeeds, the local user is cleared and the app returns
        // to login.
        type(a, R.id.et_verification_code, code);
        click(a, R.id.tv_confirm_btn);
        set = openNext(SetNewPwdActivity.class);
        type(set, R.id.et_password_new, "changed");
        type(set, R.id.et_password_confirm, "changed");
        click(set, R.id.tv_confirm_btn);
        awaitToast("修改成功，请重新登录");
        assertEquals(LoginActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertEquals("changed", user.get("password").getAsString());
        assertNull(UserDaoHelper.findFirst());
    }
}
