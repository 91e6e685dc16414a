/*
 * Robolectric tests of the main screen's "my" tab and of the notification-permission prompt. Each
 * test creates and signs in a fresh user through the PersonalTestCase helpers, opens MainActivity,
 * then drives it with click and checks the screens it launches through next.
 */
package club.gallator.zhubao.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.CollectionActivity;
import club.gallator.zhubao.activity.FeedbackActivity;
import club.gallator.zhubao.activity.MainActivity;
import club.gallator.zhubao.activity.PersonalInfoActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MyPageTest extends PersonalTestCase {

    @Test
    public void myPageShowsTheUserAndOpensItsEntries() {
        JsonObject u = newUser();
        MainActivity main = open(MainActivity.class, new Intent());
        // The username is read only after the rd_my tab has been selected.
        click(main.findViewById(R.id.rd_my));
        assertEquals(u.get("name").getAsString(), text(main, R.id.tv_username));
        click(main.findViewById(R.id.tv_my_collection));
        next(CollectionActivity.class);
        click(main.findViewById(R.id.tv_my_complaint));
        // The complaint entry opens feedback with feedback_type 1, while the feedback entry in
        // settings passes 2 (see ProfileTest).
        assertEquals(1, next(FeedbackActivity.class).getIntExtra("feedback_type", 0));
        click(main.findViewById(R.id.tv_personal_info_btn));
        next(PersonalInfoActivity.class);
    }

    @Test
    public void notificationsOffAskUntilDeclined() {
        newUser();
        // Notifications are turned off on the shadow NotificationManager before MainActivity is
        // created, so its start-up finds them disabled and shows the prompt.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        open(MainActivity.class, new Intent());
        Dialog asked = ShadowDialog.getLatestDialog();
        assertEquals("您未开始通知栏权限，是否开启", text(asked.findViewById(android.R.id.content), R.id.tv_dialog_tip));
        click(asked.findViewById(R.id.btn_confirm));
        // Confirming leads to the app-details settings screen, checked by the action of the next
        // started activity.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());

        // The first prompt was confirmed, not declined, so a second launch asks again.
        open(MainActivity.class, new Intent());
        Dialog again = ShadowDialog.getLatestDialog();
        click(again.findViewById(R.id.btn_cancel));
        open(MainActivity.class, new Intent());
        // After btn_cancel, a third launch raises no new dialog, so the latest dialog is still the
        // same instance as the declined one.
        assertSame(again, ShadowDialog.getLatestDialog());
    }
}
