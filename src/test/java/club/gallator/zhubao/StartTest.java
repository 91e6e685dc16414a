package club.gallator.zhubao;

import static org.junit.Assert.assertEquals;

import club.gallator.zhubao.activity.GuideActivity;
import club.gallator.zhubao.activity.LoginActivity;
import club.gallator.zhubao.activity.SplashActivity;
import club.gallator.zhubao.utils.PrefsUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The start chain's routes (the signed-in route is in account.LoginTest). */
public class StartTest extends AppTestCase {

    @Test
    public void firstLaunchOpensTheGuide() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(GuideActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void noStoredTokenOpensLogin() {
        PrefsUtils.put(RuntimeEnvironment.getApplication(), "isFirstLaunch", false);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), nextScreen().getComponent().getClassName());
    }
}
