/*
 * Tests what happens when the server's appVersion record offers a newer build than the installed
 * version 1, at launch and from settings, and how a shared article link is routed. offer() swaps
 * in an edited copy of appVersion. keepVersion saves the original object and restoreVersion puts
 * it back, so later tests see the seeded record. Update tests go through the confirm dialog, then
 * wait for an ACTION_VIEW install intent with a FileProvider content Uri and check the downloaded
 * file's size and header. FileProvider's static root cache is cleared before each test.
 */
package club.gallator.zhubao.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.ArticleActivity;
import club.gallator.zhubao.activity.GuideActivity;
import club.gallator.zhubao.activity.MainActivity;
import club.gallator.zhubao.activity.SettingsActivity;
import club.gallator.zhubao.activity.SplashActivity;
import club.gallator.zhubao.dialog.ConfirmDialog;
import club.gallator.zhubao.dialog.ProgressDialog;
import club.gallator.zhubao.utils.PrefsUtils;

import com.google.gson.JsonObject;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What happens at launch: the update offered by app/version, and links to an article. */
public class LaunchTest extends WebTestCase {
    /**
     * The appVersion object as found before the test; offer never changes it, because it adds a
     * copy in its place.
     */
    private JsonObject seeded;

    /** FileProvider reads its roots afresh (it caches them across tests, each with its own storage). */
    @Before
    public void keepVersion() throws Exception {
        seeded = server.store.data.getAsJsonObject("appVersion");
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void restoreVersion() {
        // Re-adding the saved object undoes any offer, since offer replaced the entry rather than
        // changing it.
        server.store.data.add("appVersion", seeded);
    }

    /** The server offers this version (the installed one is 1), its package at that path. */
    private static void offer(int code, int force, String apk) {
        // Edits a deep copy so the object kept in seeded stays as seeded. The name is derived from
        // the code: offer(3, ...) gives "3.0.0", the text updateDialog expects; is_force 1 makes
        // the update forced and 0 leaves it optional.
        JsonObject v = server.store.data.getAsJsonObject("appVersion").deepCopy();
        v.addProperty("version_code", code);
        v.addProperty("version_name", code + ".0.0");
        v.addProperty("is_force", force);
        v.addProperty("apk_url", "https://shop.example/static/" + apk);
        server.store.data.add("appVersion", v);
    }

    private static Dialog updateDialog(String version) {
        awaitDialog(ConfirmDialog.class);
        Dialog d = ShadowDialog.getLatestDialog();
        // The message must read 发现新版本(version), e.g. 发现新版本(2.0.0) after offer(2, ...).
        assertEquals("发现新版本(" + version + ")", text(d.getWindow().getDecorView(), R.id.tv_dialog_msg));
        return d;
    }

    /** The package installer the app started, if it did (the permission requests skipped). */
    private static Intent installer() {
        // Drains the queue of started activities and skips each intent that is not ACTION_VIEW;
        // skipped intents are used up, so a later call won't see them.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_VIEW.equals(i.getAction())) {
                return i;
            }
        }
        return null;
    }

    /**
     * The installer the app starts for the downloaded package, once the progress shown reached
     * 100 and closed; the package is the one served.
     */
    private static void awaitInstall(String version) throws Exception {
        // A one-element array lets the lambda keep the intent it found, since a lambda cannot
        // assign a local variable.
        Intent[] install = new Intent[1];
        await(() -> (install[0] = installer()) != null);
        Dialog progress = ShadowDialog.getLatestDialog();
        // The last dialog must be the progress dialog, already closed, with its bar at 100.
        assertTrue(progress instanceof ProgressDialog && !progress.isShowing());
        assertEquals(100, ((ProgressBar) progress.findViewById(R.id.pb_download)).getProgress());
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // Expected content Uri: authority club.gallator.zhubao.FileProvider, root "downloads",
        // file update.apk.
        assertEquals("content://club.gallator.zhubao.FileProvider/downloads/update.apk", install[0].getData().toString());
        // The same file read from Downloads on external storage must be 200 KiB (204800 bytes),
        // and its first 20 bytes, read as UTF-8, must begin "PK zhubao " and the version.
        byte[] apk = Files.readAllBytes(new File(new File(Environment.getExternalStorageDirectory(),
                Environment.DIRECTORY_DOWNLOADS), "update.apk").toPath());
        assertEquals(200 * 1024, apk.length);
        assertTrue(new String(apk, 0, 20, StandardCharsets.UTF_8).startsWith("PK zhubao " + version));
    }

    @Test
    public void anOptionalUpdateCanBePutOff() {
        // Version 2 with is_force 0 keeps a cancel button, and cancelling lets the splash go on to
        // the guide screen.
        offer(2, 0, "zhubao-2.0.0.apk");
        open(SplashActivity.class);
        Dialog d = updateDialog("2.0.0");
        click(d.findViewById(R.id.tv_dialog_cancel_btn));
        next(GuideActivity.class);
    }

    @Test
    public void aForcedUpdateCanOnlyBeDownloadedAndInstalled() throws Exception {
        offer(3, 1, "zhubao-3.0.0.apk");
        open(SplashActivity.class);
        Dialog d = updateDialog("3.0.0");
        // A forced update hides the cancel button (INVISIBLE, so it keeps its space), and the
        // dialog can't be cancelled.
        assertEquals(View.INVISIBLE, d.findViewById(R.id.tv_dialog_cancel_btn).getVisibility());
        assertFalse(shadowOf(d).isCancelable());
        click(d.findViewById(R.id.tv_dialog_commit_btn));
        awaitInstall("3.0.0");
    }

    @Test
    public void settingsChecksTheVersionAndDownloadsOnlyWhatIsServed() throws Exception {
        signIn(1);
        SettingsActivity s = open(SettingsActivity.class);
        click(s.findViewById(R.id.tv_check_update));
        // With the seeded record, the check ends in the 已是最新版本 toast and no dialog.
        await(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // A package path the server does not serve: the progress dialog closes and no installer is
        // started.
        offer(2, 0, "zhubao-missing.apk");
        click(s.findViewById(R.id.tv_check_update));
        click(updateDialog("2.0.0").findViewById(R.id.tv_dialog_commit_btn));
        await(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && !ShadowDialog.getLatestDialog().isShowing());
        assertNull(installer());

        // The same version with a package that is served now downloads and installs.
        offer(2, 0, "zhubao-2.0.0.apk");
        click(s.findViewById(R.id.tv_check_update));
        click(updateDialog("2.0.0").findViewById(R.id.tv_dialog_commit_btn));
        awaitInstall("2.0.0");
    }

    @Test
    public void anArticleLinkOpensThroughSplashAndMain() {
        signIn(1);
        // Not a first launch, so the splash is expected to go to MainActivity rather than
        // GuideActivity as in the update tests.
        PrefsUtils.put(RuntimeEnvironment.getApplication(), "isFirstLaunch", false);
        // The manifest must resolve this link to SplashActivity; id=2 then travels as the int
        // extra article_id through MainActivity to ArticleActivity.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://shop.example?id=2&share_user_id=3"));
        assertEquals(SplashActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, 0).activityInfo.name);
        open(SplashActivity.class, link);
        Intent main = next(MainActivity.class);
        assertEquals(2, main.getIntExtra("article_id", 0));
        open(MainActivity.class, main);
        assertEquals(2, next(ArticleActivity.class).getIntExtra("article_id", 0));
    }
}
