/*
 * Checks that each link to the terms screen loads the right server page: the login screen's two
 * links, a direct start with a type extra, and the privacy link in the dialog the guide screen
 * shows. Every check goes through assertPage, which compares the title bar with the expected
 * screen title, then fetches the web view's URL and looks for the page's own title in its HTML.
 */
package club.gallator.zhubao.account;

import static org.junit.Assert.*;

import android.content.Intent;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.GuideActivity;
import club.gallator.zhubao.activity.LoginActivity;
import club.gallator.zhubao.activity.TermActivity;
import club.gallator.zhubao.view.TitleBarNormal;

import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class TermTest extends AccountTestCase {

    /** The title shown, and the page the web view was given, as the server serves it. */
    private static void assertPage(TermActivity a, String title, String page) throws Exception {
        assertEquals(title, ((TitleBarNormal) a.findViewById(R.id.tb_title_bar)).getTitleView().getText().toString());
        String url = ((WebView) a.findViewById(R.id.web_view_term)).getUrl();
        // The URL is also the assertion message, so a failure shows where the view was pointed.
        assertTrue(url, url.startsWith(server.url() + "/static/"));
        assertTrue(fetch(url).contains("<title>" + page + "</title>"));
    }

    @Test
    public void loginLinksOpenTheAgreementAndPrivacyPages() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_term_service);
        assertPage(openNext(TermActivity.class), "晨星首饰用户协议", "晨星首饰用户协议");
        click(login, R.id.tv_term_privacy);
        assertPage(openNext(TermActivity.class), "晨星首饰用户隐私权政策", "晨星首饰隐私权政策");
        // Type 3 is started directly with the extra rather than through a link, and its screen
        // title differs from its page title.
        assertPage(open(TermActivity.class, new Intent(RuntimeEnvironment.getApplication(), TermActivity.class)
                .putExtra("type_term", 3)), "晨星首饰退换货说明", "晨星首饰换货规则");
    }

    @Test
    public void guideTermDialogOpensThePrivacyPolicy() throws Exception {
        Robolectric.buildActivity(GuideActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_term_privacy).performClick();
        assertPage(openNext(TermActivity.class), "晨星首饰用户隐私权政策", "晨星首饰隐私权政策");
    }
}
