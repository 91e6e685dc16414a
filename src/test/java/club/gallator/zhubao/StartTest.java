package club.gallator.zhubao;

import static org.junit.Assert.assertEquals;

import club.gallator.zhubao.activity.GuideActivity;
import club.gallator.zhubao.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTestCase {

    @Test
    public void firstLaunchOpensTheGuide() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(GuideActivity.class.getName(), nextScreen().getComponent().getClassName());
    }
}
