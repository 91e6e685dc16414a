/*
 * Checks where the splash screen sends a user who is not signed in. On a first launch it opens a
 * three-page guide whose button leads to login. Once the first-launch preference is false, splash
 * goes straight to login.
 */
package club.gallator.zhubao;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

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
    public void firstLaunchOpensTheGuideWhoseButtonShowsOnTheLastPageOnly() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        GuideActivity guide = open(GuideActivity.class, next(GuideActivity.class));
        ViewPager pages = guide.findViewById(R.id.vp_guild);
        View button = guide.findViewById(R.id.btn_guide_intent);
        // Wait until the pager has its adapter with all three pages, so that page index 2 below is
        // the last page.
        await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3);
        assertEquals(View.GONE, button.getVisibility());
        pages.setCurrentItem(2);
        assertEquals(View.VISIBLE, button.getVisibility());
        click(button);
        next(LoginActivity.class);
    }

    @Test
    public void noStoredTokenOpensLogin() {
        // Marks the app as launched before so splash skips the guide; with no stored sign-in,
        // login is the only route left.
        PrefsUtils.put(RuntimeEnvironment.getApplication(), "isFirstLaunch", false);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), nextScreen().getComponent().getClassName());
    }
}
